/*
 * Resolves the drawer views from an inflated hierarchy and tracks a single pending-rebind flag.
 * The public constructor has mapBindings fill a five-slot array from the id-to-slot table, and the
 * private one casts the slots into the base fields. invalidateAll sets the flag and requests a
 * rebind; executeBindings takes and clears it under the same lock that hasPendingBindings reads.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.lounge.DrawerMenuLayout;

/**
 * Drawer binding with four id-looked-up views and no expressions. Binding only clears the dirty
 * flags.
 */
public class FragNotificationDrawerBindingImpl extends FragNotificationDrawerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slots here must match the constructor casts: 1 is the menu, 2 is the empty text, 3
        // is the list and 4 is the banner.
        sViewsWithIds.put(R.id.drawer_menu_layout, 1);
        sViewsWithIds.put(R.id.no_notification, 2);
        sViewsWithIds.put(R.id.notification_recyclerview, 3);
        sViewsWithIds.put(R.id.item_left_slide_menu_banner, 4);

    }

    /**
     * Starts with all bits set, so the binding counts as pending from creation; the constructor
     * then narrows the value to 0x1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public FragNotificationDrawerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 holds the root and slots 1 to 4 hold the ids from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragNotificationDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 registers no observable fields, which is why onFieldChange has
        // no cases to handle.
        super(bindingComponent, root, 0
                , (DrawerMenuLayout) bindings[1]
                , (FrameLayout) bindings[4]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[3]
        );

        // Slot 0 holds the root view, which is not in the id table; this cast requires the
        // layout's root to be a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted even though this binding keeps none.
        return true;
    }
}
