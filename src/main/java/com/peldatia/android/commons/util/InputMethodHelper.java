package com.peldatia.android.commons.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public class InputMethodHelper {
    private final InputMethodManager imm;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InputMethodHelper(Context context) {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * @return true when a keyboard was open and is now being hidden; false for a null view
     */
    public boolean hideKeyboard(View view) {
        if (view == null || imm == null) {
            return false;
        }
        return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(View view) {
        showKeyboard(view, 0, null);
    }

    public void showKeyboard(View view, int delayMs) {
        showKeyboard(view, delayMs, null);
    }

    /**
     * Focuses the view and opens the keyboard for it after delayMs (a view that was just added
     * needs a moment before it can take input); the receiver hears the outcome.
     */
    public void showKeyboard(final View view, int delayMs, final ResultReceiver resultReceiver) {
        if (view == null || imm == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT, resultReceiver);
            }
        }, delayMs);
    }
}
