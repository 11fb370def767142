/*
 * Button handler for the after-purchase message dialog that only closes it; moving home is left to
 * the dismiss callback registered with the same dialog.
 */
package com.peldatia.android.moot.feature.shop;

import android.content.DialogInterface;

class PurchaseAfterOkListener implements DialogInterface.OnClickListener {
    final ShopItemActionPresenter presenter;

    PurchaseAfterOkListener(ShopItemActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
