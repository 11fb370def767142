/*
 * Binds a ProfileTitleItems group to a row. Its title list goes into a multiline title view
 * together with the click handler, and its size is shown in the count text. Setters only set dirty
 * bits and request a rebind; executeBindings takes and clears the bits under the lock and updates
 * what they cover. The group is not observed, so changes inside it show only after setItems is
 * called again. A click on the count text sends the whole group to the handler.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItems;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.shop.MultilineHorizontalShopTitleItemView;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

import java.util.List;

public class ItemShopAllTiemsTitleBindingImpl
        extends ItemShopAllTiemsTitleBinding
        implements ItemClickListener.ItemClickCallback
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Only labelText is found by its view id, at binding index 3; the other views are found by
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_shop_all_items_tag_title, 3);
    }

    // views
    private final LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;

    public ItemShopAllTiemsTitleBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemShopAllTiemsTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Zero local field slots, so nothing is observed and onFieldChange never reports a change.
        super(bindingComponent, root, 0
                , (MultilineHorizontalShopTitleItemView) bindings[2]
                , (CustomStyleTextView) bindings[1]
                , (CustomStyleTextView) bindings[3]
        );
        this.titleView.setTag(null);
        this.countText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x4 is the full-refresh bit; it lies in masks 0x7 and 0x6, and on its own it is what
            // attaches the count text's click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // variable id 410 sets the handler, 306 the items
        boolean variableSet = true;
        if (410 == variableId)
        {
            setHandler((ShopAllItemsFragment.OnShopItemClickListener) variable);
        }
        else if (306 == variableId)
        {
            setItems((ProfileTitleItems) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(ShopAllItemsFragment.OnShopItemClickListener Handler)
    {
        this.handler = Handler;
        synchronized (this)
        {
            // Unlike the item rows, the handler bit 0x1 falls in mask 0x7, so a new handler
            // rebinds the title list with it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setItems(ProfileTitleItems Items)
    {
        // No updateRegistration call here: the group is stored but not watched.
        this.items = Items;
        synchronized (this)
        {
            // 0x2 is in masks 0x7 and 0x6, so it refreshes both the title list and the count.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
            Object object,
            int fieldId)
    {
        // No slots were registered, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String offsetItemsSize = null;
        OnShopItemClickListener handler = this.handler;
        long itemsSize = 0;
        ProfileTitleItems items = this.items;

        List<ProfileTitleItem> itemsTitleList = null;

        long offsetItemsSize2 = 0L;
        // The title list is read on any bit, because mask 0x7 covers the handler, the items and
        // the full refresh.
        if ((dirtyFlags & 0x7L) != 0)
        {

            if ((dirtyFlags & 0x6L) != 0)
            {

                // Example: a group reporting size 12 gives itemsSize 12 and count text "12". A
                // null group leaves 0, so the count shows "0" and the title list stays null.
                if (items != null)
                {
                    // read items.size
                    itemsSize = items.getSize();
                }
                offsetItemsSize2 = (long) itemsSize;
            }
            if (items != null)
            {
                // read items.titleList
                itemsTitleList = items.getTitleList();
            }
        }

        if ((dirtyFlags & 0x6L) != 0)
        {

            offsetItemsSize = java.lang.String.valueOf((long) offsetItemsSize2);
        }
        if ((dirtyFlags & 0x7L) != 0)
        {

            // The handler goes in alongside the list, which is why a handler change also re-runs
            // this call.
            ViewStyles.bindWithPresenter(this.titleView, itemsTitleList, handler);
        }
        if ((dirtyFlags & 0x6L) != 0)
        {

            TextViewBindingAdapter.setText(this.countText, offsetItemsSize);
        }
        if ((dirtyFlags & 0x4L) != 0)
        {

            // The listener goes on the count text, not on the root, and only on a full refresh.
            this.countText.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceViewId,
            View v)
    {
        // Handler and group are read at click time; a null handler makes the click a no-op, and a
        // null group is passed through.
        OnShopItemClickListener handler = this.handler;
        ProfileTitleItems items = this.items;

        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull)
        {

            handler.onShopGroupItemClick(v, items);
        }

    }
    // dirty flag
    private long mDirtyFlags = -1;
}
