/*
 * Shows the board's container only while the bound HomeTabState reports itself selected.
 * setTabItem and the state's change callbacks OR bits into mDirtyFlags (0x1 for a new object, 0x2
 * for field 213, 0x4 for a full invalidate). executeBindings takes and clears those bits under the
 * lock and reapplies the container's visibility when any is set.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;

public class FragHomeBoardBindingImpl extends FragHomeBoardBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * The swipe refresh, recycler view and progress bar have no binding expressions and go to
     * slots 2 to 4. Slot 1 is the tagged container and slot 0 the root, so mapBindings is asked
     * for 5 slots.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.drawer_swipe_refresh, 2);
        viewsWithIds.put(R.id.frag_home_recyclerview, 3);
        viewsWithIds.put(R.id.moot_progress_bar, 4);
    }

    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public FragHomeBoardBindingImpl(DataBindingComponent binding, View root) {
        this(binding, root, mapBindings(binding, root, 5, includes, viewsWithIds));
    }

    private FragHomeBoardBindingImpl(DataBindingComponent binding, View root
            , Object[] bindings) {
        // One local field: the HomeTabState that setTabItem registers at slot 0.
        super(binding, root, 1
                , (SwipeRefreshLayout) bindings[2]
                , (RecyclerView) bindings[3]
                , (FrameLayout) bindings[1]
                , (MootProgressBar) bindings[4]
        );
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x4, which falls in the 0x7 mask, so the first pass applies the visibility even
        // before a state is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // An unknown id returns false, and a value of the wrong type throws ClassCastException.
        if (228 == variableId) {
            setTabItem((HomeTabLayout.HomeTabState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTabItem(HomeTabLayout.HomeTabState TabItem) {
        // Moves the slot 0 observer from the previous state to this one; a null leaves the slot
        // unobserved.
        updateRegistration(0, TabItem);
        this.tabItem = TabItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTabItem((HomeTabLayout.HomeTabState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTabItem(HomeTabLayout.HomeTabState TabItem, int fieldId) {
        // Either bit lands in the 0x7 mask, so a whole-object change or a field 213 change makes
        // executeBindings reread isSelected.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 213) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean tabItemSelected = false;
        HomeTabLayout.HomeTabState tabItem = this.tabItem;

        // A null tabItem leaves tabItemSelected false, which hides the container; an isSelected()
        // of true shows it.
        if ((dirtyFlags & 0x7L) != 0 && tabItem != null) {
            // read tabItem.selected
            tabItemSelected = tabItem.isSelected();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.container, tabItemSelected);
        }
    }
}
