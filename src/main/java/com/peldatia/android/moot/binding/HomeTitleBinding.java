/*
 * Binds the home list layout to a single tab state and shows the container frame according to that
 * state's selected flag. The constructor maps seven views, passes them to HomeRefreshListBinding
 * and calls invalidateAll so the first pass runs. setTabItem and the field-change callback OR bits
 * into mDirtyFlags and request a rebind. executeBindings then swaps the bits out under the lock
 * and applies the visibility.
 */
package com.peldatia.android.moot.binding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.databinding.FragHomeBoardBindingImpl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * Same visibility logic as FragHomeBoardBindingImpl, with two extra views taken from the view-id map.
 */
public class HomeTitleBinding extends HomeRefreshListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Values are slots in the bindings array. Slots 0 (root) and 1 (container) have no entry
        // and are found by binding tag, which the constructor then clears with setTag(null).
        viewsWithIds.put(R.id.toolbar_ll, 2);
        viewsWithIds.put(R.id.title, 3);
        viewsWithIds.put(R.id.drawer_swipe_refresh, 4);
        viewsWithIds.put(R.id.frag_home_recyclerview, 5);
        viewsWithIds.put(R.id.moot_progress_bar, 6);
    }

    /**
     * Bits: 0x1 means the tab item was replaced or wholly changed, 0x2 means its property 213
     * changed, 0x4 means full invalidation.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public HomeTitleBinding(DataBindingComponent binding, View root) {
        this(binding, root, mapBindings(binding, root, 7, includes, viewsWithIds));
    }

    private HomeTitleBinding(DataBindingComponent binding, View root
            , Object[] bindings) {
        super(binding, root, 1
                , (SwipeRefreshLayout) bindings[4]
                , (RecyclerView) bindings[5]
                , (FrameLayout) bindings[1]
                , (MootProgressBar) bindings[6]
                , (CustomStyleTextView) bindings[3]
                , (LinearLayout) bindings[2]
        );
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x4, which passes the 0x7 mask, so visibility is applied even if no tab item is
        // ever set; with none, false is passed to setVisible.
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
        // Only variable id 228 is accepted; any other id returns false so the caller can tell this
        // layout has no such variable.
        if (228 == variableId) {
            setTabItem((HomeTabLayout.HomeTabState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTabItem(HomeTabLayout.HomeTabState TabItem) {
        // Observing the state in slot 0 routes its property changes to onFieldChange.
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
        // Only a whole-object change or property 213 counts. Returning true tells the library to
        // schedule a rebind; other ids return false and change nothing.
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

        // Example: property 213 changes, 0x2 & 0x7 = 0x2, so isSelected is read again; a null tab
        // item leaves tabItemSelected false.
        if ((dirtyFlags & 0x7L) != 0 && tabItem != null) {
            // read tabItem.selected
            tabItemSelected = tabItem.isSelected();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewStyles.setVisible(this.container, tabItemSelected);
        }
    }
}
