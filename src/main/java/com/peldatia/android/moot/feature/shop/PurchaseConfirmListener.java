/*
 * Purchase button for the pre-purchase confirmation dialog, holding the item that was chosen when
 * the dialog was built.
 */
package com.peldatia.android.moot.feature.shop;

import android.content.DialogInterface;

import com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItem;

class PurchaseConfirmListener implements DialogInterface.OnClickListener {
    final ShopItemActionPresenter presenter;
    final AlwaysAvailableItem item;

    PurchaseConfirmListener(ShopItemActionPresenter presenter, AlwaysAvailableItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Starts the buy request, which puts up the progress dialog, and then closes this
        // confirmation dialog.
        presenter.purchaseItem(item);
        dialog.dismiss();
    }
}
