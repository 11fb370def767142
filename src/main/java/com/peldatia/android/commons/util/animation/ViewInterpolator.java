package com.peldatia.android.commons.util.animation;

import android.view.View;

/**
 * {@link android.view.View}에 {@link android.view.animation.Interpolator}를 설정한다.
 * 현재 Animator의 변화에 따른 지원.
 *
 */
interface ViewInterpolator {

	/**
	 * Implementations may ignore the view entirely.
	 */
	void setInterpolator(View view);
}
