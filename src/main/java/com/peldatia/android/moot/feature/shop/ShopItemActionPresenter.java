/*
 * Handles wish, group and always-available item taps from the shop all-items fragment, using that
 * fragment's shop and item services for network calls. Wish and purchase taps first send users who
 * are not logged in to the account screen. A purchase may first pass through a confirmation
 * dialog. Then purchaseItem shows a progress dialog and sends the buy request with a
 * BuyItemCallback. showPurchaseResult takes the outcome, closes the progress dialog, shows a
 * result message and then returns home. The dialog listener classes in this package hold this
 * presenter and call back into purchaseItem or navigateToHome.
 */
package com.peldatia.android.moot.feature.shop;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import com.peldatia.android.api.call.ApiCaller;
import com.peldatia.android.api.service.bang.entity.inventory.ItemUseResponseMessage;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyParams;
import com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ShopAllItemAware;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ShopGroupItemViewTypeAware;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.manager.AgreementConfig;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.ForegroundChecker;

class ShopItemActionPresenter implements ShopAllItemsFragment.ItemActionListener {
    final ShopAllItemsFragment fragment;

    ShopItemActionPresenter(ShopAllItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWishClick(View view, final ShopAllItemAware item) {
        if (!AgreementConfig.isLoggedIn()) {
            AccountActivity.start(fragment.getActivity());
            return;
        }

        // A null item or one the user already owns cannot be wished, so the tap is ignored.
        if (item == null) {
            return;
        }
        if (item.isHave()) {
            return;
        }

        // The wish state is captured before the request so the callback can invert it: isWish
        // false sends a post, and on success the flag becomes true.
        final long itemNo = item.getItemNo();
        final boolean isWish = item.isWish();
        if (isWish == true) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_ALL_CLICK_ITEM_WISH, new Pair("is_wish", "off"));
            ApiCaller.getInstance().call(fragment.shopService.deleteItemWishes(itemNo), new WishDeleteCallback(this, fragment.getActivity(), item, isWish));
        } else {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_ALL_CLICK_ITEM_WISH, new Pair("is_wish", "on"));
            ApiCaller.getInstance().call(fragment.shopService.postItemWishes(itemNo), new WishPostCallback(this, fragment.getActivity(), item, isWish));
        }
    }

    @Override
    public void onGroupItemClick(View view, ShopGroupItemViewTypeAware item) {
        // The detail screen gets the name of the item's view-type enum, or an empty string when
        // the item or its view type is null.
        ShopDetailActivity.start(fragment.getActivity(), item != null && item.getItemViewType() != null ? item.getItemViewType().name() : "");
    }

    @Override
    public void onAlwaysAvailableClick(View view, final AlwaysAvailableItem item) {
        if (!AgreementConfig.isLoggedIn()) {
            AccountActivity.start(fragment.getActivity());
            return;
        }

        // A non-empty before-message opens a confirmation dialog whose purchase button calls
        // purchaseItem; otherwise the item is bought at once.
        if (StringUtils.isNotEmpty((CharSequence) item.getBeforeMessage())) {
            DialogHelper.showConfirm(fragment.getActivity(), item.getBeforeMessage(), R.string.purchase, new PurchaseConfirmListener(this, item), R.string.cancel, new PurchaseCancelListener(this));
        } else {
            purchaseItem(item);
        }
    }

    final void purchaseItem(AlwaysAvailableItem item) {
        // The progress dialog shown here stays up until showPurchaseResult dismisses it.
        ProgressDialogHelper.show(fragment.getActivity());

        ApiCaller.getInstance().call(fragment.itemService.buyItem(new ItemBuyParams(item.getItemNo())), new BuyItemCallback(this, item));
    }

    void showPurchaseResult(AlwaysAvailableItem item, ItemUseResponseMessage message) {
        ProgressDialogHelper.dismiss();

        // The activity result is set to OK with an empty intent before the branches below, so it
        // is set whichever message or navigation follows.
        Intent intent = new Intent();
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);

        // The server's message takes precedence over the item's after-message. For example, an
        // empty server message with afterMessage "Thanks" shows the after-message dialog. If both
        // are empty, the user goes home directly.
        if (message != null && StringUtils.isNotEmpty((CharSequence) message.getMessage())) {
            DialogHelper.showMessage(fragment.getActivity(), message.getMessage(), R.string.ok, new PurchaseResultOkListener(this), new PurchaseResultDismissListener(this));
        } else if (StringUtils.isNotEmpty((CharSequence) item.getAfterMessage())) {
            DialogHelper.showMessage(fragment.getActivity(), item.getAfterMessage(), R.string.ok, new PurchaseAfterOkListener(this), new PurchaseAfterDismissListener(this));
        } else {
            navigateToHome();
        }
    }

    /**
     * Used by both dismiss listeners and by the no-message branch of showPurchaseResult.
     */
    final void navigateToHome() {
        ForegroundChecker.moveToHome(fragment.getActivity());
    }
}
