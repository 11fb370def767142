/*
 * Long-click listener that reports a fixed position and the view to a callback. The callback's
 * boolean tells the view whether the long click was consumed.
 */
package com.peldatia.android.moot.listener;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    final ItemLongClickCallback listener;
    final int position;

    public ItemLongClickListener(ItemLongClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        return listener.onItemLongClick(position, v);
    }

    public interface ItemLongClickCallback {
        boolean onItemLongClick(int position, View v);
    }
}
