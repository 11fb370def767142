/*
 * Names kinds of stored data, each resolving its own directory through
 * StorageUtils.getStorageDirectory.
 */
package com.peldatia.android.urlmedialoader.utils;

import android.content.Context;

import java.io.File;

public enum StorageType {
	FILE,
	PHOTO,
	IMAGE,
	VIDEO,
	UNSENT_TEXT,
	API_PRELOAD,
	TEMP;

	public File getDirectory(Context context) {
		return StorageUtils.getStorageDirectory(context, this);
	}
}
