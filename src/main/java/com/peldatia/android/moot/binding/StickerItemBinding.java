/*
 * Binds one StickerItem to a shop grid cell: the item URL loads into the sticker image, the wish
 * flag sets the check image's checked state, and the have flag decides whether that check image is
 * visible. Setters and observed sticker property changes set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose inputs are marked. A click on the root layout comes back through onItemClick, which
 * passes the current sticker to the handler.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItem;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CheckBoxDataBindingImageView;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class StickerItemBinding extends StickerBaseBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts emptyInitFlags = null;
    @Nullable
    private static final android.util.SparseIntArray emptyViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final CheckBoxDataBindingImageView stickerCheckImage;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public StickerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array, and the private constructor casts the slots as root
        // layout (0), sticker image (1) and check image (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, emptyInitFlags, emptyViewsWithIds));
    }
    private StickerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved; setSticker uses it through updateRegistration(0, ...)
        // to watch the bound sticker for property changes.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.stickerImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stickerCheckImage = (CheckBoxDataBindingImageView) bindings[2];
        this.stickerCheckImage.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        // Setting 0x10 makes the first executeBindings run every branch, because 0x10 is part of
        // every mask tested there.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x10 alone already forces every branch, so
                // dropping the other bits loses nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 410 is the handler variable and 306 the sticker; any other id is left unset and reported
        // by returning false.
        if (410 == variableId) {
            setHandler((ShopAllItemsFragment.OnShopItemClickListener) variable);
        }
        else if (306 == variableId) {
            setSticker((StickerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ShopAllItemsFragment.OnShopItemClickListener handler) {
        // No mask in executeBindings includes 0x2, so setting the handler changes no view;
        // onItemClick reads it when a click arrives.
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setSticker(@Nullable StickerItem sticker) {
        // The new sticker is registered in slot 0 so that its property changes reach onFieldChange
        // and mark the matching dirty bits.
        updateRegistration(0, sticker);
        this.sticker = sticker;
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
                // Only slot 0 is ever registered, so every other slot falls through to false.
                return onChangeSticker((StickerItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSticker(StickerItem Sticker, int fieldId) {
        // A change of all properties marks the whole sticker (0x1), which re-reads the URL, wish
        // and have values. Id 11 marks only wish (0x4) and id 41 only have (0x8), matching the
        // flag mapping below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the bits under the lock means a change made while views are
            // being updated sets fresh bits for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        ShopAllItemsFragment.OnShopItemClickListener handler = this.handler;
        com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItem sticker = this.sticker;
        java.lang.String stickerItemUrl = null;
        boolean stickerWishJavaLangBooleanFalse = false;
        // sticker == null ? true : !sticker.isHave()
        boolean stickerJavaLangObjectNullStickerHaveJavaLangBooleanFalse = false;

        // 0x1d is the union of the three masks below, so the sticker is read only when one of its
        // outputs is dirty. Example: a wish change sets 0x4, which matches 0x15 but not 0x19 or
        // 0x11, so only isWish is read and only setChecked runs.
        if ((dirtyFlags & 0x1dL) != 0) {



            if ((dirtyFlags & 0x19L) != 0) {
                // A null sticker counts as not owned, so the check image stays visible; with a
                // sticker it is visible only while isHave() is false.
                stickerJavaLangObjectNullStickerHaveJavaLangBooleanFalse = sticker != null ? !sticker.isHave() : true;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // With a null sticker the wish stays false and the URL stays null, and these
                // defaults are passed on to the adapters.
                if(sticker != null) {
                    // read sticker.isWish()
                    stickerWishJavaLangBooleanFalse = sticker.isWish();
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if(sticker != null) {
                    // read sticker.itemUrl
                    stickerItemUrl = sticker.getItemUrl();
                }
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {

            ImageBindingAdapter.loadImage(this.stickerImage, stickerItemUrl, ImageLoader.ImageSize.NOT_MODIFY);
        }
        // Apart from the initial all-ones value, only invalidateAll sets 0x10, so the click
        // listener and rounded background are applied on a full bind, not on each data change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnClickListener(this.clickListener);
            ViewStyles.setRoundedBackground(this.rootLayout, 0.0f, 0, this.rootLayout.getResources().getDimension(R.dimen.dp4), null, "shop_item_sticker", getColorFromResource(this.rootLayout, R.color.shop_all_items_grid_badge_background));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            ImageBindingAdapter.setChecked(this.stickerCheckImage, stickerWishJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ViewStyles.setVisible(this.stickerCheckImage, stickerJavaLangObjectNullStickerHaveJavaLangBooleanFalse);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Handler and sticker are read at click time, so the click reports whichever sticker is
        // bound then; with no handler the click is dropped.
        com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItem sticker = this.sticker;


        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onShopAllItemClick(view, sticker);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sticker
        flag 1 (0x2L): handler
        flag 2 (0x4L): sticker.wish
        flag 3 (0x8L): sticker.have
        flag 4 (0x10L): null
    flag mapping end*/
}
