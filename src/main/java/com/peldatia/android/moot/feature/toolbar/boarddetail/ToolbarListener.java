package com.peldatia.android.moot.feature.toolbar.boarddetail;

import android.view.View;

import com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder;
import com.peldatia.android.moot.feature.toolbar.ToolbarPresenter;

/**
 * Clicks of the board detail toolbar (view_toolbar_board_detail): tip, like/dislike, detail and comment.
 */
public interface ToolbarListener extends ToolbarPresenter {

    void onTipClicked(View view, ReactionsBinder data);

    void onEmotionClicked(View view, boolean like);

    void onDetailClicked(View view);

    void onCommentClicked(View view);
}
