/*
 * Shows one shop item in a popup and lets the user add it to or remove it from a wish list, or buy
 * it, through a data-bound layout whose presenter is the listener field. Both actions first
 * require a nickname, and they ignore a null or already owned item. A purchase calls the buy
 * endpoint and, when the response asks for it, the inventory use endpoint right after. It then
 * reloads the item, sets RESULT_OK and shows a follow-up message before closing. loadItem
 * refreshes the popup data and the binding from the detail endpoint.
 */
package com.peldatia.android.moot.feature.popup.shop;

import com.peldatia.android.commons.util.dialog.CustomDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.InventoryService;
import com.peldatia.android.api.service.bang.ItemService;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.inventory.ItemUseRequestParams;
import com.peldatia.android.api.service.bang.entity.inventory.ItemUseResponseMessage;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyParams;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyResponse;
import com.peldatia.android.api.service.bang.entity.shop.ShopDetailItem;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.DlgPopupShopItemBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.popup.BasePopupDialog;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.UserInfo;

public class ShopItemPopupDialog extends BasePopupDialog<ShopDetailItem> {

    /**
     * Holds the inflated layout; it is assigned in initContent, so bindData and the success path
     * of loadItem depend on initContent having run first.
     */
    DlgPopupShopItemBinding binding;
    /**
     * Service proxies are created once per dialog instance from the shared caller and reused by
     * every request below.
     */
    ShopService shopService = BangApiCaller.getInstance().create(ShopService.class);
    ItemService itemService = BangApiCaller.getInstance().create(ItemService.class);
    InventoryService inventoryService = BangApiCaller.getInstance().create(InventoryService.class);
    /**
     * Presenter bound to the layout; its click handlers drive every network call except the reload
     * in loadItem.
     */
    ItemActionListener itemActionListener = new ItemActionListener() {
        @Override
        public void onWishClick(View view, ShopDetailItem item) {
            // Without a nickname the account screen is started for a result and nothing else
            // happens on this click.
            if (!UserInfo.hasNickname()) {
                AccountActivity.startForResult(ShopItemPopupDialog.this);
                return;
            }
            if (item == null) {
                return;
            }
            // Items the user already owns cannot be wished for, so the click is ignored.
            if (item.isHave()) {
                return;
            }
            // The number and the current flag are captured before the request, so the callbacks
            // toggle from the value seen at click time, not from whatever the item holds when the
            // response arrives.
            final long itemNo = item.getItemNo();
            final boolean wish = item.isWish();

            // An item already on the wish list is removed with a delete call; otherwise it is
            // added with a post call, and the analytics event records which direction was taken.
            if (wish) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_DETAIL_POPUP_CLICK_WISH_ITEM_POPUP, new Pair[]{new Pair<String, String>("is_wish", "off")});
                ApiCallExecutor.getInstance().enqueue(shopService.deleteItemWishes(itemNo),
                        new ProgressApiCallback<Void>(ShopItemPopupDialog.this) {

                            @Override
                            public void onSuccess(Void messageResponse) {
                                super.onSuccess(messageResponse);
                                // Only the local flag is flipped, and the popup closes right away
                                // with no toast, unlike the add path.
                                item.setWish(!wish);
                                close();
                            }

                            @Override
                            public void onError(ApiError apiError) {
                                super.onError(apiError);
                                // On failure the popup stays open and the wish flag is left
                                // unchanged.
                                ToastUtil.show(apiError.getErrorMessage(), Toast.LENGTH_SHORT);
                            }
                        });

            } else {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_DETAIL_POPUP_CLICK_WISH_ITEM_POPUP, new Pair[]{new Pair<String, String>("is_wish", "on")});
                ApiCallExecutor.getInstance().enqueue(shopService.postItemWishes(itemNo),
                        new ProgressApiCallback<Void>(ShopItemPopupDialog.this) {

                            @Override
                            public void onSuccess(Void messageResponse) {
                                super.onSuccess(messageResponse);

                                item.setWish(!wish);

                                ToastUtil.show(R.string.dlg_shop_item_wish_item_toast);
                                close();

                                // The wish quest is reported only when this activity has a parent
                                // activity; otherwise the step is skipped.
                                if (getParent() != null) {
                                    CoinPopupHelper.performQuest(getParent(), QuestV2.QUEST_CODE.WISH_ITEM);
                                }
                            }

                            @Override
                            public void onError(ApiError apiError) {
                                super.onError(apiError);
                                ToastUtil.show(apiError.getErrorMessage(), Toast.LENGTH_SHORT);
                            }
                        });

            }
        }

        @Override
        public void onBuyClick(View view, final ShopDetailItem item) {
            if (!UserInfo.hasNickname()) {
                AccountActivity.startForResult(ShopItemPopupDialog.this);
                return;
            }
            if (item == null) {
                return;
            }
            if (item.isHave()) {
                return;
            }

            // A buy click does nothing unless the item is marked buyable, and only then is the
            // analytics event logged.
            if (item.isBuy()) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_DETAIL_POPUP_CLICK_BUY_ITEM_POPUP);
                // A non-empty before-purchase message is shown as a confirm dialog, and the
                // purchase starts only from its purchase button; cancel just dismisses it.
                if (StringUtils.isNotEmpty(item.getBeforeMessage())) {
                    DialogHelper.showConfirm(ShopItemPopupDialog.this,
                            item.getBeforeMessage(),
                            R.string.purchase, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    buyItem(item);
                                    dialog.dismiss();
                                }
                            }, R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    buyItem(item);
                }
            }
        }

        // Shows a blocking progress dialog and then sends the buy request. The dialog is dismissed
        // in showPurchaseResult, in the use call's onPostExecute, or in the error and disconnect
        // handlers below.
        final void buyItem(final ShopDetailItem item) {
            ProgressDialogHelper.show(ShopItemPopupDialog.this);
            ApiCallExecutor.getInstance().enqueue(itemService.buyItem(new ItemBuyParams(item.getItemNo())),
                    new ToastApiCallback<ItemBuyResponse>() {
                        @Override
                        public void onComplete(ItemBuyResponse itemBuyResponse) {
                            super.onComplete(itemBuyResponse);

                            // items marked for immediate use are applied right after purchase
                            if (itemBuyResponse.isUserRightAway()) {
                                // The progress dialog stays up across this second request and is
                                // dismissed in its onPostExecute, whatever the outcome.
                                ApiCallExecutor.getInstance().enqueue(inventoryService.userItem(
                                        new ItemUseRequestParams(itemBuyResponse.getInventoryNo())),
                                        new ToastApiCallback<ItemUseResponseMessage>() {
                                            @Override
                                            public void onComplete(ItemUseResponseMessage result) {
                                                super.onComplete(result);

                                                showPurchaseResult(item, result);
                                            }

                                            @Override
                                            public void onError(ApiError apiError) {
                                                super.onError(apiError);
                                                // Here the purchase has gone through but using the
                                                // item failed. The item is reloaded to show its new
                                                // state, yet no result is set and the popup stays
                                                // open.
                                                ToastUtil.show(apiError.getErrorMessage(), Toast.LENGTH_SHORT);
                                                loadItem();
                                            }

                                            @Override
                                            public void onPostExecute(boolean isSuccess) {
                                                super.onPostExecute(isSuccess);
                                                ProgressDialogHelper.dismiss();
                                            }
                                        });
                            } else {
                                // Without immediate use there is no use result, so only the item's
                                // after-purchase message can be shown.
                                showPurchaseResult(item, null);
                            }
                        }

                        @Override
                        public void onError(ApiError apiError) {
                            super.onError(apiError);

                            // A failed purchase leaves the popup open and the item data unchanged.
                            ProgressDialogHelper.dismiss();

                            ToastUtil.show(apiError.getErrorMessage(), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onNetworkDisconnected() {
                            super.onNetworkDisconnected();
                            ProgressDialogHelper.dismiss();
                        }
                    });
        }

        // Completes a purchase: it dismisses progress, reloads the item, sets RESULT_OK for the
        // caller and runs the coin follow-up actions. The use result's message takes priority over
        // the item's after-purchase message. When either message is shown, the popup closes only
        // after that message dialog is dismissed; otherwise it closes at once. For example, a use
        // result with an empty message and an item with an after message shows the after message.
        private void showPurchaseResult(final ShopDetailItem item, final ItemUseResponseMessage result) {
            ProgressDialogHelper.dismiss();

            loadItem();

            // The result carries no extras, so the caller learns only that a purchase happened.
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);

            CoinPopupHelper.showAfterActions(ShopItemPopupDialog.this);

            if (result != null && StringUtils.isNotEmpty(result.getMessage())) {
                DialogHelper.showMessage(ShopItemPopupDialog.this, result.getMessage(),
                        R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, new CustomDialog.DismissCallback() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                closeDialog();
                            }
                        });
            } else if (StringUtils.isNotEmpty(item.getAfterMessage())) {
                DialogHelper.showMessage(ShopItemPopupDialog.this, item.getAfterMessage(),
                        R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, new CustomDialog.DismissCallback() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                closeDialog();
                            }
                        });
            } else {
                closeDialog();
            }
        }

        final void closeDialog() {
            close();
        }
    };

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Inflates without a parent and sets the root as content; bindData must come after this
        // because it writes to the binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dlg_popup_shop_item, null, false);
        setContentView(binding.getRoot());

        bindData();
        // setupViews is an empty hook here.
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning from the account screen logs the scene again.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SHOP_ITEM_DETAIL_POPUP);
    }

    protected void bindData() {
        binding.setItem(getPopupData());
        binding.setPresenter(itemActionListener);
    }

    protected void setupViews() {

    }

    /**
     * Refetches the item using the number in the current popup data, and does nothing when there
     * is no popup data. On success both the stored popup data and the binding are replaced, so
     * later clicks see the fresh wish, owned and buyable flags. Errors get only the default
     * handling of the progress callback.
     */
    final void loadItem() {
        ShopDetailItem popupData = getPopupData();
        if (popupData == null) {
            return;
        }

        ApiCallExecutor.getInstance().enqueue(shopService.getDetailItem(popupData.getItemNo()), new ProgressApiCallback<ShopDetailItem>(this) {
            @Override
            public void onSuccess(ShopDetailItem item) {
                super.onSuccess(item);
                setPopupData(item);
                binding.setItem(item);
            }
        });
    }

    /**
     * Click contract that the layout binds as its presenter; each call gets the clicked view and
     * an item, which the handlers allow to be null.
     */
    public interface ItemActionListener {
        void onWishClick(View view, ShopDetailItem item);

        void onBuyClick(View view, ShopDetailItem item);
    }
}
