package com.peldatia.android.moot.feature.search;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarBinderType;

/**
 * Binder registry for the search home (before a search is made): the row kinds SearchHomeBinder
 * builds (section headers, recent keywords, hot games, recommended users, dividers).
 */
public class SearchPrepareHolderFactory extends BinderRegistry {

    SearchPrepareHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    public void registerBinders(BinderCallback eventHandler) {
        register(CommonBinderType.TYPE_SEARCH_HEADER, eventHandler);
        register(CommonBinderType.TYPE_LATEST_KEYWORD_TAG, eventHandler);
        register(SideBarBinderType.TYPE_GAME_LOUNGES, eventHandler);
        register(CommonBinderType.TYPE_FEED_RECOMMEND_USER, eventHandler);
        register(CommonBinderType.TYPE_DIVIDER, eventHandler);
        register(CommonBinderType.TYPE_LOADER, eventHandler);
    }
}
