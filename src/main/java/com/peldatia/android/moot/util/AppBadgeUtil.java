/*
 * Sets or clears the launcher icon badge count through ShortcutBadger and records the same count
 * in PushPreference. Where the badger reports no support, both methods do nothing, so the stored
 * count is also left unchanged.
 */
package com.peldatia.android.moot.util;

import android.content.Context;

import com.peldatia.android.moot.base.preference.PushPreference;

import java.util.concurrent.atomic.AtomicInteger;

import me.leolin.shortcutbadger.ShortcutBadger;

public class AppBadgeUtil {

	private static AtomicInteger badgeCount = new AtomicInteger(0);

	public static void setBadgeCount(Context context, int count) {
		if (ShortcutBadger.isBadgeCounterSupported(context)) {
			PushPreference.prefs().setShortcutBadgeCount(count);
			ShortcutBadger.applyCount(context, count);
		}
	}

	public static void clearBadgeCount(Context context) {
		if (ShortcutBadger.isBadgeCounterSupported(context)) {
			PushPreference.prefs().setShortcutBadgeCount(0);
			ShortcutBadger.removeCount(context);
		}
	}
}
