/*
 * Base type for the game-category header row binding. It exposes the divider and the two text
 * views as public fields and leaves setItem abstract for the subclass that binds them.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;

public abstract class ItemGameCategoryHeaderBinding extends ViewDataBinding {
    public final View divider;
    public final CustomStyleTextView titleView;
    public final CustomStyleTextView subtitleView;
    /**
     * Holds the last item passed to setItem. The subclass's executeBindings reads it to fill the
     * three views.
     */
    protected GameListView.CategoryHeaderItem item;

    protected ItemGameCategoryHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View divider
        , CustomStyleTextView titleView
        , CustomStyleTextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(GameListView.CategoryHeaderItem item);
}
