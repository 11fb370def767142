/*
 * Finishes a wish-add request. On success it flags the fragment for refresh, flips the item's wish
 * state from the value captured at click time, and performs the WISH_ITEM quest. Nothing changes
 * if the activity is already gone. On error it shows the server's message as a toast.
 */
package com.peldatia.android.moot.feature.shop;

import android.content.Context;
import android.widget.Toast;

import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ShopAllItemAware;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.helper.CoinPopupHelper;

class WishAddCallback extends ProgressApiCallback<Void> {


    final ShopAllItemsClickHandler handler;
    final ShopAllItemAware aware;
    final boolean wish;

    WishAddCallback(ShopAllItemsClickHandler clickHandler, Context context, ShopAllItemAware item, boolean isWish) {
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
        // wish was false when the add was sent, so this sets true; it is the captured value, not
        // the item's current one, that is inverted.
        aware.setWish(!wish);

        if (handler.fragment.getActivity() != null) {
            CoinPopupHelper.performQuest(handler.fragment.getActivity(), QuestV2.QUEST_CODE.WISH_ITEM);
        }
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
    }

}
