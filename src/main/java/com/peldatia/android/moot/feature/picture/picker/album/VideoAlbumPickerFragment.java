/*
 * Lists video albums with the photo album picker's adapter, row layout and click handling,
 * replacing only the load task. Its queries mirror the photo ones against the video media store. A
 * count-only query gives an "all videos" row with its own label, and a grouped query gives one row
 * per bucket. The two are joined so the all row comes first.
 */
package com.peldatia.android.moot.feature.picture.picker.album;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.provider.MediaStore;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;

public class VideoAlbumPickerFragment extends PhotoAlbumPickerFragment {

    protected class VideoAlbumLoadTask extends PhotoAlbumLoadTask {
        @Override
        Cursor queryCursor() {
            // Returning null here leads the parent to show the not-found message, or to drop the
            // result if detached.
            if ((getActivity() == null) || (getActivity().getContentResolver() == null)) {
                return null;
            }

            String wantedColumnSet[] = {"bucket_id", "bucket_display_name", "_data", "count(_id)"};

            final Cursor cursor = getActivity().getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    wantedColumnSet,
                    null,
                    null,
                    MediaStore.Video.Media.DATE_TAKEN + " desc limit 1");

            if (cursor == null) {
                return null;
            }

            cursor.moveToFirst();

            // As for photos, the all row has a null bucket id, so tapping it reports a null bucket
            // to the host.
            MatrixCursor allCursor = new MatrixCursor(wantedColumnSet);
            allCursor.addRow(new String[]
                    {
                            null,
                            ResourceUtil.getString(R.string.picker_group_all_video),
                            cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)),
                            cursor.getString(cursor.getColumnIndex("count(_id)"))
                    });
            cursor.close();

            // As in the photo task, the selection closes the WHERE clause early so this query
            // returns one row per bucket with its video count.
            Cursor subCursor = getActivity().getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    wantedColumnSet,
                    "bucket_id IS NOT NULL) GROUP BY (bucket_id",
                    null,
                    MediaStore.Video.Media.DATE_TAKEN + " desc");
            return new MergeCursor(new Cursor[]
                    {
                            allCursor,
                            subCursor
                    });
        }
    }

    @Override
    protected AlbumLoadTask createLoadTask() {
        // This override is the only change from the photo picker, so loadAlbums in the base class
        // runs the video queries.
        return new VideoAlbumLoadTask();
    }
}
