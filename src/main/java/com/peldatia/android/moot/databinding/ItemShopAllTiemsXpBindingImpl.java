/*
 * Binds an XpItems group and a click handler to a shop row. Each setter stores its value, sets a
 * dirty bit and requests a rebind, and executeBindings later applies the pending bits to the
 * views. Only the first text is written: it shows the item count and carries the single click
 * listener, which forwards the clicked view and the current items to the handler. The bits are 0x1
 * for the handler, 0x2 for the items and 0x4 for a full invalidate, and they are read and cleared
 * under the object lock.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.XpItems;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ItemShopAllTiemsXpBindingImpl extends ItemShopAllTiemsXpBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag: mapBindings puts the title into slot 2, the
     * scroll view into slot 3 and the inner layout into slot 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_shop_all_items_tag_title, 2);
        sViewsWithIds.put(R.id.item_shop_all_items_lounge_xps_hsv, 3);
        sViewsWithIds.put(R.id.item_shop_all_items_lounge_xps_ll, 4);
    }

    private final LinearLayout itemsLayout;
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x4 before any
     * binding runs.
     */
    private long mDirtyFlags = -1;


    public ItemShopAllTiemsXpBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemShopAllTiemsXpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (HorizontalScrollView) bindings[3],
                (LinearLayout) bindings[4],
                (CustomStyleTextView) bindings[1],
                (CustomStyleTextView) bindings[2]);

        // Clears the binding tags that mapBindings read to place these views.
        this.firstText.setTag(null);
        this.itemsLayout =  (LinearLayout) bindings[0];
        this.itemsLayout.setTag(null);

        setRootTag(root);
        // One listener built from this callback with flag 1; executeBindings attaches it only when
        // bit 0x4 is set.
        this.clickListener = new ItemClickListener(this,1);

        invalidateAll();
    }

    /**
     * Invalidates all binding expressions
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 410 is the handler id and 306 the items id. A value of the wrong type throws
        // ClassCastException at the cast, and any other id returns false.
        if (410 == variableId) {

            setHandler((OnShopItemClickListener) variable);

        }else if (306 == variableId) {

            setItems((XpItems) variable);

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
        OnShopItemClickListener handler = mHandler;
        XpItems items = mItems;
        boolean handlerJavaLangObjectNull = false;
        // The handler is read at click time, so one set after the last rebind is still used; items
        // may be null and are passed on as is.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onShopGroupItemClick((view), items);
        }
    }


    @Override
    public void setHandler(OnShopItemClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No mask in executeBindings contains 0x1, so a handler change alone rewrites no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setItems(XpItems Items) {

        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfItemSize = null;
        OnShopItemClickListener handler = mHandler;
        XpItems items = mItems;
        long itemsSize = 0;

        // Mask 0x6 means items changed or a full invalidate. Example: items whose getSize() is 12
        // give the text "12", and null items give "0".
        if ((dirtyFlags & 0x6L) != 0) {
            //         is items != null ? items.getSize() : 0l
            itemsSize = ((items) != (null)) ? items.getSize() : 0L;
            //         is String.valueOf(items != null ? items.getSize() : 0l)
            stringValueOfItemSize = java.lang.String.valueOf(itemsSize);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.firstText, stringValueOfItemSize);
        }
        // Only on a full invalidate, so the listener is attached once per invalidateAll, starting
        // with the one in the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            this.firstText.setOnClickListener(clickListener);
        }
    }
}
