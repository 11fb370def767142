/*
 * Binds a NameColorItem to a row made of a container, an icon, a wish check image and a colored
 * name, and forwards container clicks to the wish handler. Setters and field changes set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits and updates only the
 * views whose masks match. Bit 0x1 marks a new item, 0x2 a new handler and 0x4 a change of field
 * 11. Bit 0x8 is a full invalidation, which also installs the listener and rounded background.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.shop.ShopDetailActivity;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;

public class ItemShopDetailColorBindingImpl extends ItemShopDetailColorBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final com.peldatia.android.moot.customview.CheckBoxDataBindingImageView mboundView2;
    private final com.peldatia.android.moot.customview.CustomStyleTextView mboundView3;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ItemShopDetailColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the container, 1 the icon handed to the superclass, 2 the check image and 3
        // the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemShopDetailColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
              , (android.widget.ImageView) bindings[1]
        );
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.peldatia.android.moot.customview.CheckBoxDataBindingImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Ids 410 and 306 route to the two setters; any other id returns false.
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener) variable);
        } else if (306 == variableId) {
            setNameColor((com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable ShopDetailActivity.OnWishClickListener Handler) {
        // The handler is stored for click time only. Bit 0x2 is in no executeBindings mask, so
        // this causes no view update.
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setNameColor(@Nullable com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItem NameColor) {
        // Re-targets observation slot 0 to the new item, so its property changes come back through
        // onFieldChange.
        updateRegistration(0, NameColor);
        this.mNameColor = NameColor;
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
                return onChangeItem((com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItem Item, int fieldId) {
        // Besides a whole-object change, only field 11 is tracked. It sets 0x4, which only mask
        // 0xd matches, so just the wish state is re-read. Other field ids return false.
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are taken and cleared under the lock; a change arriving during the pass sets
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemHave = false;
        String itemItemUrl = null;
        ShopDetailActivity.OnWishClickListener handler = mHandler;
        java.lang.String itemItemName = null;
        com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItem item = mNameColor;
        int[] itemColorInt = null;
        boolean itemWish = false;

        // 0x9 covers a new item or invalidation. Every read sits behind the null check, so a null
        // item leaves url, name and colors null and ownership false.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                // read item.getHave()
                itemHave = item.isHave();

                // read item.getItemUrl()
                itemItemUrl = item.getItemUrl();
                // read item.getItemName()
                itemItemName = item.getItemName();
                // read item.getColorInt()
                itemColorInt = item.getColorInt();
            }
            // read !item.getHave()
            itemHave = !itemHave;
        }

        // For example, a change to field 11 alone leaves flags 0x4. That skips the 0x9 block, so
        // there is no image reload or text update, and only setChecked runs below.
        if ((dirtyFlags & 0xdL) != 0) {
            if (item != null) {
                // read item.getWish()
                itemWish = item.isWish();
            }
        }


        if ((dirtyFlags & 0x9L) != 0) {

            ImageBindingAdapter.loadImage(this.iconView, itemItemUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.NOT_MODIFY);
            // itemHave holds the negated ownership here, so the check image shows while the item
            // is not owned, including when there is no item.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.mboundView2, itemHave);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.mboundView3, itemItemName);
            // Name text and its colors are set in the same pass, so a new item always brings both.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.mboundView3, itemColorInt);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listener and background are applied only when bit 0x8 is set, which happens through
            // invalidateAll.
            this.mboundView0.setOnClickListener(mCallback1);
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.mboundView0, 0f, 0, this.mboundView0.getResources().getDimension(R.dimen.dp10), null, null, getColorFromResource(this.mboundView0, R.color.board_lfg_bg_v3));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ImageBindingAdapter.setChecked(this.mboundView2, itemWish);
        }
    }
    // callback impls

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Handler and item are read at click time. Without a handler the click does nothing, and a
        // null item is passed on as null.
        ShopDetailActivity.OnWishClickListener nameColorItemHandler = mHandler;
        // nameColorItemHandler != null
        boolean nameColorItemHandlerJavaLangObjectNull = false;
        // nameColorItem
        com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItem nameColorItem = mNameColor;


        nameColorItemHandlerJavaLangObjectNull = (nameColorItemHandler) != (null);
        if (nameColorItemHandlerJavaLangObjectNull) {


            nameColorItemHandler.onWishClick(view, nameColorItem);
        }
    }
}
