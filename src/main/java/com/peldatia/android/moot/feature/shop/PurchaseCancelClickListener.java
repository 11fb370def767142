/*
 * Cancel-button listener for the purchase confirm dialog; it only closes the dialog, so nothing is
 * bought and no progress dialog is shown.
 */
package com.peldatia.android.moot.feature.shop;

import android.content.DialogInterface;

class PurchaseCancelClickListener implements DialogInterface.OnClickListener {

    final ShopAllItemsClickHandler handler;

    PurchaseCancelClickListener(ShopAllItemsClickHandler clickHandler) {
        handler = clickHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
