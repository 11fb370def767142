/*
 * Registers the binder type of each board row, from padding, cover and filter cards through post
 * parts to the loader, divider and footer, with one of two handlers. Notice, post and LFG cards go
 * to the LoungeBoardAdapter, and every other type, including trading cards, goes to the
 * LoungeBoardController. The registry is built on a LayoutInflater taken from the given context.
 */
package com.peldatia.android.moot.feature.lounge.normal;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.normal.NormalBoardBinderType;

public class NormalBoardHolderFactory extends BinderRegistry {
    /**
     * Package-private, so only code in this package can create it; the inflater comes from the
     * context passed in, the activity in the fragment's case.
     */
    NormalBoardHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    /**
     * Only notice, post and LFG cards use the adapter; every other type here uses the controller.
     */
    public void registerBinders(LoungeBoardController controller, LoungeBoardAdapter adapter) {
        register(CommonBinderType.TYPE_HEADER_PADDING, controller);
        register(CommonBinderType.TYPE_COVER, controller);

        register(NormalBoardBinderType.TYPE_NORMAL_ORDER_TYPE, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_SORTING, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_FLAIR_TAGS, controller);
        register(CommonBinderType.TYPE_NOTICE_CARD, adapter);
        register(NormalBoardBinderType.TYPE_NORMAL_TAGS, controller);
        register(CommonBinderType.TYPE_LOUNGE_LFG_FILTER, controller);
        register(CommonBinderType.TYPE_TRADING_FILTER_CARD, controller);

        register(CommonBinderType.TYPE_POST_CARD, adapter);
        register(CommonBinderType.TYPE_LFG_CARD, adapter);
        // Unlike post and LFG cards, trading cards use the controller.
        register(CommonBinderType.TYPE_TRADING_CARD, controller);

        register(NormalBoardBinderType.TYPE_NORMAL_HIDDEN, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_TITLE, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_BODY, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_PROFILE, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_LATEST_COMMENT, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_PHOTO, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_POLL, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_LFG, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_SNIPPET_W, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_SNIPPET_H, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_SNIPPET_S, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_VIDEO, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_TWITCH, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_YOUTUBE, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_QNA_TITLE, controller);
        register(NormalBoardBinderType.TYPE_NORMAL_QNA_TAGS, controller);
        register(CommonBinderType.TYPE_LOADER, controller);
        register(CommonBinderType.TYPE_DIVIDER, controller);
        register(CommonBinderType.TYPE_FOOTER, controller);
    }

}
