/*
 * Runs the shop's coin follow-up actions once the purchase after-message dialog closes, by calling
 * back into the shared click handler.
 */
package com.peldatia.android.moot.feature.shop;

import android.content.DialogInterface;

import com.peldatia.android.commons.util.dialog.CustomDialog;

class AfterMessageDismissCallback implements CustomDialog.DismissCallback {

    final ShopAllItemsClickHandler handler;

    AfterMessageDismissCallback(ShopAllItemsClickHandler clickHandler) {
        handler = clickHandler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.showCoinAfterActions();
    }

}
