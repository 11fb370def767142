/*
 * Binder registry for the notice board with four item types: post cards, whose events go to the
 * given handler, and footer, loader and divider items, which are registered with no handler.
 */
package com.peldatia.android.moot.feature.lounge.notice;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;

public class NoticeBoardHolderFactory extends BinderRegistry {

    NoticeBoardHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    public void registerBinders(BoardItemEventHandler handler) {
        register(CommonBinderType.TYPE_POST_CARD, handler);
        register(CommonBinderType.TYPE_FOOTER, null);
        register(CommonBinderType.TYPE_LOADER, null);
        register(CommonBinderType.TYPE_DIVIDER, null);
    }
}
