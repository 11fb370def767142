/*
 * Binds one wish-item row. A ShopWishItem supplies the image URL and name shown in the row, and
 * the action button reports taps to a delete listener along with the current item. Each setter
 * stores its value, sets a bit in dirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and updates only the views they cover. The listener is read
 * only when a tap happens, so replacing it redraws nothing.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.wishItems.ShopWishItem;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.shop.ShopWishItemsFragment;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemShopWishItemsCommonBindingImpl extends ItemShopWishItemsCommonBinding implements ItemClickListener.ItemClickCallback {

    /**
     * With no included layouts and no id-mapped views, mapBindings fills its four-slot array from
     * the view tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout itemRoot;
    private final ImageView itemImage;
    private final CustomStyleTextView itemNameText;
    private final ImageView actionButton;
    private final View.OnClickListener onClickListener;
    // bit set of the bindings that still have to be executed
    private long dirtyFlags;

    public ItemShopWishItemsCommonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemShopWishItemsCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // One observable field slot is reserved; the item uses it as local field id 0.
        super(bindingComponent, root, 1);
        // invalidateAll below overwrites this at once with the full-rebind bit 0x4.
        this.dirtyFlags = -1L;
        this.itemRoot = (LinearLayout) objects[0];
        this.itemRoot.setTag(null);
        this.itemImage = (ImageView) objects[1];
        this.itemImage.setTag(null);
        this.itemNameText = (CustomStyleTextView) objects[2];
        this.itemNameText.setTag(null);
        this.actionButton = (ImageView) objects[3];
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit meanings are 0x1 for the item, 0x2 for the listener and 0x4 for a full rebind.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, even the listener-only bit 0x2, which executeBindings
            // never tests.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 410 selects the listener and 306 the item; any other id returns false, so the caller
        // knows the variable was not handled.
        if (410 == variableId) {
            setListener((ShopWishItemsFragment.DeleteListener) variable);
        } else if (306 == variableId) {
            setItem((ShopWishItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(ShopWishItemsFragment.DeleteListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setItem(ShopWishItem item) {
        // Registers the new item as observed field 0, so its change notifications reach
        // onFieldChange.
        updateRegistration(0, item);

        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((ShopWishItem) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(ShopWishItem Item, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification marks the item dirty; a single-property id returns
            // false and leaves the views unchanged.
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits inside the lock means a setter that runs during this
            // pass sets bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShopWishItemsFragment.DeleteListener listener = this.listener;
        ShopWishItem item = this.item;
        java.lang.String itemItemName = null;
        java.lang.String itemImageUrl = null;

        // 0x5 matches either the item bit or the full-rebind bit. After the first pass, setItem
        // leaves 0x1: 0x1 & 0x5 is nonzero, so the image and name reload, while 0x1 & 0x4 is zero,
        // so the click listener is not reassigned.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null item both strings stay null and are passed to the adapters as they are.
            if (item != null) {
                // read item.itemName
                itemItemName = item.getItemName();
                // read item.imageUrl
                itemImageUrl = item.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindingAdapter.loadImage(this.itemImage, itemImageUrl, ImageLoader.ImageSize.NOT_MODIFY);
            TextViewBindingAdapter.setText(this.itemNameText, itemItemName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind, because this one listener object reads the current
            // listener and item at tap time.
            this.actionButton.setOnClickListener(this.onClickListener);

        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        // localize variables for thread safety
        ShopWishItemsFragment.DeleteListener listener = this.listener;
        ShopWishItem item = this.item;

        if (listener != null) {
            listener.onDelete(view, item);
        }
    }
}
