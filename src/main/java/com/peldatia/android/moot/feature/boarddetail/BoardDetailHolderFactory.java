/*
 * Holds the view binders for the board post detail list, built on a LayoutInflater from the given
 * context. registerBinders ties each detail row type to the object that handles it. The comment
 * delegate gets the normal, blocked and deleted comment rows, and the presenter gets every other
 * row: title, body, media, snippets, reactions, sorting, related posts, profile, paging and loader
 * rows.
 */
package com.peldatia.android.moot.feature.boarddetail;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.normal.NormalBoardBinderType;
import com.peldatia.android.moot.feature.boarddetail.binders.BoardDetailBinderType;

public class BoardDetailHolderFactory extends BinderRegistry {
    private static Logger LOG = Logger.forTag(BoardDetailHolderFactory.class.getSimpleName());

    /**
     * Package-private, so only classes in this package create it.
     */
    BoardDetailHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    /**
     * Row types absent from this list have no binder in this registry.
     */
    public void registerBinders(BoardDetailPresenter presenter, CommentActionDelegate delegate) {
        register(BoardDetailBinderType.TYPE_BODY_TITLE, presenter);
        register(BoardDetailBinderType.TYPE_BODY_TEXT, presenter);
        register(BoardDetailBinderType.TYPE_BODY_PHOTO, presenter);
        register(BoardDetailBinderType.TYPE_BODY_VIDEO, presenter);
        register(BoardDetailBinderType.TYPE_BODY_VOTE, presenter);
        register(BoardDetailBinderType.TYPE_BODY_LFG, presenter);
        register(BoardDetailBinderType.TYPE_BODY_LFG_MEMBER, presenter);
        register(BoardDetailBinderType.TYPE_BODY_LFG_BOTTOM, presenter);
        register(BoardDetailBinderType.TYPE_BODY_TRADING, presenter);
        register(BoardDetailBinderType.TYPE_TRANSLATE, presenter);
        register(BoardDetailBinderType.TYPE_BODY_BOTTOM, presenter);
        register(BoardDetailBinderType.TYPE_GOTO_BOARD, presenter);
        register(BoardDetailBinderType.TYPE_REACTIONS, presenter);
        register(BoardDetailBinderType.TYPE_COMMENT_SORTING, presenter);
        register(BoardDetailBinderType.TYPE_RELATED_POSTS, presenter);
        // The three comment row kinds go to the delegate rather than to the presenter.
        register(BoardDetailBinderType.TYPE_COMMENT, delegate);
        register(BoardDetailBinderType.TYPE_COMMENT_BLOCKED, delegate);
        register(BoardDetailBinderType.TYPE_COMMENT_DELETED, delegate);
        register(BoardDetailBinderType.TYPE_PROFILE, presenter);
        register(BoardDetailBinderType.TYPE_COMMENT_PREV, presenter);
        register(BoardDetailBinderType.TYPE_SNIPPET_W, presenter);
        register(BoardDetailBinderType.TYPE_SNIPPET_H, presenter);
        register(BoardDetailBinderType.TYPE_SNIPPET_S, presenter);
        register(BoardDetailBinderType.TYPE_BODY_TWITCH, presenter);
        register(BoardDetailBinderType.TYPE_BODY_YOUTUBE, presenter);
        // A poll type from the normal board list and two shared types from CommonBinderType are
        // registered as well, so those rows can appear in the detail list.
        register(NormalBoardBinderType.TYPE_NORMAL_POLL, presenter);
        register(BoardDetailBinderType.TYPE_NEXT_POST, presenter);
        register(CommonBinderType.TYPE_LOADER_WITH_PROGRESS, presenter);
        register(CommonBinderType.TYPE_PULL_UP_ATTACH, presenter);
    }

}
