/*
 * Stand-in for com.theartofdev.edmodo:android-image-cropper (not served by Maven Central): an
 * ImageView holding the bitmap to crop and a crop rectangle in that bitmap's pixels. The rectangle
 * is the largest centred one of the set aspect ratio (less the padding ratio), or one set directly;
 * getCroppedImage cuts it out. Touch dragging of the window is not handled.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends AppCompatImageView {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    private Bitmap bitmap;
    private Uri imageUri;
    private Rect cropRect;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixAspectRatio;
    private float paddingRatio;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean autoZoomEnabled = true;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Decodes the image at the uri (file or content) and shows it; the crop window is reset. */
    public void setImageUriAsync(Uri uri) {
        imageUri = uri;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException | RuntimeException e) {
            setImageBitmap(null);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        cropRect = null;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
    }

    public Guidelines getGuidelines() {
        return guidelines;
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        this.autoZoomEnabled = autoZoomEnabled;
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        fixAspectRatio = true;
        cropRect = null;
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        cropRect = null;
    }

    public void clearAspectRatio() {
        setFixedAspectRatio(false);
    }

    public boolean isFixAspectRatio() {
        return fixAspectRatio;
    }

    public void setInitialCropWindowPaddingRatio(float paddingRatio) {
        this.paddingRatio = paddingRatio;
        cropRect = null;
    }

    public void setCropRect(Rect rect) {
        cropRect = rect == null ? null : new Rect(rect);
    }

    /** The crop window in bitmap pixels, or null when no image is set. */
    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        if (cropRect != null) {
            return new Rect(cropRect);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int padX = (int) (w * paddingRatio);
        int padY = (int) (h * paddingRatio);
        int cw = w - 2 * padX;
        int ch = h - 2 * padY;
        if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            if ((long) cw * aspectRatioY > (long) ch * aspectRatioX) {
                cw = (int) ((long) ch * aspectRatioX / aspectRatioY);
            } else {
                ch = (int) ((long) cw * aspectRatioY / aspectRatioX);
            }
        }
        int left = (w - cw) / 2;
        int top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    public Bitmap getCroppedImage() {
        Rect rect = getCropRect();
        if (rect == null || rect.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    /** Writes the cropped image to the uri as JPEG; returns false if there was nothing to write. */
    public boolean saveCroppedImage(Uri saveUri, int quality) throws IOException {
        Bitmap cropped = getCroppedImage();
        if (cropped == null) {
            return false;
        }
        // A file uri is written directly; others go through the content resolver.
        try (OutputStream out = "file".equals(saveUri.getScheme()) ? new FileOutputStream(saveUri.getPath())
                : getContext().getContentResolver().openOutputStream(saveUri)) {
            return cropped.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
