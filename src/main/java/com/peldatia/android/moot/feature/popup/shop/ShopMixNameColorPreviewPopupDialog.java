/*
 * Previews the name-colour mix item before it is bought, showing the item name and its
 * before-message. Confirming loads the user's PROFILE_NAME_COLOR inventories and keeps only
 * entries with a positive inventory number that are not gradation colours. With two or more such
 * entries the screen finishes with RESULT_OK, the popup data and the user profile. Otherwise an
 * alert explains the requirement, and dismissing it finishes with RESULT_CANCELED. Cancel always
 * finishes with RESULT_CANCELED.
 */
package com.peldatia.android.moot.feature.popup.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.entity.inventory.NameColorInventory;
import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.ShopMixNameColorPreviewBinding;
import com.peldatia.android.moot.feature.popup.BasePopupDialog;

import java.util.ArrayList;
import java.util.List;

/** 닉네임 색상 섞기 아이템 구입/교환 전 미리보기 화면 */
public class ShopMixNameColorPreviewPopupDialog extends BasePopupDialog<ShopItem> {

    ShopMixNameColorPreviewBinding binding;

    /**
     * Restored from the intent or saved state and passed back in the RESULT_OK intent.
     */
    UserProfile userProfile;

    public ShopMixNameColorPreviewPopupDialog() {
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dlg_popup_shop_mix_preview, null, false);
        setContentView(binding.getRoot());

        overridePendingTransition(R.anim.fade_in, 0);

        // A fresh start reads the profile from the intent, and a recreation reads the copy saved
        // in onSaveInstanceState.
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
    }

    protected void setupViews() {
        setPopupData(getPopupData());
        String subDescription = ResourceUtil.getString(R.string.shop_mix_preview_desc, getPopupData().getDiscountPrice());
        binding.profileText.setText(getPopupData().getItemName());
        // The second text line shows the item's before-message.
        binding.profileText1.setText(getPopupData().getBeforeMessage());

        // listener is initialised at its declaration, so a non-null handler is bound here.
        binding.setHandler(listener);
    }

    protected void setupOptional() {
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    PreviewClickListener listener = new PreviewClickListener() {
        @Override
        public void onCancelClick(View v) {
            // Cancelling needs no server call and always returns RESULT_CANCELED with an empty
            // intent.
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }

        @Override
        public void onConfirmClick(View v) {

            ShopService service = BangApiCaller.getInstance().create(ShopService.class);

            // The progress callback is tied to this activity, so the screen waits on the inventory
            // request before deciding.
            ApiCallExecutor.getInstance().enqueue(service.getInventories("PROFILE_NAME_COLOR")
                    , new ProgressApiCallback<List<NameColorInventory>>(ShopMixNameColorPreviewPopupDialog.this) {
                        @Override
                        public void onSuccess(List<NameColorInventory> inventories) {
                            handleInventories(inventories);
                        }

                        public void handleInventories(final List<NameColorInventory> inventories) {
                            // Called from onSuccess so the base ProgressApiCallback handling still
                            // runs before filtering.
                            super.onSuccess(inventories);
                            List<ShopMixColorSelectDialog.ColorItem> selectItems = new ArrayList<ShopMixColorSelectDialog.ColorItem>();
                            // A null or empty list leaves selectItems empty, which leads to the
                            // alert branch.
                            if (inventories != null && inventories.size() > 0) {
                                for (NameColorInventory inventory : inventories) {
                                    long inventoryNo = inventory.getInventoryNo();
                                    // Gradation colours and entries whose inventory number is 0 or
                                    // negative are not counted as mixable.
                                    if (inventoryNo > 0 && !inventory.isProfileNameColorGradation()) {
                                        selectItems.add(new ShopMixColorSelectDialog.ColorItem(inventory));
                                    }
                                }
                            }
                            // For three inventories where one is a gradation and one has inventory
                            // number 0, one item remains and the alert is shown.
                            if (selectItems.size() >= 2) {


                                Intent intent = new Intent();
                                intent.putExtra("event_popup_achievement", (Parcelable) getPopupData());
                                // The profile is forwarded so the caller can pass it on to the
                                // next step.
                                intent.putExtra("user_profile", userProfile);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                // 최소한 2개 이상의 아이템이 보유 상태여야 한다.
                                DialogHelper.showMessage(ShopMixNameColorPreviewPopupDialog.this, R.string.shop_mix_purchase_alert, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The alert is informational; dismissing it always ends
                                        // the preview as cancelled.
                                        setResult(Activity.RESULT_CANCELED, new Intent());
                                        finish();
                                    }
                                });

                            }
                        }
                    });

        }
    };

    public interface PreviewClickListener {
        void onCancelClick(View v);

        void onConfirmClick(View v);
    }

}
