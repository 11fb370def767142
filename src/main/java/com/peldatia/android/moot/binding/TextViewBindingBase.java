/*
 * Holds the state of a binding for one bookmarked-bio item: the item, an optional click handler
 * and the TextView, which the subclass reads in executeBindings and onItemClick.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.ProfileBioBookmarkedBinder;
import com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener;

public abstract class TextViewBindingBase extends ViewDataBinding {
    protected ProfileBioBookmarkedBinder titleItem;

    @Nullable
    protected ProfileBioListener handler;

    public final TextView textView;

    /**
     * TextViewBinding passes 0 here, as it observes no object.
     */
    protected TextViewBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
