/*
 * A RatingBar that tints its filled stars by rating band and reports touches and rating changes to
 * a single RatingStateListener. A touch listener and the framework rating-change listener both
 * call updateRatingColor. That method caches the last tinted rating in the view's tag, so repeated
 * calls with the same value skip the drawable work. The public setOnRatingBarChangeListener is a
 * final no-op, so callers observe changes only through setOnRatingBarStateChangedListener.
 */
package com.peldatia.android.moot.customview.rating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;

public class MootRatingBar extends RatingBar {
    /**
     * Optional. Both callbacks check it for null, so events that arrive before it is set reach no
     * one.
     */
    private RatingStateListener stateListener;

    public MootRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners(context);
    }

    public MootRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupListeners(context);
    }

    private void setupListeners(Context context) {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This is the rating before the event is handled, because onTouchEvent runs only
                // afterwards; the rating-change listener then retints with the new value.
                float currentRating = getRating();
                updateRatingColor(currentRating);
                if (stateListener != null) {
                    stateListener.onRatingTouched(MootRatingBar.this, currentRating, event);
                }
                // Forwarding to onTouchEvent keeps the normal drag-to-rate handling. Its result
                // tells the framework whether the event was consumed.
                return MootRatingBar.this.onTouchEvent(event);
            }
        });

        // super is called because this class's own override discards any listener passed to it.
        super.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                updateRatingColor(rating);
                if (stateListener != null) {
                    stateListener.onRatingChangedByUser(MootRatingBar.this, rating, fromUser);
                }
            }
        });
    }

    private void updateRatingColor(float rating) {
        boolean changeColor = true;
        {
            Object tag = getTag();
            // The view's tag doubles as a cache of the last tinted rating. A tag that is missing
            // or not a Float forces a repaint and is then overwritten with a Float, so a caller's
            // own tag on this view would be replaced.
            if (tag != null && tag instanceof Float && ((Float) tag).floatValue() == rating) {
                changeColor = false;
            }
        }

        if (changeColor) {
            // mutate gives this bar its own drawable state, so the tint does not spread to other
            // views sharing the same drawable.
            Drawable progressDrawable = getProgressDrawable().mutate();
            if (progressDrawable instanceof LayerDrawable) {
                // The layer at index 2 is tinted by band: 0 uses WT, below 2 low, below 4 middle,
                // and anything else high. For example, 1.5 is low, 2.0 and 3.5 are middle, and 4.0
                // is high.
                if (rating == 0) {
                    ((LayerDrawable) progressDrawable).getDrawable(2).setColorFilter(ResourceUtil.getColor(R.color.WT), PorterDuff.Mode.SRC_ATOP);
                } else if (rating < 2) {
                    ((LayerDrawable) progressDrawable).getDrawable(2).setColorFilter(ResourceUtil.getColor(R.color.game_rating_low_color), PorterDuff.Mode.SRC_ATOP);
                } else if (rating < 4) {
                    ((LayerDrawable) progressDrawable).getDrawable(2).setColorFilter(ResourceUtil.getColor(R.color.game_rating_middle_color), PorterDuff.Mode.SRC_ATOP);
                } else {
                    ((LayerDrawable) progressDrawable).getDrawable(2).setColorFilter(ResourceUtil.getColor(R.color.game_rating_high_color), PorterDuff.Mode.SRC_ATOP);
                }
            }
            // This is reached even when the drawable is not a LayerDrawable. In that case the
            // drawable is set back untinted and the tag is still updated.
            setProgressDrawable(progressDrawable);

            setTag(new Float(rating));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Replaces any earlier listener. Passing null silences both callbacks.
     */
    public void setOnRatingBarStateChangedListener(RatingStateListener onRatingBarChangeListener) {
        this.stateListener = onRatingBarChangeListener;
    }

    // Ignored so the internal listener set in setupListeners stays attached.
    @Deprecated
    @Override
    public final void setOnRatingBarChangeListener(OnRatingBarChangeListener onRatingBarChangeListener) {

    }

    /**
     * onRatingTouched gets the rating as it stood before the touch was processed.
     * onRatingChangedByUser is also called for programmatic changes, with fromUser false.
     */
    public interface RatingStateListener {
        void onRatingChangedByUser(RatingBar ratingBar, float rating, boolean fromUser);
        void onRatingTouched(RatingBar ratingBar, float rating, MotionEvent motionEvent);
    }
}
