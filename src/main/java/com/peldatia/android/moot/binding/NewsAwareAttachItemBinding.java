/*
 * Binds one tab row: a ConstraintLayout root, an icon, a title, a badge thumbnail and a divider,
 * fed by an observable tab item and a click listener. Setters and field-change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later swaps the flags out under the
 * lock and refreshes only the views whose mask bits are set. Clicks on the root pass through
 * clickCallback into onItemClick, which reads the current listener and item at click time.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import com.peldatia.android.moot.BR;

/**
 * Dirty bits: 0x1 means the item was replaced, 0x2 the listener was replaced, 0x4, 0x8 and 0x10
 * mean fields 201, 192 and 144 of the item changed, and 0x20 means full invalidation. The flags
 * start with every bit set until the constructor calls invalidateAll.
 */
public class NewsAwareAttachItemBinding extends AbstractNewsAwareItemBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View divider;
    /**
     * Created once in the constructor and attached to the root only in a pass where bit 0x20 is
     * set.
     */
    private final android.view.View.OnClickListener clickCallback;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NewsAwareAttachItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five views are located: index 0 is the root, 1 the icon, 2 the title, 3 the thumbnail
        // and 4 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NewsAwareAttachItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find each view.
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.divider.setTag(null);
        this.iconView.setTag(null);
        this.thumbView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every view mask in executeBindings, so a full invalidation refreshes
            // every view and reattaches the click listener.
            mDirtyFlags = 0x20L;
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
        // Returns false for an unknown id so the caller can tell the variable does not belong to
        // this layout.
        if (410 == variableId) {
            setListener((com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.ItemClickListener) variable);
        } else if (113 == variableId) {
            setItem((com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.TabItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.ItemClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x2 is in no view mask, so the rebind changes no views; the new listener takes
            // effect because onItemClick reads the field when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.TabItem item) {
        // Moves observation at local field 0 to the new item, so its changes arrive in
        // onFieldChange with localFieldId 0; a null item just drops the observation.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.TabItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.TabItem item, int fieldId) {
        // A BR._all change sets the same bit as replacing the item and refreshes every item-based
        // view; an unknown field id returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 201) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 192) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 144) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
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
        com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.ItemClickListener clickListener = this.clickListener;
        com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.TabItem item = this.item;
        android.content.res.ColorStateList itemTextColors = null;
        android.graphics.drawable.StateListDrawable itemIcon;
        java.lang.String itemName;
        boolean itemHasBadge;
        boolean itemIsSelected;

        // 0x3d joins every bit that leads to reading the item; when none is set, as after only
        // setListener, no getter is called.
        if ((dirtyFlags & 0x3dL) != 0) {
            // Example: after a change to field 192 the flags are 0x8, so only the 0x29 branch
            // reads textColors. Icon and name stay null but are never applied, because the 0x21
            // block below is skipped.
            if ((dirtyFlags & 0x21L) != 0 && item != null) {
                // read item.icon
                itemIcon = item.getIcon();
                // read item.name
                itemName = item.getName();
            } else {
                // This branch also runs when item is null, so the views then get null or false
                // values instead of keeping the previous item's.
                itemIcon = null;
                itemName = null;
            }
            if ((dirtyFlags & 0x29L) != 0 && item != null) {
                // read item.textColors
                itemTextColors = item.getTextColors();
            }
            if ((dirtyFlags & 0x25L) != 0 && item != null) {
                // read item.isSelected
                itemIsSelected = item.isSelected();
            } else {
                itemIsSelected = false;
            }
            if ((dirtyFlags & 0x31L) != 0 && item != null) {
                // read item.hasBadge
                itemHasBadge = item.hasBadge();
            } else {
                itemHasBadge = false;
            }
        } else {
            itemIcon = null;
            itemName = null;
            itemTextColors = null;
            itemIsSelected = false;
            itemHasBadge = false;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
        // Selection drives both the root's selected state and the divider's visibility, so the two
        // always change in the same pass.
        if ((dirtyFlags & 0x25L) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setSelectedState(this.rootLayout, itemIsSelected);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.divider, itemIsSelected);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.thumbView, itemHasBadge);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.titleView.setTextColor(itemTextColors);
        }
    }

    /**
     * The int argument is not used. The clicked view and the item current at click time go to the
     * listener, and a null listener makes the click do nothing.
     */
    @Override
    public final void onItemClick(int arg0, android.view.View arg1) {
        com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.ItemClickListener clickListener = this.clickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.TabItem item = this.item;

        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onItemClick(arg1, item);
        }
    }
}
