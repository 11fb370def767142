package com.peldatia.android.moot.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DeviceUtil;

/**
 * Screen helpers for px/dp conversion, screen size and system bar heights. Every size is read from
 * the default display of the held context.
 */
public class ScreenUtil {

    private static final Logger log = Logger.forTag("CurrentScreen");
    private static int cachedWidth = Integer.MIN_VALUE;
    private static int cachedHeight = Integer.MIN_VALUE;
    private static ScreenUtil instance = null;
    private Context context;
    private String cachedIdentifier = null;
    private int cachedLayoutMode = -1;
    private DisplayMetrics displayMetrics = null;

    public ScreenUtil(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates one shared instance bound to the application context. There is no
     * synchronization, so two threads racing here can each build an instance.
     */
    public static ScreenUtil getInstance() {
        if (instance == null) {
            instance = new ScreenUtil(ApplicationHolder.getApplication());
        }
        return instance;
    }

    public boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * dp를 px로 바꾸어서 반환한다. View의 layout params를 다루는데 사용할 수 있는 값이다.
     * View의 layout params의 unit은 px이기 때문에 이 메서드의 반환 값을 View의 layout params로 설정하면 일관된 layout이 된다.
     * 예를 들어, layout 속성에서 width를 30dp로 정해놓았다고 해도 dp는 px로 바뀌기 때문에 이 값을 View의 layout params에 일관되게 설정되지 않고 디바이스의 밀도에 따라
     * 다르게 적용된다.
     */
    public int dpToPx(float dp) {
        // Rounds to the nearest pixel. At density 2.625, 10dp is 26.25px and becomes 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics()));
    }

    /**
     * dpToPx를 반환 값의 범위를 좀 더 넓게 잡은 것이다. dpToPx의 경우, Math.round()를 이용해서 반올림된 integer를 반환하는데, 이 경우 Line spacing이
     * 필요한 TextView의 경우 line이 아슬아슬하게 잘릴 수 있다.
     */
    public int dpToPxCeil(float dp) {
        // Always rounds up, so 10dp at density 2.625 gives 27px rather than 26, keeping line
        // spacing from being clipped.
        return (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics()));
    }

    private DisplayMetrics getDisplayMetrics() {
        // Metrics are read once and cached, so a later rotation or display change is not reflected
        // in dpToPx or dpToPxCeil.
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics;
    }


    public float pxToDp(float px) {
        // Unlike dpToPx, this reads the resources' metrics on every call, not the cached display
        // metrics.
        return convertPxToDp(context.getResources().getDisplayMetrics().densityDpi, px);
    }

    public float convertPxToDp(int baseDensity, float px) {
        // Scales by 160 / densityDpi. At 480 dpi, 300px gives 100dp. A baseDensity of zero yields
        // Infinity or NaN, never an exception.
        return (float) (px * (DisplayMetrics.DENSITY_DEFAULT / (double) baseDensity));
    }

    public int getMinScreenSize() {
        Point screenSize = getScreenSize();
        return Math.min(screenSize.x, screenSize.y);
    }

    public Point getScreenSize() {
        Point point = null;
        try {
            Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            point = new Point();
            defaultDisplay.getSize(point);
        } catch (Exception e) {
            log.logError(e);
        }

        // A failed lookup or a width under 100px falls back to an 800x480 size, oriented to match
        // the current orientation.
        if (point == null || point.x < 100) {
            if (isLandscape()) {
                point = new Point(800, 480);
            } else {
                point = new Point(480, 800);
            }
        }

        return point;
    }

    public int getScreenLongSide() {
        // Queries the display twice. The result comes from two separate readings, not one
        // snapshot.
        return Math.max(getScreenSize().y, getScreenSize().x);
    }

    public int getScreenWidth() {
        return getScreenSize().x;
    }

    public int getScreenHeight() {
        return getScreenSize().y;
    }

    public int getScreenShortSide() {
        return Math.min(getScreenSize().y, getScreenSize().x);
    }

    /**
     * @return 상태 바의 높이
     */
    public int getStatusBarHeight() {
        // Returns 0 before KitKat or when the platform has no such dimen.
        if (DeviceUtil.isKitKatOrLater()) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    public int getNavigationBarHeight() {
        if (DeviceUtil.isKitKatOrLater()) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    /**
     * 현재 디바이스에 버전 상관없이 네비게이션 바의 유무를 알고 싶을 때 사용한다.
     * <p>
     * <b>{@link #getNavigationBarHeight()} 대신 리소스의 config_showNavigationBar 값을 이용한다.
     * </p>
     *
     * @return true: 네비게이션 바가 있음, false: 네비게이션 바가 없음
     */
    public boolean hasNavigationBar() {
        Resources resources = context.getResources();
        // Looks up the platform's internal bool by name. It is false when the resource id is
        // missing, whatever the actual bar state.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return resources.getBoolean(id);
        } else {
            return false;
        }
    }

    /**
     * @return true : Tablet Mode, false : Phone Mode
     */
    public boolean isTablet() {
        // Height is converted with the resources density. More than 900dp means tablet, regardless
        // of orientation.
        float dpHeight = pxToDp(getScreenSize().y);
        if (dpHeight > 900) {
            return true;
        } else {
            // Mask 4 with result 4 matches Configuration.SCREENLAYOUT_SIZE_XLARGE. A LARGE layout
            // (3) with bit 4 clear does not count.
            return (context.getResources().getConfiguration().screenLayout & 4) == 4;
        }
    }
}
