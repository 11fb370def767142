/*
 * Shows device videos in the same picker grid: VideoCursorLoader queries MediaStore video rows for
 * one bucket or for all buckets, newest first, and VideoAdapter creates VideoItemHolder cells for
 * each row. The attached activity, cast to VideoPickerListener in onAttach, supplies selection
 * order and multi-select state during binding, so onAttach must run before cells are bound. Unlike
 * the photo picker, there is no GIF filter and no edited-copy handling; every bound cell shows a
 * video icon and loads the video's own file path.
 */
package com.peldatia.android.moot.feature.picture.picker.image;

import android.app.Activity;
import android.database.Cursor;
import androidx.databinding.DataBindingUtil;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewPickerItemSelectableImageBinding;
import com.peldatia.android.moot.feature.picture.picker.VideoPickerListener;
import com.peldatia.android.moot.util.ScreenUtil;

public class VideoPickerFragment extends BasePickerFragment {
    protected VideoPickerListener videoPickerListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement VideoPickerListener.
        videoPickerListener = (VideoPickerListener) activity;
    }

    @Override
    protected PickerAdapter createAdapter() {
        return new VideoAdapter();
    }

    @Override
    protected PickerLoadTask createLoadTask(String bucketId) {
        return new VideoCursorLoader(bucketId);
    }

    protected class VideoAdapter extends PickerAdapter {
        @Override
        public PickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewPickerItemSelectableImageBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_picker_item_selectable_image, parent, false);
            return new VideoItemHolder(binding);
        }
    }

    protected class VideoItemHolder extends PickerViewHolder<ViewPickerItemSelectableImageBinding> {

        /**
         * URL last handed to setUrl; loadImage compares against it to avoid reloading an unchanged
         * thumbnail.
         */
        String boundUrl = null;

        public VideoItemHolder(ViewPickerItemSelectableImageBinding binding) {
            super(binding);
            setupItemView();
        }

        /**
         * ItemView를 세팅하는 부분
         */
        private void setupItemView() {
            // Square decode size of a third of a column: with a 720-pixel screen and columnCount
            // 4, integer division gives 720 / 4 / 3 = 60.
            int thumbnailSize = ScreenUtil.getInstance().getScreenWidth() / columnCount / 3;
            binding.selectableImage.getImageView().setOverrideSize(true, thumbnailSize, thumbnailSize);
            binding.selectableImage.setOnClickListener(itemClickListener);
            binding.selectableImage.setClickable(true);
            binding.selectableImage.setVideoCapture(false);
            binding.selectableImage.setSelectAreaVisible(true);

            // The numbered or check button is chosen once, at holder creation, from
            // listener.canSelectMore().
            if (listener.canSelectMore()) {
                binding.selectableImage.setSelectButtonBackgroundImage(R.drawable.selector_btn_numbered_on_off_trans);
            } else {
                binding.selectableImage.setSelectButtonBackgroundImage(R.drawable.selector_btn_check_on_off);
            }

            binding.selectableImage.setOnSelectButtonClickListener(itemClickListener);
        }

        @Override
        protected void bindEmpty() {
            // Turns the cell into a capture tile with no image, select area or video icon; bind
            // turns each of these back on for real rows.
            position = 0;
            binding.selectableImage.setVisiblityVideoIcon(false);
            binding.selectableImage.setSelectAreaVisible(false);
            binding.selectableImage.getImageView().setPlaceHolderResId(0);
            binding.selectableImage.setUrl("");
            binding.selectableImage.setTag(this);
            binding.selectableImage.setVideoCapture(true);
        }

        @Override
        protected void bind(final int position, final Cursor cursor) {
            // Without a DATA column the row is not bound, and the holder keeps its previous
            // content.
            int thumnailRowIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            if (thumnailRowIndex < 0) {
                return;
            }

            final String filePath = cursor.getString(thumnailRowIndex);
            this.position = position;

            binding.selectableImage.setSelectAreaVisible(true);
            binding.selectableImage.setVideoCapture(false);

            // Set on every bind because bindEmpty hides the icon and holders are reused.
            binding.selectableImage.setVisiblityVideoIcon(true);

            // An order above zero means selected; the number is shown only when more than one
            // video may be picked, e.g. the second pick shows "2".
            int number = videoPickerListener.getSelectionOrder(filePath);
            binding.selectableImage.setSelected(number > 0);
            binding.selectableImage.setSelectText(number > 0 && videoPickerListener.canSelectMore() ? String.valueOf(number) : "");

            binding.selectableImage.setTag(this);
            binding.selectableImage.setSelectTag(filePath);

            loadImage(filePath);
        }

        public void loadImage(String url) {
            binding.selectableImage.getImageView().setPlaceHolderResId(R.drawable.img_placeholder_album);
            // Reloads only when the URL has changed or the image view has lost its drawable; the
            // placeholder is reset on every call regardless.
            if (boundUrl == null || !boundUrl.equals(url) || binding.selectableImage.getImageView().getDrawable() == null) {
                boundUrl = url;
                binding.selectableImage.setUrl(url);
            }
        }
    }

    protected class VideoCursorLoader extends PickerLoadTask {
        public VideoCursorLoader(String folder) {
            super(folder);
        }

        @Override
        Cursor queryCursor(String folder) {
            String[] thumnail = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA};

            if (getActivity() == null || getActivity().getContentResolver() == null) {
                return null;
            }

            String selection = null;
            String[] selectionArgs = null;
            // A null or blank folder means all buckets; otherwise BUCKET_ID is matched through a
            // bound argument.
            if (folder != null && folder.trim().length() > 0) {
                selection = MediaStore.Video.Media.BUCKET_ID + " = ?";
                selectionArgs = new String[]{folder};
            }

            Uri imageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // Only the id and path are fetched, newest first by DATE_TAKEN; no GIF or other filter
            // applies to videos.
            Cursor cursor = getActivity().getContentResolver().query(imageUri, thumnail, selection, selectionArgs, MediaStore.Video.Media.DATE_TAKEN + " desc");
            boolean hasThumnail = (cursor != null);
            if (hasThumnail) {
                // The cursor is moved to its first row before returning; when the query yields no
                // cursor, null is returned.
                cursor.moveToFirst();
            }
            return cursor;
        }

    }
}
