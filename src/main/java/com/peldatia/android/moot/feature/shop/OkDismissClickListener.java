/*
 * OK-button listener for the item-use message dialog; dismissing here is what triggers that
 * dialog's dismiss callback.
 */
package com.peldatia.android.moot.feature.shop;

import android.content.DialogInterface;

class OkDismissClickListener implements DialogInterface.OnClickListener {

    final ShopAllItemsClickHandler handler;

    OkDismissClickListener(ShopAllItemsClickHandler clickHandler) {
        handler = clickHandler;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
