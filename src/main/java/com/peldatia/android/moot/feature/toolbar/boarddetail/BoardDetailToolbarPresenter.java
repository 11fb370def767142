package com.peldatia.android.moot.feature.toolbar.boarddetail;

import android.view.View;

import com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder;

/**
 * Presenter of BoardDetailToolbar: screens override the actions they offer; the toolbar's clicks
 * (ToolbarListener) are routed to them.
 */
public abstract class BoardDetailToolbarPresenter implements ToolbarListener {

    public void onMoreClick(View view) {
    }

    public void onReportClick(View view) {
    }

    public void onLikeToggled(View view, boolean checked) {
    }

    public void onTippingClick(View view, Object data) {
    }

    public void onExtraClick(View view, Object tag) {
    }

    public void onToggle(View view, boolean isChecked) {
    }

    @Override
    public void onTipClicked(View view, ReactionsBinder data) {
        onTippingClick(view, data);
    }

    @Override
    public void onEmotionClicked(View view, boolean like) {
        onLikeToggled(view, like);
        onToggle(view, like);
    }

    @Override
    public void onDetailClicked(View view) {
        // the button the toolbar shows for a reported post
        onReportClick(view);
    }

    @Override
    public void onCommentClicked(View view) {
        // the button the toolbar always shows: the post's menu
        onMoreClick(view);
    }
}
