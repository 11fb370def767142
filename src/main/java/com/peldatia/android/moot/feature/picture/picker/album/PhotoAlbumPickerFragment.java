/*
 * Lists image albums as one synthetic "all" row followed by one row per storage bucket, each with
 * a name, an image count and a thumbnail path. The load task builds these rows from two media
 * store queries and joins them in a MergeCursor. The view holder binds each row and, on a tap,
 * reports the row's bucket id and name to the host through onPickerAction with step 0. The adapter
 * and holder read the parent's shared cursor, so each tap moves it to the tapped row again.
 */
package com.peldatia.android.moot.feature.picture.picker.album;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import androidx.databinding.DataBindingUtil;
import android.provider.MediaStore;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewPickerItemSelectableAlbumBinding;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class PhotoAlbumPickerFragment extends BaseAlbumPickerFragment {

    protected class PhotoAlbumLoadTask extends AlbumLoadTask {
        @Override
        Cursor queryCursor() {
            // Without an activity or resolver there is nothing to query; the null result makes the
            // parent show the not-found message, or drop the result if detached.
            if ((getActivity() == null) || (getActivity().getContentResolver() == null)) {
                return null;
            }

            // The last entry is an aggregate expression used as a column, and the same text is the
            // column name later read with getColumnIndex.
            String wantedColumnSet[] = {"bucket_id", "bucket_display_name", "_data", "count(_id)"};

            // With count(_id) and no GROUP BY, all images collapse into one row holding the total
            // count; the limit is carried in the sort order string because this query call has no
            // separate limit argument.
            final Cursor cursor = getActivity().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    wantedColumnSet,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_TAKEN + " desc limit 1");

            if (cursor == null) {
                return null;
            }

            // The aggregate yields a row even with no images (count 0, path null), so this move
            // finds a row; the all row then shows 0 and taps on it are ignored.
            cursor.moveToFirst();

            // The synthetic all row has a null bucket id, and its values are copied out so the
            // first cursor can be closed at once.
            MatrixCursor allCursor = new MatrixCursor(wantedColumnSet);
            allCursor.addRow(new String[]
                    {
                            null,
                            ResourceUtil.getString(R.string.picker_group_all),
                            cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)),
                            cursor.getString(cursor.getColumnIndex("count(_id)"))
                    });
            cursor.close();

            // The selection closes the WHERE clause early to append a GROUP BY
            Cursor subCursor = getActivity().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    wantedColumnSet,
                    "bucket_id IS NOT NULL) GROUP BY (bucket_id",
                    null,
                    MediaStore.Images.Media.DATE_TAKEN + " desc");
            // The all row comes first, at position 0, followed by the per-bucket rows in the
            // second query's order.
            return new MergeCursor(new Cursor[]
                    {
                            allCursor,
                            subCursor
                    });
        }
    }

    protected class PhotoAlbumAdapter extends AlbumAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return createAlbumViewHolder(parent, viewType);
        }

        public AlbumViewHolder createAlbumViewHolder(final ViewGroup parent, final int viewType) {
            return new PhotoAlbumViewHolder((ViewPickerItemSelectableAlbumBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_picker_item_selectable_album, parent, false));
        }
    }

    protected class PhotoAlbumViewHolder extends AlbumViewHolder<ViewPickerItemSelectableAlbumBinding> {
        public PhotoAlbumViewHolder(final ViewPickerItemSelectableAlbumBinding binding) {
            super(binding);
            bindClickListeners();
        }

        private void bindClickListeners() {
            // The tapped row's position is read from the frame's tag, set in bind, because a
            // holder is reused for different rows.
            binding.frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Integer position = (Integer) v.getTag();
                    Cursor cursor = adapter.getCursorAt(position);

                    // Albums with no images, including the all row when there are none, do nothing
                    // when tapped.
                    if (cursor == null || cursor.getInt(cursor.getColumnIndex("count(_id)")) <= 0) {
                        return;
                    }

                    String bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                    String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));

                    // For the all row the bucket id passed here is null.
                    listener.onPickerAction(0, bucketId, bucketName);
                }
            });

            // Every album row shows its count and name, so these views are made visible once per
            // holder.
            binding.title.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleArea.setVisibility(View.VISIBLE);
        }

        @Override
        protected void bind(int pos, Cursor cursor) {
            int countNum = cursor.getInt(cursor.getColumnIndex("count(_id)"));
            String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            // Stores the row position for the click listener set up in bindClickListeners.
            binding.frame.setTag(pos);
            binding.titleText.setText(bucketName);
            binding.title.setText(String.valueOf(countNum));

            // No thumbnail load is started for a row without a path, such as the all row when
            // there are no images.
            if (null != path) {
                ImageLoader.load(getActivity(), binding.thumbnail, path, ImageLoader.ImageSize.NOT_MODIFY);
            }
        }
    }

    @Override
    protected AlbumAdapter createAdapter() {
        return new PhotoAlbumAdapter();
    }

    @Override
    protected AlbumLoadTask createLoadTask() {
        return new PhotoAlbumLoadTask();
    }
}
