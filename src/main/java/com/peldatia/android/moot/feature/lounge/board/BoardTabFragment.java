/*
 * Board tab that also carries the lounge, the board and a user number. It restores them from saved
 * state after recreation, reads them from the arguments on first creation, and writes them back on
 * save.
 */
package com.peldatia.android.moot.feature.lounge.board;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.log.Logger;

public abstract class BoardTabFragment extends BaseBoardTabFragment {
    private static final Logger LOG = Logger.forTag("BoardTabFragment");
    protected Lounge lounge;
    protected Board board;
    protected long userNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so the tab position is already settled when these fields are
        // read.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            lounge = savedInstanceState.getParcelable("lounge_obj");
            board = savedInstanceState.getParcelable("board_obj");
            // user_no falls back to 0 when the key is absent; lounge and board stay null if
            // missing.
            userNo = savedInstanceState.getLong("user_no", 0);
        } else {
            loadArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void loadArguments() {
        if (getArguments() != null) {
            lounge = getArguments().getParcelable("lounge_obj");
            board = getArguments().getParcelable("board_obj");
            userNo = getArguments().getLong("user_no", 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as onCreate and loadArguments, so a restored fragment sees the same
        // values as the original.
        outState.putParcelable("lounge_obj", lounge);
        outState.putParcelable("board_obj", board);
        outState.putLong("user_no", userNo);
    }
}
