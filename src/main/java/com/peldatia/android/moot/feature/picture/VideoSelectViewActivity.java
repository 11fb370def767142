/*
 * Reuses the photo picker screen for videos: the rotate and cut buttons are hidden both at setup
 * and after each page update, and selection checks cover file existence, item count and file size.
 * checkPhotoLimit returns 1 on success or a negative code that showSelectError turns into a dialog
 * message.
 */
package com.peldatia.android.moot.feature.picture;

import android.content.DialogInterface;
import android.view.View;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;

import java.io.File;

public class VideoSelectViewActivity extends PhotoSelectViewActivity {

    private static final Logger LOG = Logger.forTag("VideoSelectViewActivity");

    /** 최대 용량 설정 */
    protected long                   maxFileSize = 1024L * 1024 * 1024 * 1024 * 1024;

    @Override
    protected void setupViews() {
        super.setupViews();
        rotateButton.setVisibility(View.GONE);
        cutButton.setVisibility(View.GONE);
    }

    @Override
    public void updateCurrentPage(View.OnClickListener deleteListener, int currentPage, int count,
                                  boolean start, boolean end) {
        // The buttons are hidden after the parent's update runs, so they stay hidden whatever that
        // update set.
        super.updateCurrentPage(deleteListener, currentPage, count, start, end);
        rotateButton.setVisibility(View.GONE);
        cutButton.setVisibility(View.GONE);
    }

    @Override
    public int checkPhotoLimit(String filePath) {

        // Checks run in order and the first failure wins: missing file -1, too many attached items
        // -2, file larger than maxFileSize -3.
        File file = new File(filePath);
        if (!file.exists()) {
            return -1;
        }

        if (attachedPaths.size() > maxCount) {
            return -2;
        }

        if (file.length() > maxFileSize) {
            return -3;
        }

        return 1;
    }

    @Override
    protected void showSelectError(int resultValue) {
        // Only results below 1 are errors; codes other than -1, -2 and -3 fall back to the generic
        // unknown-error text.
        if (resultValue < 1) {
            String message;
            switch (resultValue) {
            case -1:
                message = getString(R.string.picker_common_file_not_found);
                break;
            case -2:
                message = getString(R.string.picker_video_over_max_count_n, String.valueOf(maxCount));
                break;
            case -3:
                message = getString(R.string.picker_video_over_size);
                break;
            default:
                message = getString(R.string.common_error_unknown);
            }
            if (null != message && message.trim().length() > 0) {
                DialogHelper.showMessage(this, message, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        }

    }

}
