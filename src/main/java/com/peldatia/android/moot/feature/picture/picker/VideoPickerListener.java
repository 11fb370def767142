package com.peldatia.android.moot.feature.picture.picker;

/**
 * Video picker host; the video grid needs nothing beyond the common picker calls.
 */
public interface VideoPickerListener extends PickerCallback {
}
