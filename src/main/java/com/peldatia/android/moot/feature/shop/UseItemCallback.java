/*
 * Handles the item-use call that BuyItemCallback chains after a buy the server marks for immediate
 * use. On completion it passes the use response message, together with the buy callback's handler
 * and item, to onPurchaseSuccess; on error it shows a toast instead. onPostExecute dismisses the
 * purchase progress dialog whichever way the call ends, so a failed use leaves no spinner behind,
 * but it also leaves the activity result and refresh flag unset.
 */
package com.peldatia.android.moot.feature.shop;

import android.widget.Toast;

import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.entity.inventory.ItemUseResponseMessage;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.ToastUtil;

class UseItemCallback extends ToastApiCallback<ItemUseResponseMessage> {

    final BuyItemCallback buyCallback;

    UseItemCallback(BuyItemCallback buyCallback) {
        this.buyCallback = buyCallback;
    }

    @Override public void onComplete(ItemUseResponseMessage m) {
        super.onComplete(m);
        buyCallback.handler.onPurchaseSuccess(buyCallback.item, m);
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onPostExecute(boolean hasError) {
        super.onPostExecute(hasError);
        ProgressDialogHelper.dismiss();
    }

}
