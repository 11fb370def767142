/*
 * Lays out a square image frame with a zoomable PhotoView and two MemeEditText captions, and
 * saveMeme flattens them into one JPEG. Saving builds drawing caches on all three views and copies
 * the image bitmap. It draws the upper caption at the top-left and the lower one against the
 * bottom edge, writes the result, then releases the caches.
 */
package com.peldatia.android.moot.customview.meme;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peldatia.android.commons.util.FileUriResolver;
import com.peldatia.android.commons.util.storage.StorageFactory;
import com.peldatia.android.moot.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import java.io.File;
import java.io.FileOutputStream;

public class MemeImageView extends FrameLayout {

    PhotoView photoView;

    MemeEditText upperMeme,downMeme;

    public MemeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MemeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        inflate(context, R.layout.view_meme_image, this);
        AspectRatioFrameLayout frame = (AspectRatioFrameLayout) findViewById(R.id.image_frame);
        photoView = (PhotoView) findViewById(R.id.image);
        upperMeme = (MemeEditText) findViewById(R.id.upper_meme);
        downMeme = (MemeEditText) findViewById(R.id.down_meme);

        // Keeps the image frame square.
        frame.setAspectRatio(1.0f);
    }

    public ImageView getInnerImageView() {
        return photoView;
    }

    public String saveMeme() {
        photoView.buildDrawingCache();
        upperMeme.buildDrawingCache();
        downMeme.buildDrawingCache();

        Bitmap imageBitmap = photoView.getDrawingCache();
        // Caption bitmaps come from each MemeEditText's stroke layer.
        Bitmap upperTextBitmap = upperMeme.getDrawingCache();
        Bitmap downTextBitmap = downMeme.getDrawingCache();

        Bitmap combineBitmap = Bitmap.createBitmap(imageBitmap);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(combineBitmap);
        canvas.drawBitmap(upperTextBitmap,0,0, paint);
        // Aligned by bitmap heights: a 1080px image and a 200px caption put the lower text at y =
        // 880.
        canvas.drawBitmap(downTextBitmap,0,imageBitmap.getHeight() - downTextBitmap.getHeight(), paint);

        // Assigned before the file is opened, so a write failure still returns the path; it stays
        // null only when building the path throws.
        String imagePath = null;
        try {
            String fileName = "/meme.jpg";
            // The same file name in the public Pictures directory is used each time, so each save
            // replaces the previous one.
            imagePath = FileUriResolver.joinPath(StorageFactory.getInstance().getPublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
            File file = new File(imagePath);
            FileOutputStream out = new FileOutputStream(file);
            try {
                combineBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Caches are released whether or not the write succeeded, since the catch swallows errors.
        photoView.destroyDrawingCache();
        upperMeme.clearDrawingCache();
        downMeme.clearDrawingCache();

        return imagePath;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-applies PhotoView's current zoom after a resize, skipping a scale of 0.
        float scale = photoView.getScale();
        if (scale != 0)
            photoView.setScale(scale);
    }

}
