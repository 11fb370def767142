/*
 * Runs the mixing step of the name-colour shop flow. The user fills two colour slots, and each
 * slot opens ShopMixColorSelectDialog with request code 3085. onActivityResult stores each pick in
 * MixStepState, a data-binding observable that also derives the current step and the step's
 * description text. Mixing first shows the item's after-message, then buyItem buys the item with
 * both picked item numbers. If the response says to use the item right away, a second inventory
 * call runs before the screen finishes. On success the result carries both colours, the new item's
 * name and its number under the keys ShopMixCompletePopupDialog reads from its launch intent.
 * Cancel and back both ask for confirmation and finish with RESULT_CANCELED only through the
 * negative button.
 */
package com.peldatia.android.moot.feature.popup.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.InventoryService;
import com.peldatia.android.api.service.bang.ItemService;
import com.peldatia.android.api.service.bang.entity.inventory.ItemUseRequestParams;
import com.peldatia.android.api.service.bang.entity.inventory.ItemUseResponseMessage;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyWithParams;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyWithResponse;
import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.ShopMixBinding;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.popup.BasePopupDialog;
import com.peldatia.android.moot.helper.AnalyticsHelper;

/**
 * 컬러 섞기 구매 및 섞기 진행 화면
 */
public class ShopMixNameColorPopupDialog extends BasePopupDialog<ShopItem> {

    /**
     * Inflated in initContent and given both mixState and the click listener in setupViews.
     */
    ShopMixBinding binding;

    /**
     * Only this field is written to the saved bundle; mixState is rebuilt fresh in setupViews on
     * each creation.
     */
    UserProfile userProfile;

    /**
     * Holds both slot selections; read by buyItem and by the result extras built after a purchase.
     */
    MixStepState mixState;

    public ShopMixNameColorPopupDialog() {
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dlg_popup_shop_mix, null, false);
        setContentView(binding.getRoot());

        overridePendingTransition(R.anim.fade_in, 0);

        if (savedInstanceState == null) {
            userProfile = getIntent().getParcelableExtra("user_profile");
        } else {
            userProfile = savedInstanceState.getParcelable("user_profile");
        }

