/*
 * An image view that can paint a placeholder drawable on top of its normal image, inset by the
 * padding. The placeholder is dropped as soon as a non-null drawable or bitmap is set, and is not
 * painted under CENTER_INSIDE. An extra tag object and an image-ready flag are only stored and
 * returned here.
 */
package com.peldatia.android.urlmedialoader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class NinePatchImageView extends AppCompatImageView {
	Drawable placeHolder;
	/**
	 * Padded content area, recomputed on each size change and used as the placeholder's bounds;
	 * for example a 200x100 view with padding 10 on every side gives (10, 10, 190, 90).
	 */
	Rect contentBounds = new Rect();
	boolean imageReady = true;

	public NinePatchImageView(Context context) {
		super(context);
	}

	public NinePatchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NinePatchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setImageReady(boolean imageReady) {
		this.imageReady = imageReady;
	}

	Object extraTag;

	public void setExtraTag(Object extraTag) {
		this.extraTag = extraTag;
	}

	public Object getExtraTag() {
		return extraTag;
	}

	public boolean isImageReady() {
		return imageReady;
	}

	public void setPlaceHolder(int resId) {
		// Zero or a negative id clears the placeholder instead of loading a resource.
		if (resId > 0) {
			placeHolder = getResources().getDrawable(resId);
		} else {
			placeHolder = null;
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (drawable != null) {
			placeHolder = null;
		}
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		if (bitmap != null) {
			placeHolder = null;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		contentBounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getScaleType() == ScaleType.CENTER_INSIDE || placeHolder == null) {
			super.onDraw(canvas);
		} else {
			// The placeholder is drawn after the image, so it covers it within the padded bounds.
			super.onDraw(canvas);
			placeHolder.setBounds(contentBounds);
			placeHolder.draw(canvas);
		}
	}
}
