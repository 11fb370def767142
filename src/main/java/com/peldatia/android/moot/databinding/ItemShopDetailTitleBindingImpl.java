/*
 * Binds a ProfileTitleItem to a row made of a LinearLayout, an image, a title text and a wish
 * check image. Clicks on both the row and the check image go to the same listener. Setters and
 * observed field changes set bits in mDirtyFlags and request a rebind; executeBindings takes and
 * clears them and refreshes only the views whose masks match. Bit 0x1 marks a new item and 0x2 a
 * new listener. Bits 0x4, 0x8 and 0x10 mark changes of fields 33, 11 and 41. Bit 0x20 is a full
 * invalidation, which also attaches both click listeners.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItem;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.shop.ShopDetailActivity;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemShopDetailTitleBindingImpl extends ItemShopDetailTitleBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final com.peldatia.android.moot.customview.CustomStyleTextView mboundView2;
    private final com.peldatia.android.moot.customview.CheckBoxDataBindingImageView mboundView3;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public ItemShopDetailTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the row, 1 the image, 2 the title text and 3 the check image; no view is
        // passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemShopDetailTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.peldatia.android.moot.customview.CheckBoxDataBindingImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ItemClickListener(this, 2);
        mCallback1 = new ItemClickListener(this, 1);
        // Sets the full-invalidation bit 0x20, so the first pass attaches both listeners and binds
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        if (410 == variableId) {
            setListener((com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener) variable);
        } else if (306 == variableId) {
            setItem((ProfileTitleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable ShopDetailActivity.OnWishClickListener Listener) {
        // Stored for click time only; bit 0x2 is in no executeBindings mask.
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable ProfileTitleItem Item) {
        // Points observation slot 0 at the new item, so its property changes reach onFieldChange
        // with local id 0.
        updateRegistration(0, Item);
        this.mItem = Item;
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
                return onChangeItem((ProfileTitleItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ProfileTitleItem Item, int fieldId) {
        // Each tracked field id sets its own bit: 33 sets 0x4 (title), 11 sets 0x8 (wish state)
        // and 41 sets 0x10 (check image visibility). Untracked ids return false and trigger no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so changes arriving during the pass set
            // new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean itemHave = false;
        String itemItemUrl = null;
        com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener listener = mListener;
        com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItem item = mItem;
        boolean itemWish = false;
        boolean itemJavaLangObjectNullItemHave = false;
        com.peldatia.android.api.service.bang.entity.shop.SHOP_ITEM_TYPE itemItemViewType = null;
        java.lang.String itemItemViewTypeName = null;

        if ((dirtyFlags & 0x3dL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                // Records whether an item is bound, so isHave below is never called on null.
                itemJavaLangObjectNullItemHave = (item) != (null);
            }

            if ((dirtyFlags & 0x31L) != 0) {
                // visible while the item is not owned, also without an item
                itemHave = ((itemJavaLangObjectNullItemHave) ? (!item.isHave()) : (true));
            }
            // Image URL and view type change only with a new item or invalidation. The enum's
            // name, or null when there is no item or type, is passed on as the background tag.
            if ((dirtyFlags & 0x21L) != 0) {
                if (item != null) {
                    itemItemUrl = item.getItemUrl();
                    itemItemViewType = item.getItemViewType();
                }
                if (itemItemViewType != null) {
                    itemItemViewTypeName = itemItemViewType.name();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (item != null) {
                    itemTitle = item.getTitle();
                }
            }
            // For example, a change of field 11 alone leaves flags 0x8. Only masks 0x3d and 0x29
            // match, so the wish state is re-read and setChecked runs, while image, title and
            // visibility stay as they were.
            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                    itemWish = item.isWish();
                }
            }
        }

        if ((dirtyFlags & 0x21L) != 0) {

            // Draws a bottom line over the row's background and hands the view type name to the
            // adapter; it runs in the same pass as the image load.
            ViewStyles.setBottomLineBackgroundWithTag(this.mboundView0, getColorFromResource(this.mboundView0, R.color.TR), getColorFromResource(this.mboundView0, R.color.common_divider_5), this.mboundView0.getResources().getDimension(R.dimen.dp0_5), itemItemViewTypeName);
            // This row loads its image at SQUARE_MEDIUM size.
            ImageBindingAdapter.loadImage(this.mboundView1, itemItemUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_MEDIUM);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Both listeners are attached only on full invalidation, which the constructor
            // triggers.
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // setChecked receives false when there is no item.
            ImageBindingAdapter.setChecked(this.mboundView3, itemWish);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ViewStyles.setVisible(this.mboundView3, itemHave);
        }
    }
    // callback impls

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Both branches call onWishClick with the clicked view and the current item. The listener
        // can tell a row click from a check-image click only by the view it receives. With no
        // listener, nothing happens.
        switch (sourceId) {
            case 1: {
                com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener profileTitleItemListener = mListener;
                com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItem profileTitleItemItem = mItem;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (profileTitleItemListener) != (null);
                if (listenerJavaLangObjectNull) {

                    profileTitleItemListener.onWishClick(view, profileTitleItemItem);
                }
                break;
            }
            case 2: {
                com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener profileTitleItemListener = mListener;
                com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItem profileTitleItemItem = mItem;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (profileTitleItemListener) != (null);
                if (listenerJavaLangObjectNull) {

                    profileTitleItemListener.onWishClick(view, profileTitleItemItem);
                }
                break;
            }
        }
    }
}
