/*
 * Button handler for the server purchase-result dialog that only closes it; the dismiss callback
 * registered alongside it does the navigation home.
 */
package com.peldatia.android.moot.feature.shop;

import android.content.DialogInterface;

class PurchaseResultOkListener implements DialogInterface.OnClickListener {
    final ShopItemActionPresenter presenter;

    PurchaseResultOkListener(ShopItemActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
