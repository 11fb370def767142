package com.peldatia.android.moot.feature.picture.picker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Video.Media;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldatia.android.commons.util.FileUriResolver;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.picture.PhotoSelectViewActivity;
import com.peldatia.android.moot.feature.picture.VideoSelectViewActivity;
import com.peldatia.android.moot.feature.picture.picker.album.AlbumViewModel;
import com.peldatia.android.moot.feature.picture.picker.album.PickerListFragment;
import com.peldatia.android.moot.feature.picture.picker.album.VideoAlbumFragment;
import com.peldatia.android.moot.feature.picture.picker.image.BasePickerFragment;
import com.peldatia.android.moot.feature.picture.picker.image.VideoPickerFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class VideoPickerActivity extends BasePickerActivity implements VideoPickerListener {

    /**
     * 1024 to the fifth power bytes; files larger than this fail with -3.
     */
    protected long maxVideoSize = 1024L * 1024L * 1024L * 1024L * 1024L;

    @Override
    protected void onResume() {
        super.onResume();
        // 화면 진입 로그
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.ATTACH_VIDEO);
    }

    @Override
    protected void initViews() {
        super.initViews();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_area, presenter);
        fragmentTransaction.commit();

    }

    @Override
    protected List<AlbumViewModel> loadAlbums() {
        // Groups rows by bucket in first-seen order, as the photo picker does, but with no GIF
        // filter.
        HashMap<String, AlbumViewModel> hashBucketMap = new LinkedHashMap<String, AlbumViewModel>();
        Uri videoUri = Media.EXTERNAL_CONTENT_URI;
        // The header projection has five columns, including a count aggregate, while the later
        // query asks for four.
        final String[] imageProjection = new String[] {Media.BUCKET_ID, Media._ID, Media.BUCKET_DISPLAY_NAME, Media.DATA, "count(" + Media._ID + ")"};
        // 전체 앨범을 추가합니다.
        Cursor cursor = getContentResolver().query(videoUri, imageProjection, null, null, Media.DATE_TAKEN + " desc limit 1");
        MatrixCursor matrixCursor = new MatrixCursor(imageProjection);
        String allVideoTitle = ResourceUtil.getString(R.string.picker_group_all_video);
        String videoId = "";
        String previewFilePath = "";
        String count = "0";
        // This query sorts newest first with "limit 1", so its row supplies the video id, cover
        // path and count of the "all" album.
        if (cursor != null) {
            cursor.moveToFirst();
            videoId = cursor.getString(cursor.getColumnIndex(Media._ID));
            previewFilePath = cursor.getString(cursor.getColumnIndex(Media.DATA));
            count = cursor.getString(cursor.getColumnIndex("count(" + Media._ID + ")"));
        }
        // The header row has a null bucket id, so the "all" album takes the null key and comes
        // first.
        matrixCursor.addRow(new String[] {null, videoId, allVideoTitle, previewFilePath, count});
        // 다른 앨범을 추가합니다.
        Cursor realCursor = getContentResolver().query(videoUri, new String[] {Media.BUCKET_ID, Media._ID, Media.BUCKET_DISPLAY_NAME, Media.DATA}, null, null, Media.DATE_TAKEN + " desc");
        // Columns are looked up by name on each row, so they resolve against whichever wrapped
        // cursor the current row comes from.
        Cursor cursorWithHeaders = new MergeCursor(new Cursor[] {matrixCursor, realCursor});
        cursorWithHeaders.moveToFirst();
        do {
            String album = cursorWithHeaders.getString(cursorWithHeaders.getColumnIndex(Media.BUCKET_DISPLAY_NAME));
            String imageID = cursorWithHeaders.getString(cursorWithHeaders.getColumnIndex(Media.BUCKET_ID));
            String iconDataPath = cursorWithHeaders.getString(cursorWithHeaders.getColumnIndex(Media.DATA));
            if (StringUtils.isNotEmpty(iconDataPath)) {
                iconDataPath = "video://" + iconDataPath;
            }
            if (!hashBucketMap.containsKey(imageID)) {
                // Each AlbumViewModel gets 0 as its last argument; the count column only feeds the
                // header row.
                hashBucketMap.put(imageID, new AlbumViewModel(album, imageID, iconDataPath, 0));
            }
        } while (cursorWithHeaders.moveToNext());

        if (cursor != null) {
            cursor.close();
        }
        matrixCursor.close();
        cursorWithHeaders.close();
        return new ArrayList<AlbumViewModel>(hashBucketMap.values());
    }

    @Override
    public void launchCapture() {
        Intent captureVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // No EXTRA_OUTPUT is given, so the recording's location comes back as the data URI of the
        // result intent.
        startActivityForResult(captureVideoIntent, 3012);
    }

    @Override
    public void openPhotoSelectView(Object bucketId, String bucketName, int pos) {
        final Intent intent = new Intent(VideoPickerActivity.this, VideoSelectViewActivity.class);
        intent.putExtra("photo_select_type", PhotoSelectViewActivity.defaultFlag);
        intent.putExtra("photo_query_bucket_id", (String) bucketId);
        intent.putExtra("photo_list_start_index", pos);
        intent.putExtra("photo_photo_obj_list", selectedList);
        intent.putExtra("photo_find_video", true);
        intent.putExtra("picker_right_text_res_id", rightTextResId);
        intent.putExtra("picker_max_count", maxCount);
        // Unlike the photo picker, no GIF or edited-item extras are sent; request 127 is handled
        // in onActivityResult.
        intent.putExtra("picker_selected_count", selectedList.size());
        startActivityForResult(intent, 127);
    }

    @Override
    public void onPickerAction(int action, String bucketId, String bucketName) {
        switch (action) {
            case 0:
                synchronized (lock) {
                    presenter.setBucket(1, bucketId);
                    final FragmentManager supportFragmentManager = getSupportFragmentManager();
                    // The "videoList" tag is used for both lookup and back stack, so a second open
                    // while it is present only changes the bucket.
                    if (supportFragmentManager.findFragmentByTag("videoList") == null) {
                        if (!presenter.isAdded()) {
                            try {
                                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                                fragmentTransaction.add(R.id.fragment_area, presenter, "videoList");
                                fragmentTransaction.addToBackStack("videoList");
                                fragmentTransaction.commit();
                                // Runs the commit at once so the fragment is attached while the
                                // lock is held; errors are printed and ignored.
                                supportFragmentManager.executePendingTransactions();
                            } catch (Throwable ignored) {
                                ignored.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case 1:
                returnSelection();
                break;
            default:
                // Any action other than 0 returns the current selection.
                returnSelection();
                break;
        }
    }

    private void returnSelection() {
        Intent intent = new Intent();
        // Paths are returned as picked, with no edited-path substitution.
        intent.putStringArrayListExtra("picker_selected_list", selectedList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected BasePickerFragment createPickerPresenter() {
        return new VideoPickerFragment();
    }


    @Override
    protected PickerListFragment createAlbumPresenter() {
        return new VideoAlbumFragment();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3012) {
            if (resultCode == RESULT_OK && data != null) {
                // data may be null when the capture app returns no result intent.
                String filePath = FileUriResolver.resolve(this, data.getData());
                if (validateFile(filePath)) {
                    if (selectedList == null) {
                        selectedList = new ArrayList<String>();
                    }
                    // A recording that passes validation replaces the whole selection and is
                    // returned at once.
                    selectedList.clear();
                    selectedList.add(filePath);
                    returnSelection();
                }
            }
        } else if (requestCode == 127) {
            if ((resultCode == RESULT_OK || resultCode == 1062) && data != null) {
                // getStringArrayListExtra returns null when the extra is absent, and that null is
                // stored as is.
                selectedList = data.getStringArrayListExtra("photo_photo_obj_list");
            }

            if (resultCode == 1062) {
                returnSelection();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean validateFile(String filePath) {
        File file = new File(filePath);
        int result;
        // Checks run in order: missing file gives -1, a list already larger than maxCount gives
        // -2, and a file over maxVideoSize gives -3; otherwise 1.
        if (!file.exists()) {
            result = -1;
        } else if (selectedList.size() > maxCount) {
            result = -2;
        } else if (file.length() > maxVideoSize) {
            result = -3;
        } else {
            result = 1;
        }
        return isValidResult(result);
    }

    protected boolean isValidResult(int result) {
        if (result < 1) {
            String errorMessage;
            // Codes other than -1 to -3 fall to the generic error text; the count message gets
            // maxCount as a string.
            switch (result) {
                case -1:
                    errorMessage = getString(R.string.picker_common_file_not_found);
                    break;
                case -2:
                    errorMessage = getString(R.string.picker_video_over_max_count_n, String.valueOf(maxCount));
                    break;
                case -3:
                    errorMessage = getString(R.string.picker_video_over_size);
                    break;
                default:
                    errorMessage = getString(R.string.common_error_unknown);
                    break;
            }

            if (errorMessage != null && errorMessage.trim().length() > 0) {
                // A dialog opens only if none is showing; the method returns false either way.
                if (dialog == null || !dialog.isShowing()) {
                    dialog = DialogHelper.showMessage(this, errorMessage, new DialogInterface.OnClickListener() {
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

    private Dialog dialog;

    @Override
    protected String getFileNamePrefix() {
        return null;
    }
}
