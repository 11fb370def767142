/*
 * Binds the shop-home layout to a ShopResponse and a loading flag. The response drives the coin
 * and ticket texts and decides whether the no-result text or the list is shown, and the loading
 * flag chooses between the login container and the title container. Setters and change callbacks
 * record bits in mDirtyFlags and request a rebind; executeBindings then snapshots the bits, adds
 * derived bits for null and non-null inputs, and updates only the views whose inputs changed. The
 * input bits are 0x1 for a replaced or wholly changed response, 0x2 for loading, 0x4 for a change
 * with field id 10, and 0x8 for a full invalidation.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class FragShopHomeBindingImpl extends FragShopHomeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 13 are views found by id, slots 1 to 7 are bound views located through layout
        // tags, and slot 0 is the root, which gives the 14 passed to mapBindings.
        sViewsWithIds.put(R.id.swipe_rl, 8);
        sViewsWithIds.put(R.id.act_common_appbar_l, 9);
        sViewsWithIds.put(R.id.act_common_collapsing_tl, 10);
        sViewsWithIds.put(R.id.act_shop_home_total_coins_title_tv, 11);
        sViewsWithIds.put(R.id.act_shop_home_total_coins_iv, 12);
        sViewsWithIds.put(R.id.login_desc, 13);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public FragShopHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragShopHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the ShopResponse; the views are
        // passed in the parent's parameter order, which is not slot order.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[5]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[7]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[13]
            , (com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout) bindings[8]
            );
        this.noResult.setTag(null);
        this.recyclerView.setTag(null);
        this.loginContainer.setTag(null);
        this.titleContainer.setTag(null);
        this.coinsText.setTag(null);
        this.ticketsText.setTag(null);
        this.loginButton.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies inside the 0xa, 0xd, 0x9 and 0x8 masks, so a full invalidation
                // recomputes every view, including the rounded backgrounds, which no other bit
                // refreshes.
                mDirtyFlags = 0x8L;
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
        // Id 137 goes to setLoading and id 306 goes to setShopResponse; any other id returns
        // false.
        if (137 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (306 == variableId) {
            setShopResponse((com.peldatia.android.api.service.bang.entity.shop.ShopResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
    @Override
    public void setShopResponse(com.peldatia.android.api.service.bang.entity.shop.ShopResponse ShopResponse) {
        // Moves the change listener in observer slot 0 to the new response, so later notifications
        // from it reach onFieldChange and the old response is no longer heard.
        updateRegistration(0, ShopResponse);
        this.mShopResponse = ShopResponse;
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
                return onChangeShopResponse((com.peldatia.android.api.service.bang.entity.shop.ShopResponse) object, fieldId);
        }
        return false;
    }
    /**
     * A BR._all notification is treated like a replaced response (bit 0x1), which refreshes the
     * texts and the visibility. Field id 10 sets only bit 0x4, which the 0xd mask catches but the
     * 0x9 mask for the coin and ticket texts does not. Any other field id returns false, and
     * nothing is marked.
     */
    private boolean onChangeShopResponse(com.peldatia.android.api.service.bang.entity.shop.ShopResponse ShopResponse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = mLoading;
        com.peldatia.android.api.service.bang.entity.shop.ShopResponse shopResponse = mShopResponse;
        boolean loadingNotNull = false;
        boolean shopResponseNotNull = false;
        boolean notLoading = false;
        boolean shopResponseIsEmpty = false;
        boolean recyclerViewVisible = true;
        boolean loginContainerVisible = false;
        boolean titleContainerVisible = false;
        java.lang.String shopResponseTicketToString = null;
        java.lang.String shopResponseCoinToString = null;
        long shopResponseTicket = 0;
        long shopResponseCoin = 0;

        // On a loading change or a full invalidation, a non-null loading is recorded as derived
        // bits 0x200 and 0x800 and a null loading as 0x100 and 0x400, so later steps can test the
        // branch by bit.
        if ((dirtyFlags & 0xaL) != 0) {
            // read loading != null
            loadingNotNull = (loading) != (null);
            if(loadingNotNull) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
        }
        // Mask 0xd covers bits 0x1, 0x4 and 0x8; a present response is recorded as 0x20 and 0x80,
        // an absent one as 0x10 and 0x40.
        if ((dirtyFlags & 0xdL) != 0) {
            // read shopResponse != null
            shopResponseNotNull = (shopResponse) != (null);
            if(shopResponseNotNull) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }

            // The coin and ticket strings are recomputed only for bits 0x1 or 0x8; with a null
            // response both counts stay 0, and 0 is what is passed to abbreviate with 10000 as its
            // second argument.
            if ((dirtyFlags & 0x9L) != 0) {

                if (shopResponse != null) {
                    // read shopResponse.coin
                    shopResponseCoin = shopResponse.getCoin();
                    // read shopResponse.ticket
                    shopResponseTicket = shopResponse.getTicket();
                }


                    shopResponseCoinToString = StringUtils.abbreviate(shopResponseCoin, 10000L);
                    shopResponseTicketToString = StringUtils.abbreviate(shopResponseTicket, 10000L);
            }
        }
        // Bit 0x200 is set only for a non-null loading, so safeUnbox is given a real value here.
        if ((dirtyFlags & 0x200L) != 0) {
            // read !ViewDataBinding.safeUnbox(loading)
            notLoading = !ViewDataBinding.safeUnbox(loading);
        }
        // Bit 0xa0 is set only for a non-null response, so isEmpty is read only then;
        // recyclerViewVisible stays true just for a non-null, non-empty response.
        if ((dirtyFlags & 0xa0L) != 0) {
            if (shopResponse != null) {
                // read shopResponse.empty
                shopResponseIsEmpty = shopResponse.isEmpty();
            }
            if ((dirtyFlags & 0x20L) != 0) {
                if (shopResponseIsEmpty) {
                    recyclerViewVisible = false;
                }
            }
            else {
                recyclerViewVisible = false;
            }
        }
        else {
            recyclerViewVisible = false;
        }
        // The title container follows the loading value itself and is hidden when loading is null.
        if ((dirtyFlags & 0xaL) != 0) {
            titleContainerVisible = ViewDataBinding.safeUnbox(loadingNotNull ? loading.booleanValue() : false);
        }
        // A null response hides both the list and the no-result text; when the 0xd mask is clear,
        // both values fall back to false but are not applied.
        if ((dirtyFlags & 0xdL) != 0) {
            if (!shopResponseNotNull) {
                recyclerViewVisible = false;
                shopResponseIsEmpty = false;
            }
        }
        else {
            shopResponseIsEmpty = false;
            recyclerViewVisible = false;
        }
        // The login container is the inverse of the title container, except that a null loading
        // hides both. Example: loading false shows the login container and hides the title;
        // loading true does the reverse.
        if ((dirtyFlags & 0xaL) != 0) {
            loginContainerVisible = ViewDataBinding.safeUnbox(loadingNotNull ? notLoading : false);
        }
        // Example: a non-null response whose isEmpty is true shows noResult and hides
        // recyclerView, a non-empty response reverses them, and a null response hides both.
        if ((dirtyFlags & 0xdL) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.noResult, shopResponseIsEmpty);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.recyclerView, recyclerViewVisible);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.loginContainer, loginContainerVisible);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.titleContainer, titleContainerVisible);
        }
        // The backgrounds depend only on resources (the dp18 and dp16 dimensions and two shop_home
        // colours), so they are set only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.titleContainer, 0.0F, 0, this.titleContainer.getResources().getDimension(R.dimen.dp18), null, null, getColorFromResource(this.titleContainer, R.color.shop_home_title_background));
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.loginButton, 0.0F, 0, this.loginButton.getResources().getDimension(R.dimen.dp16), null, null, getColorFromResource(this.loginButton, R.color.shop_home_no_login_background));
        }
        // Uses the strings built in the 0x9 block above, so both masks must stay the same.
        if ((dirtyFlags & 0x9L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.coinsText, shopResponseCoinToString);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.ticketsText, shopResponseTicketToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
