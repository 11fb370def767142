package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the item_game_titles row. The mapper is its only user and reads no view or variable
 * of it, so it holds just the root.
 */
public abstract class ItemGameTitlesBinding extends ViewDataBinding {

    protected ItemGameTitlesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
