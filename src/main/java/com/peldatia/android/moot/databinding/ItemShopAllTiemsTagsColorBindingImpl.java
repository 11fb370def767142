/*
 * Binds one NameColorItem into a rounded tag: the name in the item's text colors, a border in its
 * border color, and a wish check image and owned icon whose visibility follows have. Setters and
 * the item's observable callbacks mark bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears them under the lock and redoes only the views whose mask matches. A click on
 * the tag's root sends the current handler the current item.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItem;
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

public class ItemShopAllTiemsTagsColorBindingImpl
        extends ItemShopAllTiemsTagsColorBinding
        implements ItemClickListener.ItemClickCallback
{

    /**
     * There are no includes and no view IDs, so all four views are found by tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final CustomStyleTextView nameText;
    private final CheckBoxDataBindingImageView checkBox;
    private final View ownedIcon;
    // listeners
    private final View.OnClickListener clickListener;

    public ItemShopAllTiemsTagsColorBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // There are four slots: root layout, name text, check image and owned icon, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemShopAllTiemsTagsColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // There is 1 observable local field, slot 0, which setNameColor uses for the item.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (CustomStyleTextView) bindings[1];
        this.nameText.setTag(null);
        this.checkBox = (CheckBoxDataBindingImageView) bindings[2];
        this.checkBox.setTag(null);
        this.ownedIcon = (View) bindings[3];
        this.ownedIcon.setTag(null);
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
            // 0x8 is the initial-bind bit and sits in every mask of executeBindings, so this alone
            // rebinds all views and sets the click listener.
            mDirtyFlags = 0x8L;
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
            setNameColor((NameColorItem) variable);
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
            // 0x2 appears in no mask, so this rebind changes no view; the handler is read at click
            // time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setNameColor(NameColorItem NameColor)
    {
        // Ties local field 0 to the new item, so its property changes come back through
        // onFieldChange.
        updateRegistration(0, NameColor);
        this.nameColor = NameColor;
        synchronized (this)
        {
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
                return onChangeItem((NameColorItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(NameColorItem Item,
            int fieldId)
    {
        // Only _all and field 11 are handled, and field 11 sets 0x4, which rereads just the wish
        // state. Any other field id returns false and updates nothing until _all fires or a new
        // item is set.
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
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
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
        OnShopItemClickListener handler = this.handler;
        NameColorItem nameColor = this.nameColor;

        int colorsBorder = 0;
        int[] colors = null;
        boolean have = false;
        boolean nameColorHaveNameColorIsHaveNameColor = false;
        boolean wish = false;
        String nameColorItemName = null;

        // 0xd covers item, field 11 and initial bind. Name, colors, border and have are read only
        // for 0x9, while wish is read for the whole mask. For example, dirtyFlags 0x4 rereads
        // isWish and calls setChecked, leaving background, text and visibility alone.
        if ((dirtyFlags & 0xdL) != 0)
        {

            if ((dirtyFlags & 0x9L) != 0)
            {

                // Without an item, have stays false, so the check image gets true and the owned
                // icon false. The name and colors stay null and the border color 0.
                if (nameColor != null)
                {
                    // read NameColor.have
                    have = nameColor.isHave();
                    // read NameColor.itemName
                    nameColorItemName = nameColor.getItemName();
                    // read NameColor.colorInt
                    colors = nameColor.getColorInt();
                    // read NameColor.colorIntBorder
                    colorsBorder = nameColor.getColorIntBorder();
                }
                // read !NameColor.have
                nameColorHaveNameColorIsHaveNameColor = !have;
            }
            if (nameColor != null)
            {
                // read NameColor.wish
                wish = nameColor.isWish();
            }
        }
        if ((dirtyFlags & 0x8L) != 0)
        {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0)
        {

            // Besides the dimens dp0_5 and dp20 and color TR, the border color and name come from
            // the item, so this reruns on every item change.
            ViewStyles.setRoundedBackground(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.dp0_5), colorsBorder, this.rootLayout.getResources().getDimension(R.dimen.dp20)
                    , null, nameColorItemName, getColorFromResource(this.rootLayout, R.color.TR));
            TextViewBindingAdapter.setText(this.nameText, nameColorItemName);
            TextViewBindingAdapter.setTextColors(this.nameText, colors);
            // The check image and owned icon get opposite flags, !have and have.
            ViewStyles.setVisible(this.checkBox, nameColorHaveNameColorIsHaveNameColor);
            ViewStyles.setVisible(this.ownedIcon, have);
        }
        if ((dirtyFlags & 0xdL) != 0)
        {

            ImageBindingAdapter.setChecked(this.checkBox, wish);
        }
    }

    @Override
    public final void onItemClick(int sourceViewId,
            View v)
    {
        OnShopItemClickListener handler = this.handler;
        NameColorItem nameColor = this.nameColor;

        // A null handler drops the click. The item is passed even if null, and sourceViewId is
        // unused.
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull)
        {

            handler.onShopAllItemClick(v, nameColor);
        }

    }
    // dirty flag
    private long mDirtyFlags = -1;
}
