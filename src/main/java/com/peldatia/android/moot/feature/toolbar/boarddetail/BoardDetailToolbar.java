/*
 * A custom toolbar view for post detail screens that gives its BaseToolbar the layout
 * view_toolbar_board_detail and two fixed ids, typed with ReactionsBinder as the data and
 * BoardDetailToolbarPresenter as the click target.
 */
package com.peldatia.android.moot.feature.toolbar.boarddetail;

import android.content.Context;
import android.util.AttributeSet;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewToolbarBoardDetailBinding;
import com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder;
import com.peldatia.android.moot.feature.toolbar.BaseToolbar;

/**
 * Toolbar of the post detail screens: like/dislike, tipping and more buttons bound to the post's
 * ReactionsBinder, clicks going to a BoardDetailToolbarPresenter.
 */
public class BoardDetailToolbar extends BaseToolbar<ViewToolbarBoardDetailBinding, ReactionsBinder, BoardDetailToolbarPresenter> {

    /**
     * Constructor for inflation from XML.
     */
    public BoardDetailToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoardDetailToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getDataBindingLayoutRes() {
        return R.layout.view_toolbar_board_detail;
    }

    /**
     * The view model id and the presenter id are fixed numbers returned as they stand; changing
     * either changes the ids BaseToolbar receives for this toolbar.
     */
    @Override
    public int getViewModelId() {
        return 306;
    }

    @Override
    public int getPresenterId() {
        return 410;
    }
}
