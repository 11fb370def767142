/*
 * Bindable model for a toolbar title with an optional subtitle, colors, gravity, font and a
 * trailing icon. Each setter stores its value and calls notifyPropertyChanged so bound views
 * refresh; most return this for chaining, while setTitle, setTextSize and setTitleGravity return
 * void. The subtitle can only be given through the constructor. The icon and its padding are
 * pushed through subtitleGravity and letterSpacing, so setting one of a pair overwrites the value
 * the view reads for the other.
 */
package com.peldatia.android.moot.feature.toolbar;

import android.view.Gravity;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class ToolbarTitle extends ToolbarViewModel {

    private String title;
    private String subtitle;
    /**
     * A one-element array unless setTextColors supplies more.
     */
    private int[] textColors;
    private int subtitleColor;
    private int titleGravity;
    private int subtitleGravity;
    private float letterSpacing;
    private CustomStyleTextView.TextFontStyle font;


    private float textSize;
    private boolean pinned;
    private int titleIcon;
    private float titleIconPadding;

    public ToolbarTitle(String title) {
        this(title, null);
    }

    /**
     * Defaults are a centered title, 18f text, ROBOTO_MEDIUM font and resource colors;
     * subtitleGravity, letterSpacing, titleIcon and titleIconPadding start at 0.
     */
    public ToolbarTitle(String title, String subtitle) {
        titleGravity = Gravity.CENTER;
        textSize = 18.0f;
        pinned = false;
        font = CustomStyleTextView.TextFontStyle.ROBOTO_MEDIUM;

        this.title = title;
        this.subtitle = subtitle;

        initColors();
    }

    private void initColors() {
        textColors = new int[]{ResourceUtil.getColor(R.color.text_toolbar_title)};
        subtitleColor = ResourceUtil.getColor(R.color.text_toolbar_sub_title);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(33);
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        notifyPropertyChanged(338);
    }

    public int getTitleGravity() {
        return titleGravity;
    }

    public void setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
        notifyPropertyChanged(347);
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Wraps one color in a new one-element array and fires the same notification as setTextColors,
     * so observers see a single property either way.
     */
    public ToolbarTitle setTextColor(int mTextColor) {
        this.textColors = new int[]{mTextColor};
        notifyPropertyChanged(383);
        return this;
    }

    public ToolbarTitle setTextColors(int[] textColors) {
        // The caller's array is kept by reference, so later edits to it reach the getter without
        // any notification.
        this.textColors = textColors;
        notifyPropertyChanged(383);
        return this;
    }

    public int[] getTextColors() {
        return textColors;
    }

    public int getSubtitleColor() {
        return subtitleColor;
    }

    public int getSubtitleGravity() {
        return subtitleGravity;
    }

    public ToolbarTitle setSubtitleGravity(int subtitleGravity) {
        this.subtitleGravity = subtitleGravity;
        notifyPropertyChanged(368);
        return this;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public ToolbarTitle setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        notifyPropertyChanged(183);
        return this;
    }

    public CustomStyleTextView.TextFontStyle getFont() {
        return font;
    }

    public ToolbarTitle setFont(CustomStyleTextView.TextFontStyle font) {
        this.font = font;
        notifyPropertyChanged(371);
        return this;
    }

    public int getTitleIcon() {
        return titleIcon;
    }

    /**
     * A later setSubtitleGravity call replaces the value the view reads for the icon, though
     * getTitleIcon still returns the stored id.
     */
    public ToolbarTitle setTitleIcon(int titleIcon) {
        this.titleIcon = titleIcon;
        // The bound view draws its end icon from subtitleGravity and pads it by letterSpacing, so
        // the icon and its padding are set (and notified) there.
        return setSubtitleGravity(titleIcon);
    }

    public float getTitleIconPadding() {
        return titleIconPadding;
    }

    /**
     * Example: setTitleIconPadding(8f) makes getLetterSpacing() 8f; a later setLetterSpacing(0f)
     * changes what the view reads while getTitleIconPadding stays 8f.
     */
    public ToolbarTitle setTitleIconPadding(float titleIconPadding) {
        this.titleIconPadding = titleIconPadding;
        return setLetterSpacing(titleIconPadding);
    }
}
