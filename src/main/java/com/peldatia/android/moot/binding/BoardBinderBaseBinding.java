/*
 * Declares an abstract data-binding base that keeps a listener and a binder object in protected
 * fields for subclasses to fill and read, and hands its constructor arguments unchanged to
 * ViewDataBinding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base class for bindings of a search QnA category item.
 */
public abstract class BoardBinderBaseBinding extends ViewDataBinding {

    protected com.peldatia.android.moot.feature.board.binders.common.SearchQnaCategoryListener mCallback;
    protected com.peldatia.android.moot.feature.board.binders.common.SearchQnaCategoryBinder mState;

    protected BoardBinderBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }

}
