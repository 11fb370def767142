/*
 * Watches layout passes of an attached root view to estimate the on-screen keyboard's height and
 * tells a listener when the keyboard opens or closes. attach must run first: it stores the root
 * view and registers the layout listener. Each later pass measures the hidden height, saves
 * heights above 200 px per orientation in UserPreference, and calls the listener only when the
 * state changes. getKeyboardHeight and its portrait and landscape variants read those saved
 * heights back, falling back to a size derived from screenSize, which each measurement refreshes.
 */
package com.peldatia.android.moot.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.peldatia.android.moot.base.preference.UserPreference;

/**
 * 키보드의 Visibility를 감지하여 Callback을 제공한다.
 */
public class KeyboardVisibilityDetector {

    /**
     * 키보드 Visibility 변경 시 호출되는 리스너
     */
    public interface OnKeyboardVisibilityListener {
        /**
         * @param visibility           키보드의 visibility
         * @param contentHeight        화면의 긴 변 길이에서 키보드 높이를 뺀 값
         * @param statusBarHeight      상태 바 높이
         */
        void onVisibilityChanged(boolean visibility, int contentHeight, int statusBarHeight);
    }

    private OnKeyboardVisibilityListener listener;

    private View rootView;
    /**
     * Starts false, so the first pass that measures an open keyboard counts as a change and is
     * reported.
     */
    private boolean keyboardVisible = false;
    private Point screenSize;
    private int layoutCount = 0;

    /**
     * 중복 callback을 막기 위해 keyboard visibility가 실제 변경된 경우에만 listener를 호출하도록 체크한다.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            layoutCount++;
            int keyboardHeight = computeKeyboardHeight();
            // More than 200 px of hidden height counts as an open keyboard; smaller gaps count as
            // closed and nothing is saved for them. E.g. a measured 848 is open and is stored for
            // the current orientation.
            boolean keyboardOpen = keyboardHeight > 200;
            if (keyboardOpen) {
                if (isLandscape())
                    UserPreference.prefs().setLandscapeKeyboardHeight(keyboardHeight);
                else
                    UserPreference.prefs().setPortraitKeyboardHeight(keyboardHeight);
            }
            // With no listener set there is no callback, but the state is still tracked below, so
            // a listener set later hears only of the next real change.
            if (listener != null && keyboardVisible != keyboardOpen) {
                keyboardVisible = keyboardOpen;
                // contentHeight uses the saved height for the current orientation rather than the
                // value just measured. On closing, that is the last height saved while open, or
                // else the default.
                listener.onVisibilityChanged(keyboardOpen, ScreenUtil.getInstance().getScreenLongSide()-getKeyboardHeight(), ScreenUtil.getInstance().getStatusBarHeight());
            }
            keyboardVisible = keyboardOpen;
        }
    };

    public void attach(View rootView) {
        this.rootView = rootView;
        this.screenSize = ScreenUtil.getInstance().getScreenSize();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * Hidden height is the getSize height minus the visible frame height minus the status bar.
     * E.g. 1920 - (1072 - 72) - 72 = 848. It also replaces the screenSize field that
     * getDefaultKeyboardHeight reads.
     */
    private int computeKeyboardHeight() {
        // 전체 스크린 높이.
        Display d = ((WindowManager) rootView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenSize = new Point();
        Point realSize = new Point();
        d.getSize(screenSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            d.getRealSize(realSize);
        } else {
            realSize = screenSize;
        }
        Rect appRect = new Rect();
        rootView.getWindowVisibleDisplayFrame(appRect);
        int applicationSize = screenSize.y - (appRect.bottom - appRect.top);

        int statusBarHeight = 0;
        // The status bar height comes from the framework dimen resource; if that resource is not
        // found, 0 is subtracted.
        int resourceId = rootView.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = rootView.getResources().getDimensionPixelSize(resourceId);
        }
        int result = applicationSize - statusBarHeight;

        return result;
    }

    private boolean isLandscape() {
        int rotation = rootView.getResources().getConfiguration().orientation;
        return rotation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * @return 현재 키보드가 펼쳐져있는지의 여부
     */
    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public int getKeyboardHeight() {
        if (isLandscape()) {
            return this.getLandscapeKeyboardHeight();
        }
        return this.getPortraitKeyboardHeight();
    }

    public int getPortraitKeyboardHeight() {
        int height = UserPreference.prefs().getPortraitKeyboardHeight();
        if (height <= 0)
            height = getDefaultKeyboardHeight();
        return height;
    }

    public int getLandscapeKeyboardHeight() {
        int height = UserPreference.prefs().getLandscapeKeyboardHeight();
        if (height <= 0)
            height = getDefaultKeyboardHeight();
        return height;
    }

    /**
     * Fallback when nothing is saved: half the long side in portrait and half the short side in
     * landscape. E.g. 1080x1920 gives 960 in portrait and 540 in landscape. With no size known it
     * is 640 in portrait and 480 in landscape.
     */
    private int getDefaultKeyboardHeight() {
        int height = 640;
        if (screenSize != null) {
            if (isLandscape()) {
                if (screenSize.x < screenSize.y) {
                    height = screenSize.x / 2;
                } else {
                    height = screenSize.y / 2;
                }
            } else {
                if (screenSize.x > screenSize.y) {
                    height = screenSize.x / 2;
                } else {
                    height = screenSize.y / 2;
                }
            }
        } else {
            if (isLandscape()) {
                height = 480;
            }
        }
        return height;
    }
}
