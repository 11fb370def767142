/*
 * Stand-in for com.theartofdev.edmodo:android-image-cropper (not served by Maven Central): the entry
 * point that builds the crop activity's intent (source, options) and reads its result back.
 * Request code and extra names follow the library's.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private final CropImageOptions options = new CropImageOptions();

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        /**
         * The options are put in the intent as they stand, with no validity check; the library's
         * builder validates its options first and throws on invalid ones before any intent is
         * made.
         */
        public Intent getIntent(Context context, Class<?> cls) {
            Intent intent = new Intent(context, cls);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
            intent.putExtra(CROP_IMAGE_EXTRA_OPTIONS, options);
            return intent;
        }

        public void start(Activity activity, Class<?> cls) {
            activity.startActivityForResult(getIntent(activity, cls), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.guidelines = guidelines;
            return this;
        }

        public ActivityBuilder setBorderLineThickness(float thickness) {
            options.borderLineThickness = thickness;
            return this;
        }

        public ActivityBuilder setBorderLineColor(int color) {
            options.borderLineColor = color;
            return this;
        }

        public ActivityBuilder setBorderCornerThickness(float thickness) {
            options.borderCornerThickness = thickness;
            return this;
        }

        public ActivityBuilder setBorderCornerOffset(float offset) {
            options.borderCornerOffset = offset;
            return this;
        }

        public ActivityBuilder setBorderCornerColor(int color) {
            options.borderCornerColor = color;
            return this;
        }

        public ActivityBuilder setGuidelinesColor(int color) {
            options.guidelinesColor = color;
            return this;
        }

        public ActivityBuilder setBackgroundColor(int color) {
            options.backgroundColor = color;
            return this;
        }

        public ActivityBuilder setBorderCornerBitmaps(Bitmap topLeft, Bitmap topRight, Bitmap bottomLeft, Bitmap bottomRight) {
            options.cornerBitmaps = new Bitmap[]{topLeft, topRight, bottomLeft, bottomRight};
            return this;
        }

        public ActivityBuilder setAllowRotation(boolean allowRotation) {
            options.allowRotation = allowRotation;
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            options.aspectRatioX = aspectRatioX;
            options.aspectRatioY = aspectRatioY;
            options.fixAspectRatio = true;
            return this;
        }

        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            options.autoZoomEnabled = autoZoomEnabled;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            options.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence activityTitle) {
            options.activityTitle = activityTitle;
            return this;
        }

        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            options.initialCropWindowPaddingRatio = ratio;
            return this;
        }

        public ActivityBuilder setOutputUri(Uri outputUri) {
            options.outputUri = outputUri;
            return this;
        }
    }

    /** The crop activity's result: the source, the written output or the error. */
    public static final class ActivityResult implements Parcelable {
        /**
         * This stub holds only the source, the output and the error, and its constructor takes
         * just these three. The library's result also carries the cropped bitmap, crop points,
         * crop rectangle, rotation and sample size.
         */
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;

        public ActivityResult(Uri originalUri, Uri uri, Exception error) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
        }

        private ActivityResult(Parcel in) {
            originalUri = in.readParcelable(Uri.class.getClassLoader());
            uri = in.readParcelable(Uri.class.getClassLoader());
            error = (Exception) in.readSerializable();
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(originalUri, flags);
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
