/*
 * Declares the text navigation toolbar binding's views and variables. A subclass constructor hands
 * in a title, a label and a subtitle view once, and they are kept in final public fields. The
 * local field count goes straight to ViewDataBinding. The toolbar item model and click listener
 * stay protected fields for a subclass to set and bind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.TextToolbarItem;
import com.peldatia.android.moot.feature.toolbar.ToolbarClickListener;

public abstract class ViewToolbarTextNavigationBinding extends ViewDataBinding {
    protected ViewToolbarTextNavigationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , com.peldatia.android.moot.customview.CustomStyleTextView titleText
            , android.widget.TextView label
            , com.peldatia.android.moot.customview.CustomStyleTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.label = label;
        this.subtitleText = subtitleText;
    }
    public final com.peldatia.android.moot.customview.CustomStyleTextView titleText;
    public final android.widget.TextView label;
    public final com.peldatia.android.moot.customview.CustomStyleTextView subtitleText;
    /**
     * Null until a subclass assigns it.
     */
    protected TextToolbarItem model;
    protected ToolbarClickListener handler;
}
