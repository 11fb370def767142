/*
 * Concrete binding that maps the toolbar and list by id, keeps the LinearLayout root, and has no
 * variables or observed fields. invalidateAll in the constructor sets one dirty bit and schedules
 * executeBindings, whose only work is clearing that bit.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ActContentShareBindingImpl extends ActContentShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar goes to slot 1 and the list to slot 2; slot 0 is the root, which is not
        // listed by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_select_lounge_toolbar, 1);
        sViewsWithIds.put(R.id.act_select_lounge_rv, 2);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1, so the
     * binding reports pending work from the start.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActContentShareBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActContentShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order, list then toolbar, which is the reverse of
        // their slot numbers.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
