/*
 * Maps every item type the feed list can show to the object that binds it, using an inflater built
 * from the given context. The caller builds the registry, then calls registerBinders with three
 * handlers. Feed-only cards go to the feed callback and the post card goes to the board adapter.
 * The header, the parts of a normal post and the loader, divider and footer rows go to the board
 * controller.
 */
package com.peldatia.android.moot.feature.lounge.news;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.normal.NormalBoardBinderType;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardAdapter;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardController;

public class FeedBoardHolderFactory extends BinderRegistry {

    /**
     * Package-private, so only classes in this package can build it; the context is used only to
     * obtain the LayoutInflater passed up to the registry.
     */
    FeedBoardHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    /**
     * Registers 32 types in all, and the board controller handles 20 of them: the header, the
     * sixteen normal-post parts and the three utility rows.
     */
    public void registerBinders(BinderCallback feedCallback, LoungeBoardController boardController, LoungeBoardAdapter boardAdapter) {

        // Eleven feed-only card types, from the no-login and no-data placeholders to the member
        // series card and list, share feedCallback.
        register(CommonBinderType.TYPE_FEED_NOLOGIN, feedCallback);
        register(CommonBinderType.TYPE_FEED_NODATA, feedCallback);
        register(CommonBinderType.TYPE_FEED_EDITORS_PICK, feedCallback);
        register(CommonBinderType.TYPE_FEED_RECOMMEND_USER, feedCallback);
        register(CommonBinderType.TYPE_FEED_UPDATE_PROFILE, feedCallback);
        register(CommonBinderType.TYPE_FEED_LEVEL_UP_PROFILE, feedCallback);
        register(CommonBinderType.TYPE_FEED_CATEGORY, feedCallback);
        register(CommonBinderType.TYPE_FEED_USER_GAME_REVIEW, feedCallback);
        register(CommonBinderType.TYPE_FEED_RECOMMENDED_QUESTIONS, feedCallback);
        register(CommonBinderType.TYPE_FEED_MEMBER_SERIES_CARD, feedCallback);
        register(CommonBinderType.TYPE_FEED_MEMBER_SERIES_LIST, feedCallback);

        //포스트 카드
        register(CommonBinderType.TYPE_POST_CARD, boardAdapter);

        //보드 헤더
        register(CommonBinderType.TYPE_FEED_HEADER, boardController);

        // Sixteen normal-post types split one post into pieces (hidden, title, body, profile,
        // latest comment, photo, poll, snippets, video, QnA and so on), and the same controller
        // that binds the header binds them all.
        register(NormalBoardBinderType.TYPE_NORMAL_HIDDEN, boardController);
        register(NormalBoardBinderType.TYPE_NORMAL_TITLE, boardController);
        register(NormalBoardBinderType.TYPE_NORMAL_BODY, boardController);
        register(NormalBoardBinderType.TYPE_NORMAL_PROFILE, boardController);
        register(NormalBoardBinderType.TYPE_NORMAL_LATEST_COMMENT, boardController);
        register(NormalBoardBinderType.TYPE_NORMAL_PHOTO, boardController);
        register(NormalBoardBinderType.TYPE_NORMAL_POLL, boardController);
        register(NormalBoardBinderType.TYPE_NORMAL_LFG, boardController);
        register(NormalBoardBinderType.TYPE_NORMAL_SNIPPET_W, boardController);
        register(NormalBoardBinderType.TYPE_NORMAL_SNIPPET_H, boardController);
        register(NormalBoardBinderType.TYPE_NORMAL_SNIPPET_S, boardController);
        register(NormalBoardBinderType.TYPE_NORMAL_VIDEO, boardController);
        register(NormalBoardBinderType.TYPE_NORMAL_TWITCH, boardController);
        register(NormalBoardBinderType.TYPE_NORMAL_YOUTUBE, boardController);
        register(NormalBoardBinderType.TYPE_NORMAL_QNA_TITLE, boardController);
        register(NormalBoardBinderType.TYPE_NORMAL_QNA_TAGS, boardController);

        //loader, divider, footer
        register(CommonBinderType.TYPE_LOADER, boardController);
        // The utility rows also go to the controller here, while the popular board registry sends
        // these same three types to its home callback.
        register(CommonBinderType.TYPE_DIVIDER, boardController);
        register(CommonBinderType.TYPE_FOOTER, boardController);
    }

}
