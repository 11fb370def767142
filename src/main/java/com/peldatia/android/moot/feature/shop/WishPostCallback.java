/*
 * Callback for a wish-toggle request: on success it marks the fragment's wishes as changed and
 * flips the item's wish flag; on failure it shows the server error as a short toast.
 */
package com.peldatia.android.moot.feature.shop;

import android.content.Context;
import android.widget.Toast;

import com.peldatia.android.api.call.ApiErrorCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ShopAllItemAware;
import com.peldatia.android.commons.util.ToastUtil;

class WishPostCallback extends ApiErrorCallback {
    final ShopItemActionPresenter presenter;
    final ShopAllItemAware item;
    final boolean isWish;

    WishPostCallback(ShopItemActionPresenter presenter, Context context, ShopAllItemAware item, boolean wish) {
        super(context);
        this.presenter = presenter;
        this.item = item;
        this.isWish = wish;
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);

        // The base class handles the response first; the state update is skipped if the hosting
        // activity is gone.
        if (presenter.fragment.isActivityGone()) {
            return;
        }

        presenter.fragment.setWishChanged(true);
        // Inverts the flag captured before the call, so false becomes true after a successful
        // post.
        item.setWish(!isWish);
    }

    @Override
    public void onError(ApiError e) {
        super.onError(e);
        ToastUtil.show(e.getErrorMessage(), Toast.LENGTH_SHORT);
    }
}
