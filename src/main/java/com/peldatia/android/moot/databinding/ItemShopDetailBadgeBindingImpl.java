/*
 * Binds a BadgeItem to a row made of a container, an icon, a wish check image and a name text, and
 * sends container clicks to the wish handler. Setters and observed field changes only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose masks match. Bit 0x1 marks a new badge and 0x2 a new handler. Bits 0x4 and
 * 0x8 mark changes of the badge's fields 11 and 41. Bit 0x10 is a full invalidation, which also
 * installs the click listener and background.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CheckBoxDataBindingImageView;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.shop.ShopDetailActivity;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ItemShopDetailBadgeBindingImpl extends ItemShopDetailBadgeBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout containerLayout;
    private final CheckBoxDataBindingImageView checkImage;
    private final CustomStyleTextView nameText;
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1;

    public ItemShopDetailBadgeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: index 0 is the container, 1 the icon, 2 the check image and 3 the
        // name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemShopDetailBadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ImageView) bindings[1]);
        this.iconView.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.checkImage = (CheckBoxDataBindingImageView) bindings[2];
        this.checkImage.setTag(null);
        this.nameText = (CustomStyleTextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(root);
        // The single click listener for the container, created with this callback and source id 1.
        this.clickListener = new ItemClickListener(this, 1);
        // The first pass needs this so it installs the click listener and background, which depend
        // on bit 0x10 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 410 and 306 return false and leave every field unchanged.
        if (410 == variableId) {

            setHandler((ShopDetailActivity.OnWishClickListener) variable);

        } else if (306 == variableId) {

            setBadge((BadgeItem) variable);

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
        // The handler and badge are read at click time. With no handler the click is ignored,
        // while a null badge is passed through as null.
        ShopDetailActivity.OnWishClickListener handler = mHandler;
        BadgeItem badge = mBadge;
        boolean handlerJavaLangObjectNull = false;
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onWishClick((view), badge);
        }
    }

    @Override
    public void setHandler(ShopDetailActivity.OnWishClickListener Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 0x2 appears in no executeBindings mask, because the handler is only read when a
            // click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setBadge(BadgeItem Badge) {
        // Points observation slot 0 at the new badge, so later property changes of this badge
        // arrive through onFieldChange with local id 0.
        updateRegistration(0, Badge);
        this.mBadge = Badge;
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
                return onChangeBadge((BadgeItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBadge(BadgeItem Badge, int fieldId) {
        // Each recognised field sets its own bit and returns true; other field ids return false
        // and schedule nothing. For example, a change of field 11 sets 0x4. That bit matches only
        // masks 0x1d and 0x15, so executeBindings refreshes the check state alone and leaves icon,
        // name and visibility untouched.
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
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so a change arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopDetailActivity.OnWishClickListener handler = mHandler;
        boolean isWishCheckImageBoolean = false;
        java.lang.String badgeItemUrl = null;
        BadgeItem badge = mBadge;
        boolean itemHaveNot = false;
        java.lang.String badgeItemName = null;

        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                boolean itemHave = false;

                // A null badge reads as not owned, so the check image becomes visible.
                if (badge != null) {
                    // read badge.isHave()
                    itemHave = badge.isHave();
                }
                // read !badge.isHave()
                itemHaveNot = !itemHave;
            }
            if ((dirtyFlags & 0x11L) != 0) {

                // With a null badge, icon and name are handed to the adapters as null.
                if (badge != null) {
                    // read badge.getItemUrl()
                    badgeItemUrl = badge.getItemUrl();
                    // read badge.getItemName()
                    badgeItemName = badge.getItemName();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (badge != null) {
                    // read badge.isWish()
                    isWishCheckImageBoolean = badge.isWish();
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.iconView, badgeItemUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.NOT_MODIFY);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.nameText, badgeItemName);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only under bit 0x10, which invalidateAll sets, so listener and background are
            // applied once per invalidation.
            this.containerLayout.setOnClickListener(clickListener);
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.containerLayout, 0.0F, 0, this.containerLayout.getResources().getDimension(R.dimen.dp10), null, null, getColorFromResource(this.containerLayout, R.color.board_lfg_bg_v3));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.peldatia.android.moot.util.binding.ImageBindingAdapter.setChecked(this.checkImage, isWishCheckImageBoolean);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The check image is shown only while the badge is not owned.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.checkImage, itemHaveNot);
        }
    }
}
