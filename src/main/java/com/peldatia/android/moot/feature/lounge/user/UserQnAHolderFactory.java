/*
 * Binder registry for the user QnA section that inflates views from the given context and routes
 * all seven of its view types to a single UserQnaController.
 */
package com.peldatia.android.moot.feature.lounge.user;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;

/**
 * 유저의 QnA 부분에 대한 팩토리 클래스 입니다.
 */
public class UserQnAHolderFactory extends BinderRegistry {
    /**
     * Package-private constructor; the LayoutInflater comes from the context passed in.
     */
    UserQnAHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    /**
     * Registers every QnA card type, including the divider, loader and footer, to the controller.
     */
    public void registerQnaBinders(UserQnaFragment.UserQnaController qnaController) {
        // Header, sage, category and question cards come first, followed by the shared divider,
        // loader and footer types.
        register(CommonBinderType.TYPE_PROFILE_QNA_HEADER_CARD, qnaController);
        register(CommonBinderType.TYPE_PROFILE_QNA_SAGE_CARD, qnaController);
        register(CommonBinderType.TYPE_PROFILE_QNA_CATEGORY, qnaController);
        register(CommonBinderType.TYPE_PROFILE_QNA_QUESTION_CARD, qnaController);
        register(CommonBinderType.TYPE_DIVIDER, qnaController);
        register(CommonBinderType.TYPE_LOADER, qnaController);
        register(CommonBinderType.TYPE_FOOTER, qnaController);
    }
}
