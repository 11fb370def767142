/*
 * One picker cell: a square frame holding an inflated layout with a URL image, a selection area
 * and a button. Four overlay icons are registered on the image once, keyed by drawable id. The
 * public setters only switch them on or off by that id, so a new overlay must be added in initView
 * before it can be toggled. Selection clicks and tags go to the selection area, not to the button.
 */
package com.peldatia.android.moot.customview.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;

public class CollageViewItem extends FrameLayout {
    Logger log = Logger.forTag("CollageViewItem");
    View root;

    UrlImageView imageView;
    View selectArea;
    Button selectButton;

    public CollageViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CollageViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setImageViewLayoutParam(LayoutParams layoutParams) {
        imageView.setLayoutParams(layoutParams);
    }

    public void initView(Context context) {
        // Inflated without a parent, so root-level layout parameters in the XML are not applied;
        // addView below supplies this frame's default parameters instead.
        root = LayoutInflater.from(context).inflate(R.layout.view_photo_listview_check, null);

        selectArea = root.findViewById(R.id.selectarea);
        selectButton = (Button) root.findViewById(R.id.select);
        imageView = (UrlImageView) root.findViewById(R.id.img);
        // The GIF and play icons share the bottom-right corner with the same 4.5dp value. The
        // exclamation mark fills the image and the camera icon is centred.
        imageView.addOverlayWithSize(Gravity.RIGHT | Gravity.BOTTOM, R.drawable.ico_imgpicker_gif, 0, 0, ScreenUtil.getInstance().dpToPx(4.5f));
        imageView.addOverlayWithSize(Gravity.RIGHT | Gravity.BOTTOM, R.drawable.ico_play_23, 0, 0, ScreenUtil.getInstance().dpToPx(4.5f));
        imageView.addOverlay(Gravity.FILL, R.drawable.ico_excmark_m01);
        imageView.addOverlay(Gravity.CENTER, R.drawable.ico_imgpicker_camera);

        addView(root);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both sides makes every cell square, as tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setUrl(String url) {
        imageView.setUrl(url);
        setGifIcon(url);
    }

    public void setGifIcon(String url) {
        // A substring test anywhere in the URL, in all-lowercase or all-uppercase only, so ".Gif"
        // does not match. A null URL throws.
        if (url.contains(".gif") || url.contains(".GIF")) {
            imageView.setOverlayEnabled(R.drawable.ico_imgpicker_gif, true);
        } else {
            imageView.setOverlayEnabled(R.drawable.ico_imgpicker_gif, false);
        }
    }

    public void setSelectTag(Object tag) {
        selectArea.setTag(tag);
    }

    public void setSelectAreaVisible(boolean visible) {
        selectArea.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnSelectButtonClickListener(OnClickListener listener) {
        // The listener goes on the selection area, which also carries the tag from setSelectTag,
        // so the tag can be read from the clicked view.
        selectArea.setOnClickListener(listener);
    }

    public void setSelectText(String text) {
        selectButton.setText(text);
    }

    public void setSelectButtonBackgroundImage(int resourceId) {
        selectButton.setBackgroundResource(resourceId);
    }

    public void setExpired(boolean expired) {
        // Marking a cell expired hides the GIF and play icons. Clearing it only hides the
        // exclamation mark and does not bring those icons back.
        if (expired) {
            imageView.setOverlayEnabled(R.drawable.ico_imgpicker_gif, false);
            imageView.setOverlayEnabled(R.drawable.ico_play_23, false);
            imageView.setOverlayEnabled(R.drawable.ico_excmark_m01, true);
        } else {
            imageView.setOverlayEnabled(R.drawable.ico_excmark_m01, false);
        }
    }

    public void setVisiblityGifIcon(boolean visible) {
        if (imageView != null) {
            imageView.setOverlayEnabled(R.drawable.ico_imgpicker_gif, visible);
        }
    }

    public void setVisiblityVideoIcon(boolean visible) {
        if (imageView != null) {
            imageView.setOverlayEnabled(R.drawable.ico_play_23, visible);
        }
    }

    /**
     * Both this method and setPhotoCapture switch the same centred camera overlay.
     */
    public void setVideoCapture(boolean visible) {
        if (imageView != null) {
            imageView.setOverlayEnabled(R.drawable.ico_imgpicker_camera, visible);
        }
    }

    public void setPhotoCapture(boolean visible) {
        if (imageView != null) {
            imageView.setOverlayEnabled(R.drawable.ico_imgpicker_camera, visible);
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public UrlImageView getImageView() {
        return imageView;
    }
}
