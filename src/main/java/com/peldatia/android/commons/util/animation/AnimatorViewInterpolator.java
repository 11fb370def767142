/*
 * Gives a view's property animator the same interpolator a fresh ValueAnimator uses by default,
 * creating it once on first use and reusing it for later views.
 */
package com.peldatia.android.commons.util.animation;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * {@link android.view.View}에 {@link android.view.animation.Interpolator}를 설정한다.
 * Android 3.1부터 {@link android.view.ViewPropertyAnimator}가 도입되어
 * interpolator를 지정하는 방법이 변경되었다.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
class AnimatorViewInterpolator implements ViewInterpolator {

	private TimeInterpolator interpolator;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	@Override
	public void setInterpolator(View view) {
		if (interpolator == null) {
			interpolator = new ValueAnimator().getInterpolator();
		}
		// view.animate() returns the view's ViewPropertyAnimator, so this applies to animations
		// started through it.
		view.animate().setInterpolator(interpolator);
	}
}
