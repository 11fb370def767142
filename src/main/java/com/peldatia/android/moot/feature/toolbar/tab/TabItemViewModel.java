/*
 * Holds the observable state of one TabLayout tab: its title, count and state-list icon, plus a
 * text color that changes with the view's selected state. Values derived from the count are worked
 * out on each read. Setters raise data-binding notifications so the bound tab view refreshes.
 */
package com.peldatia.android.moot.feature.toolbar.tab;

import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;

import androidx.databinding.BaseObservable;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;

/**
 * TabLayout의 개별 탭 view 의 view model 입니다.
 *
 */
public class TabItemViewModel extends BaseObservable {

    private String title; // 제목
    private int count; // 갯수
    private float textSize = 12;
    private StateListDrawable icon; //tab icon
    private ColorStateList textColor; // text color

    TabItemViewModel(String title, int count, StateListDrawable icon) {
        this.title = title;
        this.count = count;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getSpacing() {return ScreenUtil.getInstance().dpToPx(6.0f); }

    public void setCount(int count) {
        this.count = count;

        // One count change raises two property notifications, so bindings under both ids read the
        // values again.
        notifyPropertyChanged(105);
        notifyPropertyChanged(136);
    }

    public ColorStateList getTextColor() {
        // Built on the first read and cached. The selected spec is listed first because a
        // ColorStateList uses the first spec that matches, and the negated attribute covers every
        // unselected state.
        if (textColor == null) {
            final int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}};
            final int[] colors = new int[]{ResourceUtil.getColor(R.color.WT), ResourceUtil.getColor(R.color.WT30)};

            textColor = new ColorStateList(states, colors);

        }

        return textColor;
    }

    public String getCountText() {
        // The leading space separates the abbreviated count from whatever text comes before it in
        // the tab.
        return String.format(" %s", StringUtils.abbreviate(count));
    }

    /** The count label shows only for a positive count. */
    public int getCountVisibility() {
        return count > 0 ? android.view.View.VISIBLE : android.view.View.GONE;
    }

    public void setTextColor(ColorStateList color) {
        // Replaces the lazily built default, so getTextColor returns this list from then on
        // without building one.
        this.textColor = color;
        notifyPropertyChanged(192);
    }

    public StateListDrawable getIcon() {
        return icon;
    }

    public int getIconPadding(){
        // Always zero, so the icon gets no padding.
        return 0;
    }
}
