/*
 * Confirm-button listener that buys the item given at construction through the handler, then
 * closes the confirm dialog.
 */
package com.peldatia.android.moot.feature.shop;

import android.content.DialogInterface;

import com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItem;

class PurchaseConfirmClickListener implements DialogInterface.OnClickListener {

    final ShopAllItemsClickHandler handler;
    final AlwaysAvailableItem item;

    PurchaseConfirmClickListener(ShopAllItemsClickHandler clickHandler, AlwaysAvailableItem alwaysAvailableItem) {
        handler = clickHandler;
        item = alwaysAvailableItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The purchase starts before the dismiss, so the progress dialog opens while the confirm
        // dialog closes.
        handler.purchaseItem(item);
        dialog.dismiss();
    }

}
