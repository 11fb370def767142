/*
 * Binds a ShopItem to a shop home card showing title, grade, prices, stock, image and a status
 * overlay. Setters and observed property changes OR bits into mDirtyFlags. executeBindings takes
 * those bits and derives extra ones from the item's scheduled, sold-out and purchasable states so
 * later steps know which branch applied, then refreshes only the views whose masks match. A click
 * on the root layout forwards the current item to the click handler.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.entity.shop.ItemGrade;
import com.peldatia.android.moot.feature.shop.ShopHomeFragment;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemShopMainBindingImpl extends ItemShopMainBinding implements ItemClickListener.ItemClickCallback {

    /**
     * The views in slots 11 to 14 are found by resource id rather than by tag. They are not
     * cleared of tags below and receive no bound values here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_shop_main_remain_time_tv, 11);
        sViewsWithIds.put(R.id.item_shop_main_remain_time_desc_tv, 12);
        sViewsWithIds.put(R.id.item_shop_main_placeholder_iv, 13);
        sViewsWithIds.put(R.id.item_shop_main_banner, 14);
    }
    /**
     * Bits: 0x1 means item, 0x2 click handler, 0x4, 0x8 and 0x10 single item fields, and 0x20 full
     * invalidation. Bits 0x40 to 0x2000 are added only to the local copy in executeBindings, where
     * they record branch results.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout itemLayout;
    private final ImageView statusImage;
    // listeners
    private final View.OnClickListener onClickListener;

    public ItemShopMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 15 slots: indices 0 to 10 are tagged views and 11 to 14 are the id-only ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemShopMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index is matched to a base constructor parameter; for example, slot 14 is the
        // banner and slot 9 the thumbnail frame. A wrong index here would bind the wrong view or
        // fail the cast.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[14]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (CustomStyleTextView) bindings[8]
            , (View) bindings[13]
            , (CustomStyleTextView) bindings[7]
            , (TextView) bindings[12]
            , (CustomStyleTextView) bindings[11]
            , (TextView) bindings[6]
            , (FrameLayout) bindings[9]
            , (TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.shopItemMainDiscountIv.setTag(null);
        this.shopItemMainGradeTv.setTag(null);
        this.shopItemMainPlaceholderIv.setTag(null);
        this.shopItemMainPriceTv.setTag(null);
        this.shopItemMainRealPriceTv.setTag(null);
        this.shopItemMainStockTv.setTag(null);
        this.shopItemMainThumbnail.setTag(null);
        this.shopItemMainTitleTv.setTag(null);
        // The outer LinearLayout and the status image stay private because only this class binds
        // them.
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.statusImage = (ImageView) bindings[10];
        this.statusImage.setTag(null);
        setRootTag(root);
        // listeners
        onClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask used in executeBindings, so a full invalidation
                // rebinds all views and attaches the click listener.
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
        // Variable ids 410 and 306 route to the two setters; any other id returns false so the
        // caller knows the value was not consumed.
        if (410 == variableId) {
            setClickHandler((ShopHomeFragment.ShopItemClickHandler) variable);
        }
        else if (306 == variableId) {
            setItem((ShopItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(ShopHomeFragment.ShopItemClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setItem(ShopItem Item) {
        // Registering in slot 0 routes the item's property changes to onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ShopItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ShopItem Item, int fieldId) {
        // Field id 49 sets 0x4, which only the stock message (mask 0x25) reads. Field id 20 sets
        // 0x8, read by the scheduled, sold-out and overlay steps (mask 0x39). Field id 2 sets
        // 0x10, which also reaches the status image (mask 0x31). Any other id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Zeroing the flags inside the lock keeps any bits raised during this bind for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopHomeFragment.ShopItemClickHandler clickHandler = mClickHandler;
        ShopItem item = mItem;
        boolean itemScheduled;
        boolean itemDiscounted;
        String itemDiscountPriceString;
        boolean itemDisplayStock;
        boolean itemHasImage;
        int itemGradeColorRes;
        String itemImageUrl;
        String itemClass;
        String itemPriceString;
        String itemStockMessage;
        String itemName;

        if ((dirtyFlags & 0x3dL) != 0) {
            // The scheduled state is needed whenever the sold-out state, overlay or status image
            // may change. It records 0x80 if scheduled or 0x40 if not. When the status image is
            // due, it also records 0x200 if scheduled or 0x100 if not, and 0x100 gates the
            // purchasable read below.
            long scheduledFlags = dirtyFlags & 0x39L;
            if (scheduledFlags != 0) {
                if (item != null) {
                    itemScheduled = item.isScheduled();
                }
                else {
                    itemScheduled = false;
                }
                if (scheduledFlags != 0) {
                    if (itemScheduled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (itemScheduled) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            else {
                itemScheduled = false;
            }

            // Only a new item or a full invalidation rereads the plain fields. A missing item
            // gives zero prices, so the item does not count as discounted.
            if ((dirtyFlags & 0x21L) != 0) {
                long itemItemPrice;
                long itemDiscountPrice;
                if (item != null) {
                    itemItemPrice = item.getItemPrice();
                    itemName = item.getItemName();
                    itemDisplayStock = item.isDisplayStock();
                    itemDiscountPrice = item.getDiscountPrice();
                    itemImageUrl = item.getImageUrl();
                    itemClass = item.getItemClass();
                }
                else {
                    itemItemPrice = 0L;
                    itemDiscountPrice = 0L;
                    itemName = null;
                    itemImageUrl = null;
                    itemClass = null;
                    itemDisplayStock = false;
                }

                itemPriceString = StringUtils.formatLong(itemItemPrice);
                // Example: a price of 1000 with a discount price of 800 makes itemDiscounted true,
                // which shows the discount icon and the list-price text beside the discount price.
                // Equal prices hide both, leaving only the discount price text visible.
                itemDiscounted = itemDiscountPrice != itemItemPrice;
                itemDiscountPriceString = StringUtils.formatLong(itemDiscountPrice);
                itemHasImage = StringUtils.isNotEmpty(itemImageUrl);
                ItemGrade itemGrade = ItemGrade.fromName(itemClass);
                // The grade colour resource stays 0 when the class name maps to no grade.
                if (itemGrade != null) {
                    itemGradeColorRes = itemGrade.getColorResId();
                }
                else {
                    itemGradeColorRes = 0;
                }
            }
            else {
                itemDiscountPriceString = null;
                itemName = null;
                itemImageUrl = null;
                itemClass = null;
                itemPriceString = null;
                itemDiscounted = false;
                itemDisplayStock = false;
                itemHasImage = false;
                itemGradeColorRes = 0;
            }

            // The stock message is read only when the item or field 49 changed, or on a full
            // invalidation.
            if ((dirtyFlags & 0x25L) != 0 && item != null) {
                itemStockMessage = item.getStockMessage();
            }
            else {
                itemStockMessage = null;
            }
        }
        else {
            itemDiscountPriceString = null;
            itemName = null;
            itemImageUrl = null;
            itemClass = null;
            itemPriceString = null;
            itemStockMessage = null;
            itemHasImage = false;
            itemDisplayStock = false;
            itemGradeColorRes = 0;
            itemDiscounted = false;
            itemScheduled = false;
        }

        boolean itemSoldOut;
        // The sold-out state is read only for unscheduled items, which are marked by 0x40.
        if ((dirtyFlags & 0x40L) != 0 && item != null) {
            itemSoldOut = item.isSoldOut();
        }
        else {
            itemSoldOut = false;
        }

        long purchasableFlags = dirtyFlags & 0x100L;
        boolean itemPurchasable;
        Drawable statusDrawable;
        // Purchasable is read only for an unscheduled item when the status image is due. True
        // picks img_purchased and false picks img_soldout.
        if (purchasableFlags != 0) {
            if (item != null) {
                itemPurchasable = item.isPurchasable();
            }
            else {
                itemPurchasable = false;
            }
            if (purchasableFlags != 0) {
                if (itemPurchasable) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if (itemPurchasable) {
                statusDrawable = getDrawableFromResource(statusImage, R.drawable.img_purchased);
            }
            else {
                statusDrawable = getDrawableFromResource(statusImage, R.drawable.img_soldout);
            }
        }
        else {
            statusDrawable = null;
            itemPurchasable = false;
        }

        long soldOutFlags = dirtyFlags & 0x39L;
        if (soldOutFlags != 0) {
            // A scheduled item is always treated as sold out here, which forces the overlay on.
            // 0x800 or 0x400 records the result.
            if (itemScheduled) {
                itemSoldOut = true;
            }
            if (soldOutFlags != 0) {
                if (itemSoldOut) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        else {
            itemSoldOut = false;
        }

        // For a scheduled item, img_comming replaces the purchased or sold-out drawable. When the
        // status image is not due, the drawable is null and is not applied either.
        if ((dirtyFlags & 0x31L) != 0) {
            if (itemScheduled) {
                statusDrawable = getDrawableFromResource(statusImage, R.drawable.img_comming);
            }
        }
        else {
            statusDrawable = null;
        }

        // When only field 20 changed (0x8), 0x100 was never set and purchasable was never read.
        // Reading it here for items that are not sold out lets the overlay still reflect it.
        if ((dirtyFlags & 0x400L) != 0) {
            if (item != null) {
                itemPurchasable = item.isPurchasable();
            }
            if ((dirtyFlags & 0x100L) != 0) {
                if (itemPurchasable) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        long overlayFlags = dirtyFlags & 0x39L;
        // the overlay shows for scheduled, sold-out or already purchased items
        boolean showOverlay = overlayFlags != 0 ? (itemSoldOut ? true : itemPurchasable) : false;

        if ((dirtyFlags & 0x20L) != 0) {
            // The click listener is attached only on a full invalidation, which the constructor
            // triggers.
            this.rootLayout.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            Boolean defaultFlag = null;
            // Both rounded-background helpers receive a null flag, the dp10 dimension and
            // itemName. The card uses board_lfg_bg_v3 and the thumbnail frame uses
            // shop_home_item_soldout_background.
            ViewStyles.setRoundedBackground(this.rootLayout, 0.0F, 0, this.rootLayout.getResources().getDimension(R.dimen.dp10), defaultFlag, itemName, getColorFromResource(this.rootLayout, R.color.board_lfg_bg_v3));
            ViewStyles.setVisible(this.shopItemMainDiscountIv, itemDiscounted);
            TextViewBindingAdapter.setText(this.shopItemMainGradeTv, itemClass);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColorResIfSet(this.shopItemMainGradeTv, itemGradeColorRes);
            ImageBindingAdapter.loadImage(this.shopItemMainPlaceholderIv, itemImageUrl, ImageLoader.ImageSize.NOT_MODIFY);
            TextViewBindingAdapter.setText(this.shopItemMainPriceTv, itemPriceString);
            ViewStyles.setVisible(this.shopItemMainPriceTv, itemDiscounted);
            TextViewBindingAdapter.setText(this.shopItemMainRealPriceTv, itemDiscountPriceString);
            // Stock visibility follows isDisplayStock from the last full item read, while the
            // stock text under mask 0x25 can change on its own.
            ViewStyles.setVisible(this.shopItemMainStockTv, itemDisplayStock);
            ViewStyles.setBottomRoundedBackground(this.shopItemMainThumbnail, 0.0F, 0, this.shopItemMainThumbnail.getResources().getDimension(R.dimen.dp10), defaultFlag, itemName, getColorFromResource(this.shopItemMainThumbnail, R.color.shop_home_item_soldout_background));
            TextViewBindingAdapter.setText(this.shopItemMainTitleTv, itemName);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.shopItemMainStockTv, itemStockMessage);
        }
        // Uses the mask captured after the sold-out and purchasable steps, so a field-20 change
        // alone still updates the frame's visibility.
        if (overlayFlags != 0) {
            ViewStyles.setVisible(this.shopItemMainThumbnail, showOverlay);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Applied only for item, field-2 or full changes (mask 0x31). A field-20 change
            // updates the overlay but leaves the drawable unchanged.
            ImageViewBindingAdapter.setImageDrawable(this.statusImage, statusDrawable);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The position argument carries the listener's source id and is not consulted, since only
        // one listener exists. The item may be null, and with no handler the click is dropped.
        ShopHomeFragment.ShopItemClickHandler callbackArg0 = mClickHandler;
        ShopItem callbackArg1 = mItem;
        boolean androidxDatabindingViewDataBindingSafeUnboxJavaLangObjectNullJavaLangObjectNullMClickHandlerNullMItemNull = false;

        androidxDatabindingViewDataBindingSafeUnboxJavaLangObjectNullJavaLangObjectNullMClickHandlerNullMItemNull = (callbackArg0 != null);
        if (androidxDatabindingViewDataBindingSafeUnboxJavaLangObjectNullJavaLangObjectNullMClickHandlerNullMItemNull) {


            callbackArg0.onItemClick(v, callbackArg1);
        }
    }
}
