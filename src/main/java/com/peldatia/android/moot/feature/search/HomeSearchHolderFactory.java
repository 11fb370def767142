/*
 * Declares which board item binder types the home search list can display, registering six common
 * types against a single event handler; the inflater built from the given context goes to the base
 * registry.
 */
package com.peldatia.android.moot.feature.search;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;

public class HomeSearchHolderFactory extends BinderRegistry {

    HomeSearchHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    /**
     * Every type shares the same handler, so item events from dividers, followed users, result
     * counts, home posts and the loader all reach one place.
     */
    public void registerBinders(BoardItemEventHandler eventHandler) {
        register(CommonBinderType.TYPE_DIVIDER, eventHandler);
        register(CommonBinderType.TYPE_FOLLOWING_USER, eventHandler);
        register(CommonBinderType.TYPE_RESULT_COUNT_FOR_HOME, eventHandler);
        register(CommonBinderType.TYPE_RESULT_COUNT, eventHandler);
        register(CommonBinderType.TYPE_SEARCH_HOME_POST, eventHandler);
        register(CommonBinderType.TYPE_LOADER, eventHandler);
    }
}
