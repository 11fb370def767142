/*
 * Shows the device's image folders as a list, led by an "all" row, and reports a tapped folder to
 * the hosting picker. ImageCursorLoadTask queries MediaStore in the background and merges a
 * one-row summary with one row per bucket. The base fragment hands that cursor to
 * ImageAlbumAdapter, whose view holders read the bucket name, image count and a thumbnail path
 * from each row. bindCursor stores the row position as the frame's tag so the click handler can
 * find its cursor row again.
 */
package com.peldatia.android.moot.feature.picture.picker.album;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewPickerItemSelectableAlbumBinding;
import com.peldatia.android.urlmedialoader.ImageLoader;

/**
 * 이미지 폴더 리스트
 */
public class ImageAlbumFragment extends PickerListFragment {

	@Override
	protected CursorAdapter createAdapter() {
		return new ImageAlbumAdapter();
	}

	@Override
	protected CursorLoadTask createLoadTask() {
		return new ImageCursorLoadTask();
	}

	/**
	 * 이미지선택 어댑터
	 */
	protected class ImageAlbumAdapter extends CursorAdapter {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createBindingViewHolder(parent, viewType);
		}

		public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
			return new ImageAlbumViewHolder((ViewPickerItemSelectableAlbumBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_picker_item_selectable_album, parent, false));
		}

	}

	/**
	 * 이미지 선택 뷰Holder
	 */
	protected class ImageAlbumViewHolder extends BindingViewHolder<ViewPickerItemSelectableAlbumBinding> {

		public ImageAlbumViewHolder(ViewPickerItemSelectableAlbumBinding binding) {
			super(binding);
			bindClickListeners();
		}

		private void bindClickListeners() {

			binding.frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The tag holds the adapter position set in bindCursor. Rows with a count of
					// zero ignore the tap, and for the summary row the bucket id passed on is
					// null.
					int position = (Integer) v.getTag();
					Cursor cursor = adapter.getItemCursor(position);

					if (cursor != null && cursor.getInt(cursor.getColumnIndex("count(_id)")) > 0) {
						String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
						String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
						pickerActivity.onPickerAction(0, bucketId, bucketName);
					}
				}
			});

			binding.title.setVisibility(View.VISIBLE);
			binding.titleText.setVisibility(View.VISIBLE);
			binding.titleArea.setVisibility(View.VISIBLE);
		}

		@Override
		protected void bindCursor(int position, Cursor cursor) {

			int count = cursor.getInt(cursor.getColumnIndex("count(_id)"));
			String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
			String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

			binding.frame.setTag(position);
			binding.titleText.setText(bucketName);
			binding.title.setText(String.valueOf(count));

			if (imagePath != null) {
				ImageLoader.load(getActivity(), binding.thumbnail, imagePath, ImageLoader.ImageSize.NOT_MODIFY);
			}
		}

	}

	/**
	 * 이미지 커서 로더
	 */
	protected class ImageCursorLoadTask extends CursorLoadTask {

		@Override
		Cursor queryCursor() {

			if (getActivity() == null || getActivity().getContentResolver() == null) {
				return null;
			}
			// count(_id) is an aggregate column. Both queries and the MatrixCursor use this
			// projection, so MergeCursor sees the same columns in every row.
			final String[] MEDIA_PROJECTION = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, "count(_id)"};
			// Appending "limit 1" to the date-taken sort order keeps a single row. Without a GROUP
			// BY, the aggregate makes count(_id) the total number of images, which becomes the
			// summary row's count.
			Cursor recentCursor = getActivity().getContentResolver()
					.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MEDIA_PROJECTION, null, null, MediaStore.Images.Media.DATE_TAKEN + " desc limit 1");
			if (recentCursor == null) {
				return null;
			}

			recentCursor.moveToFirst();

			MatrixCursor cursor = new MatrixCursor(MEDIA_PROJECTION);
			// The summary row has a null bucket id, the localized "all" label as its name, and the
			// DATA value from the query above as its thumbnail path.
			cursor.addRow(new String[]{
					null
					, ResourceUtil.getString(R.string.picker_group_all), recentCursor.getString(recentCursor.getColumnIndex(MediaStore.Images.Media.DATA))
					, recentCursor.getString(recentCursor.getColumnIndex("count(_id)"))
			});
			recentCursor.close();
			// The selection closes the parenthesis that the provider places around it and appends
			// GROUP BY bucket id. Each row is then one folder with its own count(_id), ordered by
			// date taken, descending.
			Cursor bucketCursor = getActivity().getContentResolver()
					.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MEDIA_PROJECTION,
							MediaStore.Images.Media.BUCKET_ID + " IS NOT NULL) GROUP BY (" + MediaStore.Images.Media.BUCKET_ID,
							null, MediaStore.Images.Media.DATE_TAKEN + " desc");

			// The summary cursor comes first, so position 0 in the list is the "all" entry.
			return new MergeCursor(new Cursor[]{cursor, bucketCursor});
		}

	}
}
