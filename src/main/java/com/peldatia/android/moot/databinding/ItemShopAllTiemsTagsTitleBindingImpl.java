/*
 * Binds one ProfileTitleItem to a tag-style row: the title text on a rounded background, a wish
 * checkbox, and an owned icon that takes the checkbox's place once the item is owned. Setters and
 * observed property changes only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock and refreshes only the views whose mask
 * they hit. The item is observed through local field slot 0, so its property changes arrive in
 * onChangeItem. A row click comes back through onItemClick, which hands the current item to the
 * handler.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItem;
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

public class ItemShopAllTiemsTagsTitleBindingImpl
        extends ItemShopAllTiemsTagsTitleBinding
        implements ItemClickListener.ItemClickCallback
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final CustomStyleTextView titleText;
    private final CheckBoxDataBindingImageView checkBox;
    private final View ownedIcon;
    // listeners
    private final View.OnClickListener clickListener;

    public ItemShopAllTiemsTagsTitleBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // Four views are collected from the root; no includes or id table are passed, so each one
        // is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemShopAllTiemsTagsTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Reserves one local field slot, which setItem uses to observe the item.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (CustomStyleTextView) bindings[1];
        this.titleText.setTag(null);
        this.checkBox = (CheckBoxDataBindingImageView) bindings[2];
        this.checkBox.setTag(null);
        this.ownedIcon = (View) bindings[3];
        this.ownedIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ItemClickListener(this, 1);
        // A full bind runs from the constructor, so the click listener and default view state are
        // applied even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x20 is the full-refresh bit; every mask in executeBindings includes it, so the next
            // pass rebinds all views and attaches the click listener.
            mDirtyFlags = 0x20L;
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
            setItem((ProfileTitleItem) variable);
        }
        else
        {
            // An unknown id returns false, so the caller can tell this layout has no such
            // variable.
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
            // Bit 0x2 is in none of the executeBindings masks, so a new handler redraws nothing;
            // onItemClick reads the field at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setItem(ProfileTitleItem Item)
    {
        // Moves observation from the previous item to this one before it is stored, so later
        // property changes on it come back through onFieldChange with local id 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this)
        {
            // 0x1 is in every value mask, so a new item refreshes the title, wish state and owned
            // state together.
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
                // Only slot 0 exists, so any other local id is ignored.
                return onChangeItem((ProfileTitleItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ProfileTitleItem Item,
            int fieldId)
    {
        // A whole-object change marks the same bit as setting a new item. Returning true from any
        // branch lets the base class schedule the rebind, so no requestRebind call is needed here.
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33)
        {
            synchronized (this)
            {
                // Field id 33 sets 0x4, which only mask 0x25 contains, so it re-runs just the
                // background and title step.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11)
        {
            synchronized (this)
            {
                // Field id 11 sets 0x8, which only mask 0x29 contains: the wish step.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 41)
        {
            synchronized (this)
            {
                // Field id 41 sets 0x10, which only mask 0x31 contains, so only the checkbox and
                // owned-icon visibility are refreshed.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other field id causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // marks a fresh pass and its change is kept.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnShopItemClickListener handler = this.handler;
        ProfileTitleItem item = this.item;

        boolean itemHaveItemIsHaveItem = false;
        java.lang.String itemTitle = null;
        boolean itemHave = false;
        boolean itemWish = false;

        // 0x3d is every bit except the handler's 0x2, so a handler-only change skips all item
        // reads.
        if ((dirtyFlags & 0x3dL) != 0)
        {

            // Example: an owned item gives itemHave true and its negation false, so the checkbox
            // is hidden and the owned icon shown. A null item leaves the defaults (no title, not
            // wished, not owned), which shows the checkbox and hides the icon.
            if ((dirtyFlags & 0x31L) != 0)
            {

                if (item != null)
                {
                    // read item.have
                    itemHave = item.isHave();
                }
                // read !item.have
                itemHaveItemIsHaveItem = !itemHave;
            }
            if ((dirtyFlags & 0x25L) != 0)
            {

                if (item != null)
                {
                    // read item.title
                    itemTitle = item.getTitle();
                }
            }
            if ((dirtyFlags & 0x29L) != 0)
            {

                if (item != null)
                {
                    // read item.wish
                    itemWish = item.isWish();
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0)
        {

            // Attached only on a full refresh, because the listener object never changes after
            // construction.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x25L) != 0)
        {

            // The title is also passed to the background call, so the background is redrawn
            // whenever the title bit is set.
            ViewStyles.setRoundedBackground(this.rootLayout, 0.0f, 0, this.rootLayout.getResources().getDimension(R.dimen.dp4)
                    , null, itemTitle, getColorFromResource(this.rootLayout, R.color.shop_all_items_tag_title_background));
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x29L) != 0)
        {

            ImageBindingAdapter.setChecked(this.checkBox, itemWish);
        }
        if ((dirtyFlags & 0x31L) != 0)
        {

            // The checkbox and the owned icon always receive opposite visibility values.
            ViewStyles.setVisible(this.checkBox, itemHaveItemIsHaveItem);
            ViewStyles.setVisible(this.ownedIcon, itemHave);
        }
    }

    @Override
    public final void onItemClick(int sourceViewId,
            View v)
    {
        // Handler and item are read at click time, so the latest setter values apply even before a
        // rebind runs. A null handler drops the click, while a null item is passed on as is.
        OnShopItemClickListener handler = this.handler;
        ProfileTitleItem item = this.item;

        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull)
        {

            handler.onShopAllItemClick(v, item);
        }

    }
    // dirty flag
    private long mDirtyFlags = -1;
}
