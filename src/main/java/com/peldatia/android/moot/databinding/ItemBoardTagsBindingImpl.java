/*
 * Links a tags row layout to its binding by finding the root container and two views marked by id,
 * then runs the usual cycle of invalidate, request rebind and execute. No variables are bound, so
 * each rebind only clears the pending flag.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ItemBoardTagsBindingImpl extends ItemBoardTagsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits start set, so hasPendingBindings reports true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = (long) -1;
    // views
    private final FrameLayout container;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the bindings array holds the root container, so the two id-marked views take
        // slots 1 and 2, within the count of 3 given to mapBindings.
        sViewsWithIds.put(R.id.contentListView, 1);
        sViewsWithIds.put(R.id.more_tag, 2);
    }

    public ItemBoardTagsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemBoardTagsBindingImpl(DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0 /* localFieldCount */,
                (LinearLayout) bindings[1],
                (ImageView) bindings[2]);

        // views
        this.container = (FrameLayout) bindings[0];
        // Removes the tag left on the root once it has been mapped.
        this.container.setTag(null);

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
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as accepted even though nothing is stored, so a caller
        // setting a variable here always gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole of the work here; after it hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 nothing is registered for observation, so a field change never
        // triggers a rebind.
        return false;
    }

}
