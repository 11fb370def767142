/*
 * Turns shop clicks into actions. Wish toggles go straight to the wish API, group clicks open the
 * detail screen, and always-available items are bought, either directly, after a confirm dialog,
 * or through the name-color preview popup. A purchase goes from purchaseItem through
 * BuyItemCallback and possibly UseItemCallback, and ends in onPurchaseSuccess. That method shows a
 * result message and then the coin follow-up actions. The handler holds the fragment for its
 * activity, its services and its refreshNeeded flag.
 */
package com.peldatia.android.moot.feature.shop;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.service.bang.entity.inventory.ItemUseResponseMessage;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyParams;
import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ShopAllItemAware;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ShopGroupItemViewTypeAware;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPreviewPopupDialog;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.UserInfo;

class ShopAllItemsClickHandler implements ShopAllItemsFragment.OnShopItemClickListener {

    final ShopAllItemsFragment fragment;

    ShopAllItemsClickHandler(ShopAllItemsFragment f) {
        fragment = f;
    }


    @Override
    public void onShopAllItemClick(View v, final ShopAllItemAware item) {

        // Users without a nickname are sent to the account screen before any wish action;
        // onAlwaysAvailableItemClick applies the same check before buying.
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(fragment.getActivity());
            return;
        }

        if (item == null) {
            return;
        }

        // Owned items take no action, so their wish state cannot change from here.
        if (item.isHave()) {
            return;
        }

        long itemNo = item.getItemNo();
        // The current state is captured and handed to the callback, which sets the opposite on
        // success: true sends a delete and later sets false, false sends an add and later sets
        // true.
        boolean isWish = item.isWish();
        if (isWish) {
            // 찜 삭제
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_ALL_CLICK_ITEM_WISH, new Pair("is_wish", "off"));
            ApiCallExecutor.getInstance().enqueue(fragment.shopService.deleteItemWishes(itemNo), new WishDeleteCallback(this, fragment.getActivity(), item, isWish));
        } else {
            // 찜 등록
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_ALL_CLICK_ITEM_WISH, new Pair("is_wish", "on"));
            ApiCallExecutor.getInstance().enqueue(fragment.shopService.postItemWishes(itemNo), new WishAddCallback(this, fragment.getActivity(), item, isWish));
        }

    }

    @Override
    public void onShopGroupItemClick(View v, final ShopGroupItemViewTypeAware item) {
        // The detail screen receives the group type's enum name, or an empty string when the item
        // or its type is null.
        ShopDetailActivity.start(fragment.getActivity(), (item != null && item.getItemViewType() != null ? item.getItemViewType().name() : ""));
    }

    @Override
    public void onAlwaysAvailableItemClick(View v, final AlwaysAvailableItem item) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(fragment.getActivity());
            return;
        }

        // CUSTOM_NAME_COLOR items skip the buy API here. Their fields are copied into a parcelable
        // ShopItem for the preview popup, and the fragment's onActivityResult continues the flow
        // under request code 3082.
        if (ShopItem.ShopItemCategory.parseOf(item.getItemCategory()) == ShopItem.ShopItemCategory.CUSTOM_NAME_COLOR) {
            ShopItem mixNameColorItem = new ShopItem(item.getItemNo(), item.getItemCategory(), item.getTitle(), item.getImageUrl(),
                item.getPrice(), item.getBeforeMessage(), item.getAfterMessage());
            Intent intent = new Intent(fragment.getActivity(), ShopMixNameColorPreviewPopupDialog.class);
            intent.putExtra("event_popup_achievement", mixNameColorItem);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fragment.getActivity().startActivityForResult(intent, 3082);
        } else {

            // A before-message with text asks for confirmation first, and
            // PurchaseConfirmClickListener then calls purchaseItem; an empty or null message buys
            // at once.
            if (StringUtils.hasText((CharSequence) item.getBeforeMessage())) {
                DialogHelper.showConfirm(fragment.getActivity(), item.getBeforeMessage(), R.string.purchase, new PurchaseConfirmClickListener(this, item),
                    R.string.cancel, new PurchaseCancelClickListener(this));
            } else {
                purchaseItem(item);
            }

        }
    }

    void purchaseItem(AlwaysAvailableItem item) {
        // The progress dialog shown here is dismissed by onPurchaseSuccess, by BuyItemCallback on
        // error or disconnect, or by UseItemCallback when the use call ends.
        ProgressDialogHelper.show(fragment.getActivity());
        ApiCallExecutor.getInstance().enqueue(fragment.itemService.buyItem(new ItemBuyParams(item.getItemNo())), new BuyItemCallback(this, item));
    }

    /**
     * message is non-null only when the item was used right after buying and the use call
     * completed.
     */
    void onPurchaseSuccess(AlwaysAvailableItem item, ItemUseResponseMessage message) {
        ProgressDialogHelper.dismiss();

        Intent resultIntent = new Intent();
        // The activity result and the refresh flag are set before any dialog appears, so both hold
        // whether or not the user closes it.
        fragment.getActivity().setResult(Activity.RESULT_OK, resultIntent);
        fragment.refreshNeeded = true;

        // The use response's text takes priority, then the item's after-message, else the coin
        // actions run at once. In both dialog cases the dismiss callback runs
        // showCoinAfterActions, so the coin actions follow whichever branch is taken.
        if (message != null && StringUtils.hasText((CharSequence) message.getMessage())) {
            DialogHelper.showMessage(fragment.getActivity(), message.getMessage(), R.string.ok,
                new OkDismissClickListener(this), new DialogDismissCallback(this));
        } else if (StringUtils.hasText((CharSequence) item.getAfterMessage())) {
            DialogHelper.showMessage(fragment.getActivity(), item.getAfterMessage(), R.string.ok,
                new AfterMessageOkClickListener(this), new AfterMessageDismissCallback(this));
        } else {
            showCoinAfterActions();
        }
    }

    /**
     * Triggers the coin popup follow-up actions.
     */
    void showCoinAfterActions() {

        CoinPopupHelper.showAfterActions(fragment.getActivity());
    }

}
