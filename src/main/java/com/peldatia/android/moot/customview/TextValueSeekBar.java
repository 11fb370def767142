/*
 * Frame holding a progress bar and a second child, a thumb, that moves horizontally to follow the
 * progress. Each measure pass works out the progress ratio and calls setProgressFollow. That
 * method narrows the bar to the measured width minus 15dp and shifts the thumb by that width times
 * the ratio. The thumb must be child index 1, after the bar that the constructor adds at index 0.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.peldatia.android.moot.util.ScreenUtil;

public class TextValueSeekBar extends FrameLayout {
    ProgressBar progressBar;
    FrameLayout.LayoutParams progressLayoutParams;
    int viewWidth = 0;

    public TextValueSeekBar(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The bar fills the width and is centred vertically; setProgressFollow later overwrites
        // its width.
        progressLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.LEFT);
        int frameLeftMargin = ScreenUtil.getInstance().dpToPx(15f);
        setPadding(0, 0, 0, 0);
        // The bar is built from the same attributes as this frame, so progress settings from XML
        // reach it.
        progressBar = new ProgressBar(context, attrs, defStyle);
        progressBar.setPadding(0, 0, 0, 0);
        addView(progressBar, 0, progressLayoutParams);
    }

    public TextValueSeekBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        progressLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.LEFT);
        int frameLeftMargin = ScreenUtil.getInstance().dpToPx(15f);
        setPadding(0, 0, 0, 0);
        progressBar = new ProgressBar(context, attrs);
        progressBar.setPadding(0, 0, 0, 0);
        addView(progressBar, 0, progressLayoutParams);
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // requestLayout triggers a new measure pass, and that pass moves the thumb to the new
        // progress.
        requestLayout();
    }

    public void setProgressFollow(float ratio) {
        // Measure
        int margin = ScreenUtil.getInstance().dpToPx(15);
        int seekeWidth = View.MeasureSpec.getSize(getMeasuredWidth()) - margin;

        // Set progress width
        progressBar.getLayoutParams().width = seekeWidth;
        progressBar.requestLayout();

        View thumb = getChildAt(1);
        // Example: a measured width of 315px minus a 15px margin gives 300px, and progress 40 of
        // 100 moves the thumb 120px.
        float thumbValue = seekeWidth * ratio;
        if (thumb.getTranslationX() != thumbValue) {
            thumb.setTranslationX(thumbValue);
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);

        // A max of zero gives ratio 0 instead of dividing by zero.
        float ratio = progressBar.getMax() == 0 ? 0 : progressBar.getProgress() / (float)progressBar.getMax();
        setProgressFollow(ratio);
    }
}
