/*
 * Stand-in for com.theartofdev.edmodo:android-image-cropper (not served by Maven Central): the crop
 * options that CropImage.ActivityBuilder collects and hands to the crop activity in its intent.
 * Only the options the app sets are kept.
 */
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public float borderLineThickness;
    public int borderLineColor;
    public float borderCornerThickness;
    public float borderCornerOffset;
    public int borderCornerColor;
    public int guidelinesColor;
    public int backgroundColor;
    public Bitmap[] cornerBitmaps;
    public boolean allowRotation = true;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixAspectRatio;
    public boolean autoZoomEnabled = true;
    public CharSequence activityTitle = "";
    public float initialCropWindowPaddingRatio = 0.1f;
    public Uri outputUri;

    /**
     * The border, corner and guideline sizes and colours stay at zero here, unlike the library's
     * constructor, which fills them with dp-based sizes and translucent colours.
     */
    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        guidelines = CropImageView.Guidelines.values()[in.readInt()];
        borderLineThickness = in.readFloat();
        borderLineColor = in.readInt();
        borderCornerThickness = in.readFloat();
        borderCornerOffset = in.readFloat();
        borderCornerColor = in.readInt();
        guidelinesColor = in.readInt();
        backgroundColor = in.readInt();
        cornerBitmaps = in.createTypedArray(Bitmap.CREATOR);
        allowRotation = in.readInt() != 0;
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        fixAspectRatio = in.readInt() != 0;
        autoZoomEnabled = in.readInt() != 0;
        activityTitle = in.readString();
        initialCropWindowPaddingRatio = in.readFloat();
        outputUri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guidelines.ordinal());
        dest.writeFloat(borderLineThickness);
        dest.writeInt(borderLineColor);
        dest.writeFloat(borderCornerThickness);
        dest.writeFloat(borderCornerOffset);
        dest.writeInt(borderCornerColor);
        dest.writeInt(guidelinesColor);
        dest.writeInt(backgroundColor);
        dest.writeTypedArray(cornerBitmaps, flags);
        dest.writeInt(allowRotation ? 1 : 0);
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeInt(fixAspectRatio ? 1 : 0);
        dest.writeInt(autoZoomEnabled ? 1 : 0);
        dest.writeString(activityTitle == null ? null : activityTitle.toString());
        dest.writeFloat(initialCropWindowPaddingRatio);
        dest.writeParcelable(outputUri, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
