/*
 * Board tab with no scrollable view and nothing to do on reselect; everything else comes from
 * BaseBoardTabFragment.
 */
package com.peldatia.android.moot.feature.lounge.members;

import android.view.View;

import com.peldatia.android.moot.feature.lounge.board.BaseBoardTabFragment;

public class ActiveUserFragment extends BaseBoardTabFragment {

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void onTabReselected() {

    }
}
