/*
 * Binds one sticker entry to a rounded row with an image, a name label and a wish checkbox image,
 * and passes row clicks to a wish listener. Setters and item change notifications only record bits
 * in mDirtyFlags and request a rebind; executeBindings later takes those bits and updates just the
 * views they affect. Bit 0x1 marks a new item, 0x2 a new listener, 0x4 and 0x8 two item field
 * changes, and 0x10 a full refresh.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItem;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;

public class ShopDetailStickerItemBinding extends StickerItemBindingBase implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final com.peldatia.android.moot.customview.CheckBoxDataBindingImageView mboundView2;
    private final com.peldatia.android.moot.customview.CustomStyleTextView mboundView3;
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ShopDetailStickerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up the four views of the layout into an array; the private constructor casts
        // indexes 0 to 3 to the root, image, checkbox image and label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ShopDetailStickerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
              , (android.widget.ImageView) bindings[1]
        );
        // Each bound view's tag is cleared after lookup, then the root gets its own tag.
        this.imageView.setTag(null);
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
            // Replaces the flags with 0x10 rather than merging; every mask in executeBindings
            // includes 0x10, so the next pass rewrites all views and installs the click listener
            // and background.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, even the listener bit 0x2 alone, which updates no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (410 == variableId) {
            setListener((com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener) variable);
        }
        else if (306 == variableId) {
            setItem((StickerItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 appears in no mask of executeBindings: a new listener changes no view and is
            // only read when the row is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable StickerItem Item) {
        // Registers the item in observable slot 0, so its later field changes arrive in
        // onFieldChange with localFieldId 0.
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
                return onChangeItem((StickerItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(StickerItem Item, int fieldId) {
        // A whole-item change is treated like a new item, bit 0x1, which refreshes image, name,
        // wish state and visibility.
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
            // Flags are copied and cleared under the lock, so changes made while views are updated
            // set new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener listener = mListener;
        java.lang.String itemItemUrl = null;
        java.lang.String itemItemName = null;
        com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItem item = mItem;
        boolean itemWish = false;
        boolean itemJavaLangObjectNullItemHave = false;
        boolean itemHave = false;

        // Mask 0x1d covers every bit except the listener bit, and each value is read only when a
        // view that uses it will be updated. Example: if only field 11 changed, flags are 0x4, so
        // only itemWish is read and only setChecked runs.
        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                    itemJavaLangObjectNullItemHave = (item) != (null);
            }

            if ((dirtyFlags & 0x19L) != 0) {
                // visible while the item is not owned, also without an item
                itemHave = ((itemJavaLangObjectNullItemHave) ? (!item.isHave()) : (true));
            }
            if ((dirtyFlags & 0x11L) != 0) {
                // With a null item, url and name stay null and are handed on as null to the image
                // and text adapters.
                if (item != null) {
                        itemItemUrl = item.getItemUrl();
                        itemItemName = item.getItemName();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (item != null) {
                        itemWish = item.isWish();
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

                ImageBindingAdapter.loadImage(this.imageView, itemItemUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.NOT_MODIFY);
                com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.mboundView3, itemItemName);
        }
        // Click listener and rounded background are set only on a full refresh, never on an item
        // change.
        if ((dirtyFlags & 0x10L) != 0) {

                this.mboundView0.setOnClickListener(mCallback1);
                com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.mboundView0, 0f, 0, this.mboundView0.getResources().getDimension(R.dimen.dp10),null,null, getColorFromResource(this.mboundView0, R.color.board_lfg_bg_v3));
        }
        if ((dirtyFlags & 0x15L) != 0) {

                ImageBindingAdapter.setChecked(this.mboundView2, itemWish);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.mboundView2, itemHave);
        }
    }
    // callback impls

    @Override
    public final void onItemClick(int sourceId, View view) {
        com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener stickerItemListener = mListener;
        com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItem stickerItemItem = mItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (stickerItemListener) != (null);
        if (listenerJavaLangObjectNull) {


            // The current item is passed even if it is null; with no listener the click does
            // nothing.
            stickerItemListener.onWishClick(view, stickerItemItem);
        }
    }
}
