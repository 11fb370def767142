/*
 * Static shortcuts to the application's Resources. Each call fetches Resources again through
 * ApplicationHolder, so each call depends on the application having been stored there. Besides
 * plain lookups, it formats strings under a fixed locale, sizes drawables to their intrinsic
 * bounds, and rescales a colour's alpha.
 */
package com.peldatia.android.commons.util;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.IntRange;
import androidx.annotation.IntegerRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.peldatia.android.commons.ApplicationHolder;

import java.util.Locale;

public class ResourceUtil {

	private static Resources getResources() {
		return ApplicationHolder.getApplication().getResources();
	}

	public static String getString(@StringRes int resId) {
		return getResources().getString(resId);
	}

	/** The string with its format arguments filled in, in the app's locale. */
	public static String getString(@StringRes int resId, Object... formatArgs) {
		return getResources().getString(resId, formatArgs);
	}

	public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
		// Formatting uses Locale.US, not the resources' locale, so for example %.1f with 1.5
		// always gives "1.5" with a dot.
		return String.format(Locale.US, getString(resId), formatArgs);
	}

	public static int getInteger(@IntegerRes int resId) {
		return getResources().getInteger(resId);
	}

	@SuppressWarnings("deprecation")
	@Nullable
	public static Drawable getDrawable(int id) {
		// An id of zero or below returns null without any lookup.
		if(id <= 0) {
			return null;
		}

		final Resources resources = getResources();
		final Drawable drawable = resources.getDrawable(id);

		// Bounds are set to the intrinsic size so the drawable can be drawn without the caller
		// sizing it first.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}

	public static AssetManager getAssets() {
		return getResources().getAssets();
	}

	public static int getDimensionPixelSize(@DimenRes int resId) {
		return getResources().getDimensionPixelSize(resId);
	}

    @ColorInt
    public static int getColor(@ColorRes int id) {
        final Resources resources = getResources();
        return resources.getColor(id);
    }

    @ColorInt
    public static int applyAlpha(@IntRange(from = 0L, to = 255L) int alpha, @ColorInt int color) {
        // The shifts keep the RGB bits and clear the old alpha, which is then multiplied by
        // alpha/256. Adding alpha>>7 turns 255 into 256, so alpha 255 keeps the original alpha.
        // For example, a colour with alpha 255 and alpha=128 gives 255*129>>8 = 128.
        return (color << 8 >>> 8) | ((color >>> 24) * (alpha + (alpha >> 7)) >> 8) << 24;
    }
}
