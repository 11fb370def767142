/*
 * Binds a layout that exposes one container LinearLayout and has no variables or expressions. The
 * constructor maps two slots, passes slot 1 up as the container, keeps slot 0 as the root and
 * calls invalidateAll, whose rebind does nothing beyond clearing the dirty flags.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ViewProfileEditStreamingBindingImpl extends ViewProfileEditStreamingBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Only this id is looked up; it lands in slot 1 while the root fills slot 0.
        VIEWS_WITH_IDS.put(R.id.act_profile_edit_streaming_account_container_ll, 1);
    }
    // views
    private final LinearLayout containerLl;

    public ViewProfileEditStreamingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    private ViewProfileEditStreamingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.containerLl = (android.widget.LinearLayout) bindings[0];
        this.containerLl.setTag(null);
        // Tags the root with this binding so the binding can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variable is stored, and any id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so this never has a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole rebind, after which hasPendingBindings reports
            // false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
