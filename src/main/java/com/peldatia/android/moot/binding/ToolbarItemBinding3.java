/*
 * Holds the two views and two bindable variables that a toolbar item's binding works with; a
 * subclass supplies the view instances through the constructor and assigns the variables.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.ViewClickListener;

public abstract class ToolbarItemBinding3 extends ViewDataBinding {

    // views
    public final com.peldatia.android.moot.customview.CustomStyleTextView primaryView;
    public final android.widget.LinearLayout container;
    // variables
    protected ToolbarTitle viewModel;
    /**
     * Both variables are protected so subclass setters can assign them, and each stays null until
     * set.
     */
    protected ViewClickListener listener;

    protected ToolbarItemBinding3(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, com.peldatia.android.moot.customview.CustomStyleTextView primaryView, android.widget.LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryView = primaryView;
        this.container = container;
    }
}
