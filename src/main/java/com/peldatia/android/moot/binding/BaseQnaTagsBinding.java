/*
 * Abstract data-binding base that holds a BindableItem and a QnaTagBinder for subclasses to set
 * and read during binding; it adds no behaviour beyond passing its constructor arguments to
 * ViewDataBinding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.BindableItem;
import com.peldatia.android.moot.feature.board.binders.normal.QnaTagBinder;

public abstract class BaseQnaTagsBinding extends ViewDataBinding {

    protected BindableItem hashTagViewModel;
    protected QnaTagBinder binder;

    protected BaseQnaTagsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
