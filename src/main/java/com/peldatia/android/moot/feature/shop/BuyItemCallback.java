/*
 * Handles the buy-item response for one always-available item. If the server says the item is to
 * be used right away, it chains an item-use request whose UseItemCallback keeps a reference to
 * this callback, so it can reach the same handler and item. Otherwise it reports success straight
 * to the handler with no use message. On error or a lost connection it dismisses the progress
 * dialog that purchaseItem opened, and on error it also shows a toast.
 */
package com.peldatia.android.moot.feature.shop;

import android.widget.Toast;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.entity.inventory.ItemUseRequestParams;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyResponse;
import com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItem;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.ToastUtil;

class BuyItemCallback extends ToastApiCallback<ItemBuyResponse> {

    final ShopAllItemsClickHandler handler;
    final AlwaysAvailableItem item;

    BuyItemCallback(ShopAllItemsClickHandler handler, AlwaysAvailableItem item) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public void onComplete(ItemBuyResponse result) {
        super.onComplete(result);
        // The progress dialog stays open on this path until UseItemCallback's onPostExecute or
        // onPurchaseSuccess dismisses it.
        if (result.isUserRightAway()) {
            ApiCallExecutor.getInstance().enqueue(handler.fragment.inventoryService.userItem(new ItemUseRequestParams(result.getInventoryNo())), new UseItemCallback(this));
        } else {
            // A null message makes onPurchaseSuccess fall back to the item's after-message.
            handler.onPurchaseSuccess(item, null);
        }
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        ProgressDialogHelper.dismiss();
        ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetworkDisconnected() {
        super.onNetworkDisconnected();
        ProgressDialogHelper.dismiss();
    }

}
