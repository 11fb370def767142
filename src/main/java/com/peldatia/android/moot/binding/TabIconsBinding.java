/*
 * Binds a TabItem and a TabActionListener to four image views. iconTwo is shown while the item's
 * badge count is above zero and iconThree while its unread count is above zero. Clicks on iconOne
 * and iconFour are passed to the handler with the current item. Setters and item property
 * callbacks set bits in mDirtyFlags and request a rebind, and executeBindings then updates only
 * the views whose bits are pending. Bit 0x1 is a new item, 0x2 a new handler, 0x4 and 0x8 single
 * item properties, and 0x10 a full invalidation.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabActionListener;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabItem;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class TabIconsBinding extends TabIconsBindingBase implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public TabIconsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TabIconsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot for the item. The bindings are reordered so iconTwo comes from index
        // 4, iconThree from 3 and iconFour from 2.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            );
        this.iconOne.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.iconFour.setTag(null);
        setRootTag(root);
        // Id 1 on iconOne leads to onTabLongClick and id 2 on iconFour to onMenuClick, both
        // through the plain click listener set in executeBindings.
        mCallback1 = new ItemClickListener(this, 1);
        mCallback2 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is needed, since it belongs to every mask in executeBindings.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        if (410 == variableId) {
            setTabHandler((TabActionListener) variable);
        }
        else if (113 == variableId) {
            setTabItem((TabItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTabHandler(TabActionListener TabHandler) {
        // The handler affects no view, so 0x2 matches no mask; clicks read the field when they
        // happen.
        this.tabHandler = TabHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setTabItem(TabItem TabItem) {
        // Moves observable slot 0 to the new item so its property changes come back through
        // onChangeTabItem.
        updateRegistration(0, TabItem);
        this.tabItem = TabItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabItem((TabItem) object, fieldId);
        }
        return false;
    }
    /**
     * Property 36 sets 0x4, which feeds the unread check (mask 0x15), and property 43 sets 0x8,
     * which feeds the badge count check (mask 0x19). BR._all sets 0x1 and refreshes both; other
     * ids return false.
     */
    private boolean onChangeTabItem(TabItem TabItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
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
        TabActionListener tabHandler = this.tabHandler;
        TabItem tabItem = this.tabItem;
        boolean badgeCountVisible = false;
        boolean badgeUnreadVisible = false;

        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                // A null item counts as zero, which hides iconThree.
                badgeUnreadVisible = (tabItem != null ? tabItem.getUnreadCount() : 0) > 0;
            }
            // Example: a change to property 43 gives dirtyFlags 0x8, which passes 0x19 but not
            // 0x15. Only iconTwo is updated, and iconThree keeps its last visibility.
            if ((dirtyFlags & 0x19L) != 0 && (tabItem != null ? tabItem.getBadgeCount() : 0) > 0) {
                badgeCountVisible = true;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.iconOne.setOnClickListener(mCallback1);
            this.iconFour.setOnClickListener(mCallback2);
        }
        // The matching masks stop the default false from hiding a view whose input was not
        // recomputed.
        if ((dirtyFlags & 0x19L) != 0) {
            ViewStyles.setVisible(this.iconTwo, badgeCountVisible);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ViewStyles.setVisible(this.iconThree, badgeUnreadVisible);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        TabItem tabItem = this.tabItem;
        boolean tabHandlerJavaLangObjectNull = false;
        TabActionListener tabHandler = this.tabHandler;
        switch(callbackId) {
            case 1: {
                tabHandlerJavaLangObjectNull = (tabHandler) != (null);
                if (tabHandlerJavaLangObjectNull) {
                    tabHandler.onTabLongClick(view, tabItem);

                }
                break;
            }
            case 2: {
                tabHandlerJavaLangObjectNull = (tabHandler) != (null);
                if (tabHandlerJavaLangObjectNull) {
                    tabHandler.onMenuClick(view, tabItem);

                }
                break;
            }
        }
    }

    // bits mark the bound values that still have to be applied
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
