/*
 * Holds typed references to the views of a header layout, together with a filter listener and a
 * filter model, as an abstract data-binding base. A subclass passes the views through the
 * constructor, which stores each one once.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.board.binders.common.FilterItemListener;
import com.peldatia.android.moot.feature.board.binders.common.LoungeFilterBinder;

public abstract class BinderHeaderBinding extends ViewDataBinding {
    /**
     * Nothing here assigns these two fields, so they stay null until a subclass sets them.
     */
    protected FilterItemListener headerListener;
    protected LoungeFilterBinder headerModel;
    /**
     * These are final and set only in the constructor, so callers reach each view directly without
     * a lookup.
     */
    public final CustomStyleTextView actionText;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final TextView subText;
    public final MultilineHorizontalView itemListView;

    protected BinderHeaderBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            CustomStyleTextView actionText, LinearLayout contentLayout, TextView titleText, TextView subText,
            MultilineHorizontalView itemListView) {
        // Java requires the super call before any field assignment; localFieldCount goes on to
        // ViewDataBinding unchanged.
        super(bindingComponent, view, localFieldCount);
        this.actionText = actionText;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subText = subText;
        this.itemListView = itemListView;
    }
}
