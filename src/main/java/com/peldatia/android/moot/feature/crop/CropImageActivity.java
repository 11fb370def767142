/*
 * Sets up the crop view from the caller's CropImageOptions, wires five ratio buttons that all go
 * through selectRatio, and on confirm saves the cut to the options' output uri. selectRatio keeps
 * exactly one button checked, or none for an unlisted ratio, and applies or clears the ratio on
 * the crop view. The result intent from confirm always carries a CropImage.ActivityResult, holding
 * the output uri on success or the exception on failure.
 */
package com.peldatia.android.moot.feature.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CheckBoxImageView;
import com.peldatia.android.moot.databinding.ActCropImageBinding;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import java.io.IOException;

/**
 * Crop screen started by CropImageHelper: shows the source image in the crop view, offers the
 * ratio choices (original, 1:1, 2:1, 3:4, 9:16; only the requested one when the ratio is fixed),
 * writes the cut to the output uri and returns it as CropImage's activity result.
 */
public class CropImageActivity extends AppCompatActivity {

    private ActCropImageBinding binding;
    private Uri sourceUri;
    /**
     * Never null after onCreate: a missing extra is replaced with default options.
     */
    private CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_crop_image);
        sourceUri = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        options = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        if (options == null) {
            options = new CropImageOptions();
        }
        // An empty title keeps the layout's own description text.
        if (!TextUtils.isEmpty(options.activityTitle)) {
            binding.bandCropImageDescTv.setText(options.activityTitle);
        }
        binding.cropImageView.setGuidelines(options.guidelines);
        binding.cropImageView.setAutoZoomEnabled(options.autoZoomEnabled);
        binding.cropImageView.setInitialCropWindowPaddingRatio(options.initialCropWindowPaddingRatio);
        binding.cropImageView.setImageUriAsync(sourceUri);

        // 0:0 stands for the original ratio, which selectRatio turns into clearAspectRatio.
        bindRatio(binding.bandCropImageOriginRatioIv, 0, 0);
        bindRatio(binding.bandCropImageSquareRatioIv, 1, 1);
        bindRatio(binding.bandCropImage21RatioIv, 2, 1);
        bindRatio(binding.bandCropImage34RatioIv, 3, 4);
        bindRatio(binding.bandCropImage916RatioIv, 9, 16);
        // A requested ratio is applied first (its button checked when it has one); a fixed one hides
        // the choices.
        if (options.aspectRatioX > 0 && options.aspectRatioY > 0) {
            // ratioView returns null for a ratio without a button, such as 4:3, so no button is
            // checked while the crop view still uses 4:3.
            selectRatio(ratioView(options.aspectRatioX, options.aspectRatioY), options.aspectRatioX, options.aspectRatioY);
            if (options.fixAspectRatio) {
                binding.bandCropRatioOptionContainer.setVisibility(android.view.View.GONE);
            }
        } else {
            selectRatio(binding.bandCropImageOriginRatioIv, 0, 0);
        }

        binding.bandCropImageCancelIv.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        binding.bandCropImageOkTv.setOnClickListener(v -> cropAndFinish());
    }

    private void bindRatio(CheckBoxImageView view, int x, int y) {
        view.setOnClickListener(v -> selectRatio(view, x, y));
    }

    /**
     * Matches by cross-multiplying, so scaled ratios find their button too: 6:8 gives 6*4 = 24 and
     * 8*3 = 24, choosing 3:4, and 4:2 gives 4 == 2*2, choosing 2:1. Unlisted ratios fall through
     * to null.
     */
    private CheckBoxImageView ratioView(int x, int y) {
        if (x == y) {
            return binding.bandCropImageSquareRatioIv;
        } else if (x == 2 * y) {
            return binding.bandCropImage21RatioIv;
        } else if (x * 4 == y * 3) {
            return binding.bandCropImage34RatioIv;
        } else if (x * 16 == y * 9) {
            return binding.bandCropImage916RatioIv;
        }
        return null;
    }

    private void selectRatio(CheckBoxImageView selected, int x, int y) {
        for (CheckBoxImageView view : new CheckBoxImageView[]{binding.bandCropImageOriginRatioIv, binding.bandCropImageSquareRatioIv,
                binding.bandCropImage21RatioIv, binding.bandCropImage34RatioIv, binding.bandCropImage916RatioIv}) {
            // Checks the chosen button and unchecks the others; a null selection unchecks them
            // all.
            view.setChecked(view == selected);
        }
        // A zero or negative side means free cropping.
        if (x > 0 && y > 0) {
            binding.cropImageView.setAspectRatio(x, y);
        } else {
            binding.cropImageView.clearAspectRatio();
        }
    }

    private void cropAndFinish() {
        Uri output = options.outputUri;
        Exception error = null;
        try {
            // A missing output uri or a false return from the save is turned into an IOException,
            // so both end as an error result like a thrown one.
            if (output == null || !binding.cropImageView.saveCroppedImage(output, 90)) {
                error = new IOException("nothing cropped from " + sourceUri);
            }
        } catch (IOException e) {
            error = e;
        }
        Intent data = new Intent();
        // The output uri is reported only on success; on error the result carries the source and
        // the exception instead.
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(sourceUri, error == null ? output : null, error));
        // The error code lets the caller tell a failed crop from the cancel button's
        // RESULT_CANCELED.
        setResult(error == null ? Activity.RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        finish();
    }
}
