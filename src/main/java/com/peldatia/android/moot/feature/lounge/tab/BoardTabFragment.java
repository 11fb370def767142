/*
 * Adds to the base tab the lounge, board and user number that the tab shows. These are read from
 * the arguments on first creation and from saved state after recreation, using the keys that
 * BoardTabType writes and that onSaveInstanceState stores.
 */
package com.peldatia.android.moot.feature.lounge.tab;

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
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The base onCreate runs first, so the tab position is resolved before these fields; the
    // saved-state branch mirrors the base so both layers restore from the same bundle.
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      lounge = savedInstanceState.getParcelable("lounge_obj");
      board = savedInstanceState.getParcelable("board_obj");
      // A missing user number reads as 0.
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

  /**
   * Without arguments, lounge and board stay null and userNo keeps its default of 0.
   */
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
    // Lounge and board go in as Parcelables under the same keys that onCreate and loadArguments
    // read back.
    outState.putParcelable("lounge_obj", lounge);
    outState.putParcelable("board_obj", board);
    outState.putLong("user_no", userNo);
  }
}
