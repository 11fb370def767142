/*
 * Finds the views of a selectable album item in one pass over the inflated tree and hands them to
 * the abstract holder. It binds no variables, so its dirty-flag cycle only records that a rebind
 * was requested and then clears it. The static id table fixes which array slot each view lands in,
 * and the constructor calls invalidateAll last so that the first pass is queued.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import com.peldatia.android.moot.R;

public class ViewPickerItemSelectableAlbumBindingImpl extends ViewPickerItemSelectableAlbumBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings builds; slot 0 is the root, so
     * these ids start at 1 and must match the casts in the private constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame, 1);
        sViewsWithIds.put(R.id.thumbnail, 2);
        sViewsWithIds.put(R.id.title_area, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.count, 5);
    }
    // views
    private final android.widget.FrameLayout frameLayout;

    public ViewPickerItemSelectableAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewPickerItemSelectableAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clearing the root's tag removes the marker that mapBindings used to locate it.
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists here, so this replaces the initial all-ones value with a
                // single pending bit.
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
        // Reports success for any id, even though no variable is stored.
        return true;
    }


    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock and touches no view.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    // dirty flag bits: 0x1L static bindings
    private  long mDirtyFlags = -1L;
}
