/*
 * Lists video folders the same way ImageAlbumFragment lists image folders, reusing its adapter and
 * view holders and replacing only the load task. VideoCursorLoadTask runs the same two queries
 * against the video content URI: a one-row total with the newest entry, then one row per bucket.
 * The two are merged with the summary first.
 */
package com.peldatia.android.moot.feature.picture.picker.album;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.provider.MediaStore;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;

/**
 * 비디오 폴더 리스트
 */
public class VideoAlbumFragment extends ImageAlbumFragment {

	@Override
	protected CursorLoadTask createLoadTask() {
		return new VideoCursorLoadTask();
	}

	/**
	 * 비디오 커서 로더
	 */
	protected class VideoCursorLoadTask extends ImageCursorLoadTask {

		@Override
		Cursor queryCursor() {

			if (getActivity() == null || getActivity().getContentResolver() == null) {
				return null;
			}
			final String[] MEDIA_PROJECTION = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, "count(_id)"};
			// As in the image loader, "limit 1" appended to the sort order and the ungrouped
			// count(_id) give one summary row holding the video total.
			Cursor recentCursor = getActivity().getContentResolver()
					.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MEDIA_PROJECTION, null, null,
							MediaStore.Images.Media.DATE_TAKEN + " desc limit 1");
			if (recentCursor == null) {
				return null;
			}

			recentCursor.moveToFirst();

			MatrixCursor cursor = new MatrixCursor(MEDIA_PROJECTION);
			// Uses the video "all" label, so the first list entry reads differently from the one
			// in the image picker.
			cursor.addRow(new String[]{
					null
					, ResourceUtil.getString(R.string.picker_group_all_video), recentCursor.getString(recentCursor.getColumnIndex(MediaStore.Video.Media.DATA))
					, recentCursor.getString(recentCursor.getColumnIndex("count(_id)"))
			});
			recentCursor.close();
			Cursor bucketCursor = getActivity().getContentResolver()
					.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MEDIA_PROJECTION,
							MediaStore.Images.Media.BUCKET_ID + " IS NOT NULL) GROUP BY (" + MediaStore.Images.Media.BUCKET_ID,
							null, MediaStore.Images.Media.DATE_TAKEN + " desc");

			return new MergeCursor(new Cursor[]{cursor, bucketCursor});
		}

	}

}