        setupViews();
        setupOptional();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("user_profile", userProfile);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Logged on every resume, so returning from the colour-select dialog logs the scene again.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.MIX_COLOR_POPUP);
    }

    protected void setupViews() {
        setPopupData(getPopupData());
        // A new state starts at step 0 with no colour or item number chosen.
        mixState = new MixStepState(getPopupData().getItemName());
        binding.setMixState(mixState);
        // listener is initialised at its declaration, so it is already non-null when bound here.
        binding.setHandler(listener);
    }

    protected void setupOptional() {
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3085 is the request code both step handlers pass to startActivityForResult; other
        // results and cancelled selections leave the state unchanged.
        if (requestCode == 3085 && resultCode == RESULT_OK) {
            // The returned step says which slot to fill; the default 0 or any other value changes
            // nothing.
            int step = data.getIntExtra("mix_color_step", 0);
            if (step == 1) {
                int firstColor = data.getIntExtra("mix_color_first", 0);
                long firstItemNo = data.getLongExtra("mix_color_first_item_no", 0L);
                mixState.selectFirstColor(firstColor, firstItemNo);
            } else if (step == 2) {
                int secondColor = data.getIntExtra("mix_color_second", 0);
                long secondItemNo = data.getLongExtra("mix_color_second_item_no", 0L);
                mixState.selectSecondColor(secondColor, secondItemNo);
            }
        }

    }

    /**
     * Buys the mix item built from two owned colour items; a progress dialog is shown up front and
     * dismissed on error or disconnect, or, when the item is used right away, after that second
     * call ends.
     */
    private void buyItem(ShopItem item, long firstItemNo, long secondItemNo) {
        final ItemService itemService = BangApiCaller.getInstance().create(ItemService.class);
        final InventoryService inventoryService = BangApiCaller.getInstance().create(InventoryService.class);

        ProgressDialogHelper.show(this);

        String category = item.getItemCategory();
        // The purchase property pairs the item's category with the two source item numbers.
        ItemBuyWithParams.ItemProperty property = new ItemBuyWithParams.ItemProperty(category, firstItemNo, secondItemNo);

        ApiCallExecutor.getInstance().enqueue(itemService.buyItemWith(new ItemBuyWithParams(item.getItemNo(), property))
                , new ProgressApiCallback<ItemBuyWithResponse>(this) {
                    @Override
                    public void onSuccess(ItemBuyWithResponse item) {
                        handleBuyResponse(item);
                    }

                    // Called from onSuccess; its super.onSuccess call still reaches the
                    // ProgressApiCallback behaviour before the response is handled.
                    public void handleBuyResponse(final ItemBuyWithResponse item) {
                        super.onSuccess(item);
                        // When the server asks for immediate use, the inventory entry is used
                        // first and the result is set only after that call completes.
                        if (item.isUserRightAway()) {
                            ApiCallExecutor.getInstance().enqueue(inventoryService.userItem(new ItemUseRequestParams(item.getInventoryNo())),
                                    new ToastApiCallback<ItemUseResponseMessage>() {
                                        @Override
                                        public void onComplete(final ItemUseResponseMessage itemUseResponseMessage) {
                                            super.onComplete(itemUseResponseMessage);
                                            Intent intent = new Intent();
                                            // These extras match what ShopMixCompletePopupDialog
                                            // reads: both colours, the new item's name and its
                                            // number.
                                            intent.putExtra("event_popup_achievement", (Parcelable) getPopupData());
                                            intent.putExtra("mix_color_first", mixState.firstColor);
                                            intent.putExtra("mix_color_second", mixState.secondColor);
                                            intent.putExtra("mix_color_new_name", item.getNewMadeItemName());
                                            intent.putExtra("mix_color_new_item_no", item.getNewMadeItemNo());
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }

                                        @Override
                                        public void onError(ApiError error) {
                                            super.onError(error);
                                            // A failed use call toasts the message and finishes
                                            // with RESULT_CANCELED and no extras.
                                            ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
                                            Intent intent = new Intent();
                                            setResult(RESULT_CANCELED);
                                            finish();
                                        }

                                        @Override
                                        public void onPostExecute(final boolean success) {
                                            super.onPostExecute(success);
                                            // Runs after either outcome of the use call, so the
                                            // progress dialog shown in buyItem is dismissed in
                                            // both cases.
                                            ProgressDialogHelper.dismiss();
                                        }
                                    });
                        } else {
                            // No immediate use is needed, so the screen returns straight away with
                            // the same extras as the path above.
                            Intent intent = new Intent();
                            intent.putExtra("event_popup_achievement", (Parcelable) getPopupData());
                            intent.putExtra("mix_color_first", mixState.firstColor);
                            intent.putExtra("mix_color_second", mixState.secondColor);
                            intent.putExtra("mix_color_new_name", item.getNewMadeItemName());
                            intent.putExtra("mix_color_new_item_no", item.getNewMadeItemNo());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(final ApiError error) {
                        super.onError(error);
                        // A failed purchase only dismisses the progress dialog and shows the
                        // message; the screen stays open for another try.
                        ProgressDialogHelper.dismiss();
                        ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNetworkDisconnected() {
                        super.onNetworkDisconnected();
                        // On disconnect the progress dialog is dismissed and the screen stays
                        // open.
                        ProgressDialogHelper.dismiss();
                    }
                });
    }


    /**
     * Bound through binding.setHandler, so these methods run from layout click bindings.
     */
    MixNameColorClickListener listener = new MixNameColorClickListener() {
        @Override
        public void onCancelClick(View v) {
            // The positive button only closes the alert and keeps the mix screen; the negative
            // button cancels and finishes.
            DialogHelper.showConfirm(ShopMixNameColorPopupDialog.this, getString(R.string.shop_mix_cancel_alert),
                    R.string.shop_mix_cancel_alert_positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //do nothing
                        }
                    }, R.string.shop_mix_cancel_alert_negative, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            setResult(Activity.RESULT_CANCELED, new Intent());
                            finish();
                        }
                    }, null, 1);
            // Logged when the alert is shown, before the user picks either button.
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MIX_COLOR_POPUP_CLOSE);
        }

        @Override
        public void onFirstStepClick(View v, MixStepState state) {
            Intent intent = new Intent(ShopMixNameColorPopupDialog.this, ShopMixColorSelectDialog.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing select dialog on top of the task
            // instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            intent.putExtra("mix_color_step", 1);
            // Passes the item number already picked for the other slot, 0 until one is chosen.
            intent.putExtra("mix_color_second_item_no", state.secondItemNo);
            startActivityForResult(intent, 3085);
        }

        @Override
        public void onSecondStepClick(View v, MixStepState state) {
            Intent intent = new Intent(ShopMixNameColorPopupDialog.this, ShopMixColorSelectDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            intent.putExtra("mix_color_step", 2);
            intent.putExtra("mix_color_first_item_no", state.firstItemNo);
            startActivityForResult(intent, 3085);
        }

        @Override
        public void onMixClick(View v) {
            // The purchase starts only from the message dialog's button, after the item's
            // after-message has been shown.
            DialogHelper.showMessage(ShopMixNameColorPopupDialog.this, getPopupData().getAfterMessage(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Uses whatever item numbers mixState holds at click time; an unpicked slot
                    // contributes 0.
                    buyItem(getPopupData(), mixState.firstItemNo, mixState.secondItemNo);
                }
            });
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MIX_COLOR_POPUP_MIX);
        }
    };

    /**
     * Observable state behind the layout; each setter notifies the binding so views bound to the
     * colours, step and description refresh.
     */
    public static class MixStepState extends BaseObservable {
        String itemName;
        int step;
        String description;

        int firstColor;
        long firstItemNo;
        int secondColor;
        long secondItemNo;

        public MixStepState(String itemName) {
            this.itemName = itemName;
            this.step = 0; // 0은 수정 전 상태, 1은 첫번째 수정, 2는 두번째 수정 완료 상태
            description = ResourceUtil.getString(R.string.shop_mix_step01_desc);
        }

        public String getItemName() {
            return itemName;
        }

        public int getStep() {
            return step;
        }

        public String getDescription() {
            return description;
        }

        public int getFirstColor() {
            return firstColor;
        }

        public int getSecondColor() {
            return secondColor;
        }

        /**
         * Stores the pick, notifies the binding of that property, then recomputes the step and
         * description.
         */
        public void selectFirstColor(final int firstColor, final long firstItemNo) {
            this.firstColor = firstColor;
            this.firstItemNo = firstItemNo;
            notifyPropertyChanged(261);
            updateStep();
        }

        public void selectSecondColor(final int secondColor, final long secondItemNo) {
            this.secondColor = secondColor;
            this.secondItemNo = secondItemNo;
            notifyPropertyChanged(145);
            updateStep();
        }

        /**
         * Step follows which colours are non-zero: first only gives 1, both give 2, and second
         * alone gives 0 because the first slot is checked first. The description string then
         * follows the step, and two more properties are notified.
         */
        public void updateStep() {
            if (firstColor != 0 && secondColor != 0) {
                step = 2;
            } else if (firstColor != 0) {
                step = 1;
            } else {
                step = 0;
            }


            switch (step) {
                case 0:
                    description = ResourceUtil.getString(R.string.shop_mix_step01_desc);
                    break;
                case 1:
                    description = ResourceUtil.getString(R.string.shop_mix_step02_desc);
                    break;
                case 2:
                    description = ResourceUtil.getString(R.string.shop_mix_step03_desc);
                    break;
            }
            notifyPropertyChanged(74);
            notifyPropertyChanged(269);
        }
    }

    @Override
    public void onBackPressed() {
        DialogHelper.showConfirm(ShopMixNameColorPopupDialog.this, getString(R.string.shop_mix_cancel_alert),
                R.string.shop_mix_cancel_alert_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //do nothing
                    }
                }, R.string.shop_mix_cancel_alert_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setResult(Activity.RESULT_CANCELED, new Intent());
                        finish();
                    }
                }, null, 1);
    }

    public interface MixNameColorClickListener {
        void onCancelClick(View v);

        void onFirstStepClick(View v, MixStepState state);

        void onMixClick(View v);

        void onSecondStepClick(View v, MixStepState state);
    }
}
