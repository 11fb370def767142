/*
 * Shows a month header item's label in the title text of a calendar divider row. The constructor
 * maps the views and calls invalidateAll. setItem records a dirty bit and schedules a rebind.
 * executeBindings later reads and clears the bits and pushes the month label into the text view.
 * Bit 0x1 marks a new item and bit 0x2 a full refresh, and both are read and cleared under the
 * same lock that sets them.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.calandar.GameCalendarGridView;

public class CalendarDividerBinding extends CalendarDividerBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The divider view is found by its resource id rather than a binding tag, and it lands in
        // slot 2 of the three-slot bindings array.
        sViewsWithIds.put(R.id.divider, 2);
    }
    // bit set of pending binding updates
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootView;

    public CalendarDividerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CalendarDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so onFieldChange(int, Object, int) always returns false.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // This assigns rather than ORs, so the all-bits initial value is narrowed to the one
            // full-refresh bit before the first pass.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 113 is handled; any other id changes nothing and reports false.
        switch (variableId) {
            case 113 :
                setItem((GameCalendarGridView.CalendarHeaderItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(GameCalendarGridView.CalendarHeaderItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String headerTitle = null;
        final GameCalendarGridView.CalendarHeaderItem headerItem = this.item;
        // Example: the constructor leaves 0x2, then setItem ORs in 0x1 to give 0x3, so itemDirty
        // is 0x3 and the text is set. A null item still passes this check and clears the text to
        // null.
        long itemDirty = dirtyFlags & 0x3L;
        if (itemDirty != 0 && headerItem != null) {
            headerTitle = headerItem.getMonthLabel();
        }
        if (itemDirty != 0) {
            TextViewBindingAdapter.setText(this.titleText, headerTitle);
        }
    }
}
