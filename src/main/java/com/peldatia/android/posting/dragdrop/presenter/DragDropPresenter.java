/*
 * Empty marker type bounding DragDropViewHolder's presenter type parameter.
 */
package com.peldatia.android.posting.dragdrop.presenter;

public interface DragDropPresenter {
}
