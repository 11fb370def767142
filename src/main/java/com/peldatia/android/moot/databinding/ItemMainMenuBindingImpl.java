/*
 * Binds a side-bar main menu row. setItem and setListener store their variable, set a bit in
 * dirtyFlags and request a rebind; executeBindings then reads the item's icon, title and badge
 * flag and pushes them into the views. The item is observed in slot 0, so a change notification
 * from it sets bits through onFieldChange and onChangeItem without a new setItem call. A click on
 * the root layout arrives in onItemClick, which forwards the view and the current item to the
 * listener if one is set.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarMainMenuModel;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarMenuClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemMainMenuBindingImpl extends ItemMainMenuBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private final ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener rootClickListener;
    /**
     * Bit 0x1 means the item was replaced or changed as a whole, 0x2 the listener was replaced,
     * 0x4 item field 337 changed, and 0x8 is the full rebind from invalidateAll. The field starts
     * with every bit set.
     */
    private long dirtyFlags = -1L;

    public ItemMainMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects four views: index 0 is the root layout, 1 the icon, 2 the title and 3 the
        // arrow. The array is then handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ItemMainMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used to observe the item.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (CustomStyleTextView) bindings[2]
        );
        this.iconImage.setTag(null);
        this.arrowImage.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.rootClickListener = new ItemClickListener(this, 1);
        // Sets only bit 0x8, which every mask in executeBindings includes, so the first pass binds
        // everything, including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are swapped under this same lock in executeBindings. A bit set while that snapshot
        // is taken is kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 410 selects the listener and 113 the item. Any other id returns false, telling the
        // caller the variable was not taken.
        if (410 == variableId) {
            setListener((SideBarMenuClickListener) variable);
        } else if (113 == variableId) {
            setItem((SideBarMainMenuModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is tested by no branch of executeBindings. The listener is only read at click time,
     * so replacing it changes nothing on screen.
     */
    public void setListener(SideBarMenuClickListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(SideBarMainMenuModel Item) {
        // Moves the slot 0 observation from the old item to the new one, so changes on the
        // previous item no longer mark this row dirty.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((SideBarMainMenuModel) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true when the change matters to this row. A whole-object change sets 0x1 (icon,
     * title and arrow) and field 337 sets 0x4 (arrow visibility only); any other field id is
     * ignored.
     */
    private boolean onChangeItem(SideBarMainMenuModel Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 337) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear, so changes arriving during the view updates schedule a fresh pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final SideBarMenuClickListener listener = this.listener;
        final SideBarMainMenuModel item = this.item;

        String itemTitleResToString = null;
        boolean itemBadgeVisible = false;
        int itemIconRes = 0;
        int itemTitleRes = 0;

        // Mask 0xd is 0x8|0x4|0x1 and 0x9 is 0x8|0x1. After setItem the flags are 0x1, so icon,
        // title and arrow all update. After only a field 337 change they are 0x4, so only the
        // arrow visibility is recomputed.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (item != null) {
                    // read item.iconRes
                    itemIconRes = item.getIconRes();
                    // read item.titleRes
                    itemTitleRes = item.getTitleRes();
                }
                // Runs even when item is null, in which case itemTitleRes is still 0.
                itemTitleResToString = ResourceUtil.getString(itemTitleRes);
            }
            if (item != null) {
                // read item.badgeVisible
                itemBadgeVisible = item.isBadgeVisible();
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindingAdapter.setImageResource(this.iconImage, itemIconRes);
            TextViewBindingAdapter.setText(this.titleText, itemTitleResToString);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewStyles.setVisible(this.arrowImage, itemBadgeVisible);
        }
        // Attached only on full rebinds, because the listener object is fixed at construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(this.rootClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // listener
        final SideBarMenuClickListener listener = this.listener;
        // item
        final SideBarMainMenuModel item = this.item;
        // listener != null
        final boolean RecentReviewsBinderReviewItemJavaLangObjectNull = (listener) != (null);


        // The click is dropped when no listener is set. The item may still be null and is passed
        // on as is.
        if (RecentReviewsBinderReviewItemJavaLangObjectNull) {


            listener.onMenuClick(view, item);
        }
    }
}
