/*
 * Stand-in for com.github.chrisbanes:PhotoView (not served by Maven Central): an ImageView with the
 * zoom-scale members the app calls. The scale is kept between the minimum and maximum and applied
 * to the view's scaleX/scaleY; pinch gestures are not handled.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float minimumScale = 1.0f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3.0f;
    private float scale = 1.0f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getMinimumScale() { return minimumScale; }

    public void setMinimumScale(float minimumScale) { this.minimumScale = minimumScale; }

    public float getMediumScale() { return mediumScale; }

    public void setMediumScale(float mediumScale) { this.mediumScale = mediumScale; }

    public float getMaximumScale() { return maximumScale; }

    public void setMaximumScale(float maximumScale) { this.maximumScale = maximumScale; }

    public float getScale() { return scale; }

    public void setScale(float scale) {
        this.scale = Math.max(minimumScale, Math.min(maximumScale, scale));
        setScaleX(this.scale);
        setScaleY(this.scale);
    }
}
