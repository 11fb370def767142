/*
 * Hides a floating action button with a scale-and-fade animation once downward scrolling in a
 * RecyclerView adds up past a threshold. It shows the button again on any upward scroll or when
 * scrolling stops. The button and an optional visibility listener come from setters, and until
 * setFab is called every callback does nothing. The animating flag, written by the animation
 * callbacks, keeps onScrolled from starting a new hide or show while one is running.
 * scrolledDistance is cleared only when a show animation ends or is cancelled.
 */
package com.peldatia.android.moot.customview.coordinator;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.util.ScreenUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabScrollListener extends RecyclerView.OnScrollListener {
    private static final Interpolator interpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    private FloatingActionButton fab;
    private boolean animating = false;
    /**
     * 80dp converted to pixels once, when the listener is created.
     */
    private int scrollThreshold = ScreenUtil.getInstance().dpToPx(80.0F);
    /**
     * Sum of downward dy since the button was last shown.
     */
    private int scrolledDistance = 0;
    private ScrollAwareFABBehavior.VisibilityListener visibilityListener;

    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
    }

    public void setVisibilityListener(ScrollAwareFABBehavior.VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Scrolling that comes to rest always brings the button back. If setFab was never called,
        // there is no button to show.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fab != null) {
            show(fab);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (fab == null) {
            return;
        }

        // Only downward scrolling counts. Example: with a threshold of 160 px, dy values of 50, 60
        // and 60 give sums of 50, 110 and 170, and the hide starts on the third call.
        if (dy > 0) {
            scrolledDistance += dy;
        }

        if (dy > 0 && !animating && scrolledDistance > scrollThreshold) {
            hide(fab);

        } else if (dy < 0 && !animating) {
            show(fab);
        }
    }

    private void hide(FloatingActionButton button) {
        // The button is already fully hidden, so no animation starts and the visibility listener
        // is not told again.
        if (button.getAlpha() == 0) {
            return;
        }
        button.clearAnimation();
        ViewCompat.animate(button).scaleX(0f).scaleY(0f).alpha(0f).setInterpolator(interpolator).withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        animating = false;
                    }
                }).start();

        // The listener is told as soon as the animation starts, not when it finishes.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
    }

    private void show(FloatingActionButton button) {
        if (button.getAlpha() == 1f) {
            return;
        }
        button.clearAnimation();
        ViewCompat.animate(button).scaleX(1f).scaleY(1f).alpha(1f).setInterpolator(interpolator).withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        animating = false;
                        // Resetting here means that after the button reappears, a new hide needs a
                        // fresh threshold's worth of downward scrolling.
                        scrolledDistance = 0;
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        animating = false;
                        scrolledDistance = 0;
                    }
                }).start();

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }
}
