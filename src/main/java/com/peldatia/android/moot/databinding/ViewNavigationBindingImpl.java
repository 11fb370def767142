/*
 * Binds a navigation layout that has no variables and no binding expressions: the constructor
 * resolves eighteen views by id into the parent's fields, and rebinding does nothing beyond
 * clearing the dirty bits. The dirty-flag protocol matches the other bindings, so
 * hasPendingBindings reports work until the first executeBindings runs, even though that run
 * changes no view.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import com.peldatia.android.moot.R;

public class ViewNavigationBindingImpl extends ViewNavigationBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a fixed slot from 1 to 18; the constructor casts these slots in the order the
     * parent constructor expects, so moving a slot means changing both places.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu_home, 1);
        sViewsWithIds.put(R.id.menu_lfg, 2);
        sViewsWithIds.put(R.id.menu_discover, 3);
        sViewsWithIds.put(R.id.menu_feed, 4);
        sViewsWithIds.put(R.id.menu_inbox, 5);
        sViewsWithIds.put(R.id.menu_profile, 6);
        sViewsWithIds.put(R.id.menu_home_icon, 7);
        sViewsWithIds.put(R.id.menu_lfg_icon, 8);
        sViewsWithIds.put(R.id.menu_discover_icon, 9);
        sViewsWithIds.put(R.id.menu_feed_icon, 10);
        sViewsWithIds.put(R.id.menu_inbox_icon, 11);
        sViewsWithIds.put(R.id.menu_profile_icon, 12);
        sViewsWithIds.put(R.id.new_home, 13);
        sViewsWithIds.put(R.id.new_lfg, 14);
        sViewsWithIds.put(R.id.new_discover, 15);
        sViewsWithIds.put(R.id.new_feed, 16);
        sViewsWithIds.put(R.id.new_inbox, 17);
        sViewsWithIds.put(R.id.new_profile, 18);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nineteen slots: slot 0 is the root and slots 1 to 18 are the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ViewNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root has its tag cleared; the other views are found by id alone.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single static bit exists; with no variables there is nothing else to mark.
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
        // Returns true for any id and stores nothing, so setting a variable here never changes a
        // view.
        return true;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits is the whole rebind; without it hasPendingBindings would keep
            // returning true.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered for observation, since the constructor passes a local field
        // count of 0.
        return false;
    }

    // dirty flag bits: 0x1L static bindings
    private  long mDirtyFlags = -1L;
}
