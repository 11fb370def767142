package com.peldatia.android.urlmedialoader.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Resolves the folder of each StorageType: one sub folder per type under the app's cache folder,
 * made on first use.
 */
public class StorageUtils {

	public static File getStorageDirectory(Context context, StorageType type) {
		File dir = new File(context.getCacheDir(), type.name().toLowerCase(Locale.US));
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
