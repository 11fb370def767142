/*
 * Binds a StickerItems group to a shop row: the group's size is written into the count text. A
 * click on that text hands the current group to the handler's onShopGroupItemClick. Setters record
 * dirty bits and request a rebind, and executeBindings takes and clears the bits and updates only
 * what they mark. The group is never registered for property changes, so changes inside it show
 * only after setStickerItems or invalidateAll runs again.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;

public class StickerItemsBinding extends StickerItemsBaseBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts emptyInitFlags = null;
    @Nullable
    private static final android.util.SparseIntArray emptyViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have ids but no binding expressions get fixed array slots: 3 for the scroll
        // view, 4 for its container and 2 for the title. These slots match the casts in the
        // private constructor.
        emptyViewsWithIds.put(R.id.item_shop_all_items_lounge_xps_hsv, 3);
        emptyViewsWithIds.put(R.id.item_shop_all_items_lounge_xps_ll, 4);
        emptyViewsWithIds.put(R.id.item_shop_all_items_tag_title, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public StickerItemsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 5 views: root (0), count text (1), title (2), scroll view (3) and
        // container (4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, emptyInitFlags, emptyViewsWithIds));
    }
    private StickerItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, so nothing inside the group is observed.
        super(bindingComponent, root, 0
            , (android.widget.HorizontalScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2]
            );
        this.countText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks tested in executeBindings, so it forces the count
                // text and its listener to be set.
                mDirtyFlags = 0x4L;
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
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener) variable);
        }
        else if (306 == variableId) {
            setStickerItems((com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItems) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener handler) {
        this.handler = handler;
        synchronized(this) {
            // No mask in executeBindings includes 0x1 alone, so this only schedules a rebind; the
            // new handler is read when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setStickerItems(@Nullable com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItems stickerItems) {
        this.stickerItems = stickerItems;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // With no registered observables, no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener handler = this.handler;
        java.lang.String stickerItemsSizeJavaLangObjectNull = null;
        com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItems stickerItems = this.stickerItems;

        // 0x6 covers a new group (0x2) or a full bind (0x4). Example: a group whose size is 12
        // gives the text "12", and a null group gives "0".
        if ((dirtyFlags & 0x6L) != 0) {
            // read stickerItems.size, 0 without items
            stickerItemsSizeJavaLangObjectNull = java.lang.String.valueOf(stickerItems != null ? stickerItems.getSize() : 0L);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.countText, stickerItemsSizeJavaLangObjectNull);
        }
        // Only a full bind attaches the listener; later setter calls leave it in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.countText.setOnClickListener(this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItems stickerItems = this.stickerItems;


        // With no handler the click is dropped; otherwise the group bound at click time is passed
        // on.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onShopGroupItemClick(view, stickerItems);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): stickerItems
        flag 2 (0x4L): null
    flag mapping end*/
}
