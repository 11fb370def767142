/*
 * When the dialog showing an item's after-purchase message closes, asks the shop presenter to move
 * the user to the home screen.
 */
package com.peldatia.android.moot.feature.shop;

import android.content.DialogInterface;

import com.peldatia.android.commons.util.dialog.CustomDialog;

class PurchaseAfterDismissListener implements CustomDialog.DismissCallback {
    final ShopItemActionPresenter presenter;

    PurchaseAfterDismissListener(ShopItemActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.navigateToHome();
    }
}
