/*
 * Holds what a card text binding keeps between rebinds: the bound text item, an optional click
 * handler and the styled text view, which the subclass reads while binding and when the view is
 * clicked.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener;

public abstract class StyledTextBindingBase extends ViewDataBinding {
    protected CardBinder.TextCardBinder textItem;

    @Nullable
    protected ProfileBioListener handler;

    public final CustomStyleTextView textView;

    /**
     * StyledTextBinding passes 1 here because it observes its text item for changes.
     */
    protected StyledTextBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomStyleTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
