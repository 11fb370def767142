/*
 * Per-position backgrounds for a settings row. Each constant pairs one drawable with visibilities
 * for the row's top, middle and bottom divider views, and SettingsButton.setBackground applies
 * them. Layouts pick a constant by ordinal, so the order of the constants fixes what each
 * attribute value means: 0 SINGLE (top and bottom), 1 TOP (top and middle), 2 MIDDLE (middle
 * only), 3 BOTTOM (bottom only), 4 NONE.
 */
package com.peldatia.android.moot.customview.settings;

import android.view.View;

import com.peldatia.android.moot.R;

/**
 * <pre>
 *     background 개별설정
 *     single, top, middle, bottom
 * </pre>
 */
public enum SettingsBackground {

    /**
     * Every constant uses the same selector drawable, so only the divider visibilities tell rows
     * apart.
     */
    SINGLE(R.drawable.selector_settings_button, View.VISIBLE, View.GONE, View.VISIBLE),
    TOP(R.drawable.selector_settings_button, View.VISIBLE, View.VISIBLE, View.GONE),
    MIDDLE(R.drawable.selector_settings_button, View.GONE, View.VISIBLE, View.GONE),
    BOTTOM(R.drawable.selector_settings_button, View.GONE, View.GONE, View.VISIBLE),
    NONE(R.drawable.selector_settings_button, View.GONE, View.GONE, View.GONE);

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
