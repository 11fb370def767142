/*
 * Binds a tab-area layout whose only data-driven view is the title text, filled from the tab
 * item's getTitle(). setTabItem sets bit 0x2 and invalidateAll sets 0x4, and either one makes
 * executeBindings rewrite the title. setTabState only stores the callback and schedules nothing.
 * No observables are registered, so a change inside the tab item reaches the title only when
 * setTabItem is called again.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.PopularPostBinder;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;

public class TabAreaBinding extends AbstractTabAreaBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps the three views that have no binding expressions to slots 2 to 4 by id; slot 0 is the
     * root and slot 1 the tagged title text.
     */
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_area, 2);
        sViewsWithIds.put(R.id.tab_list, 3);
        sViewsWithIds.put(R.id.list_view, 4);
    }

    // views
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public TabAreaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TabAreaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots, which is why onFieldChange returns false in every case.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (HorizontalScrollView) bindings[2]
                , (LinearLayout) bindings[3]
                , (CustomStyleTextView) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x4 alone gives a full refresh because it is part of the 0x6 mask.
            mDirtyFlags = 0x4L;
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
        // Id 410 is the same generated id ChannelListItemBinding uses for its click handler, here
        // the card's BinderCallback.
        if (410 == variableId) {
            setTabState((com.peldatia.android.feature.board.BinderCallback) variable);
        } else if (113 == variableId) {
            setTabItem((PopularPostBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTabState(com.peldatia.android.feature.board.BinderCallback TabState) {
        // No dirty bit is set and no rebind is requested, because executeBindings never reads this
        // field.
        this.mTabState = TabState;
    }

    @Override
    public void setTabItem(PopularPostBinder TabItem) {
        this.mTabItem = TabItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a setTabItem call during this
        // pass schedules a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PopularPostBinder tabItem = this.mTabItem;
        String popularPostBinderGetTitle = null;

        if ((dirtyFlags & 0x6L) != 0) {


            // Example: setTabItem(null) gives 0x2, so the title is set to null instead of keeping
            // its old text.
            if (tabItem != null) {
                // read tabItem.getTitle()
                popularPostBinderGetTitle = tabItem.getTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, popularPostBinderGetTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
