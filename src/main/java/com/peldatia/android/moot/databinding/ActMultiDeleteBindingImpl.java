/*
 * Finds the toolbar, container and delete button by id in an inflated layout and passes them to
 * the base class. The layout has no variables or expressions, so each binding pass only clears the
 * dirty flag. The constructor maps the views into a four-slot array, clears the root's tag, sets
 * the root tag for the binding and requests a first rebind. hasPendingBindings then stays true
 * until executeBindings runs.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

/**
 * Binding for the multi delete layout: views by id, no variables.
 */
public class ActMultiDeleteBindingImpl extends ActMultiDeleteBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 belongs to the ConstraintLayout root, so the ids take slots 1 to 3 and the
        // constructor passes mapBindings an array size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.delete_button, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set. invalidateAll lowers it to the single bit 1, which still counts
     * as pending.
     */
    private long mDirtyFlags = -1L;

    public ActMultiDeleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActMultiDeleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextToolbar) bindings[1], (FrameLayout) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, because the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
