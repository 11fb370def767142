package com.peldatia.android.commons.util.animation;

import android.view.View;

/**
 * {@link android.view.View}에 {@link android.view.animation.Interpolator}를 설정한다.
 * 이전 버전의 구현. 현재는 아무일도 하지 않는다.
 *
 */
class LegacyViewInterpolator implements ViewInterpolator {
	/**
	 * No-op because ViewPropertyAnimator does not exist before API 12.
	 */
	@Override
	public void setInterpolator(View view) {
		// do nothing
	}
}
