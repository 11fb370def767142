/*
 * Holds the view binders for the question-and-answer detail list, built on a LayoutInflater from
 * the given context. registerBinders ties the presenter to every question row type: title, text,
 * photo, video, three snippet layouts, Twitch, YouTube, hash tag and bottom. It does the same for
 * the empty-answer row, every answer row type, and the shared loader and footer rows.
 */
package com.peldatia.android.moot.feature.boarddetail;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.BoardDetailQnABinderType;

public class BoardDetailQnAHolderFactory extends BinderRegistry {
    private static Logger LOG = Logger.forTag(BoardDetailHolderFactory.class.getSimpleName());

    /**
     * Package-private, so only classes in this package create it.
     */
    BoardDetailQnAHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    /**
     * Each registration here is bound to the presenter, and the delegate receives none. Only the
     * question rows include a hash-tag type.
     */
    public void registerBinders(BoardDetailQnAPresenter presenter, CommentActionDelegate delegate) {
        register(BoardDetailQnABinderType.TYPE_Q_TITLE, presenter);
        register(BoardDetailQnABinderType.TYPE_Q_TEXT, presenter);
        register(BoardDetailQnABinderType.TYPE_Q_PHOTO, presenter);
        register(BoardDetailQnABinderType.TYPE_Q_VIDEO, presenter);

        register(BoardDetailQnABinderType.TYPE_Q_SNIPPET_S, presenter);
        register(BoardDetailQnABinderType.TYPE_Q_SNIPPET_H, presenter);
        register(BoardDetailQnABinderType.TYPE_Q_SNIPPET_W, presenter);

        register(BoardDetailQnABinderType.TYPE_Q_TWITCH, presenter);
        register(BoardDetailQnABinderType.TYPE_Q_YOUTUBE, presenter);
        register(BoardDetailQnABinderType.TYPE_Q_HASH_TAG, presenter);
        register(BoardDetailQnABinderType.TYPE_Q_BOTTOM, presenter);

        register(BoardDetailQnABinderType.TYPE_EMPTY_ANSWER, presenter);

        register(BoardDetailQnABinderType.TYPE_A_HEAD, presenter);
        register(BoardDetailQnABinderType.TYPE_A_TEXT, presenter);

        register(BoardDetailQnABinderType.TYPE_A_SNIPPET_S, presenter);
        register(BoardDetailQnABinderType.TYPE_A_SNIPPET_H, presenter);
        register(BoardDetailQnABinderType.TYPE_A_SNIPPET_W, presenter);

        register(BoardDetailQnABinderType.TYPE_A_PHOTO, presenter);
        register(BoardDetailQnABinderType.TYPE_A_VIDEO, presenter);
        register(BoardDetailQnABinderType.TYPE_A_TWITCH, presenter);
        register(BoardDetailQnABinderType.TYPE_A_YOUTUBE, presenter);
        register(BoardDetailQnABinderType.TYPE_A_BOTTOM, presenter);

        // The shared loader and footer types from CommonBinderType are registered so that those
        // rows can also appear in this list.
        register(CommonBinderType.TYPE_LOADER, presenter);
        register(CommonBinderType.TYPE_FOOTER, presenter);
    }

}
