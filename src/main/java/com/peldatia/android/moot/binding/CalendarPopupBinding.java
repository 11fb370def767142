/*
 * Binds a layout whose only mapped view is a ViewPager and which declares no binding variables, so
 * a rebind only clears the dirty flag. The public constructor maps the tagged views and passes the
 * pager to the base. It then clears the pager's tag, tags the root and schedules a first rebind.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

public class CalendarPopupBinding extends PagerBaseBinding{

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;


    public CalendarPopupBinding(DataBindingComponent bindingComponent, View root) {
        // One binding slot is mapped, and slot 0 holds the ViewPager; there are no included
        // layouts or extra id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CalendarPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager) bindings[0]);

        // Clears the view tag that was used while mapping the views.
        pager.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used, and any non-zero value counts as a pending binding.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and reported as set, but nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the same lock as invalidateAll, so a request made
            // during this batch leaves the flags non-zero.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
    }
}
