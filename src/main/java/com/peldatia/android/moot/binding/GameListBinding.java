/*
 * Base binding class for a game list screen with a toolbar, a game list view and a divider. A
 * subclass finds these views in the inflated layout and passes them here, where they are exposed
 * as public fields.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;

public abstract class GameListBinding extends ViewDataBinding {

    public final View divider;
    public final GameListView gameListView;
    public final TextToolbar toolbar;

    protected GameListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                               View divider, GameListView gameListView, TextToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.gameListView = gameListView;
        this.toolbar = toolbar;
    }
}
