/*
 * Fades this text view out while a RecyclerView scrolls and fades it back in when scrolling stops.
 * createScrollListener builds a scroll listener that the caller must add to the RecyclerView; each
 * call makes a new listener with its own state and replaces the stored one. Inside it, flags track
 * whether a fade-in or fade-out is running and whether the list is idle. Each animation's end sets
 * alpha to match the latest idle state.
 */
package com.peldatia.android.moot.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * RecyclerView가 스크롤 상황일 때, 투명해져야 하는 View
 */
public class FloatingTextView extends CustomStyleTextView {

    /**
     * Holds the listener from the latest createScrollListener call.
     */
    RecyclerView.OnScrollListener scrollListener;

    public FloatingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RecyclerView.OnScrollListener createScrollListener() {
        scrollListener = new RecyclerView.OnScrollListener() {
            AtomicBoolean fadeInRunning = new AtomicBoolean(false);
            AtomicBoolean fadeOutRunning = new AtomicBoolean(false);
            AtomicBoolean isIdle = new AtomicBoolean(false);

            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A view that is not VISIBLE ignores scroll events and leaves isIdle unchanged.
                if (getVisibility() != VISIBLE) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isIdle.set(true);
                    // compareAndSet lets only one fade-in run at a time; the animation always
                    // starts from 0, whatever the current alpha.
                    if (getAlpha() < 1.0f && fadeInRunning.compareAndSet(false, true)) {
                        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(FloatingTextView.this, "alpha", 0.f, 1.f);
                        fadeInAnimator.setDuration(200);
                        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // If scrolling resumed during the fade, this sets alpha back to 0
                                // instead of leaving it at 1.
                                FloatingTextView.this.setAlpha(isIdle.get() ? 1.0f : 0.0f);
                                fadeInRunning.set(false);
                            }
                        });
                        fadeInAnimator.start();
                    }
                } else {
                    isIdle.set(false);
                    // Any non-idle state, dragging or settling, starts at most one fade-out, which
                    // always begins at alpha 1.
                    if (getAlpha() > 0.f && fadeOutRunning.compareAndSet(false, true)) {
                        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(FloatingTextView.this, "alpha", 1.f, 0.f);
                        fadeOutAnimator.setDuration(200);
                        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // If the list became idle during the fade, alpha ends at 1 so the
                                // view does not stay hidden.
                                FloatingTextView.this.setAlpha(isIdle.get() ? 1.0f : 0.0f);
                                fadeOutRunning.set(false);
                            }
                        });
                        fadeOutAnimator.start();
                    }
                }
            }
        };
        return scrollListener;
    }

}
