/*
 * Binds a BadgeItems group into a grid section: the count text shows the group's size, and a click
 * on that text hands the whole group to the listener's group callback. The RecyclerView is only
 * mapped and exposed, never filled here. Setters mark bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears them under the lock. It updates the count text, and on the
 * initial pass also sets the click listener. Nothing is observed, so the count changes only when
 * setItems is called again.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;

public class ItemShopAllTiemsGridBindingImpl extends ItemShopAllTiemsGridBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Only the RecyclerView has an ID, and this entry puts it at index 2 of the bindings
        // array. The root and count text, found by tag, take 0 and 1.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.item_shop_all_items_grid_rv, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.peldatia.android.moot.customview.CustomStyleTextView countText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemShopAllTiemsGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ItemShopAllTiemsGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable local fields, which is why onFieldChange below always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1];
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // The click callback built just above, with this binding and id 1, is attached to the
        // count text only on the initial pass that this invalidation schedules.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-bind bit. Both masks in executeBindings include it, so this
                // alone rebinds the text and the click listener.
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
            setListener((com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener) variable);
        }
        else if (306 == variableId) {
            setItems((com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItems) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            // Bit 0x1 is in neither mask, so this rebind changes no view; onItemClick reads the
            // new listener on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setItems(@Nullable com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItems items) {
        this.items = items;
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
        com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener listener = this.listener;
        java.lang.String itemsSizeJavaLangObjectNull = null;
        com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItems items = this.items;

        // 0x6 covers items and initial bind. String.valueOf makes the shown text, so a size of 12
        // reads "12".
        if ((dirtyFlags & 0x6L) != 0) {
            // read items.size, 0 without items
            itemsSizeJavaLangObjectNull = java.lang.String.valueOf(items != null ? items.getSize() : 0L);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.countText, itemsSizeJavaLangObjectNull);
        }
        // This runs only on the initial bind, since the click listener object never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.countText.setOnClickListener(this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItems items = this.items;


        // A null listener drops the click. items is passed as is, possibly null, and position is
        // unused.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onShopGroupItemClick(view, items);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): items
        flag 2 (0x4L): null
    flag mapping end*/
}
