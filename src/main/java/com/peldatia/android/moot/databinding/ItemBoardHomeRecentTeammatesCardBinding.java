/*
 * Declares the recent-teammates card's public view handles, the list container and the action
 * button, plus protected slots for a click listener and a list item that the implementation class
 * fills in; the constructor only stores the views passed up from the subclass.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.LfgCardListener;
import com.peldatia.android.moot.feature.board.binders.common.RecentTeammatesBinder;

public abstract class ItemBoardHomeRecentTeammatesCardBinding extends ViewDataBinding {

    public final CustomStyleTextView actionButton;

    public final LinearLayout listView;

    /**
     * Read at the moment the action button is clicked, so it may be null until set.
     */
    protected LfgCardListener clickHandler;

    protected RecentTeammatesBinder listItem;

    protected ItemBoardHomeRecentTeammatesCardBinding(DataBindingComponent bindingComponent, View view, int localFieldCount
        , LinearLayout listView
        , CustomStyleTextView actionButton
    ) {
        super(bindingComponent, view, localFieldCount);
        this.listView = listView;
        this.actionButton = actionButton;
    }
}
