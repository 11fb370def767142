/*
 * Declares the binding for a leaderboard section with a title view, an owner layout and a
 * right-hand container, plus two bound variables: the ranking board and its action listener.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.feature.board.binders.common.ItemChangeListener;
import com.peldatia.android.moot.feature.board.binders.common.RankingBinder;

public abstract class BoardTabsBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Hold whatever BoardTabsBindingImpl's setters last stored; that class reads them when it
     * binds views and when it handles clicks.
     */
    protected RankingBinder mBoardItem;
    protected ItemChangeListener mBoardActions;

    public final android.widget.LinearLayout rightContainer;
    public final LinearLayout ownerLayout;
    public final com.peldatia.android.moot.customview.CustomStyleTextView titleView;

    protected BoardTabsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout ownerLayout, android.widget.LinearLayout rightContainer, com.peldatia.android.moot.customview.CustomStyleTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);


        this.ownerLayout = ownerLayout;

        this.rightContainer = rightContainer;

        this.titleView = titleView;

    }

    public abstract void setBoardItem(com.peldatia.android.moot.feature.board.binders.common.RankingBinder BoardItem);


    public abstract void setActions(ItemChangeListener Actions);

}
