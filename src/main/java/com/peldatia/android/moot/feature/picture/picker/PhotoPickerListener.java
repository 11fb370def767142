package com.peldatia.android.moot.feature.picture.picker;

/**
 * Photo picker host: adds the edited-photo lookups and the GIF switch that the photo grid reads.
 */
public interface PhotoPickerListener extends PickerCallback {

    boolean isEditedPhoto(String photoFilePath);

    /**
     * Path of the edited copy, or null when the photo has no edit.
     */
    String getEditedPhotoPath(String photoFilePath);

    boolean isGifEnabled();
}
