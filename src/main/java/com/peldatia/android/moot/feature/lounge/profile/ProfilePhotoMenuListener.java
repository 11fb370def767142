/*
 * Click listener that builds a list dialog from the menu items given to the constructor and routes
 * the chosen entry to a handler supplied by a subclass. The clicked view's profile image URL,
 * stored as a tag under TAG_IMAGE_URL, decides whether the delete entry is shown. The dialog
 * entries are plain strings, so the selection is recognized by comparing the tapped label with
 * each item's string resource. Camera and gallery choices first go through a runtime permission
 * request.
 */
package com.peldatia.android.moot.feature.lounge.profile;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.permission.PermissionHelper;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.RuntimePermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 프로필 사진 탭했을 때 나오는 메뉴.
 * 사진 촬영, 앨범에서 가져오기, 삭제
 */
public abstract class ProfilePhotoMenuListener implements View.OnClickListener {

    /**
     * A tag key derived from a fixed string's hashCode; the view must carry the image URL under
     * this same key for onClick to read it.
     */
    public static final int TAG_IMAGE_URL = "profile_image_url".hashCode();

    private PhotoMenuItem[] menuItems;
    private Activity activity;

    /**
     * Items are shown in the order passed, and an item that is not passed never appears in the
     * dialog.
     */
    public ProfilePhotoMenuListener(Activity act, PhotoMenuItem... menuItems) {
        this.activity = act;
        this.menuItems = menuItems;
    }

    public enum PhotoMenuItem {
        TAKE_PHOTO(R.string.camera),
        SELECT_PHOTO(R.string.multiphoto_group_title),
        DELETE_PHOTO(R.string.delete_photo),
        EDIT_NAME(R.string.profile_edit_name),
        SELECT_STICKER(R.string.profile_edit_select_sticker);

        /**
         * The string resource shown as the entry's label, which onClick also compares back against
         * the tapped text.
         */
        private int labelResId;

        PhotoMenuItem(int labelResId) {
            this.labelResId = labelResId;
        }
    }

    @Override
    public void onClick(View v) {
        // A missing view, or a missing or finishing activity, ends the click without showing a
        // dialog.
        if (v == null
                || activity == null || activity.isFinishing()) {
            return;
        }

        String profileImageUrl = (String) v.getTag(TAG_IMAGE_URL);
        final List<String> menuItemTexts = new ArrayList<>();

        for (int i = 0; i < menuItems.length; i++) {
            PhotoMenuItem menuItem = menuItems[i];
            int labelResId = menuItem.labelResId;
            switch (menuItem) {
                case DELETE_PHOTO:
                    // Delete is listed only when the view carries a non-empty image URL; every
                    // other item passed is always listed.
                    if (StringUtils.isNotEmpty(profileImageUrl)) {
                        menuItemTexts.add(activity.getResources().getString(labelResId));
                    }

                    break;
                default:
                    menuItemTexts.add(activity.getResources().getString(labelResId));
            }
        }

        DialogHelper.showList(activity, menuItemTexts, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row is identified by its text, checked in this order: sticker,
                // camera, gallery, delete, edit name; a label that matches none of them does
                // nothing.
                final String selectedText = ((TextView) v).getText().toString();

                if (StringUtils.isEqual(selectedText, activity.getResources().getString(R.string.profile_edit_select_sticker))) {
                    onStickerSelected();

                } else if (StringUtils.isEqual(selectedText, activity.getResources().getString(R.string.camera))) {
                    // The camera and gallery handlers run from the permission callback, after the
                    // CAMERA_AND_STORAGE request returns.
                    PermissionHelper.requestPermission(
                            activity,
                            RuntimePermission.CAMERA_AND_STORAGE,
                            new PermissionHelper.PermissionResultCallback() {
                                @Override
                                public void onResult(boolean isGranted) {
                                    onCameraSelected();
                                }
                            });
                } else if (StringUtils.isEqual(selectedText, activity.getResources().getString(R.string.multiphoto_group_title))) {
                    PermissionHelper.requestPermission(
                            activity,
                            RuntimePermission.CAMERA_AND_STORAGE,
                            new PermissionHelper.PermissionResultCallback() {
                                @Override
                                public void onResult(boolean isGranted) {
                                    onGallerySelected();
                                }
                            });
                } else if (StringUtils.isEqual(selectedText, activity.getResources().getString(R.string.delete_photo))) {
                    onDeletePhoto();
                } else if (StringUtils.isEqual(selectedText, activity.getResources().getString(R.string.profile_edit_name))) {
                    onEditName();
                }
            }
        });
    }

    /**
     * 프로필 이미지 삭제하기를 처리하는 메소드
     */
    public abstract void onDeletePhoto();

    /**
     * 앨범에서 선택을 처리하는 메소드
     */
    public abstract void onGallerySelected();

    /**
     * 카메라 찍기를 처리하는 메소드
     */
    public abstract void onCameraSelected();

    /**
     * 스티커 선택을 처리하는 메소드
     */
    public void onStickerSelected() {
    }

    public abstract void onEditName();
}
