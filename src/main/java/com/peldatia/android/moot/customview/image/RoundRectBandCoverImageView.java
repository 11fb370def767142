/*
 * Plain image view that keeps band size, color and drawable settings from layout attributes or
 * setBand. It loads a URL through the shared image loader as a medium square with a circle
 * transform. The attribute constructor collects the values into locals and passes them to setBand
 * in one call.
 */
package com.peldatia.android.moot.customview.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peldatia.android.moot.R;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class RoundRectBandCoverImageView extends ImageView {

    // attrs information
    protected int bandWidth;
    protected int bandHeight;
    protected int bandColor;
    protected int bandResId;

    public RoundRectBandCoverImageView(Context context) {
        // The band fields keep their zero defaults here, since no attributes are read.
        super(context);
    }

    public RoundRectBandCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundRectBandCoverImageView);
        int attrCount = a.getIndexCount();

        int bandWidth = 0;
        int bandHeight = 0;
        int bandColor = 0;
        int bandResId = 0;

        // Iterates only the attributes actually present.
        for(int i = 0; i < attrCount; i++){
            // Attributes absent from the layout never reach the switch, so their locals stay 0.
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.RoundRectBandCoverImageView_bandColor:
                    bandColor = a.getColor(attr, 0);
                    break;
                case R.styleable.RoundRectBandCoverImageView_bandWidth:
                    bandWidth = a.getDimensionPixelSize(attr, 0);
                    break;
                case R.styleable.RoundRectBandCoverImageView_bandHeight:
                    bandHeight = a.getDimensionPixelSize(attr, 0);
                    break;
                case R.styleable.RoundRectBandCoverImageView_bandDrawable:
                    bandResId = a.getResourceId(attr, 0);
                    break;
            }
        }
        // Recycled before setBand, once every value has been copied out of the typed array.
        a.recycle();
        setBand(bandWidth, bandHeight, bandColor, bandResId);
    }

    /**
     * 밴드출력정보를 설정한다.
     */
    public void setBand(int bandWidth, int bandHeight, int bandColor, int bandResId) {
        this.bandWidth = bandWidth;
        this.bandHeight = bandHeight;
        this.bandColor = bandColor;
        this.bandResId = bandResId;
    }

    /**
     * url 을 설정한다.
     */
    public void setUrl(String url) {
        ImageLoader.loadWithTransform(getContext(), this, url, ImageLoader.ImageSize.SQUARE_MEDIUM, ImageLoader.Transform.CIRCLE);
    }
}
