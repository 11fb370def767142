/*
 * Bindable model for a toolbar title whose only mutable property is the font; setFont notifies the
 * binding and returns this so calls can chain from the constructor.
 */
package com.peldatia.android.moot.feature.toolbar;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class TitleItem extends ToolbarViewModel {

    private String title;
    private float textSize;
    private int textColor;
    private int gravity;
    private int width;
    private float letterSpacing;
    private CustomStyleTextView.TextFontStyle font;

    /**
     * Defaults are 24f text size, bold font and the CG01 resource color; gravity and letterSpacing
     * remain 0 since no code here assigns them.
     */
    public TitleItem(String title) {
        textColor = ResourceUtil.getColor(R.color.CG01);
        textSize = 24.0f;
        width = -2;
        font = CustomStyleTextView.TextFontStyle.BOLD;
        this.title = title;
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

    public TitleItem setFont(CustomStyleTextView.TextFontStyle font) {
        this.font = font;
        notifyPropertyChanged(371);
        return this;
    }
}
