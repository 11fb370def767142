/*
 * When the dialog showing the server's purchase-result message closes, asks the shop presenter to
 * send the user to the home screen.
 */
package com.peldatia.android.moot.feature.shop;

import android.content.DialogInterface;

import com.peldatia.android.commons.util.dialog.CustomDialog;

class PurchaseResultDismissListener implements CustomDialog.DismissCallback {
    final ShopItemActionPresenter presenter;

    PurchaseResultDismissListener(ShopItemActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.navigateToHome();
    }
}
