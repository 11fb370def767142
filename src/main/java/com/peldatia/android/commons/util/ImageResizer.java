package com.peldatia.android.commons.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Scales a photo down for upload.
 */
public class ImageResizer {

    /**
     * Writes the image at path, scaled to at most maxWidth wide (never enlarged, aspect kept), as a
     * JPEG of the given quality (0-100; callers pass 75) to outPath.
     */
    public static void resize(String path, int maxWidth, int quality, String outPath) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + path);
        }

        // Decode at the largest power-of-two reduction that stays at or above the target.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            throw new IOException("Cannot decode " + path);
        }

        float scale = Math.min(1f, (float) maxWidth / decoded.getWidth());
        Bitmap scaled = scale < 1f
                ? Bitmap.createScaledBitmap(decoded, Math.round(decoded.getWidth() * scale), Math.round(decoded.getHeight() * scale), true)
                : decoded;

        OutputStream out = new FileOutputStream(outPath);
        try {
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            FileUriResolver.closeQuietly(out);
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
        }
    }
}
