/*
 * Long-click check for the drag-and-drop list that answers true only for a view that does not hold
 * focus.
 */
package com.peldatia.android.moot.feature.board.create.predicate;

import android.view.View;

import com.peldatia.android.posting.dragdrop.presenter.DragDropPresenter;

public class UnfocusedViewPredicate implements DragDropPresenter {
    public boolean onLongClick(View view) {
        return !view.hasFocus();
    }
}
