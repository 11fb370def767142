/*
 * Declares which board item binder types the lounge search results can display, registering six
 * common types, among them search cards and post cards, against one event handler.
 */
package com.peldatia.android.moot.feature.search;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;

public class SearchBoardHolderFactory extends BinderRegistry {

    SearchBoardHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    /**
     * Compared with the home search factory, this set swaps dividers and followed users for search
     * cards and post cards; both share the result count, home post and loader types.
     */
    public void registerBinders(BoardItemEventHandler eventHandler) {
        register(CommonBinderType.TYPE_RESULT_COUNT, eventHandler);
        register(CommonBinderType.TYPE_RESULT_COUNT_FOR_HOME, eventHandler);
        register(CommonBinderType.TYPE_SEARCH_CARD, eventHandler);
        register(CommonBinderType.TYPE_SEARCH_HOME_POST, eventHandler);
        register(CommonBinderType.TYPE_POST_CARD, eventHandler);
        register(CommonBinderType.TYPE_LOADER, eventHandler);
    }
}
