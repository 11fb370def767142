/*
 * Fills a category header row from a CategoryHeaderItem. The title and subtitle text go to two
 * text views, and the item's expanded state shows or hides the divider. setItem and observed item
 * changes set bits in dirtyFlags, with a separate bit for each property. executeBindings takes the
 * bits under the lock, then rereads and writes only the properties whose masks they hit.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;

public class ItemGameCategoryHeaderBindingImpl extends ItemGameCategoryHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final ConstraintLayout container;
    /**
     * All ones at the start, so hasPendingBindings is true until the constructor's invalidateAll
     * replaces the value with 0x8.
     */
    private long dirtyFlags = -1;

    public ItemGameCategoryHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four view slots: 0 is the ConstraintLayout root, 1 the divider, 2 the
        // title view and 3 the subtitle view. The last three are handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ItemGameCategoryHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
    , (View) bindings[1]
    , (CustomStyleTextView) bindings[2]
    , (CustomStyleTextView) bindings[3]
        );
        this.divider.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (113 == variableId) {
            setItem((GameListView.CategoryHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(GameListView.CategoryHeaderItem item) {
        // Registers the item in field slot 0, so its property-change notifications reach
        // onItemChanged. The 0x1 bit then makes the next pass redo all three views.
        updateRegistration(0, item); 
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onItemChanged((GameListView.CategoryHeaderItem) object, fieldId);
            }
        }
        return false;
    }
    private boolean onItemChanged(GameListView.CategoryHeaderItem item, int fieldId) {
        // Each property id maps to its own bit, so a single property change rebinds a single view.
        // An unknown id returns false and marks nothing.
        switch (fieldId) {
            // whole item changed
            case BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // item.title
            case 304: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            // item.subtitle
            case 201: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null item, the strings stay null and itemExpanded stays false. The text views
        // then receive null and the divider receives false.
        java.lang.String itemTitle = null;
        java.lang.String itemSubtitle = null;
        boolean itemExpanded = false;
        com.peldatia.android.moot.feature.toolbar.dropdown.GameListView.CategoryHeaderItem item = this.item;

        // Mask 0xf accepts any of the four bits. Each value has its own mask: subtitle uses 0xd
        // (item, subtitle, invalidate), expanded uses 0x9 (item, invalidate), and title uses 0xb
        // (item, title, invalidate). Example: a title change sets 0x2, so 0x2 & 0xb is nonzero and
        // only the title is reread. Because 0x2 & 0xd and 0x2 & 0x9 are both zero, the subtitle
        // and the divider keep their values.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0 && item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                }
                if ((dirtyFlags & 0x9L) != 0 && item != null) {
                    // read item.expanded
                    itemExpanded = item.isExpanded();
                }
                if ((dirtyFlags & 0xbL) != 0 && item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.divider, itemExpanded);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemSubtitle);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.title
        flag 2 (0x4L): item.subtitle
        flag 3 (0x8L): null
    flag mapping end*/
}
