/*
 * Image view that removes any color filter from the drawable it was inflated with, in both
 * constructors.
 */
package com.peldatia.android.moot.customview.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ThemeImageView extends ImageView {

    public ThemeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshDrawable(attrs);
    }

    public ThemeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDrawable(attrs);
    }

    protected void refreshDrawable(AttributeSet attrs) {
        Drawable drawable = getDrawable();

        // If the layout gave no drawable, there is nothing to clear.
        if (drawable != null) {
            drawable.setColorFilter(null);
            setImageDrawable(drawable);
        }
    }

}
