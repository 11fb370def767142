/*
 * Finishes a wish-delete request. On success it flags the fragment for refresh and flips the
 * item's wish state from the value captured at click time, but only while the activity is still
 * present. Unlike the add path, it performs no quest. On error it toasts the server message.
 */
package com.peldatia.android.moot.feature.shop;

import android.content.Context;
import android.widget.Toast;

import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ShopAllItemAware;
import com.peldatia.android.commons.util.ToastUtil;

class WishDeleteCallback extends ProgressApiCallback<Void> {


    final ShopAllItemsClickHandler handler;
    final ShopAllItemAware aware;
    final boolean wish;

    WishDeleteCallback(ShopAllItemsClickHandler clickHandler, Context context, ShopAllItemAware item, boolean isWish) {
        super(context);
        handler = clickHandler;
        aware = item;
        wish = isWish;
    }

    @Override
    public void onSuccess(Void result) {
        super.onSuccess(result);
        if (handler.fragment.isActivityGone()) {
            return;
        }
        handler.fragment.refreshNeeded = true;
        // wish was true when the delete was sent, so this sets false.
        aware.setWish(!wish);
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
    }

}
