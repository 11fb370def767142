package com.peldatia.android.moot.feature.lounge.user;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;

/**
 * 유저의 게임 리뷰 부분에 대한 팩토리 클래스 입니다.
 */
public class UserGameReviewHolderFactory extends BinderRegistry {
    UserGameReviewHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    /**
     * Registers the divider, loader and review card types to the adapter.
     */
    public void registerGameReviewBinders(UserGameReviewFragment.UserGameReviewAdapter gameReviewAdapter) {
        register(CommonBinderType.TYPE_DIVIDER, gameReviewAdapter);
        register(CommonBinderType.TYPE_LOADER, gameReviewAdapter);
        register(CommonBinderType.TYPE_PROFILE_GAME_REVIEW_CARD, gameReviewAdapter);
    }
}
