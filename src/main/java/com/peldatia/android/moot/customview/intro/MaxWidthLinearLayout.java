/*
 * LinearLayout whose width is capped at the smallest of three values: the width the parent offers,
 * the display width, and the optional maxLayoutWidth attribute, which means no limit when unset.
 */
package com.peldatia.android.moot.customview.intro;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.peldatia.android.moot.R;

public class MaxWidthLinearLayout extends LinearLayout {
    private Display display;
    private int maxWidth = Integer.MAX_VALUE;

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MaxWidthLinearLayout);
        this.maxWidth = a.getDimensionPixelSize(R.styleable.MaxWidthLinearLayout_maxLayoutWidth, Integer.MAX_VALUE);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The display is looked up once, on the first measure, and cached.
        if (display == null) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            display = wm.getDefaultDisplay();
        }

        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);


        // Keeps the parent's measure mode and only lowers the size. For example, offered EXACTLY
        // 1080 on a 1080-wide display with maxLayoutWidth 600px, it measures with EXACTLY 600.
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.min(specSize, Math.min(display.getWidth(), maxWidth)), mode), heightMeasureSpec);

    }
}
