/*
 * Binds the raffle banner in the shop home list and forwards taps on the banner layout to a
 * TicketBannerClickHandler, together with the current ShopTicketItems. The banner button and the
 * gradient banner layout are styled once. Setters and items change notifications only set bits in
 * mDirtyFlags and request a rebind. executeBindings acts only on the full-invalidation bit,
 * because neither variable feeds a view. The constructor's invalidateAll call therefore makes the
 * first pass the one that applies every style and the click listener.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class ShopTicketRaffleItemBinding extends ShopTicketRaffleItemBaseBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_shop_raffle_timer_ll, 3);
        sViewsWithIds.put(R.id.item_shop_raffle_remain_time_tv, 4);
        sViewsWithIds.put(R.id.item_shop_raffle_item_banner_iv, 5);
        sViewsWithIds.put(R.id.item_shop_raffle_item_title_tv, 6);
        sViewsWithIds.put(R.id.item_shop_raffle_item_desc_tv, 7);
    }

    private final FrameLayout mboundView0;
    private final View.OnClickListener mCallback8;
    /**
     * Dirty bits are 0x1 for items, 0x2 for the listener and 0x4 for a full invalidation; the -1
     * start value is replaced by 4 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ShopTicketRaffleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 8 array slots cover indices 0 to 7; slots 3 to 7 come from sViewsWithIds and hold
        // views without binding expressions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ShopTicketRaffleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[6]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
        );
        // Clears the mapping tags of the bound views, which are now held in fields.
        this.bannerButton.setTag(null);
        this.bannerLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Callback id 1 comes back as the first argument of onItemClick, which ignores it.
        this.mCallback8 = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Uses the same ids, 410 and 306, as the ticket item binding; any other id returns false.
        if (410 == variableId) {
            setListener((com.peldatia.android.moot.feature.shop.ShopHomeFragment.TicketBannerClickHandler) variable);
        }
        else if (306 == variableId) {
            setItems((com.peldatia.android.api.service.bang.entity.shop.ShopTicketItems) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(com.peldatia.android.moot.feature.shop.ShopHomeFragment.TicketBannerClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The listener never affects a view. The flag only marks pending work, and onItemClick
        // reads mListener at tap time.
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    /**
     * Not declared in the base class, so callers need this concrete type, or setVariable with id
     * 306, to set items.
     */
    public void setItems(com.peldatia.android.api.service.bang.entity.shop.ShopTicketItems Items) {
        // Registers items in observable slot 0, so its notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Items);
        this.mItems = Items;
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
                return onChangeItems((com.peldatia.android.api.service.bang.entity.shop.ShopTicketItems) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all notifications mark items dirty; a single-property notification returns false.
     */
    private boolean onChangeItems(com.peldatia.android.api.service.bang.entity.shop.ShopTicketItems Items, int fieldId) {
        // any change of the items
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change made during the pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.shop.ShopHomeFragment.TicketBannerClickHandler listener = mListener;
        com.peldatia.android.api.service.bang.entity.shop.ShopTicketItems items = mItems;



        // The items and listener bits alone lead to no view update, since neither value is bound
        // to a view. Only a full invalidation restyles the button and layout and sets the click
        // listener.
        if ((dirtyFlags & 0x4L) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.bannerButton, 0.0f, 0, this.bannerButton.getResources().getDimension(R.dimen.dp12), null, this.bannerButton.getResources().getString(R.string.shop_home_raffle_item_banner_btn), getColorFromResource(this.bannerButton, R.color.shop_home_item_raffle_banner_btn_background));
            this.bannerLayout.setOnClickListener(mCallback8);
// The gradient background gets a two-entry color list built from the start and end color
// resources.
com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackgroundList(this.bannerLayout, 0.0f, 0, this.bannerLayout.getResources().getDimension(R.dimen.dp10), null, "shop_home_ticker_banner", java.util.Arrays.asList(getColorFromResource(this.bannerLayout, R.color.shop_home_item_raffle_gradient_background_start), getColorFromResource(this.bannerLayout, R.color.shop_home_item_raffle_gradient_background_end)));
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // listenerVal items
        com.peldatia.android.api.service.bang.entity.shop.ShopTicketItems listenerItems = mItems;
        // listenerListener != null
        boolean listenerListenerJavaLangObjectNull = false;
        // listenerListener
        com.peldatia.android.moot.feature.shop.ShopHomeFragment.TicketBannerClickHandler listenerListener = mListener;



        // With no listener, a tap does nothing; the items passed on may be null if setItems was
        // never called.
        listenerListenerJavaLangObjectNull = (listenerListener) != (null);
        if (listenerListenerJavaLangObjectNull) {


            // Sends the tapped view and the items held at tap time.
            listenerListener.onBannerClick(callbackArg_1, listenerItems);
        }
    }
}
