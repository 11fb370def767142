/*
 * Binds a tab row with a ConstraintLayout root, a title and a badge image, using the same
 * dirty-bit scheme as NewsAwareAttachItemBinding but with no icon or divider. Setters only record
 * bits and request a rebind, and executeBindings reads the tab item for whichever bits are set and
 * updates the matching views. The listener is kept in the inherited field item and the tab item in
 * viewModel, and both executeBindings and onItemClick read them back from those fields.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import com.peldatia.android.moot.BR;

/**
 * Same bit layout as the attach variant: 0x1 is the item, 0x2 the listener, 0x4, 0x8 and 0x10 are
 * item fields 201, 192 and 144, and 0x20 is full invalidation.
 */
public class NewsAwareItemBinding extends NewsAwareToolbarBindingBase implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created once in the constructor and attached to the root only in a pass where bit 0x20 is
     * set.
     */
    private final android.view.View.OnClickListener clickCallback;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public NewsAwareItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three views are located: index 0 is the root, 1 the title and 2 the badge image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NewsAwareItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the views.
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every view mask, so the next pass refreshes all views and attaches
                // the click listener.
                mDirtyFlags = 0x20L;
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
        // Returns false for an unknown id so callers know the variable is not part of this layout.
        if (410 == variableId) {
            setListener((com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.ItemClickListener) variable);
        }
        else if (113 == variableId) {
            setItem((com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.TabItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.ItemClickListener listener) {
        // The listener goes into the inherited item field. Bit 0x2 is outside every view mask, so
        // no view changes, and the click path picks the listener up from that field.
        this.item = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setItem(com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.TabItem item) {
        // Moves observation of local field 0 to the new item so its field changes reach
        // onChangeItem.
        updateRegistration(0, item);
        this.viewModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.TabItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.TabItem item, int fieldId) {
        // BR._all sets the same bit as a new item; any other id returns false without marking
        // anything.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 201) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 192) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.ItemClickListener clickListener = this.item;
        com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.TabItem item = this.viewModel;
        java.lang.String itemName = null;
        boolean itemIsSelected;
        android.content.res.ColorStateList itemTextColors;
        boolean itemHasBadge;

        // Example: a change to field 201 gives flags 0x4. Only mask 0x25 matches, so only
        // isSelected is read and only the root's selected state is updated.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x29L) != 0 && item != null) {
                // read item.textColors
                itemTextColors = item.getTextColors();
            } else {
                itemTextColors = null;
            }
            // itemName stays null unless 0x21 is set, and it is applied to the title only under
            // that same mask.
            if ((dirtyFlags & 0x21L) != 0 && item != null) {
                // read item.name
                itemName = item.getName();
            }
            // read item.isSelected
            itemIsSelected = (dirtyFlags & 0x25L) != 0 && item != null ? item.isSelected() : false;
            // A null item yields false, which is then passed to setVisible for the badge image.
            if ((dirtyFlags & 0x31L) != 0 && item != null) {
                // read item.hasBadge
                itemHasBadge = item.hasBadge();
            } else {
                itemHasBadge = false;
            }
        } else {
            itemName = null;
            itemTextColors = null;
            itemHasBadge = false;
            itemIsSelected = false;
        }
        // The click listener is attached only in a pass that follows invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setSelectedState(this.rootLayout, itemIsSelected);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.imageView, itemHasBadge);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemName);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.titleText.setTextColor(itemTextColors);
        }
    }

    /**
     * Forwards the clicked view and the current tab item to the listener read from the item field.
     * The int argument is unused, and a null listener ignores the click.
     */
    @Override
    public final void onItemClick(int arg0, android.view.View arg1) {
        com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.ItemClickListener clickListener = this.item;
        // clickListener != null
        boolean itemJavaLangObjectNull = false;
        com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.TabItem item = this.viewModel;

        itemJavaLangObjectNull = (clickListener) != (null);
        if (itemJavaLangObjectNull) {
            clickListener.onItemClick(arg1, item);
        }
    }
}
