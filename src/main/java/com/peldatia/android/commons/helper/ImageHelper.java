/*
 * Reads image dimensions and EXIF rotation, and decodes, scales and rotates bitmaps from file
 * paths. getImageSize first tries a bounds-only decode, then a ContentResolver stream, then EXIF
 * tags, and swaps width and height for 90 or 270 degree rotations. EXIF access goes through a
 * reflected ExifInterface constructor and getAttributeInt method, which are cached in static
 * fields. Those fields are filled lazily by whichever of getImageSizeFromExif or getExifRotation
 * runs first. decodeBitmap can hand the decoded bitmap to the private scaling chain, which builds
 * a Matrix and recycles the source once a new bitmap replaces it.
 */
package com.peldatia.android.commons.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.FileUriResolver;
import com.peldatia.android.commons.util.StringUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ImageHelper {
    private static Logger log = Logger.forTag("ImageHelper");

    /**
     * Closes 'closeable', ignoring any checked exceptions. Does nothing if 'closeable' is null.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {

        }
    }

    /**
     * Returns the largest power of two not above width / outWidth. For example, 1000 / 300 floors
     * to 3 and gives 2, while 200 / 300 floors to 0 and gives 1. A non-positive outWidth also
     * gives 1, so the result is never below 1.
     */
    public static int calculateInSampleSize(double width, double outWidth) {
        if (outWidth <= 0) {
            return 1;
        }

        int highestOneBit = Integer.highestOneBit((int) Math.floor(width / outWidth));
        if (highestOneBit == 0) {
            return 1;
        } else {
            return highestOneBit;
        }
    }

    /**
     * These two fields are shared by both EXIF readers. They are null until the first successful
     * lookup, and the null check on the constructor alone decides whether the lookup runs again.
     */
    private static Constructor<?> exifConstructor = null;
    private static Method exifGetAttributeInt = null;

    /**
     * Returns null if the reflective lookup fails or the EXIF file cannot be opened or read.
     * Otherwise it returns the stored width and length tags.
     */
    public static Point getImageSizeFromExif(String path) {
        if (exifConstructor == null) {
            try {
                exifConstructor = ExifInterface.class.getConstructor(new Class[] { String.class });
                exifGetAttributeInt = ExifInterface.class.getMethod("getAttributeInt", String.class, int.class);
            } catch (NoSuchMethodException e) {
                log.logError(e);
                return null;
            }
        }

        // These stay 0 when a tag is absent, because 0 is passed as the getAttributeInt default.
        Integer width = 0;
        Integer height = 0;

        try {
            Object exifInterface = exifConstructor.newInstance(path);
            width = (Integer) exifGetAttributeInt.invoke(exifInterface, ExifInterface.TAG_IMAGE_WIDTH, 0);
            height = (Integer) exifGetAttributeInt.invoke(exifInterface, ExifInterface.TAG_IMAGE_LENGTH, 0);
        } catch (Exception e) {
            log.logError(e);
            return null;
        }

        return new Point(width, height);

    }

    /**
     * A "file" scheme URI maps straight to its path. Every other URI, null included, is passed to
     * FileUriResolver, and null comes back only when that resolver yields no path.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri != null) {
            if (StringUtils.isEqual(uri.getScheme(), ContentResolver.SCHEME_FILE)) {
                log.d("path: %s", uri.getPath());
                return new File(uri.getPath());
            }
        }

        String path = FileUriResolver.resolve(context, uri);
        if (path != null) {
            return new File(path);
        }

        return null;
    }

    /**
     * Returns the size as it appears after EXIF rotation is applied. If every source fails, the
     * bounds decode's 0x0 reaches the final return.
     */
    public static Point getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The rotation is read before any fallback so that it applies to whichever source supplies
        // the size.
        int rotate = getExifRotation(path);

        // Both bounds are 0 when the file could not be decoded as a path. The same string is then
        // tried as a content URI, and after that as EXIF tags.
        if (options.outWidth == 0 && options.outHeight == 0) {
            Point ps = getImageSizeFromResolver(ApplicationHolder.getApplication(), path);
            if (ps == null || (ps.x == 0 && ps.y == 0)) {
                ps = getImageSizeFromExif(path);
                log.warn("PhotoUploadWorker::getImageSize::Image exist but cannot decodeScale[%s],[%d,%d]", path, ps == null ? -1 : ps.x,
                        ps != null ? ps.y : -1);
            }
            if (ps != null) {
                // A 90 or 270 degree orientation means the stored width is the displayed height.
                // For example, a stored 4000x3000 image is reported as 3000x4000.
                if (rotate == 90 || rotate == 270) {
                    return new Point(ps.y, ps.x);
                } else {
                    return ps;
                }
            }
        } else {
            if (rotate == 90 || rotate == 270) {
                return new Point(options.outHeight, options.outWidth);
            }
        }

        return new Point(options.outWidth, options.outHeight);
    }

    /**
     * Only a missing stream is caught and turned into null. The stream is closed in every case
     * through closeQuietly.
     */
    public static Point getImageSizeFromResolver(Context context, String path) {
        InputStream inputStream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            inputStream = context.getContentResolver().openInputStream(Uri.parse(path));
            BitmapFactory.decodeStream(inputStream, null, options);
            log.warn("PhotoUploadWorker::getImageSize::using ContentResolver[%s],[%d,%d]", path, options.outWidth, options.outHeight);
            return new Point(options.outWidth, options.outHeight);
        } catch (FileNotFoundException e) {
            log.warn("PhotoUploadWorker::getImageSize::fail on ContentResolver[%s]", path);
            return null;
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270. Any other value, including flips and
     * undefined, becomes 0, and so does any reflection or read failure.
     */
    public static int getExifRotation(String path) {
        int n;
        if (exifConstructor == null) {
            try {
                exifConstructor = ExifInterface.class.getConstructor(new Class[] { String.class });
                exifGetAttributeInt = ExifInterface.class.getMethod("getAttributeInt", String.class, int.class);
            } catch (NoSuchMethodException e) {
                log.logError(e);
                return 0;
            }
        }

        Integer rotatedVal = 0;
        try {
            Object exifInterface = exifConstructor.newInstance(path);
            rotatedVal = (Integer) exifGetAttributeInt.invoke(exifInterface, ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (Exception e) {
            log.logError(e);
            return 0;
        }

        switch (rotatedVal) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                n = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                n = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                n = 270;
                break;
            default:
                n = 0;
        }

        return n;
    }

    /**
     * The caller's options, such as inSampleSize, go straight to the decoder. A null result covers
     * both decode failure and any caught Exception or Error, including out-of-memory.
     */
    public static Bitmap decodeBitmap(String path, BitmapFactory.Options options, boolean rotateByExif) {
        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            log.logError(e);
        } catch (Error e) {
            log.logError(e);
        } finally {
            // This return runs in finally, so a null bitmap always ends the method here, whatever
            // was caught.
            if (bitmap == null) {
                return null;
            }
        }

        if (!rotateByExif) {
            return bitmap;
        }

        int degree = getExifRotation(path);
        if (degree != 0) {
            // The longer side is the size limit, so the image is rotated at its own size.
            return scaleBitmapForOrientation(bitmap, Math.max(bitmap.getWidth(), bitmap.getHeight()), degree, 0);
        } else {
            return bitmap;
        }

    }

    private static enum Orientation {
        HORIZONTAL, AUTO, VERTICAL
    }

    /**
     * HORIZONTAL caps the width at maxSize and scales the height by the same ratio; the other
     * modes cap the height instead. For example, 4000x3000 in HORIZONTAL with maxSize 1000 becomes
     * 1000x750, a 0.25 scale. A maxSize at or above the capped side leaves the scale at 1.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int maxSize, Orientation orientation, int rotate) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (orientation == Orientation.HORIZONTAL) {
            if (maxSize < width) {
                width = maxSize;
            }
            height = (int) (width * ((float) height / bitmap.getWidth()));
        } else {
            if (maxSize < height) {
                height = maxSize;
            }
            width = (int) (height * ((float) width / bitmap.getHeight()));
        }

        float scaleX = (float) width / bitmap.getWidth();
        float scaleY = (float) height / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        // Rotation is posted after scaling, so createBitmap produces the rotated bounds. For
        // example, 1000x750 rotated 90 degrees becomes 750x1000.
        if (rotate != 0) {
            matrix.postRotate(rotate);
        }

        Bitmap ret = null;
        try {
            ret = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same instance when nothing changes. The source is
            // recycled only when a distinct bitmap was produced, so the returned bitmap is never
            // recycled.
            if (bitmap != ret) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            log.logError(e);
            return null;
        } catch (Error e) {
            log.logError(e);
            return null;
        }
        return ret;
    }

    // orientation 0 and 3 pick the direction from the bitmap's aspect ratio, 2 forces vertical, anything else horizontal
    private static Bitmap scaleBitmapForOrientation(Bitmap bitmap, int maxSize, int rotate, int orientation) {
        // In mode 0 and mode 3, a square bitmap falls to VERTICAL.
        Orientation o;

        if (orientation == 0 || orientation == 3) {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                o = Orientation.HORIZONTAL;
            } else {
                o = Orientation.VERTICAL;
            }
        } else if (orientation == 2) {
            o = Orientation.VERTICAL;
        } else {
            o = Orientation.HORIZONTAL;
        }

        // A non-positive maxSize becomes the longer side, which keeps the bitmap at full size.
        if (maxSize <= 0) {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                maxSize = bitmap.getWidth();
            } else {
                maxSize = bitmap.getHeight();
            }
        } else {
            // Mode 3 treats images with a ratio of 2:1 or more specially. Up to 8:1, the limit is
            // halved and moved to the short side. For example, 3000x1000 with maxSize 1000 becomes
            // 1500x500. Beyond 8:1, the limit is quadrupled on the long side. For example,
            // 9000x1000 becomes 4000x444.
            if (orientation == 3) {
                if (o == Orientation.HORIZONTAL && bitmap.getWidth() >= bitmap.getHeight() * 2) {
                    int _maxSize = maxSize * 4;
                    maxSize /= 2;

                    if (bitmap.getWidth() > bitmap.getHeight() * 8) {
                        maxSize = _maxSize;
                    } else {
                        o = Orientation.VERTICAL;
                    }
                } else if (o == Orientation.VERTICAL && bitmap.getHeight() >= bitmap.getWidth() * 2) {
                    int _maxSize = maxSize * 4;
                    maxSize /= 2;
                    if (bitmap.getHeight() > bitmap.getWidth() * 8) {
                        maxSize = _maxSize;
                    } else {
                        o = Orientation.HORIZONTAL;
                    }
                }
            }
        }

        return scaleBitmap(bitmap, maxSize, o, rotate);
    }
}
