/*
 * Binding helpers for progress bars, rating bars and rating displays. The two progress setters
 * share one routine: they mutate the bar's progress drawable and replace it with
 * R.drawable.layerlist_progressbar when it has no ScaleDrawable progress layer. They then recolor
 * its GradientDrawable layers and set the progress. The rating text and tint setters map a rating
 * onto four color bands, and they store the applied value in the view's tag to skip repeated
 * calls.
 */
package com.peldatia.android.moot.util.binding;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;

public class RatingBindingAdapter {

    public static void setProgressWithColors(ProgressBar progressBar, int progress, int progressColor, int backgroundColor) {
        Drawable progressDrawable = progressBar.getProgressDrawable();
        if (progressDrawable != null) {
            // mutate gives this bar its own drawable state, so the recoloring below does not
            // change other bars that use the same drawable resource.
            progressDrawable = progressDrawable.mutate();
        }
        // Falls back to the layer list when the drawable is null, is not a LayerDrawable, or has
        // no ScaleDrawable under android.R.id.progress; the background layer is not checked here.
        if ((progressDrawable == null) || (!(progressDrawable instanceof LayerDrawable))
                || !(((LayerDrawable) progressDrawable).findDrawableByLayerId(android.R.id.progress) instanceof ScaleDrawable)) {
            progressDrawable = progressBar.getContext().getResources().getDrawable(R.drawable.layerlist_progressbar).mutate();
            progressBar.setProgressDrawable(progressDrawable);
        }
        LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
        ScaleDrawable scaleDrawable = (ScaleDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress);
        // The casts assume that the background layer and the drawable inside the ScaleDrawable are
        // GradientDrawables. Any other type throws ClassCastException, and a missing background
        // layer gives null, which fails at setColor.
        GradientDrawable bgDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);
        GradientDrawable progressGradient = (GradientDrawable) scaleDrawable.getDrawable();
        bgDrawable.setColor(backgroundColor);
        progressGradient.setColor(progressColor);
        // Progress is set only after recoloring and is passed through unchanged, so it is read
        // against the bar's own max.
        progressBar.setProgress(progress);
    }

    /**
     * Same drawable preparation as setProgressWithColors, but only the progress layer is
     * recolored; the background layer keeps its current color.
     */
    public static void setProgressColor(ProgressBar progressBar, int progress, int progressColor) {
        Drawable progressDrawable = progressBar.getProgressDrawable();
        if (progressDrawable != null) {
            progressDrawable = progressDrawable.mutate();
        }
        if ((progressDrawable == null) || (!(progressDrawable instanceof LayerDrawable))
                || !(((LayerDrawable) progressDrawable).findDrawableByLayerId(android.R.id.progress) instanceof ScaleDrawable)) {
            progressDrawable = progressBar.getContext().getResources().getDrawable(R.drawable.layerlist_progressbar).mutate();
            progressBar.setProgressDrawable(progressDrawable);
        }
        LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
        ScaleDrawable scaleDrawable = (ScaleDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress);
        GradientDrawable progressGradient = (GradientDrawable) scaleDrawable.getDrawable();
        progressGradient.setColor(progressColor);
        progressBar.setProgress(progress);
    }

    public static void setRating(RatingBar ratingBar, Float rating) {
        // A null rating is shown as 0.
        ratingBar.setRating(rating == null ? 0.0f : rating);
    }

    /**
     * Color bands: exactly 0 uses R.color.WT, below 2 the low color, below 4 the middle color, and
     * anything else the high color. For example, 2.0 is middle, 4.0 is high, and negative values
     * fall in the low band.
     */
    public static void setRatingText(TextView textView, Float rating) {
        rating = rating == null ? 0.0f : rating;
        // 크기가 같다면 반영안함.
        Object tag = textView.getTag();
        // The tag holds the last rating this method wrote. An equal value returns early, leaving
        // text and color as they are even if other code has changed them since.
        if (tag instanceof Float) {
            if (((Float) tag).floatValue() == rating.floatValue()) {
                return;
            }
        }

        if (rating.floatValue() == 0.0f) {
            textView.setTextColor(ResourceUtil.getColor(R.color.WT));
        } else if (rating < 2.0f) {
            textView.setTextColor(ResourceUtil.getColor(R.color.game_rating_low_color));
        } else if (rating < 4.0f) {
            textView.setTextColor(ResourceUtil.getColor(R.color.game_rating_middle_color));
        } else {
            textView.setTextColor(ResourceUtil.getColor(R.color.game_rating_high_color));
        }
        // The text is String.valueOf of the float, e.g. 3.5f becomes "3.5" and 4f becomes "4.0".
        textView.setText(String.valueOf(rating));
        // This overwrites whatever tag the view held before, so the tag cannot serve other
        // purposes on this view.
        textView.setTag(new Float(rating));
    }

    /**
     * Uses the same bands and tag check as setRatingText, applied as a SRC_ATOP color filter on
     * the image's drawable; zero uses a fixed color literal instead of a resource. The view must
     * already have a drawable, otherwise getDrawable returns null and the call throws.
     */
    public static void setRatingTint(ImageView imageView, Float rating) {
        rating = rating == null ? 0.0f : rating;
        // 크기가 같다면 반영안함.
        Object tag = imageView.getTag();
        if (tag instanceof Float) {
            if (((Float) tag).floatValue() == rating.floatValue()) {
                return;
            }
        }

        if (rating.floatValue() == 0.0f) {
            // mutate keeps the filter from tinting other images that share this drawable's state.
            imageView.getDrawable().mutate().setColorFilter(Color.parseColor("#33ffffff"), PorterDuff.Mode.SRC_ATOP);
        } else if (rating < 2.0f) {
            imageView.getDrawable().mutate().setColorFilter(ResourceUtil.getColor(R.color.game_rating_low_color), PorterDuff.Mode.SRC_ATOP);
        } else if (rating < 4.0f) {
            imageView.getDrawable().mutate().setColorFilter(ResourceUtil.getColor(R.color.game_rating_middle_color), PorterDuff.Mode.SRC_ATOP);
        } else {
            imageView.getDrawable().mutate().setColorFilter(ResourceUtil.getColor(R.color.game_rating_high_color), PorterDuff.Mode.SRC_ATOP);
        }
        imageView.setTag(new Float(rating));
    }

    public static void setIsIndicator(RatingBar ratingBar, boolean isIndicator) {
        ratingBar.setIsIndicator(isIndicator);
    }
}
