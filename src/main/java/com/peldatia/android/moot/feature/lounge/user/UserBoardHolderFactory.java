/*
 * Binder registry for the user board list that maps each card type to one of three listeners
 * passed in by the caller, with views inflated from the given context.
 */
package com.peldatia.android.moot.feature.lounge.user;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener;
import com.peldatia.android.moot.feature.board.binders.normal.ItemClickListener;
import com.peldatia.android.moot.feature.board.binders.normal.NormalBoardBinderType;

/**
 * 유저 보드 리스트 조각들 팩토리
 */
public class UserBoardHolderFactory extends BinderRegistry {
    UserBoardHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    /**
     * LFG tab, history and favorite cards go to the LFG history listener, the sorting bar to the
     * item click listener, and bookmark, user and comment cards, deleted comments included, to the
     * board item handler. The cover, footer, loader and divider are registered with a null
     * listener.
     */
    public void registerBoardBinders(final LfgHistoryListener lfgHistoryListener,
                                     final BoardItemEventHandler boardItemEventHandler,
                                     final ItemClickListener itemClickListener) {
        register(CommonBinderType.TYPE_PROFILE_LFG_TAB, lfgHistoryListener);
        register(NormalBoardBinderType.TYPE_NORMAL_SORTING, itemClickListener);
        register(CommonBinderType.TYPE_PROFILE_COVER, null);
        register(CommonBinderType.TYPE_PROFILE_LFG_HISTORY_CARD, lfgHistoryListener);
        register(CommonBinderType.TYPE_PROFILE_LFG_FAVORITE_CARD, lfgHistoryListener);
        register(CommonBinderType.TYPE_BOOKMARK_CARD, boardItemEventHandler);
        register(CommonBinderType.TYPE_USER_CARD, boardItemEventHandler);
        register(CommonBinderType.TYPE_COMMENT_CARD, boardItemEventHandler);
        register(CommonBinderType.TYPE_COMMENT_CARD_DELETE, boardItemEventHandler);
        register(CommonBinderType.TYPE_FOOTER, null);
        register(CommonBinderType.TYPE_LOADER, null);
        register(CommonBinderType.TYPE_DIVIDER, null);
    }
}
