/*
 * Binds a shop item to its popup dialog: name, prices, close notice, thumbnail, wish state, and
 * which of the left and right buttons, owned area and status area are visible. setItem registers
 * the item for property-change callbacks. Besides a full item change, property ids 4, 41 and 11
 * each set their own dirty bit, which rebinds only the views that depend on them. executeBindings
 * snapshots and clears the bits, then evaluates the visibility conditions while recording each
 * branch in higher bits that later steps test. It writes only the views whose masks match. Both
 * clickable buttons route to one callback, which forwards to the presenter read at click time.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.api.service.bang.entity.shop.ShopDetailItem;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CheckBoxDataBindingImageView;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.shop.ShopItemPopupDialog;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

/**
 * Acts as the callback for both ItemClickListener instances, so all click handling lives in
 * onItemClick.
 */
public class DlgPopupShopItemBindingImpl extends DlgPopupShopItemBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Id-only views go to slots 15 and 16, which the super constructor stores as the button
        // layout and the spacer.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.dlg_popup_shop_item_content_ll, 15);
        viewsWithIds.put(R.id.space, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Its clicks reach onBuyClick; it is shown only when the item is open, buyable and not owned.
     */
    @NonNull
    private final LinearLayout leftButton;
    /**
     * Shown when the item is open and already owned.
     */
    @NonNull
    private final LinearLayout haveLayout;
    /**
     * Visible exactly when the item reports isClose; the close message goes into closeText.
     */
    @NonNull
    private final LinearLayout closeLayout;
    @NonNull
    private final CustomStyleTextView closeText;
    @NonNull
    private final ImageView thumbnail;
    @NonNull
    private final ConstraintLayout statusLayout;
    /**
     * Its clicks reach onWishClick; it is shown when the item is open and not owned.
     */
    @NonNull
    private final LinearLayout rightButton;
    @NonNull
    private final CheckBoxDataBindingImageView wishIcon;
    @NonNull
    private final CustomStyleTextView wishText;
    // listeners
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * Each listener wraps this binding with a case id that onItemClick switches on: 1 for the
     * right button, 2 for the left button.
     */
    private final android.view.View.OnClickListener firstClickListener;

    public DlgPopupShopItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root, the fourteen expression-bound views in slots 1 to 14, and the
        // two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    private DlgPopupShopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 reserves the single observable slot that setItem fills.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[15]
            , (CustomStyleTextView) bindings[2]
            , (CustomStyleTextView) bindings[5]
            , (CustomStyleTextView) bindings[4]
            , (androidx.legacy.widget.Space) bindings[16]
            );
        this.contentLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftButton = (LinearLayout) bindings[10];
        this.leftButton.setTag(null);
        this.haveLayout = (LinearLayout) bindings[11];
        this.haveLayout.setTag(null);
        this.closeLayout = (LinearLayout) bindings[12];
        this.closeLayout.setTag(null);
        this.closeText = (CustomStyleTextView) bindings[13];
        this.closeText.setTag(null);
        this.thumbnail = (ImageView) bindings[14];
        this.thumbnail.setTag(null);
        this.statusLayout = (ConstraintLayout) bindings[3];
        this.statusLayout.setTag(null);
        this.rightButton = (LinearLayout) bindings[7];
        this.rightButton.setTag(null);
        this.wishIcon = (CheckBoxDataBindingImageView) bindings[8];
        this.wishIcon.setTag(null);
        this.wishText = (CustomStyleTextView) bindings[9];
        this.wishText.setTag(null);

        setRootTag(root);
        // listeners
        this.secondClickListener = new ItemClickListener(this, 2); 
        // Both listeners exist before invalidateAll. They are attached to the buttons only in a
        // pass where bit 0x20 is set, which invalidateAll sets.
        this.firstClickListener = new ItemClickListener(this, 1); 
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20 alone. Every write mask in executeBindings includes 0x20, so this
                // single bit rebinds backgrounds, listeners and all data-driven views.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 410 selects the presenter and 306 the item; any other id returns false.
        if (410 == variableId) {
            setPresenter((ShopItemPopupDialog.ItemActionListener) variable);
        }
        else if (306 == variableId) {
            setItem((ShopDetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ShopItemPopupDialog.ItemActionListener presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x2 is in none of the masks that executeBindings tests, so a new presenter
            // rewrites no view. Clicks read this.presenter at the moment they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable ShopDetailItem item) {
        // Moves the observable registration in slot 0 to the new item so its property changes
        // arrive in onFieldChange; passing null only unregisters the old one.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered object; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ShopDetailItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ShopDetailItem item, int fieldId) {
        // 0 means every property of the item changed
        if (fieldId == BR._all) {
                        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
                        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 41) {
                        synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 11) {
                        synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other property ids return false, so the framework schedules no rebind for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a setter called during the pass sets fresh bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // flags above 0x20 record which branch each conditional expression took
        com.peldatia.android.moot.feature.popup.shop.ShopItemPopupDialog.ItemActionListener presenter = this.presenter;
        com.peldatia.android.api.service.bang.entity.shop.ShopDetailItem item = this.item;
        boolean aStatusFallback = false;
        boolean aDiscountPriceL1;
        boolean aIsClose;
        boolean aCloseL1;
        int aStatusColorRes;
        java.lang.String aImageUrl;
        java.lang.String aCloseMessage;
        java.lang.String aPriceStringL1;
        boolean aIsWish;
        java.lang.String aDiscountPriceStringL1;
        java.lang.String aItemName;

        // 0x3d is every input bit except the presenter's 0x2. If none is set, defaults are used,
        // no branch bit gets added, and no view write below can match.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                long aItemPrice;
                long aDiscountPrice;
                if (item != null) {
                    aItemPrice = item.getItemPrice();
                    aItemName = item.getItemName();
                    aDiscountPrice = item.getDiscountPrice();
                    aImageUrl = item.getImageUrl();
                    aCloseMessage = item.getCloseMessage();
                }
                else {
                    // A null item binds with price 0 and discount 0, which keeps priceText hidden;
                    // name, URL and close message become null.
                    aItemPrice = 0L;
                    aDiscountPrice = 0L;
                    aItemName = null;
                    aImageUrl = null;
                    aCloseMessage = null;
                }
                aPriceStringL1 = StringUtils.formatLong(aItemPrice);
                // The regular price shows only when it differs from the discount price. Price 1000
                // with discount 800 shows both texts; 800 with 800 hides priceText and leaves only
                // discountText.
                aDiscountPriceL1 = aDiscountPrice != aItemPrice;
                aDiscountPriceStringL1 = StringUtils.formatLong(aDiscountPrice);
            }
            else {
                aDiscountPriceStringL1 = null;
                aItemName = null;
                aImageUrl = null;
                aCloseMessage = null;
                aPriceStringL1 = null;
                aDiscountPriceL1 = false;
            }
            // Wish state is read on a full item change, on id 11 or on a full rebind; the branch
            // taken is recorded as 0x8000 or 0x4000.
            long wishFlags = dirtyFlags & 0x31L;
            if (wishFlags != 0) {
                if (item != null) {
                    aIsWish = item.isWish();
                }
                else {
                    aIsWish = false;
                }
                if (wishFlags != 0) {
                    if (aIsWish) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // Resolves the color for the current wish state from resources through wishText's
                // context.
                aStatusColorRes = getColorFromResource(this.wishText,
                        aIsWish ? R.color.dlg_shop_item_wish_enable : R.color.common_write_text_color_6);
            }
            else {
                aStatusColorRes = 0;
                aIsWish = false;
            }
            // Closed state feeds every visibility rule, and aCloseL1 is its negation. 0x200, 0x800
            // and 0x20000 record an open item; 0x100, 0x400 and 0x10000 record a closed one.
            if ((dirtyFlags & 0x2dL) != 0) {
                if (item != null) {
                    aIsClose = item.isClose();
                }
                else {
                    aIsClose = false;
                }
                aCloseL1 = !aIsClose;
                if ((dirtyFlags & 0x29L) != 0) {
                    if (aCloseL1) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x2dL) != 0) {
                    if (aCloseL1) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
            else {
                aIsClose = false;
                aCloseL1 = false;
            }
        }
        else {
            aItemName = null;
            aDiscountPriceStringL1 = null;
            aImageUrl = null;
            aPriceStringL1 = null;
            aCloseMessage = null;
            aDiscountPriceL1 = false;
            aIsClose = false;
            aCloseL1 = false;
            aIsWish = false;
            aStatusColorRes = 0;
        }
        boolean aIsHave;
        boolean aHaveL2;
        // Ownership is read only on the open-item path; for a closed item both aIsHave and aHaveL2
        // stay false.
        if ((dirtyFlags & 0x20200L) != 0) {
            if (item != null) {
                aIsHave = item.isHave();
            }
            else {
                aIsHave = false;
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                aHaveL2 = !aIsHave;
            }
            else {
                aHaveL2 = false;
            }
        }
        else {
            aHaveL2 = false;
            aIsHave = false;
        }
        boolean aIsBuy;
        // Buy state is read only for an open item (0x800); a null item gives false.
        if ((dirtyFlags & 0x800L) != 0 && item != null) {
            aIsBuy = item.isBuy();
        }
        else {
            aIsBuy = false;
        }
        // Owned area: visible for an open item that is owned, hidden otherwise.
        boolean aHaveL4 = (dirtyFlags & 0x29L) != 0 ? (aCloseL1 ? aIsHave : false) : false;
        long closeFlags = dirtyFlags & 0x2dL;
        boolean aIsBuyL2;
        boolean aIsHaveL6;
        // aIsBuyL2 means open and buyable; aIsHaveL6, used for the right button, means open and
        // not owned. Their branches go to 0x2000/0x1000 and 0x80/0x40.
        if (closeFlags != 0) {
            if (aCloseL1) {
                aIsBuyL2 = aIsBuy;
            }
            else {
                aIsBuyL2 = false;
            }
            if (aCloseL1) {
                aIsHaveL6 = aHaveL2;
            }
            else {
                aIsHaveL6 = false;
            }
            if (closeFlags != 0) {
                if (aIsBuyL2) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x2dL) != 0) {
                if (aIsHaveL6) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        else {
            aIsHaveL6 = false;
            aIsBuyL2 = false;
        }
        // For an open, buyable item, aHaveL2 is recomputed as not owned, reading the item directly
        // when there is one.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (item != null ? !item.isHave() : !aIsHave) {
                aHaveL2 = true;
            }
            else {
                aHaveL2 = false;
            }
        }
        // Buy state is read again when the right button will show. The next step clears it
        // otherwise, so the left button needs the item open, not owned and buyable.
        if ((dirtyFlags & 0x80L) != 0 && item != null) {
            aIsBuy = item.isBuy();
        }
        long buttonFlags = dirtyFlags & 0x2dL;
        boolean aStatusVisible;
        if (buttonFlags != 0) {
            if (!aIsHaveL6) {
                aIsBuy = false;
            }
            // The status area ends up with the same condition as the left button, with
            // aStatusFallback giving false. Example: isClose false, isHave false and isBuy true
            // shows the left button, status area and right button and hides the owned area; isHave
            // true flips all four.
            aStatusVisible = aIsBuyL2 ? aHaveL2 : aStatusFallback;
        }
        else {
            aStatusVisible = false;
            aIsBuy = false;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Backgrounds and click listeners depend on no data, so they are set only on a full
            // rebind (0x20).
            ViewStyles.setRoundedBackground(this.contentLayout, 0.0f, 0, this.contentLayout.getResources().getDimension(R.dimen.dp3), null, null,
                            getColorFromResource(this.contentLayout, R.color.common_background_7));
            ViewStyles.setRoundedBackground(this.bodyLayout, 0.0f, 0, this.bodyLayout.getResources().getDimension(R.dimen.dp3), null, null,
                            getColorFromResource(this.bodyLayout, R.color.common_background_5));
            this.leftButton.setOnClickListener(this.secondClickListener);
            this.rightButton.setOnClickListener(this.firstClickListener);
        }
        // Texts, price visibility, close notice and thumbnail refresh only on a full item change
        // or a full rebind, never for a single property id.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, aItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, aPriceStringL1);
            ViewStyles.setVisible(this.priceText, aDiscountPriceL1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, aDiscountPriceStringL1);
            // aIsClose is always computed here, because the 0x2d read mask includes every bit of
            // 0x21.
            ViewStyles.setVisible(this.closeLayout, aIsClose);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closeText, aCloseMessage);
            ImageBindingAdapter.loadImage(this.thumbnail, aImageUrl, ImageLoader.ImageSize.NOT_MODIFY);
        }
        if (buttonFlags != 0) {
            ViewStyles.setVisible(this.leftButton, aIsBuy);
            ViewStyles.setVisible(this.statusLayout, aStatusVisible);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // With a null item the item counts as open and not owned, so the right button still
            // shows while the owned area, left button and status area stay hidden.
            ViewStyles.setVisible(this.haveLayout, aHaveL4);
            ViewStyles.setVisible(this.rightButton, aIsHaveL6);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // aStatusColorRes holds the color already resolved from resources, not a resource id.
            ImageBindingAdapter.setChecked(this.wishIcon, aIsWish);
            TextViewBindingAdapter.setTextColorRes(this.wishText, aStatusColorRes);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int id, View v) {
        // With no presenter set the click is ignored. The item passed on is whatever is bound at
        // click time and may be null.
        switch(id) {
            case 1: {
                    com.peldatia.android.moot.feature.popup.shop.ShopItemPopupDialog.ItemActionListener presenter = this.presenter;
                    com.peldatia.android.api.service.bang.entity.shop.ShopDetailItem item = this.item;
                    boolean presenterItem = presenter != null;
                    if (presenterItem) {
                        presenter.onWishClick(v, item);
                    }
                }
                break;
            case 2: {
                    com.peldatia.android.moot.feature.popup.shop.ShopItemPopupDialog.ItemActionListener presenter = this.presenter;
                    com.peldatia.android.api.service.bang.entity.shop.ShopDetailItem item = this.item;
                    boolean presenterItem = presenter != null;
                    if (presenterItem) {
                        presenter.onBuyClick(v, item);
                    }
                }
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
