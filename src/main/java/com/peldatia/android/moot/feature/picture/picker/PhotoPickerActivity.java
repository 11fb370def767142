/*
 * Image picker built on BasePickerActivity. It lists MediaStore image albums for the spinner, adds
 * a PhotoPickerFragment as the item grid, and checks each file against count, GIF size and GIF
 * count limits, showing a message dialog when a check fails. Grid taps open a full-screen select
 * view (request 126), and the selection and edited photos it returns replace the local state.
 * Capture runs the camera (1201), then the crop screen (1220), whose single output becomes the
 * whole selection. finishPicking returns the selection under "picker_selected_list", with each
 * edited photo's path in place of its original.
 */
package com.peldatia.android.moot.feature.picture.picker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldatia.android.api.entity.AttachedPhotoItem;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.storage.StorageDirectory;
import com.peldatia.android.commons.util.storage.StorageFactory;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.picture.PhotoCapturedActivity;
import com.peldatia.android.moot.feature.picture.PhotoSelectViewActivity;
import com.peldatia.android.moot.feature.picture.picker.album.AlbumViewModel;
import com.peldatia.android.moot.feature.picture.picker.album.ImageAlbumFragment;
import com.peldatia.android.moot.feature.picture.picker.album.PickerListFragment;
import com.peldatia.android.moot.feature.picture.picker.image.BasePickerFragment;
import com.peldatia.android.moot.feature.picture.picker.image.PhotoPickerFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class PhotoPickerActivity extends BasePickerActivity implements PhotoPickerListener {

    // GIF 관련
    protected int maxGifCount = maxCount;

    /**
     * In this class it only words the GIF size message; validateFile compares against its own 25 *
     * 1024 * 1024 literal, the same 26,214,400 bytes.
     */
    protected long maxGifSize = 25 * 1024 * 1024;

    /**
     * Not written to the bundle; readArguments takes it from the launch intent on every create.
     */
    private int selectedGifCount;

    /**
     * Edits keyed by original file path. finishPicking swaps each key for the item's edited path,
     * and openPhotoSelectView sends the values on.
     */
    protected HashMap<String, AttachedPhotoItem> editedPhotos = new HashMap<String, AttachedPhotoItem>();

    @Override
    protected void onResume() {
        super.onResume();
        // 화면 진입 로그
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.ATTACH_PHOTO);
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);

        if (savedInstanceState == null) {
            // By now maxCount has been reduced by the caller's held count, so the GIF limit
            // defaults to the remaining quota.
            maxGifCount = getIntent().getIntExtra("picker_max_gif_count", maxCount);
        } else {
            maxGifCount = savedInstanceState.getInt("picker_max_gif_count", maxCount);
        }
        // The GIFs the caller holds outside the list; those in the list are counted from it, so
        // each counts once toward the quota.
        selectedGifCount = getIntent().getIntExtra("picker_selected_gif_count", 0);
    }

    @Override
    protected void initViews() {
        super.initViews();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Attaches the presenter fragment into the fragment area each time initViews runs.
        fragmentTransaction.add(R.id.fragment_area, presenter);
        fragmentTransaction.commit();
    }

    @Override
    protected List<AlbumViewModel> loadAlbums() {
        // A LinkedHashMap keeps first-seen order, so the spinner lists albums in the order of
        // their newest image.
        HashMap<String, AlbumViewModel> hashBucketMap = new LinkedHashMap<String, AlbumViewModel>();
        Uri imageUri = Media.EXTERNAL_CONTENT_URI;
        final String[] imageProjection = new String[] {Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME, Media.DATA};
        // GIF 지원의 범위를 설정합니다.
        String selection = null;
        if (!isGifEnabled()) {
            // The % wildcards on both sides drop any row whose path contains ".gif" anywhere. Both
            // queries use the same filter, so the cover of the "all" album follows it too.
            String notLikeStatement = Media.DATA + " NOT Like '%.gif%'";
            if (StringUtils.isEmpty(selection)) {
                selection = notLikeStatement;
            } else {
                selection += " AND " + notLikeStatement;
            }
        }
        // 전체 앨범을 추가합니다.
        Cursor cursor = getContentResolver().query(imageUri, imageProjection, selection, null, Media.DATE_TAKEN + " desc limit 1");
        MatrixCursor matrixCursor = new MatrixCursor(imageProjection);
        String allPhoto = ResourceUtil.getString(R.string.picker_group_all);
        String previewFilePath = "";

        // The first query appends "limit 1" to the sort order, so it yields at most the newest
        // image, which becomes the cover of the "all" album. With no images the cover stays an
        // empty string.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            try {
                previewFilePath = cursor.getString(cursor.getColumnIndex(Media.DATA));
            } catch (CursorIndexOutOfBoundsException e) {
                LOG.error("Cursor is Empty", e);
            }
        }

        // Header row with a null bucket id. It is read first from the merged cursor, so the "all"
        // album takes the null key and stays first in the list.
        matrixCursor.addRow(new String[] {null, allPhoto, previewFilePath});

        Cursor realCursor = getContentResolver().query(imageUri, imageProjection, selection, null, Media.DATE_TAKEN + " desc");
        Cursor cursorWithHeaders = new MergeCursor(new Cursor[] {matrixCursor, realCursor});

        // The header row makes this at least 1.
        if (cursorWithHeaders.getCount() > 0) {
            cursorWithHeaders.moveToFirst();
            do {
                String album = cursorWithHeaders.getString(cursorWithHeaders.getColumnIndex(Media.BUCKET_DISPLAY_NAME));
                String iconDataPath = cursorWithHeaders.getString(cursorWithHeaders.getColumnIndex(Media.DATA));
                String imageID = cursorWithHeaders.getString(cursorWithHeaders.getColumnIndex(Media.BUCKET_ID));
                // The rows are sorted newest first, so the first row seen for each bucket sets
                // that album's cover. The returned list keeps the "all" row first and the rest in
                // that order.
                if (!hashBucketMap.containsKey(imageID)) {
                    // Example: rows newest first from buckets A, B, A give albums A then B, each
                    // with the cover of its newest image; the later A row is skipped.
                    hashBucketMap.put(imageID, new AlbumViewModel(album, imageID, iconDataPath, 0));
                }
            } while (cursorWithHeaders.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        matrixCursor.close();
        // Closing a MergeCursor closes each cursor it wraps, realCursor included.
        cursorWithHeaders.close();
        return new ArrayList<AlbumViewModel>(hashBucketMap.values());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("picker_max_gif_count", maxGifCount);
    }

    @Override
    public boolean isEditedPhoto(String photoFilePath) {
        return editedPhotos.containsKey(photoFilePath);
    }

    @Override
    public String getEditedPhotoPath(String photoFilePath) {
        // Returns null both for an unknown path and for a key stored with a null item.
        if (editedPhotos.get(photoFilePath) == null) {
            return null;
        }
        return editedPhotos.get(photoFilePath).getEditedData();
    }

    @Override
    public boolean isGifEnabled() {
        return maxGifCount > 0;
    }

    public void putEditedPhoto(String originalPath, AttachedPhotoItem editedPhoto) {
        // 기존에 있는 값은 처리해줘야 한다.

        if (editedPhotos.containsKey(originalPath)) {
            // Keyed by original path, so editing a photo again replaces its earlier edit.
            editedPhotos.remove(originalPath);
        }
        editedPhotos.put(originalPath, editedPhoto);
    }

    protected void startPhotoCrop(String fileUri) {
        Intent intent = new Intent(PhotoPickerActivity.this, PhotoCapturedActivity.class);
        intent.putExtra("image_crop_target_path", fileUri);
        // onActivityResult handles request 1220, where the cropped file replaces the selection.
        startActivityForResult(intent, 1220);

    }

    @Override
    public void launchCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File outputFile = new File(StorageFactory.getInstance().getDirectory(StorageDirectory.PHOTO), createOutputFilePath());
        Uri outputFileUri = StorageFactory.getUriForFile(this, outputFile);
        // Stored before launching because the camera result for 1201 carries no path;
        // onSaveInstanceState keeps it across recreation.
        outputFilePath = outputFile.getAbsolutePath();
        // These grants let the camera app write through the content URI passed as EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(intent, 1201);

    }


    public void setOriginalAttach(boolean useOriginalAttach) {
    }

    @Override
    public void openPhotoSelectView(Object bucketId, String bucketName, int pos) {
        final Intent intent = new Intent(PhotoPickerActivity.this, PhotoSelectViewActivity.class);
        intent.putExtra("photo_select_type", PhotoSelectViewActivity.defaultFlag);
        intent.putExtra("photo_query_bucket_id", (String) bucketId);
        intent.putExtra("photo_list_start_index", pos);
        intent.putExtra("photo_photo_obj_list", selectedList);
        intent.putExtra("photo_find_video", false);
        intent.putExtra("picker_right_text_res_id", rightTextResId);
        intent.putExtra("picker_max_count", maxCount);
        // maxCount is the already reduced quota, and the count sent is the current list size.
        intent.putExtra("picker_selected_count", selectedList.size());
        intent.putExtra("picker_selected_gif_count", selectedGifCount);
        intent.putExtra("picker_max_gif_count", maxGifCount);
        final boolean useOriginalAttach = isOriginalAttach();

        intent.putExtra("photo_attach_original", useOriginalAttach);
        // Edit된 사진이 있으면 넘겨준다.
        Iterator<String> iterator = editedPhotos.keySet().iterator();
        // Only the items are sent. onActivityResult later keys the returned items by their getData
        // path.
        ArrayList<AttachedPhotoItem> attachedPhotoItems = new ArrayList<AttachedPhotoItem>();
        while (iterator.hasNext()) {
            attachedPhotoItems.add(editedPhotos.get(iterator.next()));
        }
        intent.putParcelableArrayListExtra("photo_photo_edited_list", attachedPhotoItems);
        startActivityForResult(intent, 126);
    }

    @Override
    public boolean validateFile(String filePath) {
        File file = new File(filePath);
        int result = 1; // 1 이상인 경우 OK 입니다.
        // The first failing check among missing file and over count decides. For a GIF, the count
        // check runs after the size check and overwrites its code, so a GIF failing both reports
        // -4.
        if (!file.exists()) {
            // 파일이 존재하지 않는 경우입니다.
            result = -1;
        } else if (selectedList.size() > maxCount) {
            // 최대 업로드 가능 파일 수 보다 고른 파일이 더 많은 경우입니다.
            result = -2;
        } else if (filePath.toLowerCase(Locale.ROOT).contains("gif")) {
            // GiF 관련 처리입니다.
            // 등록하려는 파일에 GiF가 있는 경우 Size를 먼저 제한합니다.
            if (file.length() > 25 * 1024 * 1024) {
                result = -3;
            }

            // 등록하려는 최대 GIF 수를 제한합니다.
            if (maxGifCount >= 0) {
                // countSelectedGifs counts the GIFs in the list, and selectedGifCount, the ones the
                // caller holds outside it, is added on top.
                int totalCount = countSelectedGifs();
                // Example: maxGifCount 3, two GIF paths in the list and two held by the caller
                // give 4, which is over 3, so the result is -4.
                totalCount += selectedGifCount;
                if (totalCount > maxGifCount) {
                    // 최대 업로드 가능한 GIF 수 보다 더 많은 경우입니다.
                    result = -4;
                }
            }
        }

        return isValidResult(result);
    }

    protected boolean isValidResult(int result) {
        if (result < 1) {
            // 결과가 오류인 경우 오류 메시지를 보여줍니다.
            String alertMessage = null;
            // Each known code picks its own message, and any other code below 1 gets the generic
            // error text.
            switch (result) {
                case -1:
                    alertMessage = getString(R.string.picker_common_file_not_found);
                    break;
                case -2:
                    alertMessage = getString(R.string.picker_photo_over_max_count_n, maxCount);
                    break;
                case -3:
                    // Example: 26,214,400 / 1024 / 1024 gives 25 for the message.
                    alertMessage = getString(R.string.picker_photo_gif_over_size, String.valueOf(maxGifSize / 1024 / 1024));
                    break;
                case -4:
                    alertMessage = getString(R.string.picker_photo_gif_over_max_count_n, maxGifCount);
                    break;
                default:
                    alertMessage = getString(R.string.common_error_unknown);
                    break;
            }
            if (alertMessage != null && alertMessage.trim().length() > 0) {
                // A new dialog opens only when no earlier one is still on screen, so repeated
                // failures do not stack dialogs; the method returns false either way.
                if (dialog == null || !dialog.isShowing()) {
                    dialog = DialogHelper.showMessage(this, alertMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            }
            return false;
        }
        return true;
    }

    private int countSelectedGifs() {
        int count = 0;
        if (selectedList == null || selectedList.isEmpty())
            return 0;
        // GIF를 찾아서 Count를 구합니다.
        for (String s : selectedList) {
            // Null entries are skipped, and the same "gif" substring test as validateFile decides
            // what counts.
            if (s != null && s.toLowerCase(Locale.ROOT).contains("gif")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Last message dialog shown by isValidResult, kept so isShowing can be tested.
     */
    private Dialog dialog;

    @Override
    public void onPickerAction(int action, String bucketId, String bucketName) {
        switch (action) {
            case 0:
                // Case 0 opens the album in bucketId. The fragment is added and put on the back
                // stack only if it is not already present under the "photoList" tag.
                synchronized (lock) {
                    presenter.setBucket(1, bucketId);
                    final FragmentManager supportFragmentManager = getSupportFragmentManager();
                    if (supportFragmentManager.findFragmentByTag("photoList") == null) {
                        if (!presenter.isAdded()) {
                            try {
                                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                                fragmentTransaction.add(R.id.fragment_area, presenter, "photoList");
                                fragmentTransaction.addToBackStack("photoList");
                                fragmentTransaction.commit();
                                // Runs the commit at once so the fragment is attached before the
                                // lock is released. Any error is printed and the switch ends
                                // normally.
                                supportFragmentManager.executePendingTransactions();
                            } catch (Throwable ignored) {
                                ignored.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case 1:
                finishPicking(false);
                break;
            default:
                // Every action other than 0 ends picking without size approval.
                finishPicking(false);
                break;
        }
    }

    public void finishPicking(boolean isSizeApproved) {
        if (!isSizeApproved) {
            // isOriginalAttach returns false in this class, so only an overriding subclass reaches
            // the size dialog.
            if (isOriginalAttach()) {
                boolean isOverSize = false;
                for (String photoFilePath : selectedList) {
                    // Any selected file of 20,971,520 bytes or more selects the oversize wording.
                    if (new File(photoFilePath).length() >= 20 * 1024 * 1024) { // 20MB
                        isOverSize = true;
                        break;
                    }
                }
                DialogHelper.showMessage(this, isOverSize ? R.string.picker_attach_size_alert_oversize : R.string.picker_attach_size_alert,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming calls finishPicking again with approval, which skips
                                // this branch.
                                finishPicking(true);
                                dialog.dismiss();
                            }
                        });
            }
        }
        Intent intent = new Intent();
        ArrayList<String> selectedList = new ArrayList<String>();
        for (String photoFilePath : this.selectedList) {
            // Example: selection [a, b] with a edited to a2 returns [a2, b], keeping the pick
            // order.
            if (isEditedPhoto(photoFilePath)) {
                // Edit된 사진이 있으면 해당 값을 보내줍니다.
                selectedList.add(getEditedPhotoPath(photoFilePath));
            } else {
                selectedList.add(photoFilePath);
            }
        }
        intent.putStringArrayListExtra("picker_selected_list", selectedList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected BasePickerFragment createPickerPresenter() {
        return new PhotoPickerFragment();
    }

    @Override
    protected PickerListFragment createAlbumPresenter() {
        return new ImageAlbumFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 126) {
            // 선택완료된 값을 가져오게 됩니다.
            if ((resultCode == RESULT_OK || resultCode == 1062) && data != null) {
                // Both RESULT_OK and 1062 take the list and edits from the select view; 1062 then
                // also finishes picking below, with approval.
                selectedList = data.getStringArrayListExtra("photo_photo_obj_list");
                // Edit된 사진이 있으면 저장해둡니다.
                List<AttachedPhotoItem> editedPhotos = data.getParcelableArrayListExtra("photo_photo_edited_list");
                boolean isUseOriginalAttach = data.getBooleanExtra("photo_attach_original", false);
                setOriginalAttach(isUseOriginalAttach);
                for (AttachedPhotoItem ep : editedPhotos) {
                    // Each edited item is keyed by its getData path, matching the original path
                    // used by finishPicking.
                    putEditedPhoto(ep.getData(), ep);
                }
            }

            if (resultCode == 1062) {
                finishPicking(true);
            }

        } else if (requestCode == 1201) {
            if (resultCode == RESULT_OK) {
                if (StringUtils.isNotEmpty(outputFilePath)) {
                    // A successful capture goes straight to the crop screen, using the file path
                    // saved in launchCapture.
                    startPhotoCrop(outputFilePath);
                }
            }
        } else if (requestCode == 1220) {
            if (resultCode == RESULT_OK && data != null) {
                String fileName = data.getStringExtra("image_photo_edit_data");
                boolean isUseOriginalAttach = data.getBooleanExtra("photo_attach_original", false);
                setOriginalAttach(isUseOriginalAttach);

                if (resultCode == RESULT_OK && fileName != null && fileName.trim().length() > 0) {
                    // 앞에서 사진이 선택되었던 부분들을 초기화해주는 과정이 필요합니다.
                    this.clearSelection();
                    // After clearSelection the list is empty, so selectItem adds the crop output
                    // as the only path returned.
                    this.selectItem(fileName);
                    finishPicking(true);
                }
            }
        }

        // Passed on for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected String getFileNamePrefix() {
        return "BAND" + "_camera";
    }

    public boolean isOriginalAttach() {
        return false;
    }
}
