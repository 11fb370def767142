/*
 * Toolbar title model that also observes a Lounge: each non-null lounge passed to onChanged has
 * its number saved through setHomeLfgLoungeNo and its name shown as the subtitle. setSubtitle,
 * setSelected and setFont store the value and call notifyPropertyChanged so bound views refresh.
 * Title, text size and color are set once in the constructor. Register it as an Observer on
 * whatever emits the current lounge; until the first non-null value arrives the subtitle stays
 * null.
 */
package com.peldatia.android.moot.feature.toolbar;

import androidx.lifecycle.Observer;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class LoungeTitleItem extends ToolbarViewModel implements Observer<Lounge> {

    private String title;
    private String subtitle;
    private boolean selected;
    private float textSize;
    private int textColor;
    private int gravity;
    private int width;
    private float letterSpacing;
    private CustomStyleTextView.TextFontStyle font;

    /**
     * Defaults are 24f text size, bold font and the CG01 resource color; gravity and letterSpacing
     * stay 0 because nothing here assigns them.
     */
    public LoungeTitleItem(String title) {
        textColor = ResourceUtil.getColor(R.color.CG01);
        textSize = 24.0f;
        width = -2;
        font = CustomStyleTextView.TextFontStyle.BOLD;
        this.title = title;
    }

    @Override
    public void onChanged(Lounge lounge) {
        // A null lounge is ignored, so the saved lounge number and the shown subtitle keep their
        // previous values.
        if(lounge != null) {
            LoungePreference.prefs().setHomeLfgLoungeNo(lounge.getLoungeNo());
            setSubtitle(lounge.getLoungeName());
        }
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(245);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(139);
    }

    public String getTitle() {
        return title;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getGravity() {
        return gravity;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public CustomStyleTextView.TextFontStyle getFont() {
        return font;
    }

    public LoungeTitleItem setFont(CustomStyleTextView.TextFontStyle font) {
        this.font = font;
        notifyPropertyChanged(371);
        return this;
    }
}
