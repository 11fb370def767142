/*
 * Shows a QnaBinder's title in titleView and forwards taps on it to a BinderClickListener along
 * with that binder. setCallback and setItem set dirty bits 0x1 and 0x2 and request a rebind, while
 * invalidateAll sets 0x4. executeBindings rewrites the text when the item is replaced or
 * everything is dirty, and it installs the click listener only on full invalidation. The binder is
 * never registered as an observable, so a change inside it shows only after setItem is called
 * again.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.BinderClickListener;
import com.peldatia.android.moot.feature.board.binders.common.QnaBinder;
import com.peldatia.android.moot.listener.ItemClickListener;

/**
 * <p>Simple Board Text View</p>
 *
 */
public class ItemBoardQAndATypeImpl extends ItemBoardQAndAType implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout mRoot;

    private final View.OnClickListener mClickListener;
    private long mDirtyFlags = -1L;

    public ItemBoardQAndATypeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are two slots: 0 is the RelativeLayout root and 1 is titleView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemBoardQAndATypeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4, which both masks in executeBindings include.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setCallback((BinderClickListener) variable);
        } else if (113 == variableId) {
            setItem((QnaBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(BinderClickListener callback) {
        // Bit 0x1 is tested by no mask, because onItemClick reads mCallback at click time.
        this.mCallback = callback;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(QnaBinder binder) {
        this.mBinder = binder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BinderClickListener callback = this.mCallback;
        java.lang.String binderTitle = null;
        final QnaBinder binder = this.mBinder;

        // 0x6 means the item was replaced or a full pass is due. A null binder leaves binderTitle
        // null, and setText receives that null.
        if ((dirtyFlags & 0x6L) != 0 && binder != null) {
            binderTitle = binder.getTitle();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, binderTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleView.setOnClickListener(this.mClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Both fields are read at tap time, so the callback gets the current binder, which is null
        // if setItem was never called.
        BinderClickListener callback = this.mCallback;
        QnaBinder binder = this.mBinder;
        boolean callbackJavaLangObjectNull = (callback != null);
        if (callbackJavaLangObjectNull) {
            callback.onItemClick(view, binder);
        }
    }

}
