/*
 * Wraps a BoardAdapter for subclasses and forwards worker start and stop to it; the constructor
 * takes a raw BoardAdapter and stores it in the typed field.
 */
package com.peldatia.android.feature.board;

import com.peldatia.android.feature.board.item.BoardItem;

public abstract class BoardAdapterHelper<T extends BoardItem> {

    protected final BoardAdapter<T> adapter;

    protected BoardAdapterHelper(final BoardAdapter adapter) {
        this.adapter = adapter;
    }

    public void startWorker() {
        adapter.startWorker();
    }

    public void stopWorker() {
        adapter.stopWorker();
    }
}
