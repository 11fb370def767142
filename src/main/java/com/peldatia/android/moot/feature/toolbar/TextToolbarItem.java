/*
 * Toolbar item carrying a plain text and a color read from resources, with ToolbarTitle's defaults
 * for everything else.
 */
package com.peldatia.android.moot.feature.toolbar;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;

public class TextToolbarItem extends ToolbarTitle {
    private String text;
    private int textColor;

    public TextToolbarItem(String text) {
        // With null title and subtitle, the inherited getTitle and getSubtitle return null; only
        // getText carries the label.
        super(null, null);
        this.text = text;
        initColor();
    }

    private void initColor() {
        textColor = ResourceUtil.getColor(R.color.common_write_text_color_1);
    }


    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

}
