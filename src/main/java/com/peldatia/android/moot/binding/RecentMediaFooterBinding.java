/*
 * Holds the two text views of the recent media footer and a
 * RecommendMediaDialog.RecentMediaClickListener variable. A subclass finds the views, passes them
 * to the protected constructor and implements setPopupListener.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.board.RecommendMediaDialog;

abstract public class RecentMediaFooterBinding extends ViewDataBinding {
    // views
    public final CustomStyleTextView titleText;
    public final CustomStyleTextView descriptionText;

    // variables
    protected RecommendMediaDialog.RecentMediaClickListener popupListener;

    public abstract void setPopupListener(RecommendMediaDialog.RecentMediaClickListener popupListener);

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots from
     * it.
     */
    protected RecentMediaFooterBinding(DataBindingComponent bindingComponent, View root,
                                 int localFieldCount, CustomStyleTextView titleText,
                                 CustomStyleTextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

}
