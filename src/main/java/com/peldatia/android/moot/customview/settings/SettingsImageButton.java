/*
 * A state button that also puts an image at the start of its contents row, chosen by the image
 * type attribute: a plain ImageView, a profile image, or a band cover image loaded from a URL. The
 * superclass constructor finishes first, so the state area and contentsView already exist when
 * this constructor reads its own attributes and inserts the image.
 */
package com.peldatia.android.moot.customview.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.customview.image.RoundRectBandCoverImageView;
import com.peldatia.android.moot.util.ScreenUtil;

public class SettingsImageButton extends SettingsStateButton {

    public enum ImageType {
        IMAGE,
        PROFILE,
        COVER
    }

    protected ImageType imageType;
    protected int imageMargin;
    protected int imageResId;
    protected int imageWidth;

    protected ImageView imageView;
    protected ProfileImageView profileImageView;
    protected RoundRectBandCoverImageView coverImageView;

    public SettingsImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SettingsImageButton);
        // Ordinal lookup with default 0, which is IMAGE.
        imageType = ImageType.values()[attributes.getInt(R.styleable.SettingsImageButton_settingsImageType, 0)];
        imageResId = attributes.getResourceId(R.styleable.SettingsImageButton_settingsImage, 0);
        // The image type attribute is read as the margin too.
        imageMargin = attributes.getDimensionPixelSize(R.styleable.SettingsImageButton_settingsImageType, ScreenUtil.getInstance().dpToPx(12f));
        // The default WRAP_CONTENT lets the plain image size itself; the profile and cover
        // variants ignore this width.
        imageWidth = attributes.getDimensionPixelSize(R.styleable.SettingsImageButton_settingsImageWidth, LayoutParams.WRAP_CONTENT);

        // Each add method inserts the margin spacer at index 0 and then the image at index 0, so
        // contentsView ends up ordered as image, spacer, then the existing children.
        switch (imageType) {
            case IMAGE:
                addImageView(context);
                break;
            case PROFILE:
                addProfileImageView(context);
                break;
            case COVER:
                addCoverImageView(context);
                break;
        }

        attributes.recycle();
    }

    /**
     * 제일 왼쪽에 보여지는 이미지 설정
     */

	private void addImageView(Context context) {
		if (context == null)
			return;
		setMargin(context);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(layoutParams);
		// 0 means no image from the attribute, and the view stays empty until setImageResource is
		// called.
		if (imageResId > 0)
			imageView.setImageResource(imageResId);
		contentsView.addView(imageView, 0);
	}

	private void addProfileImageView(Context context) {
		if (context == null)
			return;
		setMargin(context);
		profileImageView = new ProfileImageView(context);
		profileImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Profile and cover images are always a fixed 43 dp square, whatever the width attribute
		// says.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ScreenUtil.getInstance().dpToPx(43f),
				ScreenUtil.getInstance().dpToPx(43f));
		profileImageView.setLayoutParams(layoutParams);
		if (imageResId > 0)
			profileImageView.setImageResource(imageResId);
		contentsView.addView(profileImageView, 0);
	}

	private void addCoverImageView(Context context) {
		if (context == null)
			return;
        setMargin(context);
		coverImageView = new RoundRectBandCoverImageView(context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ScreenUtil.getInstance().dpToPx(43f),
				ScreenUtil.getInstance().dpToPx(43f));
		coverImageView.setLayoutParams(layoutParams);
		// No resource is applied here; the cover gets its content through
		// setImageBandCoverImageUrl.
		contentsView.addView(coverImageView, 0);
	}
    /**
     * 이미지와 text사이의 마진. imageType과 상속여부에 상관없이 적용됨
     */
    private void setMargin(Context context){
        // A margin of zero or less adds no spacer, so the image sits directly against the
        // following content.
        if (imageMargin <= 0)
            return;
        View marginView = new View(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(imageMargin, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginView.setLayoutParams(layoutParams);
        contentsView.addView(marginView, 0);
    }

	/**
	 * 이미지 리소스로 이미지 설정
	 */

	public void setImageResource(int imageResourceId) {
		if (imageView == null && imageType != ImageType.IMAGE) {
			return;
		}
		imageView.setImageResource(imageResourceId);
	}

    /**
     * 밴드 커버 이미지를 사용하고자 할때 사용.
     */

    public void setImageBandCoverImageUrl(String url) {
        if (coverImageView == null && imageType != ImageType.COVER) {
            return;
        }
        coverImageView.setUrl(url);
    }

}
