/*
 * Base binding for a one-button bio layout: it exposes the text view and keeps two variables, a
 * ProfileBioListener named item and a BioBinder named handler, which the subclass sets and then
 * reads at bind and click time.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BioBinder;
import com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener;

abstract public class ItemBoardCommonButtonBinding extends ViewDataBinding {

    public final CustomStyleTextView textView;

    // variables
    protected ProfileBioListener item;
    protected BioBinder handler;

    protected ItemBoardCommonButtonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                                     , CustomStyleTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
