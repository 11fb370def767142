/*
 * Binds a ShopItem and a ShopItemClickHandler to a shop item card. setItem registers the item as
 * observable, so a whole-item change and changes to fields 49, 20 and 2 each mark their own dirty
 * bit. setHandler marks a bit that no view depends on, because the click callback reads the
 * handler when the click happens. executeBindings takes and clears the bits under the lock and
 * calls only the getters those bits need. It records isScheduled, isSoldOut and isPurchasable as
 * extra bits, then writes texts, visibility, backgrounds and the status image. Clicks on the root
 * layout reach the handler with the view and the current item.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.shop.ShopItemClickHandler;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ItemShopCommonBindingImpl extends ItemShopCommonBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the placeholder view is found by id, in slot 11; mapBindings fills the other slots
        // from the layout's binding tags.
        sViewsWithIds.put(R.id.item_shop_common_placeholder_iv, 11);
    }

    private final FrameLayout flagContainer;
    private final ConstraintLayout rootLayout;
    private final ImageView statusImage;
    private final FrameLayout soldOutContainer;
    private final View.OnClickListener clickCallback;
    /**
     * Bits: 0x1 item replaced or wholly changed, 0x2 handler, 0x4/0x8/0x10 item fields 49/20/2,
     * 0x20 full invalidate. Higher bits are set only inside executeBindings, to record derived
     * booleans.
     */
    private long mDirtyFlags = -1;

    public ItemShopCommonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemShopCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setItem registers the
        // item in.
        super(bindingComponent, root, 1,
                (ImageView) bindings[2],
                (TextView) bindings[5],
                (ImageView) bindings[3],
                (CustomStyleTextView) bindings[8],
                (View) bindings[11],
                (CustomStyleTextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[4]);
        // Clears the binding tags that mapBindings used to find these views.
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.thumbnailView.setTag(null);
        this.descriptionText.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.stockText.setTag(null);

        this.flagContainer = (FrameLayout) bindings[0];
        this.flagContainer.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.statusImage = (ImageView) bindings[10];
        this.statusImage.setTag(null);
        this.soldOutContainer = (FrameLayout) bindings[9];
        this.soldOutContainer.setTag(null);

        setRootTag(root);
        // Attached to the root layout on a full invalidate; onItemClick ignores the flag 1.
        this.clickCallback = new ItemClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every item mask that executeBindings tests, so the next pass
            // rewrites each view.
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
        // Same ids as the XP row: 410 for the handler and 306 for the item. Other ids return
        // false, and a value of the wrong type throws ClassCastException.
        if (410 == variableId) {

            setHandler((ShopItemClickHandler) variable);

        } else if (306 == variableId) {

            setItem((ShopItem) variable);

        } else {

            variableSet = false;

        }
        return variableSet;
    }

    /**
     * Event Callback
     */
    @Override
    public final void onItemClick(int eventFlag, View view) {
        ShopItemClickHandler handler = this.handler;
        ShopItem item = this.item;
        boolean handlerJavaLangObjectNull = false;
        // Nothing happens when no handler is set; the item may be null and is passed on unchanged.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onItemClick((view), item);
        }


    }


    public void setHandler(ShopItemClickHandler Handler) {
        this.handler = Handler;
        synchronized (this) {
            // No mask in executeBindings contains 0x2, so a handler change alone updates no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(ShopItem Item) {
        // Moves the observer from any previous item to this one, so this item's property changes
        // reach onFieldChange as local field 0.
        updateRegistration(0, Item);
        this.item = Item;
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
                return onChangeItem((ShopItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ShopItem item, int fieldId) {
        // A whole-object change counts as a new item (0x1). Each of the three field ids sets a
        // narrower bit, so only the views that depend on it rebind. Returning true makes the base
        // class schedule a rebind; any other field returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else {

            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Because the bits are taken and cleared under the lock, a setter called during this pass
        // marks a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopItemClickHandler handler = this.handler;
        ShopItem item = this.item;
        boolean isScheduled;
        boolean discountPriceDiffers;
        java.lang.String itemDiscountPrice;
        boolean flagDisplayStockBoolean;
        boolean stringUtilsIsUrlImageUrl;
        int itemClassInt;
        java.lang.String imageUrl;
        java.lang.String itemItemClass;
        java.lang.String convertLongToStringItemPrice;
        java.lang.String itemStockMessage;
        java.lang.String itemName;

        // 0x3d is every input bit except the handler, so a handler-only change skips this whole
        // block.
        if ((dirtyFlags & 0x3dL) != 0) {
            // 0x39 covers item, fields 20 and 2, and full invalidate: every input that can change
            // the sold-out state needs isScheduled.
            long scheduledFlags = dirtyFlags & 0x39L;
            if (scheduledFlags != 0) {
                if (item != null) {
                    // read item.isScheduled()
                    isScheduled = item.isScheduled();
                } else {
                    isScheduled = false;
                }
                if (scheduledFlags != 0) {
                    // 0x80/0x40 record scheduled/not scheduled; only 0x40 later causes isSoldOut
                    // to be read from the item.
                    if (isScheduled) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (isScheduled) {
                        // 0x200/0x100 record the same result for the status image; 0x100 makes the
                        // purchased or sold-out image be chosen below.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                isScheduled = false;
            }
            // On an item change or full invalidate, read every getter the texts and images need. A
            // null item gives zero prices and null strings, so equal prices keep descriptionText
            // hidden.
            if ((dirtyFlags & 0x21L) != 0) {
                long itemPrice;
                long discountPrice;
                if (item != null) {
                    // read item.getItemPrice()
                    itemPrice = item.getItemPrice();
                    // read item.getItemName()
                    itemName = item.getItemName();
                    // read item.isDisplayStock()
                    flagDisplayStockBoolean = item.isDisplayStock();
                    // read item.getDiscountPrice()
                    discountPrice = item.getDiscountPrice();
                    // read item.getImageUrl()
                    imageUrl = item.getImageUrl();
                    // read item.getItemClass()
                    itemItemClass = item.getItemClass();
                } else {
                    itemPrice = 0L;
                    discountPrice = 0L;
                    itemName = null;
                    imageUrl = null;
                    itemItemClass = null;
                    flagDisplayStockBoolean = false;
                }
                convertLongToStringItemPrice = com.peldatia.android.commons.util.StringUtils.formatLong(itemPrice);
                // Example: price 1000 and discount 800 differ, so descriptionText shows the
                // formatted 1000 and priceText the formatted 800. Equal prices hide
                // descriptionText.
                discountPriceDiffers = discountPrice != itemPrice;
                itemDiscountPrice = com.peldatia.android.commons.util.StringUtils.formatLong(discountPrice);
                stringUtilsIsUrlImageUrl = com.peldatia.android.commons.util.StringUtils.isUrl((CharSequence) (imageUrl));
                // When no grade is found, color id 0 is passed for the title.
                com.peldatia.android.moot.entity.shop.ItemGrade itemGrade = com.peldatia.android.moot.entity.shop.ItemGrade.fromName(itemItemClass);
                if (itemGrade != null) {
                    itemClassInt = itemGrade.getColorResId();
                } else {
                    itemClassInt = 0;
                }
            } else {
                itemDiscountPrice = null;
                itemName = null;
                imageUrl = null;
                itemItemClass = null;
                convertLongToStringItemPrice = null;
                discountPriceDiffers = false;
                flagDisplayStockBoolean = false;
                stringUtilsIsUrlImageUrl = false;
                itemClassInt = 0;
            }
            // The stock message also refreshes when only field 49 changes.
            if ((dirtyFlags & 0x25L) != 0 && item != null) {
                // read item.getStockMessage()
                itemStockMessage = item.getStockMessage();
            } else {
                itemStockMessage = null;
            }
        } else {
            itemName = null;
            itemDiscountPrice = null;
            imageUrl = null;
            itemItemClass = null;
            convertLongToStringItemPrice = null;
            itemStockMessage = null;
            stringUtilsIsUrlImageUrl = false;
            flagDisplayStockBoolean = false;
            itemClassInt = 0;
            discountPriceDiffers = false;
            isScheduled = false;
        }
        boolean isSoldOut;
        // Read only for unscheduled items (bit 0x40); a scheduled item skips this and is made sold
        // out below.
        if ((dirtyFlags & 0x40L) != 0 && item != null) {
            // read item.isSoldOut()
            isSoldOut = item.isSoldOut();
        } else {
            isSoldOut = false;
        }
        long purchasableFlags = dirtyFlags & 0x100L;
        boolean isPurchasable;
        Drawable statusImageDrawable;
        // An unscheduled item gets the purchased image when purchasable and the sold-out image
        // otherwise; 0x2000/0x1000 record which.
        if (purchasableFlags != 0) {
            if (item != null) {
                // read item.isPurchasable()
                isPurchasable = item.isPurchasable();
            } else {
                isPurchasable = false;
            }
            if (purchasableFlags != 0) {
                if (isPurchasable) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            statusImageDrawable = getDrawableFromResource(this.statusImage, isPurchasable ? R.drawable.img_purchased : R.drawable.img_soldout);
        } else {
            statusImageDrawable = null;
            isPurchasable = false;
        }
        // A scheduled item counts as sold out; 0x800/0x400 record the outcome.
        long soldOutFlags = dirtyFlags & 0x39L;
        if (soldOutFlags != 0) {
            if (isScheduled) {
                isSoldOut = true;
            }
            if (soldOutFlags != 0) {
                if (isSoldOut) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            isSoldOut = false;
        }
        // For a scheduled item the coming image replaces any earlier choice. When no 0x31 bit is
        // set, the drawable is null and the status image is never written.
        if ((dirtyFlags & 0x31L) != 0) {
            if (isScheduled) {
                statusImageDrawable = getDrawableFromResource(this.statusImage, R.drawable.img_comming);
            }
        } else {
            statusImageDrawable = null;
        }
        // When the item is not sold out, isPurchasable is read again. This lets a purchased item
        // still show the overlay when only field 20 changed, because 0x100 is not set in that
        // case.
        if ((dirtyFlags & 0x400L) != 0) {


            if (item != null) {
                // read item.isPurchasable()
                isPurchasable = item.isPurchasable();
            }
            if ((dirtyFlags & 0x100L) != 0) {
                if (isPurchasable) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        long soldOutVisibleFlags = dirtyFlags & 0x39L;
        // the sold-out overlay shows for scheduled, sold-out or already purchased items
        boolean soldOutContainerVisible = soldOutVisibleFlags != 0 ? (isSoldOut ? true : isPurchasable) : false;

        // Applied on an item change or full invalidate. titleText shows the item class, colored by
        // grade, and stockText shows the item name. The name is also passed to both
        // rounded-background calls.
        if ((dirtyFlags & 0x21L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.iconView, stringUtilsIsUrlImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemItemClass);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColorResIfSet(this.titleText, itemClassInt);
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.thumbnailView, imageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.NOT_MODIFY);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, convertLongToStringItemPrice);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.descriptionText, discountPriceDiffers);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, itemDiscountPrice);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.discountText, flagDisplayStockBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockText, itemName);
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(flagContainer, 0.0F, 0, flagContainer.getResources().getDimension(R.dimen.dp10), null, itemName, getColorFromResource(flagContainer, R.color.board_lfg_bg_v3));

            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(soldOutContainer, 0.0F, 0, soldOutContainer.getResources().getDimension(R.dimen.dp10), null, itemName, getColorFromResource(soldOutContainer, R.color.shop_home_item_soldout_background));
        }
        // Done once per full invalidate, independent of the item: the icon background and the root
        // click listener.
        if ((dirtyFlags & 0x20L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.iconView, 0.0F, 0, this.iconView.getResources().getDimension(R.dimen.dp3), null, null, getColorFromResource(this.iconView, R.color.shop_home_image_background));
            this.rootLayout.setOnClickListener(clickCallback);
        }
        // discountText shows the stock message; its visibility comes from isDisplayStock, set
        // above.
        if ((dirtyFlags & 0x25L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.discountText, itemStockMessage);
        }
        // Any 0x31 bit means exactly one of 0x100 and 0x200 was set, so one of the three images
        // was chosen and the drawable written is never null.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusImage, statusImageDrawable);
        }
        // Uses the same 0x39 mask that computed isSoldOut, so the overlay updates whenever one of
        // its inputs may have changed.
        if (soldOutVisibleFlags != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(soldOutContainer, soldOutContainerVisible);

        }
    }
}
