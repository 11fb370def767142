/*
 * Shows device photos in a picker grid: createLoadTask builds a PhotoCursorLoader that queries
 * MediaStore images for one bucket or for all buckets, newest first, and PhotoAdapter creates
 * PhotoItemHolder cells that bind each cursor row. The attached activity, cast to
 * PhotoPickerListener in onAttach, is consulted on every bind for selection order, multi-select
 * and edited copies, and on every query for whether GIFs are allowed, so onAttach must run before
 * binding or loading. Each holder remembers the last URL it loaded, so rebinding the same row does
 * not restart the image load.
 */
package com.peldatia.android.moot.feature.picture.picker.image;

import android.app.Activity;
import android.database.Cursor;
import androidx.databinding.DataBindingUtil;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewPickerItemSelectableImageBinding;
import com.peldatia.android.moot.feature.picture.picker.PhotoPickerListener;
import com.peldatia.android.moot.util.ScreenUtil;

public class PhotoPickerFragment extends BasePickerFragment {
    protected PhotoPickerListener photoPickerListener;

    private static String contentUriPrefix = "content://";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the hosting activity does not implement
        // PhotoPickerListener; later binds and queries all read this field.
        photoPickerListener = (PhotoPickerListener) activity;
    }

    @Override
    protected PickerAdapter createAdapter() {
        return new PhotoAdapter();
    }

    @Override
    protected PickerLoadTask createLoadTask(String bucketId) {
        return new PhotoCursorLoader(bucketId);
    }

    protected class PhotoAdapter extends PickerAdapter {
        @Override
        public PickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToParent false, so adding the view to the parent is left to the
            // caller.
            ViewPickerItemSelectableImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_picker_item_selectable_image, parent, false);
            return new PhotoItemHolder(binding);
        }
    }

    protected class PhotoItemHolder extends PickerViewHolder<ViewPickerItemSelectableImageBinding> {

        /**
         * Last URL passed to setUrl by loadImage; null until the first load.
         */
        String boundUrl = null;

        public PhotoItemHolder(ViewPickerItemSelectableImageBinding binding) {
            super(binding);
            setupItemView();
        }

        /**
         * ItemView를 세팅하는 부분
         */
        private void setupItemView() {
            // Integer division of the screen width gives a square decode size of a third of a
            // column, e.g. a 1080-pixel screen with columnCount 3 gives 1080 / 3 / 3 = 120.
            int thumbnailSize = ScreenUtil.getInstance().getScreenWidth() / columnCount / 3;
            binding.selectableImage.getImageView().setOverrideSize(true, thumbnailSize, thumbnailSize);
            binding.selectableImage.setOnClickListener(itemClickListener);
            binding.selectableImage.setClickable(true);
            binding.selectableImage.setPhotoCapture(false);
            binding.selectableImage.setSelectAreaVisible(true);
            // A numbered button is used when more than one item may be chosen, a plain check
            // button otherwise; the choice is made once when the holder is created, not on each
            // bind.
            if (listener.canSelectMore()) {
                binding.selectableImage.setSelectButtonBackgroundImage(R.drawable.selector_btn_numbered_on_off_trans);
            } else {
                binding.selectableImage.setSelectButtonBackgroundImage(R.drawable.selector_btn_check_on_off);
            }

            binding.selectableImage.setOnSelectButtonClickListener(itemClickListener);
        }

        @Override
        protected void bindEmpty() {
            // Resets the cell to capture mode with no video icon, select area, edit mark or
            // placeholder, and an empty URL.
            position = 0;
            binding.selectableImage.setVisiblityVideoIcon(false);
            binding.selectableImage.setSelectAreaVisible(false);
            binding.selectedMark.setVisibility(View.GONE);
            binding.selectableImage.getImageView().setPlaceHolderResId(0);
            binding.selectableImage.setUrl("");
            binding.selectableImage.setTag(this);
            binding.selectableImage.setPhotoCapture(true);
        }

        @Override
        protected void bind(final int position, final Cursor cursor) {
            // Rows without the DATA column are skipped, leaving the holder's previous content and
            // position untouched.
            int thumnailRowIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (thumnailRowIndex < 0) {
                return;
            }

            final String filePath = cursor.getString(thumnailRowIndex);
            this.position = position;

            binding.selectableImage.setSelectAreaVisible(true);
            binding.selectableImage.setPhotoCapture(false);

            // Selection order is keyed by the original file path, and a value above zero means
            // selected; the third picked photo shows "3" when multi-select is on, while in
            // single-select mode it stays selected but shows no text.
            int number = photoPickerListener.getSelectionOrder(filePath);
            binding.selectableImage.setSelected(number > 0);
            binding.selectableImage.setSelectText(number > 0 && photoPickerListener.canSelectMore() ? String.valueOf(number) : "");

            binding.selectableImage.setTag(this);
            binding.selectableImage.setSelectTag(filePath);

            // Edited photos show the mark and display the edited copy, while selection stays keyed
            // to the original path.
            if (photoPickerListener.isEditedPhoto(filePath)) {
                binding.selectedMark.setVisibility(View.VISIBLE);
                loadImage(photoPickerListener.getEditedPhotoPath(filePath));
            } else {
                binding.selectedMark.setVisibility(View.GONE);
                loadImage(filePath);
            }
        }

        public void loadImage(String url) {
            binding.selectableImage.getImageView().setPlaceHolderResId(R.drawable.img_placeholder_album);

            // Skips setUrl when the same URL is already bound and the image view still has a
            // drawable, so an unchanged row is not reloaded; a missing drawable forces a new load.
            if (boundUrl == null || !boundUrl.equals(url) || binding.selectableImage.getImageView().getDrawable() == null) {
                boundUrl = url;
                binding.selectableImage.setUrl(url);
            }
        }
    }

    protected class PhotoCursorLoader extends PickerLoadTask {
        public PhotoCursorLoader(String folder) {
            super(folder);
        }

        @Override
        Cursor queryCursor(String folder) {
            String[] thumnail = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};

            // With no activity or resolver, null is returned instead of running the query.
            if (getActivity() == null || getActivity().getContentResolver() == null) {
                return null;
            }

            String selection = null;
            String[] selectionArgs = null;
            // A null or blank folder queries every bucket; otherwise the id is passed as a bound
            // argument.
            if (folder != null && folder.trim().length() > 0) {
                selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
                selectionArgs = new String[]{folder};
            }

            // When GIFs are off, any path containing .gif is excluded, joined with AND to a bucket
            // filter if there is one, e.g. bucket_id = ? AND _data NOT Like '%.gif%'.
            if (!photoPickerListener.isGifEnabled()) {
                if (StringUtils.isEmpty((CharSequence) selection)) {
                    selection = "_data NOT Like '%.gif%'";
                } else {
                    selection += " AND _data NOT Like '%.gif%'";
                }
            }

            Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Only the id and file path columns are fetched, ordered newest first by DATE_TAKEN.
            Cursor cursor = getActivity().getContentResolver().query(imageUri, thumnail, selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " desc");
            boolean hasThumnail = (cursor != null);

            if (hasThumnail) {
                // The cursor is positioned on its first row before it is returned; an empty cursor
                // is returned as is.
                cursor.moveToFirst();
            }

            return cursor;
        }

    }
}
