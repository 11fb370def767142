/*
 * Binds a title and a subtitle string into two TextViews inside a LinearLayout. Each setter stores
 * its value, sets bit 0x1 or 0x2 in mDirtyFlags, notifies its property id and requests a rebind.
 * executeBindings swaps the flags for zero under the lock and updates only the views whose own
 * bit, or the full-rebind bit 0x4, is set.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;

public class TwoTextBinding extends AbstractTwoTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final TextView titleView;
    private final TextView subtitleView;
    private long mDirtyFlags = -1L;

    public TwoTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: index 0 is the container, 1 the title and 2 the subtitle,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TwoTextBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Schedules the first pass so both texts are applied even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks, 0x5 and 0x6, so it refreshes both views.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unrecognized ids return false and leave the flags untouched. A non-String value throws
        // ClassCastException at the cast.
        if (132 == variableId) {
            setTitle((String) variable);
        } else if (304 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(304);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step keeps a concurrent setter's bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.title;
        String subtitle = this.subtitle;
        // Example: setTitle then setSubtitle before a pass leave the flags at 0x3. Both 0x3 & 0x5
        // and 0x3 & 0x6 are nonzero, so both views update in a single pass.
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields tracked, there is never a field change to report.
        return false;
    }
}
