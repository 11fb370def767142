/*
 * Chooses a ViewInterpolator once at class load by API level and routes every setInterpolator call
 * to it.
 */
package com.peldatia.android.commons.util.animation;

import android.os.Build;
import android.view.View;

/**
 * 애니메이션 하위 호환성 클래스.
 *
 */
public final class AnimationCompat {

	private static ViewInterpolator delegate;

	static {
		int sdkVersion = Build.VERSION.SDK_INT;
		// Older devices get the version that does nothing.
		if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			delegate = new AnimatorViewInterpolator();
		} else {
			delegate = new LegacyViewInterpolator();
		}
	}

	public static void setInterpolator(View view) {
		delegate.setInterpolator(view);
	}
}
