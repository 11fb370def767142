/*
 * Binds a FilterItem to a title text whose enabled styling follows the item, inside a
 * ConstraintLayout that also holds a MultilineHorizontalView. setFilterItem registers the item in
 * slot 0 and sets bit 0x1, a change of the item's field 381 sets 0x4, and invalidateAll sets 0x8.
 * executeBindings reads the label only under 0x9 and the enabled state under 0xd, so a change to
 * field 381 alone refreshes just the enabled styling.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.lounge.TradingFilterActivity;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class TradingFilterCheckBinding extends AbstractTradingFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // checkbox_area has no binding expression; mapping its id to index 2 makes mapBindings
        // place it in the array so it can be handed to the base class as multilineView.
        sViewsWithIds.put(R.id.checkbox_area, 2);
    }

    // views
    private final ConstraintLayout container;

    // state
    private long mDirtyFlags = -1L;

    public TradingFilterCheckBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: container at 0, title at 1 and the checkbox_area view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TradingFilterCheckBinding(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // One observable slot, used for the filter item.
        super(bindingComponent, root, 1, (MultilineHorizontalView)bindings[2], (CustomStyleTextView)bindings[1]);
        this.titleView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside both 0x9 and 0xd, so the first bind sets the label and the enabled
            // state.
            mDirtyFlags = 0x8L;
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
        // Id 410 reaches setListener and 306 reaches setFilterItem; any other id returns false.
        if (410 == variableId) {
            setListener((TradingFilterActivity.FilterClickListener) variable);
        } else if (306 == variableId) {
            setFilterItem((TradingFilterActivity.FilterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(TradingFilterActivity.FilterClickListener filterListener) {
        // Only stores the listener; unlike setFilterItem it sets no bit and requests no rebind.
        this.filterListener = filterListener;
    }

    @Override
    public void setFilterItem(TradingFilterActivity.FilterItem item) {
        // Moves observation in slot 0 to the new item, so the old item's changes stop reaching
        // onItemChange.
        updateRegistration(0, item);
        this.filterItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChange((TradingFilterActivity.FilterItem) object, fieldId);
        }
        return false;
    }

    private boolean onItemChange(TradingFilterActivity.FilterItem item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 381) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the lock so bits set during this pass wait for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = null;
        boolean enabled = false;
        TradingFilterActivity.FilterItem item = this.filterItem;

        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0x9L) != 0 && item != null) {
                // read model.label
                label = item.getLabel();
            }
            // No separate mask test is needed because the enclosing test already uses 0xd. A null
            // item leaves enabled false, and that value is still applied to the title.
            if (item != null) {
                // read model.enabled
                enabled = item.isEnabled();
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, label);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewStyles.setEnabledState(this.titleView, enabled);
        }
    }

}
