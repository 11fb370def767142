/*
 * Holds the observable state that one board-toolbar tab binds to: its title, an optional
 * state-list icon, a selection flag, and a count badge with its colors. Getters work out display
 * values when read, such as the bracketed count, the title hidden behind an icon, and colors for
 * the selected and unselected states that are built on first use. Setters store the new value and
 * raise a data-binding property notification, so bound views read it again. The constructor is
 * package-private, so only code in this package creates instances.
 */
package com.peldatia.android.moot.feature.toolbar.tab;

import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.util.ScreenUtil;

/**
 * 개별 탭 view 의 view model 입니다.
 * - 게시판 toolbar 용
 */
public class TabBadgeViewModel extends BaseObservable {

    private String title; // 제목
    private float textSize = 12;
    private  CustomStyleTextView.TextFontStyle fontType = CustomStyleTextView.TextFontStyle.ROBOTO_MEDIUM;
    private float lineSpacing = 0;
    private int count; // 갯수
    private StateListDrawable icon; //tab icon
    private int iconType;
    private boolean hasIcon;

    private boolean selected;

    private int badgeWidth;
    private boolean badgeVisible;

    private ColorStateList titleColor;
    private ColorStateList badgeColor;

    TabBadgeViewModel(String title, StateListDrawable icon, boolean hasIcon, int iconType, boolean selected, int badgeWidth, boolean badgeVisible, int count) {
        this.title = title;
        this.icon = icon;
        this.iconType = iconType;
        this.hasIcon = hasIcon;
        this.selected = selected;
        this.badgeWidth = badgeWidth;
        this.badgeVisible = badgeVisible;
        this.count = count;
    }

    /**
     * Returns an empty string when the tab has an icon and a nonzero icon type, so the icon stands
     * alone. With hasIcon true and iconType 0, the title is still shown.
     */
    public String getDisplayTitle(){
        return (hasIcon && iconType != 0) ? "" : title;
    }

    /**
     * Visibility follows the raw title, not getDisplayTitle. An icon tab with a non-empty title
     * therefore keeps its title view visible, with empty text, while an empty title hides the
     * view.
     */
    public int getTitleVisibility(){
        return StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE;
    }

    /**
     * Converts 6 dp to pixels on every call through the shared screen helper, so the gap follows
     * the device density.
     */
    public int getSpacing() {return ScreenUtil.getInstance().dpToPx(6.0f); }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(final float val) { this.lineSpacing = val; notifyPropertyChanged(204); }

    public void setCount(int count) {
        this.count = count;

        notifyPropertyChanged(105);
    }

    public ColorStateList getBadgeColor() {
        // Built once on the first read and then cached. A list passed to setBadgeColor replaces
        // the cache and is returned as it is, with no rebuild.
        if (badgeColor == null) {
            // The selected spec comes first. A ColorStateList uses the first spec that matches the
            // view state, and the negated attribute matches any view that is not selected.
            final int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}};
            final int[] colors = new int[]{ResourceUtil.getColor(R.color.board_content), ResourceUtil.getColor(R.color.board_counts)};

            badgeColor = new ColorStateList(states, colors);

        }

        return badgeColor;
    }

    public int getBadgeVisibility(){
        return badgeVisible ? View.VISIBLE : View.GONE;
    }

    public String getCountText() {
        // Counts above 999 are capped: 5 gives "(5)", 999 gives "(999)" and 1000 gives "(999+)".
        return String.format("(%s)", count > 999 ? "999+" : String.valueOf(count));
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float val) {
        this.textSize = val;
        notifyPropertyChanged(152);
    }

    public CustomStyleTextView.TextFontStyle getFontType() {
        return fontType;
    }

    public void setFontType(final CustomStyleTextView.TextFontStyle val) { this.fontType = val; notifyPropertyChanged(182);}

    public ColorStateList getTitleColor() {
        // Uses the same lazy, selected-first pattern as the badge color, with the toolbar's
        // selected and deselected colors.
        if (titleColor == null) {
            int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}};
            int[] colors = new int[]{ResourceUtil.getColor(R.color.board_toolbar_selected), ResourceUtil.getColor(R.color.board_toolbar_deselected)};

            titleColor = new ColorStateList(states, colors);
        }

        return titleColor;
    }

    public void setTitleColor(final ColorStateList color) {
        // Replaces the default list, so later reads return this one instead of building the
        // default.
        this.titleColor = color;
        notifyPropertyChanged(79);
    }

    public void setBadgeColor(final ColorStateList color) {
        this.badgeColor = color;
        notifyPropertyChanged(192);
    }

    public StateListDrawable getIcon() {
        return icon;
    }

    public void setBadgeWidth(final int badgeWidth) {
        this.badgeWidth = badgeWidth;

        // One width change raises two property notifications, so bindings under both ids refresh.
        notifyPropertyChanged(15);
        notifyPropertyChanged(64);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(89);
    }

}
