package com.peldatia.android.moot.customview.settings;

import com.peldatia.android.moot.R;

/**
 * <pre>
 *     background 개별설정
 *     single, top, middle, bottom
 * </pre>
 */
public enum SettingsBackground {

    SINGLE(R.drawable.selector_settings_button, 0, 8, 0),
    TOP(R.drawable.selector_settings_button, 0, 0, 8),
    MIDDLE(R.drawable.selector_settings_button, 8, 0, 8),
    BOTTOM(R.drawable.selector_settings_button, 8, 8, 0),
    /**
     * Ordinal order is used by XML attribute values, so append only.
     */
    NONE(R.drawable.selector_settings_button, 8, 8, 8);

    private final int backgroundResId;
    private final int topVisibility;
    private final int middleVisibility;
    private final int bottomVisibility;

    SettingsBackground(int backgroundResId, int topVisibility, int middleVisibility, int bottomVisibility) {
        this.backgroundResId = backgroundResId;
        this.topVisibility = topVisibility;
        this.middleVisibility = middleVisibility;
        this.bottomVisibility = bottomVisibility;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getTopVisibility() {
        return topVisibility;
    }

    public int getBottomVisibility() {
        return bottomVisibility;
    }

    public int getMiddleVisibility() {
        return middleVisibility;
    }
}
