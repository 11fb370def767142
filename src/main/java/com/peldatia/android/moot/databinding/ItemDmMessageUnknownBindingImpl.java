/*
 * Binds a row whose only view is a root FrameLayout, so no view is ever written. setVariable
 * routes the two accepted variables to plain setters. Change callbacks and invalidateAll only move
 * bits in mDirtyFlags, and executeBindings then clears those bits. hasPendingBindings reads the
 * same flags under the same lock.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;

public class ItemDmMessageUnknownBindingImpl extends com.peldatia.android.moot.databinding.ItemDmMessageUnknownBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mboundView0;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemDmMessageUnknownBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array from the inflated root, and slot 0 is the root
        // FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemDmMessageUnknownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier 0x1 bit is dropped and only the
                // full-invalidate bit 0x4 remains.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that the variable does not belong to
        // this layout.
        if (410 == variableId) {
            setHandler((DMMessageItemViewModel.MessageItemListener) variable);
        }
        else if (113 == variableId) {
            setViewModel((DMMessageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DMMessageItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1. Any other field id returns false and
     * leaves the flags as they were.
     */
    private boolean onChangeViewModel(DMMessageItemViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock, so hasPendingBindings returns false until
        // something marks the binding dirty again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public void setHandler(DMMessageItemViewModel.MessageItemListener Handler) {
        this.handler = Handler;
    }
    public void setViewModel(DMMessageItemViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
}
