/*
 * Static helpers that animate Android views: they defer a Lottie animation swap until the current
 * run ends, slide and fade a view in when a value is present, and run short transitions described
 * by combinable bit flags. Transitions remember the last applied flag mask in the view's tag so
 * that repeated calls are skipped. The upvote helper plays a one-shot frame animation as the
 * view's background and removes it after the summed frame time. Every method works on the passed
 * view directly and keeps no state of its own.
 */
package com.peldatia.android.moot.util.binding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;

import com.airbnb.lottie.LottieAnimationView;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;

/**
 * View Animation 관련 utility method 모음.
 */
public class ViewAnimations {

    /**
     * While the view is playing, the new resource is not applied yet. A listener applies it when
     * the current run ends, hides the view with GONE, and then unregisters itself. When the view
     * is idle, the resource is applied at once and visibility is left unchanged.
     */
    public static void playLottie(final LottieAnimationView animationView, final int animationRes) {
        if (animationView.isAnimating()) {
            animationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // do nothing
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animationView.setAnimation(animationRes);
                    animationView.setVisibility(View.GONE);
                    // The listener removes itself inside the end callback, so it acts on only one
                    // run and later runs do not hide the view again.
                    animationView.removeAnimatorListener(this);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    // do nothing
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    // do nothing
                }
            });
        } else {
            animationView.setAnimation(animationRes);
        }
    }

    /**
     * value 의 값이 존재할 경우, 등장 애니메이션을 실행함
     * <p>
     * 특히 엘리먼트가 등장할 때 예쁘게 등장하도록 함
     *
     * @param target {@link View}
     * @param change 값의 변화를 주시했다가, 값에 변화가 있을 때 애니메이션 실행
     * @param <T>    값의 타입
     */
    public static <T> void animateIn(View target, T change, int duration, float startAlpha) {
        // An offset of 0 means the view only fades from startAlpha to 1 and does not move.
        animateInWithOffset(target, change, duration, startAlpha, 0);
    }

    /**
     * value 의 값이 존재할 경우, 등장 애니메이션을 실행함
     * <p>
     * 특히 엘리먼트가 등장할 때 예쁘게 등장하도록 함
     *
     * @param target {@link View}
     * @param change 값의 변화를 주시했다가, 값에 변화가 있을 때 애니메이션 실행
     * @param offset 애니메이션 시작 offset
     * @param <T>    값의 타입
     */
    public static <T> void animateInWithOffset(View target, T change, int duration, float startAlpha, int offset) {
        // Any view Animation is cancelled first so it does not run alongside the property
        // animation. This also happens when change is null, so a null value stops a running
        // animation and leaves alpha and translation where they are.
        Animation animation = target.getAnimation();
        if (animation != null) {
            animation.cancel();
            target.setAnimation(null);
        }

        if (change == null) {
            return;
        }

        // For example, startAlpha 0.3 and offset 40 start the view at alpha 0.3, 40 px lower. It
        // then animates to alpha 1 and translation 0 over duration ms.
        target.setAlpha(startAlpha);
        target.setTranslationY(offset);
        target.animate().alpha(1f).translationY(0).setDuration(duration).start();
    }

    /**
     * Enter & Exit Transition Flag.
     * <p>
     * 여러 flag 를 or 연산으로 조합하여 사용함.
     */
    public enum ViewTransition {
        /**
         * Each constant holds a different single bit, so values can be combined with OR. The
         * declaration order does not follow bit order, and the twelve constants use bits 0 through
         * 11.
         */
        FADE_IN(1, true, false),
        FADE_OUT(1 << 1, false, true),
        TRANSITION_X_IN_FROM_LEFT(1 << 10, false, false),
        TRANSITION_X_OUT_FROM_LEFT(1 << 11, false, false),
        TRANSITION_X_IN(1 << 2, false, false),
        TRANSITION_X_OUT(1 << 3, false, false),
        ROTATE_IN_FROM_RIGHT(1 << 4, true, false),
        ROTATE_OUT_TO_RIGHT(1 << 5, false, true),
        ROTATE_IN_FROM_LEFT(1 << 6, true, false),
        ROTATE_OUT_TO_LEFT(1 << 7, false, true),
        TRANSITION_Y_IN_FROM_TOP(1 << 8, false, false),
        TRANSITION_Y_OUT_TO_TOP(1 << 9, false, false);

        /**
         * The constructor takes an int but the value is stored as a long. This lets the AND tests
         * in applyTransitionFlagsForced compare it directly against long masks.
         */
        long flags;
        boolean isEnter;
        boolean isExit;

        ViewTransition(int flags, boolean isEnter, boolean isExit) {
            this.flags = flags;
            this.isEnter = isEnter;
            this.isExit = isExit;
        }

        public long getFlag() {
            return flags;
        }
    }

    public static void applyTransition(View view, ViewTransition transition) {
        applyTransitionFlagsForced(view, transition.getFlag(), false);
    }

    public static void applyTransitionForced(View view, ViewTransition transition, boolean force) {
        applyTransitionFlagsForced(view, transition.getFlag(), force);
    }

    public static void applyTransitionFlags(View view, final long flags) {
        applyTransitionFlagsForced(view, flags, false);
    }

    // 같은 flag 가 이미 적용된 View 는 force 가 아니면 건너뜀 (적용된 flag 는 tag 에 저장)
    public static void applyTransitionFlagsForced(final View view, final long flags, boolean force) {
        // The default (unkeyed) view tag holds the last applied mask as a Long. The same mask
        // passed again returns early unless force is true; for example, a second FADE_OUT does
        // nothing. A tag of any other type never matches and is overwritten at the end.
        if (view.getTag() instanceof Long && ((Long) view.getTag()) == flags && !force) {
            return;
        }
        Animation animation = view.getAnimation();
        if (animation != null) {
            animation.cancel();
            view.setAnimation(null);
        }
        // Every transition lasts 200 ms. The property animator belongs to the view, so these
        // settings apply to the run started below.
        ViewPropertyAnimator animator = view.animate().setDuration(200);

        // Each set bit first snaps the view to its start value and then queues an end value on the
        // same animator, so combined flags run together. For example, FADE_IN | TRANSITION_X_IN
        // starts at alpha 0 and +120 dp, and ends at alpha 1 and 0.
        if ((ViewTransition.TRANSITION_X_IN.getFlag() & flags) != 0) {
            view.setTranslationX(ScreenUtil.getInstance().dpToPx(120));
            animator.translationX(0);
        }

        if ((ViewTransition.TRANSITION_X_OUT.getFlag() & flags) != 0) {
            view.setTranslationX(0);
            animator.translationX(ScreenUtil.getInstance().dpToPx(120));
        }

        if ((ViewTransition.TRANSITION_X_IN_FROM_LEFT.getFlag() & flags) != 0) {
            view.setTranslationX(ScreenUtil.getInstance().dpToPx(-120));
            animator.translationX(0);
        }

        if ((ViewTransition.TRANSITION_X_OUT_FROM_LEFT.getFlag() & flags) != 0) {
            view.setTranslationX(0);
            animator.translationX(ScreenUtil.getInstance().dpToPx(-120));
        }

        // The vertical transitions move only 10 dp above the resting position.
        if ((ViewTransition.TRANSITION_Y_IN_FROM_TOP.getFlag() & flags) != 0) {
            view.setTranslationY(ScreenUtil.getInstance().dpToPx(-10));
            animator.translationY(0);
        }

        if ((ViewTransition.TRANSITION_Y_OUT_TO_TOP.getFlag() & flags) != 0) {
            view.setTranslationY(0);
            animator.translationY(ScreenUtil.getInstance().dpToPx(-10));
        }

        if ((ViewTransition.FADE_IN.getFlag() & flags) != 0) {
            view.setAlpha(0);
            animator.alpha(1);
        }

        if ((ViewTransition.FADE_OUT.getFlag() & flags) != 0) {
            view.setAlpha(1);
            animator.alpha(0);
        }

        // Rotations are in degrees: the right variants use +90 and the left variants use -90, each
        // animating to or from 0.
        if ((ViewTransition.ROTATE_IN_FROM_RIGHT.getFlag() & flags) != 0) {
            view.setRotation(90);
            animator.rotation(0);
        }

        if ((ViewTransition.ROTATE_OUT_TO_RIGHT.getFlag() & flags) != 0) {
            view.setRotation(0);
            animator.rotation(90);
        }

        if ((ViewTransition.ROTATE_IN_FROM_LEFT.getFlag() & flags) != 0) {
            view.setRotation(-90);
            animator.rotation(0);
        }

        if ((ViewTransition.ROTATE_OUT_TO_LEFT.getFlag() & flags) != 0) {
            view.setRotation(0);
            animator.rotation(-90);
        }
        // setListener replaces any earlier listener on the view's animator, so only this run's
        // visibility rules apply. Fade-in shows the view as it starts from alpha 0, and fade-out
        // sets it GONE once it is invisible.
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if ((flags & ViewTransition.FADE_IN.getFlag()) != 0) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if ((flags & ViewTransition.FADE_OUT.getFlag()) != 0) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
        // The mask is recorded only after the animation starts, and the check above reads it on
        // the next call.
        view.setTag(flags);
    }

    /**
     * anim_list 로 구성된 LayerDrawable 적용
     * <p>
     * 레이어 드로어블로 구성된 애니메이션을 한 번 재생하고, 재생이 끝나면 background 를 제거함.
     */
    public static void playUpvoteAnimation(View view, boolean targetNumber) {
        // When false, the method returns without touching any background, including one still
        // animating.
        if (! targetNumber) {
            return;
        }

        // If the current background is still running an upvote animation, it is stopped and
        // removed before a fresh drawable is installed.
        if (view.getBackground() instanceof LayerDrawable) {
            if (((LayerDrawable) view.getBackground()).findDrawableByLayerId(R.id.upvote_anim) instanceof AnimationDrawable) {
                AnimationDrawable drawable = (AnimationDrawable) ((LayerDrawable) view.getBackground()).findDrawableByLayerId(R.id.upvote_anim);
                if (drawable.isRunning()) {
                    drawable.stop();
                    view.setBackground(null);
                }
            }
        }

        // A new drawable is fetched on every call. setOneShot makes it play through once and stay
        // on its last frame.
        Drawable layerDrawable = ResourceUtil.getDrawable(R.drawable.upvote_centered_anim_list);
        if (layerDrawable instanceof LayerDrawable) {
            LayerDrawable dynamicLayerBg = (LayerDrawable) layerDrawable;
            if (dynamicLayerBg.findDrawableByLayerId(R.id.upvote_anim) instanceof AnimationDrawable) {
                AnimationDrawable drawable = (AnimationDrawable) dynamicLayerBg.findDrawableByLayerId(R.id.upvote_anim);
                drawable.setOneShot(true);
                view.setBackground(layerDrawable);
                drawable.start();

                // The total play time is the sum of all frame durations. For example, 10 frames of
                // 30 ms each clear the background after 300 ms.
                int duration = 0;
                for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
                    duration += drawable.getDuration(i);
                }

                // The delayed clear is not cancelled if the animation restarts. An earlier run's
                // callback only clears the background if it is still the one that run set.
                view.postDelayed(() -> {
                    if (view.getBackground() == layerDrawable) {
                        clearBackground(view);
                    }
                }, duration);
            }
        }
    }

    /**
     * Setting null removes the whole background, including any background the view had before the
     * upvote.
     */
    private static void clearBackground(View view) {
        view.setBackground(null);
    }
}
