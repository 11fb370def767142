/*
 * Shows a confirmation popup for buying a shop item. When the item can change the profile, it also
 * previews the user's name, title, profile image and badge with that item applied. initContent
 * inflates the layout and restores the user profile, then runs bindData and the onViewsReady hook,
 * in that order. The listener bound to the layout closes the popup with RESULT_CANCELED, or with
 * RESULT_OK and the item in the "shop_item" extra.
 */
package com.peldatia.android.moot.feature.popup.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.shop.SHOP_ITEM_TYPE;
import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.api.service.bang.entity.shop.ShopItemViewTypeAware;
import com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItem;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.DlgPopupShopPreviewBinding;
import com.peldatia.android.moot.feature.popup.BasePopupDialog;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

public class ShopPreviewPopupDialog extends BasePopupDialog<ShopItem> {

    DlgPopupShopPreviewBinding binding;

    /**
     * Profile shown in the preview, read in bindData only for profile-adjustable items, and kept
     * across recreation under the "user_profile" key.
     */
    UserProfile userProfile;

    /**
     * Given to the layout as its handler at the end of bindData; both callbacks set the result the
     * caller receives and then close the popup.
     */
    ActionListener listener = new ActionListener() {

        @Override
        public void onCancel(View v) {
            // To Cancel
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }

        @Override
        public void onConfirm(View view) {
            // To Continue Buying
            Intent data = new Intent();
            // The popup data is cast to Parcelable so the caller can read the chosen item back
            // from the "shop_item" extra.
            data.putExtra("shop_item", (Parcelable) getPopupData());
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    };

    @Override
    protected void initContent(Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dlg_popup_shop_preview, null, false);
        setContentView(binding.getRoot());

        overridePendingTransition(R.anim.fade_in, 0);

        // A fresh start takes the profile from the launching intent, while recreation uses the
        // copy written by onSaveInstanceState; it must be set before bindData, which reads it.
        if (savedInstanceState == null) {
            userProfile = getIntent().getParcelableExtra("user_profile");
        } else {
            userProfile = savedInstanceState.getParcelable("user_profile");
        }

        bindData();

        onViewsReady();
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

    protected void bindData() {
        setPopupData(getPopupData());

        // The six preview views share one visibility rule: they show only for items that can
        // change the profile, and are GONE otherwise so they take no space.
        binding.descText.setVisibility(getPopupData().isProfileAdjustable() ? View.VISIBLE : View.GONE);
        binding.subtitleText.setVisibility(getPopupData().isProfileAdjustable() ? View.VISIBLE : View.GONE);
        binding.spacer.setVisibility(getPopupData().isProfileAdjustable() ? View.VISIBLE : View.GONE);
        binding.badgeImage.setVisibility(getPopupData().isProfileAdjustable() ? View.VISIBLE : View.GONE);
        binding.profileImage.setVisibility(getPopupData().isProfileAdjustable() ? View.VISIBLE : View.GONE);
        binding.shadowImage.setVisibility(getPopupData().isProfileAdjustable() ? View.VISIBLE : View.GONE);

        // Starts from the user's current look, then lets the item override the one part it
        // changes, so the preview shows the profile as it would be after buying.
        if (getPopupData().isProfileAdjustable()) {
            binding.descText.setText(userProfile.getUserName());
            binding.descText.setTextColor(userProfile.getProfileNameColor());
            binding.subtitleText.setText(userProfile.getUserTitle());
            ImageBindingAdapter.loadImage(binding.profileImage, userProfile.getProfileImageUrl(),
                                          ImageSize.SQUARE_MEDIUM, Transform.CIRCLE, R.drawable.img_profile_90, userProfile.isProfileImageGif());
            // The current badge image goes into shadowImage; a badge item replaces it below.
            ImageBindingAdapter.loadImage(binding.shadowImage, userProfile.getBadge().getAosSmallImage(), ImageSize.SQUARE_SMALL);

            ShopItemViewTypeAware details = getPopupData().getDetails();
            // Each override needs both the matching item type and the matching class; if either
            // differs, the user's current value stays.
            if (details.getItemViewType() == SHOP_ITEM_TYPE.PROFILE_NAME_COLOR && (details instanceof NameColorItem)) {
                // 이름컬러 적용
                binding.descText.setTextColor(((NameColorItem)details).getColorInt());
            }
            if (details.getItemViewType() == SHOP_ITEM_TYPE.BADGE && (details instanceof BadgeItem)) {
                // 배지 적용
                ImageBindingAdapter.loadImage(binding.shadowImage, ((BadgeItem)details).getItemUrl(), ImageSize.SQUARE_SMALL);
            }

            if (details.getItemViewType() == SHOP_ITEM_TYPE.TITLE && (details instanceof ProfileTitleItem)) {
                // 프로필 타이틀 적용
                binding.subtitleText.setText(((ProfileTitleItem)details).getTitle());
            }
        }

        binding.titleText.setText(getPopupData().getBeforeMessage());
        binding.setHandler(listener);
    }


    @Override
    public void finish() {
        super.finish();

        // Called after super.finish so the closing transition fades out, matching the fade-in set
        // in initContent.
        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * 기본 initialize 작업과 bindData 후 수행된다.
     */
    protected void onViewsReady() {

    }

    /**
     * Callbacks the layout receives through setHandler; the implementation above turns them into
     * the activity result.
     */
    public interface ActionListener {
        public void onCancel(View v);

        public void onConfirm(View v);
    }
}
