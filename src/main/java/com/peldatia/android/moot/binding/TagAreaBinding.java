/*
 * Binds a layout holding an outer FrameLayout and a MultilineHorizontalView found by the tag_area
 * id. It declares no variables, so it only maps the views and tracks a single invalidate-all flag.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class TagAreaBinding extends TagListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The static block registers tag_area as slot 1, and the constructor hands that slot to the
     * base class as tagList.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tag_area, 1);
    }

    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mboundView0;

    public TagAreaBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array: slot 0 is the FrameLayout and slot 1 comes from the
        // id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TagAreaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are declared, so onFieldChange has no case to handle.
        super(bindingComponent, root, 0
                , (com.peldatia.android.moot.customview.MultilineHorizontalView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x1, so hasPendingBindings stays true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flags, because this binding has no values to push into views.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
