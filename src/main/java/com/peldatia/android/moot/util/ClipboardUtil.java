package com.peldatia.android.moot.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;

public class ClipboardUtil {

    private static final Logger logger = Logger.forTag("ClipboardUtility");

    /**
     * 클립보드에 문자열을 복사합니다.
     * @param label     라벨
     * @param clipText  클립보드에 복사할 String
     */
    public static boolean copyToClipboard(String label, String clipText) {

        // Get a handle to the clipboard service.
        try {
            ClipboardManager clipboard = (ClipboardManager) ApplicationHolder.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

            // Creates a new text clip to put on the clipboard
            ClipData clip = ClipData.newPlainText(label, clipText);

            // Set the clipboard's primary clip.
            clipboard.setPrimaryClip(clip);
            ToastUtil.show(R.string.copy_success, Toast.LENGTH_SHORT);
            return true;
        } catch (Exception e) {
            logger.logError(e);
            return false;
        }
    }

    /**
     * Returns null when the clipboard has no text.
     */
    public static CharSequence getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) ApplicationHolder.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getText();
    }
    
}
