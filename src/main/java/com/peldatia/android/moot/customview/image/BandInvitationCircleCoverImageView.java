/*
 * Loads a cover image URL into this view through ImageLoader, as a medium square image cropped to
 * a circle.
 */
package com.peldatia.android.moot.customview.image;

import android.content.Context;
import android.util.AttributeSet;

import com.peldatia.android.urlmedialoader.ImageLoader;

public class BandInvitationCircleCoverImageView extends RoundRectBandCoverImageView {
    public BandInvitationCircleCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBandCoverUrl(String url) {
        ImageLoader.loadWithTransform(getContext(), this, url, ImageLoader.ImageSize.SQUARE_MEDIUM, ImageLoader.Transform.CIRCLE);
    }
}
