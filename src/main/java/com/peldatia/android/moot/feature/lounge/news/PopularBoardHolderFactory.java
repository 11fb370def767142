/*
 * Maps the item types of the popular board list to three handlers, using an inflater built from
 * the given context. Home-style blocks go to the home board callback: notices, banners, game
 * lounges, picks, recommendations, and the loader, divider and footer rows. The regular and light
 * post cards go to the board adapter. The feed header and the parts of a normal post go to the
 * lounge board callback. registerBinders supplies all three handlers in one call after
 * construction.
 */
package com.peldatia.android.moot.feature.lounge.news;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.normal.NormalBoardBinderType;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarBinderType;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardAdapter;

public class PopularBoardHolderFactory extends BinderRegistry {
    /**
     * Unlike the feed registry, this constructor is public, so classes outside the package can
     * create it; the context serves only to get the LayoutInflater.
     */
    public PopularBoardHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    public void registerBinders(BinderCallback homeBoardCallback, LoungeBoardAdapter boardAdapter, BinderCallback loungeBoardCallback) {
        // Twelve home-board block types share homeBoardCallback. The feed registry also has
        // editors' pick and recommended users, but there they go to its feed callback rather than
        // a home one.
        register(CommonBinderType.TYPE_HOME_NOTICES, homeBoardCallback);
        register(CommonBinderType.TYPE_NOT_PINNED, homeBoardCallback);
        register(CommonBinderType.TYPE_SINGLE_BANNER , homeBoardCallback);
        register(SideBarBinderType.TYPE_GAME_LOUNGES, homeBoardCallback);
        register(CommonBinderType.TYPE_PICK_MEMBER_SERIES_CARD, homeBoardCallback);
        register(CommonBinderType.TYPE_PICK_MEMBER_SERIES_LIST, homeBoardCallback);
        register(CommonBinderType.TYPE_FEED_EDITORS_PICK, homeBoardCallback);
        register(CommonBinderType.TYPE_FEED_RECOMMEND_USER, homeBoardCallback);
        register(CommonBinderType.TYPE_LOUNGE_HOME_QNA_CARD, homeBoardCallback);
        register(CommonBinderType.TYPE_FEED_QUEST_ACHIEVEMENT_RATE, homeBoardCallback);
        register(CommonBinderType.TYPE_FEED_UPCOMING_RELEASE, homeBoardCallback);
        register(CommonBinderType.TYPE_FEED_RECENT_REVIEWS, homeBoardCallback);

        // Both post card variants, the full card and the light home card, are bound by the
        // adapter.
        register(CommonBinderType.TYPE_POST_CARD,boardAdapter);
        register(CommonBinderType.TYPE_HOME_POST_LIGHT_CARD, boardAdapter);

        //게시글 전용 Binders
        //보드 헤더
        register(CommonBinderType.TYPE_FEED_HEADER, loungeBoardCallback);

        register(NormalBoardBinderType.TYPE_NORMAL_HIDDEN, loungeBoardCallback);
        register(NormalBoardBinderType.TYPE_NORMAL_TITLE, loungeBoardCallback);
        register(NormalBoardBinderType.TYPE_NORMAL_BODY, loungeBoardCallback);
        register(NormalBoardBinderType.TYPE_NORMAL_PROFILE, loungeBoardCallback);
        register(NormalBoardBinderType.TYPE_NORMAL_LATEST_COMMENT, loungeBoardCallback);
        register(NormalBoardBinderType.TYPE_NORMAL_PHOTO, loungeBoardCallback);
        register(NormalBoardBinderType.TYPE_NORMAL_POLL, loungeBoardCallback);
        register(NormalBoardBinderType.TYPE_NORMAL_LFG, loungeBoardCallback);
        register(NormalBoardBinderType.TYPE_NORMAL_SNIPPET_W, loungeBoardCallback);
        register(NormalBoardBinderType.TYPE_NORMAL_SNIPPET_H, loungeBoardCallback);
        register(NormalBoardBinderType.TYPE_NORMAL_SNIPPET_S, loungeBoardCallback);
        register(NormalBoardBinderType.TYPE_NORMAL_VIDEO, loungeBoardCallback);
        register(NormalBoardBinderType.TYPE_NORMAL_TWITCH, loungeBoardCallback);
        register(NormalBoardBinderType.TYPE_NORMAL_YOUTUBE, loungeBoardCallback);
        register(NormalBoardBinderType.TYPE_NORMAL_QNA_TITLE, loungeBoardCallback);
        register(NormalBoardBinderType.TYPE_NORMAL_QNA_TAGS, loungeBoardCallback);

        //loader, divider, footer
        register(CommonBinderType.TYPE_LOADER, homeBoardCallback);
        register(CommonBinderType.TYPE_DIVIDER, homeBoardCallback);
        register(CommonBinderType.TYPE_FOOTER, homeBoardCallback);
    }

}
