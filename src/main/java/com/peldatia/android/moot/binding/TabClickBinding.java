/*
 * Binds a TabItem and a TabActionListener to one image view. The item's pinned state decides
 * whether iconOne is shown selected, and a click on it is passed to the handler together with the
 * current item. Setters and the item's property callbacks only set bits in mDirtyFlags and request
 * a rebind, and executeBindings then applies the changed state. Bit 0x1 is a new item, 0x2 a new
 * handler, 0x4 a change to property 313 of the item, and 0x8 a full invalidation.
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
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;

public class TabClickBinding extends TabClickBindingBase implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback1;

    public TabClickBinding(DataBindingComponent bindingComponent, View root) {
        // Two bound views: the root at index 0 and iconOne at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TabClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by setTabItem for the item.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconOne.setTag(null);
        setRootTag(root);
        // onItemClick never checks this id, so every callback is handled the same way.
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks in executeBindings, so it alone refreshes the selected
                // state and attaches the listener.
                mDirtyFlags = 0x8L;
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
        // No view is redrawn for this, because 0x2 falls in no mask and onItemClick reads
        // tabHandler at click time.
        this.tabHandler = TabHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setTabItem(TabItem TabItem) {
        // Moves the slot 0 registration to the new item so its property changes reach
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
     * BR._all marks the whole item (0x1) and property 313 marks 0x4. Both fall in the 0xd mask, so
     * either refreshes the pinned state; other ids return false and cause no rebind.
     */
    private boolean onChangeTabItem(TabItem TabItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 313) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        boolean tabItemPinned = false;
        TabItem tabItem = this.tabItem;

        if ((dirtyFlags & 0xdL) != 0) {
                // Example: with no item bound, tabItemPinned stays false and iconOne is set
                // unselected.
                if (tabItem != null) {
                    tabItemPinned = tabItem.isPinned();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageBindingAdapter.setSelected(this.iconOne, tabItemPinned);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.iconOne.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        boolean tabHandlerJavaLangObjectNull = false;
        TabItem tabItem = this.tabItem;
        TabActionListener tabHandler = this.tabHandler;


        // tabItem may be null here if none was bound; it is passed on as is.
        tabHandlerJavaLangObjectNull = (tabHandler) != (null);
        if (tabHandlerJavaLangObjectNull) {
            tabHandler.onTabClick(view, tabItem);

        }
    }

    // bits mark the bound values that still have to be applied
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
