/*
 * Cancel button for the pre-purchase confirmation dialog: it closes the dialog without buying, so
 * no request is sent and no progress dialog appears.
 */
package com.peldatia.android.moot.feature.shop;

import android.content.DialogInterface;

class PurchaseCancelListener implements DialogInterface.OnClickListener {
    final ShopItemActionPresenter presenter;

    PurchaseCancelListener(ShopItemActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
