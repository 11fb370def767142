/*
 * Circular profile picture view that starts on a placeholder image and loads a URL through the
 * shared image binding helper with a circle transform. Layout attributes or the setters supply a
 * badge circle's center, size, border and color. After the image is drawn, onDraw erases a larger
 * disc and then fills a smaller one, so a transparent ring of border width separates the badge
 * from the photo. The view draws in a software layer so the erase step clears its own pixels.
 */
package com.peldatia.android.moot.customview.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.RequestListener;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ProfileImageView extends AppCompatImageView {

    /**
     * Default placeholder; it is kept when no attribute overrides it and is also passed as the
     * loading placeholder for every URL load.
     */
    private int placeholderResId = R.drawable.img_profile_120;

    private String url;

    private int cutoutCenterX;

    private int cutoutCenterY;

    /**
     * Used as a diameter: onDraw halves it with integer division, so 21 gives a filled radius of
     * 10.
     */
    private int circleRadius;

    private int borderWidth;

    /**
     * Zero, the default, disables the cutout even when enableCutout is true.
     */
    private int circleColor;

    private boolean enableCutout;

    public ProfileImageView(Context context) {
        // With no attributes, initialization only sets the layer type and shows the default
        // placeholder.
        super(context, null);

        initAttributes(context, null, 0);
    }

    public ProfileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs, 0);
    }

    public ProfileImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProfileImageView, defStyle, 0);

            placeholderResId = a.getResourceId(R.styleable.ProfileImageView_profilePlaceholder, R.drawable.img_profile_120);

            cutoutCenterX = a.getDimensionPixelSize(R.styleable.ProfileImageView_cutoutCenterX, 0);
            cutoutCenterY = a.getDimensionPixelSize(R.styleable.ProfileImageView_cutoutCenterY, 0);
            circleRadius = a.getDimensionPixelSize(R.styleable.ProfileImageView_circleRadius, 0);
            borderWidth = a.getDimensionPixelSize(R.styleable.ProfileImageView_circleBorderWidth, 0);
            circleColor = a.getColor(R.styleable.ProfileImageView_circleColor, 0);

            enableCutout = a.getBoolean(R.styleable.ProfileImageView_enableCutout, false);

            a.recycle();
        }
        // A software layer lets the DST_OUT pass erase this view's own offscreen pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setImageResource(placeholderResId);
    }

    /**
     * None of these setters invalidates the view, so new values show on the next redraw.
     */
    public void setCutoutCenterX(int cutoutCenterX) {
        this.cutoutCenterX = cutoutCenterX;
    }

    public void setCutoutCenterY(int cutoutCenterY) {
        this.cutoutCenterY = cutoutCenterY;
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setEnableCutout(boolean enableCutout) {
        this.enableCutout = enableCutout;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        loadUrl(url, ImageLoader.ImageSize.SQUARE_MEDIUM);
    }

    public void loadUrl(String url, ImageLoader.ImageSize imageSize) {
        loadUrl(url, imageSize, null);
    }

    public void loadUrl(String url, ImageLoader.ImageSize imageSize, RequestListener requestListener) {
        // Stored before loading so getUrl reports the last requested address even while the load
        // is pending.
        this.url = url;
        ImageBindingAdapter.loadImage(this, this.url, imageSize, ImageLoader.Transform.CIRCLE, placeholderResId, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Example: circleRadius 20 and borderWidth 3 erase a disc of radius 13 and fill one of
        // radius 10, leaving a 3-pixel transparent ring; both centers are offset by the left and
        // top padding.
        if (enableCutout && circleColor != 0) {
            // 1. Set up paint as cutout region
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            // For DST_OUT only the alpha of 255 matters; it fully clears destination pixels under
            // the disc.
            paint.setARGB(255, 255, 255, 0);
            paint.setAntiAlias(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            // 2. Set up paint as circle
            Paint circlePaint = new Paint();
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(circleColor);
            circlePaint.setAntiAlias(true);
            // SRC writes circleColor as it is over the erased area, including its own alpha.
            circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

            // 3. Cutout circle region from ImageView
            canvas.drawCircle(
                    getPaddingLeft() + cutoutCenterX,
                    getPaddingTop() + cutoutCenterY,
                    (circleRadius / 2) + borderWidth,
                    paint
            );

            // 4. Draw circle on ImageView
            canvas.drawCircle(
                    getPaddingLeft() + cutoutCenterX,
                    getPaddingTop() + cutoutCenterY,
                    (circleRadius / 2),
                    circlePaint
            );

            canvas.restore();
        }
    }
}
