/*
 * Dismiss callback for the dialog that shows the item-use response message; on close it runs the
 * handler's coin follow-up actions.
 */
package com.peldatia.android.moot.feature.shop;

import android.content.DialogInterface;

import com.peldatia.android.commons.util.dialog.CustomDialog;

class DialogDismissCallback implements CustomDialog.DismissCallback {

    final ShopAllItemsClickHandler handler;

    DialogDismissCallback(ShopAllItemsClickHandler clickHandler) {
        handler = clickHandler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.showCoinAfterActions();
    }

}
