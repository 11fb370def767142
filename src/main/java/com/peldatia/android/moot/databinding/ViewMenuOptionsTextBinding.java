/*
 * Declares a binding for a text menu option. It exposes one non-null text view and keeps a
 * nullable option in mItem, which subclasses receive through setItem and present through
 * titleText.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;

public abstract class ViewMenuOptionsTextBinding extends ViewDataBinding {

    @Nullable
    protected TextMenuOption mItem;

    @NonNull
    public final CustomStyleTextView titleText;

    protected ViewMenuOptionsTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CustomStyleTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    /**
     * The option may be null, so implementations must bind without one.
     */
    public abstract void setItem(@Nullable TextMenuOption Item);

}
