/*
 * Maps every view type the lounge home feed can show to one LoungeHomeBinder, on top of
 * BinderRegistry, whose inflater comes from the given context. LoungeHomeFragment creates it in
 * onCreate and passes it both to a BoardComponent and to the LoungeHomeBinder.
 */
package com.peldatia.android.moot.feature.lounge.home;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.normal.NormalBoardBinderType;

public class LoungeHomeBoardHolderFactory extends BinderRegistry {

    /**
     * Package-private, so only code in this package can build it; the context is used solely to
     * obtain a LayoutInflater.
     */
    LoungeHomeBoardHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    /**
     * All fourteen types, common ones and the normal-board tags type alike, are routed to the
     * single binder passed in, so that binder must be able to create and bind every one of them.
     */
    public void registerBinders(LoungeHomeBinder loungeHomeBinder) {

        register(CommonBinderType.TYPE_LOUNGE_SEARCH_BAR, loungeHomeBinder);
        register(CommonBinderType.TYPE_LOUNGE_HOME_SHORTCUT, loungeHomeBinder);
        register(CommonBinderType.TYPE_HEADER_PADDING, loungeHomeBinder);

        // simple divider
        register(CommonBinderType.TYPE_DIVIDER, loungeHomeBinder);

        // 공지 카드
        register(CommonBinderType.TYPE_NOTICE_CARD, loungeHomeBinder);

        // 최근 위키 기록 카드
        register(CommonBinderType.TYPE_LOUNGE_HOME_RECENT_WIKI_HISTORY_CARD, loungeHomeBinder);

        // 오픈 채팅 방 카드
        register(CommonBinderType.TYPE_LOUNGE_HOME_OPEN_CHAT_CARD, loungeHomeBinder);
        register(CommonBinderType.TYPE_LOUNGE_HOME_OPEN_CHAT_EMPTY_CARD, loungeHomeBinder);

        // 태그
        // normal_tags
        register(NormalBoardBinderType.TYPE_NORMAL_TAGS, loungeHomeBinder);

        // 최근 리뷰 카드
        register(CommonBinderType.TYPE_LOUNGE_HOME_RECENT_REVIEWS, loungeHomeBinder);

        // 인기 카드, 타입: popular
        register(CommonBinderType.TYPE_LOUNGE_HOME_POPULAR, loungeHomeBinder);

        // 미디어 카드, 타입: media
        register(CommonBinderType.TYPE_LOUNGE_HOME_MEDIA, loungeHomeBinder);

        // 랭킹 카드, 타입: ranking
        register(CommonBinderType.TYPE_LOUNGE_HOME_RANKING, loungeHomeBinder);

        // 질문 답변 카드, 타입: QNA
        register(CommonBinderType.TYPE_LOUNGE_HOME_QNA_CARD, loungeHomeBinder);
    }

}
