/*
 * Declares the abstract data binding for a sidebar summary row, holding its image, name and status
 * views along with the group item and listener that concrete bindings set through setItem and
 * setHandler.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.sidebar.LoungeGroupBinder.GroupItem;
import com.peldatia.android.moot.feature.board.binders.sidebar.LoungeGroupBinder.GroupListener;

public abstract class SidebarSummaryBinding extends ViewDataBinding {
    /**
     * Both fields are set by subclass setters and read during binding and on clicks; either can
     * stay null until it is set.
     */
    protected GroupItem sidebarItem;
    protected GroupListener sidebarHandler;
    public final RoundRectCutImageView imageView;
    public final CustomStyleTextView nameText;
    public final CustomStyleTextView statusText;

    public abstract void setHandler(GroupListener groupListener);

    public abstract void setItem(GroupItem groupItem);

    /**
     * The views arrive already found by the subclass's mapping, and the int is passed straight to
     * ViewDataBinding.
     */
    protected SidebarSummaryBinding(DataBindingComponent dataBindingComponent, View view, int i, RoundRectCutImageView roundRectCutImageView, CustomStyleTextView customStyleTextView, CustomStyleTextView statusTextView) {
        super(dataBindingComponent, view, i);
        this.imageView = roundRectCutImageView;
        this.nameText = customStyleTextView;
        this.statusText = statusTextView;
    }
}
