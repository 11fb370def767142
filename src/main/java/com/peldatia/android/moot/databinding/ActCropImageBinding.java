/*
 * Declares the crop screen binding as fifteen public final view references that a subclass
 * supplies once through the constructor, with no bound variables or setters of its own. The
 * subclass passes 0 observable fields and takes each view from its bindings array by slot, so
 * callers reach the views only through these fields.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CheckBoxImageView;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Image crop screen: the crop view, cancel and ok buttons, and one check icon with a label per crop ratio.
 */
public abstract class ActCropImageBinding extends ViewDataBinding {

    /**
     * Each CheckBoxImageView here is paired with the TextView of the same prefix ending in Tv;
     * there are five such pairs.
     */
    @NonNull
    public final CheckBoxImageView bandCropImage21RatioIv;

    @NonNull
    public final TextView bandCropImage21RatioTv;

    @NonNull
    public final CheckBoxImageView bandCropImage34RatioIv;

    @NonNull
    public final TextView bandCropImage34RatioTv;

    @NonNull
    public final CheckBoxImageView bandCropImage916RatioIv;

    @NonNull
    public final TextView bandCropImage916RatioTv;

    @NonNull
    public final ImageView bandCropImageCancelIv;

    @NonNull
    public final TextView bandCropImageDescTv;

    @NonNull
    public final TextView bandCropImageOkTv;

    @NonNull
    public final CheckBoxImageView bandCropImageOriginRatioIv;

    @NonNull
    public final TextView bandCropImageOriginRatioTv;

    @NonNull
    public final CheckBoxImageView bandCropImageSquareRatioIv;

    @NonNull
    public final TextView bandCropImageSquareRatioTv;

    @NonNull
    public final LinearLayout bandCropRatioOptionContainer;

    /**
     * Cropper view from the external com.theartofdev.edmodo.cropper library; the subclass takes it
     * from slot 4.
     */
    @NonNull
    public final CropImageView cropImageView;

    /**
     * Parameters run in field declaration order, not slot order. For example, the subclass maps
     * slot 11 to the first parameter and slot 4 to the last. A reorder here must be mirrored
     * there, or same-typed views will be swapped without any error.
     */
    protected ActCropImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CheckBoxImageView bandCropImage21RatioIv
            , TextView bandCropImage21RatioTv
            , CheckBoxImageView bandCropImage34RatioIv
            , TextView bandCropImage34RatioTv
            , CheckBoxImageView bandCropImage916RatioIv
            , TextView bandCropImage916RatioTv
            , ImageView bandCropImageCancelIv
            , TextView bandCropImageDescTv
            , TextView bandCropImageOkTv
            , CheckBoxImageView bandCropImageOriginRatioIv
            , TextView bandCropImageOriginRatioTv
            , CheckBoxImageView bandCropImageSquareRatioIv
            , TextView bandCropImageSquareRatioTv
            , LinearLayout bandCropRatioOptionContainer
            , CropImageView cropImageView) {
        // localFieldCount is the number of observed slots; the crop subclass passes 0 because
        // nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.bandCropImage21RatioIv = bandCropImage21RatioIv;
        this.bandCropImage21RatioTv = bandCropImage21RatioTv;
        this.bandCropImage34RatioIv = bandCropImage34RatioIv;
        this.bandCropImage34RatioTv = bandCropImage34RatioTv;
        this.bandCropImage916RatioIv = bandCropImage916RatioIv;
        this.bandCropImage916RatioTv = bandCropImage916RatioTv;
        this.bandCropImageCancelIv = bandCropImageCancelIv;
        this.bandCropImageDescTv = bandCropImageDescTv;
        this.bandCropImageOkTv = bandCropImageOkTv;
        this.bandCropImageOriginRatioIv = bandCropImageOriginRatioIv;
        this.bandCropImageOriginRatioTv = bandCropImageOriginRatioTv;
        this.bandCropImageSquareRatioIv = bandCropImageSquareRatioIv;
        this.bandCropImageSquareRatioTv = bandCropImageSquareRatioTv;
        this.bandCropRatioOptionContainer = bandCropRatioOptionContainer;
        // Every field is final and assigned only here, so a binding never points at a different
        // view later.
        this.cropImageView = cropImageView;
    }
}
