/*
 * Binds an XpItem to a row of four views: a root LinearLayout, an image, a text view and a
 * check-box image view. Setters and observed item changes OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, then refreshes only
 * the views whose masks match. Clicks on the row and on the check box both go through
 * ItemClickListener to onItemClick, which forwards the current item to the wish-click listener.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.XpItem;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.shop.ShopDetailActivity;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * As the ItemClickCallback, this instance receives the source ids 1 and 2 given to its two
 * ItemClickListeners.
 */
public class ItemShopDetailXpBindingImpl extends ItemShopDetailXpBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final com.peldatia.android.moot.customview.CustomStyleTextView mboundView2;
    private final com.peldatia.android.moot.customview.CheckBoxDataBindingImageView mboundView3;
    /**
     * Bits: 0x1 means the item was replaced or fully changed, 0x2 the listener was replaced, 0x4
     * and 0x8 single item fields changed, and 0x10 a full invalidation. The field starts at -1 so
     * everything reads as pending until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public ItemShopDetailXpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views into slots 0 to 3; this layout uses no
        // includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemShopDetailXpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, holds the item registered in setItem.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to locate each view are cleared once the view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.peldatia.android.moot.customview.CheckBoxDataBindingImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ItemClickListener(this, 2);
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is set, but every mask in executeBindings includes 0x10, so a full
            // invalidation refreshes every view. It is also the only case that attaches the click
            // listeners.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 410 and 306 route to setListener and setItem; any other id returns false to
        // tell the caller the value was not consumed.
        if (410 == variableId) {
            setListener((com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener) variable);
        } else if (306 == variableId) {
            setItem((XpItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable ShopDetailActivity.OnWishClickListener Listener) {
        // The listener is read again when a click arrives, so no view refresh depends on bit 0x2.
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable XpItem Item) {
        // Registering in slot 0 makes property changes on the new item arrive in onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((XpItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(XpItem Item, int fieldId) {
        // BR._all means the whole item changed and is treated like a new item. Field id 11 sets
        // 0x4, which only the wish check state (mask 0x15) reads. Field id 41 sets 0x8, which only
        // the check box visibility (mask 0x19) reads. Any other id returns false and requests no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock keeps any change flagged during this
            // bind for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemItemName = null;
        java.lang.String itemItemUrl = null;
        com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener listener = mListener;
        com.peldatia.android.api.service.bang.entity.shop.allItems.XpItem item = mItem;
        boolean itemWish = false;
        boolean itemJavaLangObjectNullItemHave = false;
        boolean itemHave = false;
        com.peldatia.android.api.service.bang.entity.shop.SHOP_ITEM_TYPE itemItemViewType = null;
        java.lang.String itemItemViewTypeName = null;

        // 0x1d covers every bit that a value below depends on. With no item, the values stay at
        // their defaults: null text and URL, unchecked, and itemHave true.
        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                itemJavaLangObjectNullItemHave = (item) != (null);
            }

            if ((dirtyFlags & 0x19L) != 0) {
                // visible while the item is not owned, also without an item
                itemHave = ((itemJavaLangObjectNullItemHave) ? (!item.isHave()) : (true));
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (item != null) {
                    itemItemUrl = item.getItemUrl();
                    itemItemName = item.getItemName();
                    itemItemViewType = item.getItemViewType();
                }
                if (itemItemViewType != null) {
                    itemItemViewTypeName = itemItemViewType.name();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (item != null) {
                    itemWish = item.isWish();
                }
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {

            // The bottom-line background receives the view type's enum name, or null when there is
            // no item or type, together with the TR and common_divider_5 colours and the dp0_5
            // dimension.
            ViewStyles.setBottomLineBackgroundWithTag(this.mboundView0, getColorFromResource(this.mboundView0, R.color.TR), getColorFromResource(this.mboundView0, R.color.common_divider_5), this.mboundView0.getResources().getDimension(R.dimen.dp0_5), itemItemViewTypeName);
            ImageBindingAdapter.loadImage(this.mboundView1, itemItemUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_MEDIUM);
            TextViewBindingAdapter.setText(this.mboundView2, itemItemName);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Example: after invalidateAll the flags are 0x10, so this block and every other block
            // run. A later setItem alone sets 0x1, which skips this block and leaves the listeners
            // in place.
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Example: a change on field id 11 sets 0x4; 0x4 & 0x15 is non-zero, so only the
            // checked state is redrawn.
            ImageBindingAdapter.setChecked(this.mboundView3, itemWish);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ViewStyles.setVisible(this.mboundView3, itemHave);
        }
    }
    // callback impls

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Both sources call onWishClick with the same arguments, so a tap on the row and a tap on
        // the check box reach the listener alike. The item passed may be null, and with no
        // listener the tap is dropped.
        switch (sourceId) {
            case 1: {
                com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener xpItemListener = mListener;
                com.peldatia.android.api.service.bang.entity.shop.allItems.XpItem xpItemItem = mItem;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (xpItemListener) != (null);
                if (listenerJavaLangObjectNull) {


                    xpItemListener.onWishClick(view, xpItemItem);
                }
                break;
            }
            case 2: {
                com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener xpItemListener = mListener;
                com.peldatia.android.api.service.bang.entity.shop.allItems.XpItem xpItemItem = mItem;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (xpItemListener) != (null);
                if (listenerJavaLangObjectNull) {


                    xpItemListener.onWishClick(view, xpItemItem);
                }
                break;
            }
        }
    }
}
