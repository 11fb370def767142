/*
 * Holds the views of a profile detail layout as public final fields: a styled title, a
 * LinearLayout container, label, value and subtitle text views, and a multiline horizontal tag
 * view. It also declares a ButtonActionListener handler and a TradingFilterBinder item for a
 * subclass to bind. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores each view as given.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.board.binders.common.ButtonActionListener;
import com.peldatia.android.moot.feature.board.binders.common.TradingFilterBinder;

public abstract class ProfileDetailBaseBinding extends ViewDataBinding {
    // views
    public final CustomStyleTextView titleView;
    public final LinearLayout container;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView subtitleView;
    public final MultilineHorizontalView tagsView;

    // variables
    protected ButtonActionListener handler;
    /**
     * Nothing in this class assigns handler or item, so both start null until a subclass sets
     * them.
     */
    protected TradingFilterBinder item;

    protected ProfileDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomStyleTextView titleView, LinearLayout container, TextView labelView, TextView valueView, TextView subtitleView, MultilineHorizontalView tagsView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.labelView = labelView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.tagsView = tagsView;
    }
}
