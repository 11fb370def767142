/*
 * Binds one XpItem to a rounded tag row showing a medium square thumbnail, the item name, a wish
 * checkbox, and an owned icon that takes the checkbox's place once the item is owned. Setters and
 * observed item changes set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits under the lock and updates only the views whose masks match. The item is watched
 * through local slot 0, and a click on the row passes the current item to the handler.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.XpItem;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CheckBoxDataBindingImageView;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;

public class ItemShopAllTiemsTagsXpBindingImpl
        extends ItemShopAllTiemsTagsXpBinding
        implements ItemClickListener.ItemClickCallback
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final ImageView thumbnail;
    private final CustomStyleTextView nameText;
    private final CheckBoxDataBindingImageView checkBox;
    private final View ownedIcon;
    // listeners
    private final View.OnClickListener clickListener;

    public ItemShopAllTiemsTagsXpBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // Five views come from the root; no includes or id table are passed, so all are found by
        // their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemShopAllTiemsTagsXpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Reserves one local field slot, which setItem fills through its registration.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.nameText = (CustomStyleTextView) bindings[2];
        this.nameText.setTag(null);
        this.checkBox = (CheckBoxDataBindingImageView) bindings[3];
        this.checkBox.setTag(null);
        this.ownedIcon = (View) bindings[4];
        this.ownedIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ItemClickListener(this, 1);
        // The constructor runs a full bind, which attaches the click listener and sets the default
        // view state.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x10 is the full-refresh bit, and every mask in executeBindings includes it.
            mDirtyFlags = 0x10L;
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
        // variable id 410 sets the handler, 306 the item
        boolean variableSet = true;
        if (410 == variableId)
        {
            setHandler((ShopAllItemsFragment.OnShopItemClickListener) variable);
        }
        else if (306 == variableId)
        {
            setItem((XpItem) variable);
        }
        else
        {
            // Any other id reports false without changing state.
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
            // No executeBindings mask contains 0x2, so only the click path sees a new handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setItem(XpItem Item)
    {
        // Observation switches to the new item before it is stored, so its property changes come
        // back through onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this)
        {
            // Bit 0x1 is in every value mask, so it refreshes the name, thumbnail, wish state and
            // owned state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
            Object object,
            int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                return onChangeItem((XpItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(XpItem Item,
            int fieldId)
    {
        // A whole-object change counts as a new item; returning true lets the base class request
        // the rebind.
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11)
        {
            synchronized (this)
            {
                // Field id 11 sets 0x4, which only mask 0x15 contains, so only the checkbox's
                // checked state is re-read.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 41)
        {
            synchronized (this)
            {
                // Field id 41 sets 0x8, which only mask 0x19 contains: the visibility step.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other field id causes no rebind. Name and URL sit under mask 0x11, so they are
        // re-read only on bit 0x1 or 0x10.
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // Copying and clearing under the lock keeps changes made during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnShopItemClickListener handler = this.handler;
        XpItem item = this.item;

        java.lang.String itemItemUrl = null;
        boolean itemHave = false;
        boolean itemIsHaveItem = false;
        boolean itemWish = false;
        java.lang.String itemItemName = null;

        // 0x1d covers every bit except the handler's, so a handler-only change reads nothing from
        // the item.
        if ((dirtyFlags & 0x1dL) != 0)
        {

            // Example: item.isHave() returning true gives itemHave true and itemIsHaveItem false,
            // which hides the checkbox and shows the owned icon. With a null item both stay at
            // their defaults, and the reverse holds.
            if ((dirtyFlags & 0x19L) != 0)
            {

                if (item != null)
                {
                    // read item.have
                    itemHave = item.isHave();
                }
                // read !item.have
                itemIsHaveItem = !itemHave;
            }
            // Name and URL are re-read only when the item is replaced, reported as changed as a
            // whole, or fully invalidated.
            if ((dirtyFlags & 0x11L) != 0)
            {

                if (item != null)
                {
                    // read item.itemUrl
                    itemItemUrl = item.getItemUrl();
                    // read item.itemName
                    itemItemName = item.getItemName();
                }
            }
            if ((dirtyFlags & 0x15L) != 0)
            {

                if (item != null)
                {
                    // read item.wish
                    itemWish = item.isWish();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0)
        {

            // Attached once per full refresh; the listener never changes after construction.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x11L) != 0)
        {

            // The item name also feeds the background call, so the background is redrawn together
            // with the text and thumbnail.
            ViewStyles.setRoundedBackground(this.rootLayout, 0.0f, 0, this.rootLayout.getResources().getDimension(R.dimen.dp20)
                    , null, itemItemName, getColorFromResource(this.rootLayout, R.color.shop_all_items_tag_xp_background));
            // A null URL, as a null item gives, is passed to the loader as is.
            ImageBindingAdapter.loadImage(this.thumbnail, itemItemUrl, ImageSize.SQUARE_MEDIUM);
            TextViewBindingAdapter.setText(this.nameText, itemItemName);
        }
        if ((dirtyFlags & 0x15L) != 0)
        {

            ImageBindingAdapter.setChecked(this.checkBox, itemWish);
        }
        if ((dirtyFlags & 0x19L) != 0)
        {

            // The checkbox and the owned icon always receive opposite visibility values.
            ViewStyles.setVisible(this.checkBox, itemIsHaveItem);
            ViewStyles.setVisible(this.ownedIcon, itemHave);
        }
    }

    @Override
    public final void onItemClick(int sourceViewId,
            View v)
    {
        // Handler and item are read at click time; without a handler the click does nothing, and a
        // null item is passed through.
        OnShopItemClickListener handler = this.handler;
        XpItem item = this.item;

        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull)
        {

            handler.onShopAllItemClick(v, item);
        }

    }
    // dirty flag
    private long mDirtyFlags = -1;
}
