/*
 * Callbacks telling a listener that a drag began and how the dragged view moved.
 */
package com.peldatia.android.posting.dragdrop;

import android.view.View;

public interface DragStateListener {

    void onDragStarted();

    void onDragMoved(View draggingView, int top, int visibility);

}
