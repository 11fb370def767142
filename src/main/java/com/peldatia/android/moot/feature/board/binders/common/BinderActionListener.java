package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

/**
 * Binder action callbacks
 */
public interface BinderActionListener<T extends BoardItem> {

    /**
     * Bind callback
     */
    void onBind(T binder);

    /**
     * UnBind callback
     */
    void onUnbind(T binder);

    /**
     * Item click callback
     */
    void onItemViewClick(View v, T binder);

    /**
     * Item long-click callback
     */
    void onItemViewLongClick(View v, T binder);

    /**
     * Button click callback
     */
    void onButtonClick(View v, T binder);

    /**
     * A secondary action separate from the main button; the binder is passed back as it is.
     */
    void onAuxClick(View v, T binder);
}
