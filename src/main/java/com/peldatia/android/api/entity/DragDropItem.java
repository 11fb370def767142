/*
 * Parcelable item that reports which drag-and-drop edit view type displays it.
 */
package com.peldatia.android.api.entity;

import android.os.Parcelable;

public interface DragDropItem extends Parcelable {
    DragDropItemViewType getEditViewType();
}
