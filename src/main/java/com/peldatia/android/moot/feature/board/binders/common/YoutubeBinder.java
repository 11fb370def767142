/*
 * YouTube snippet card that adds a video key built from the snippet URL and picks its item kind
 * from the view type given at construction.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.feature.board.binders.normal.NormalBoardBinderType;
import com.peldatia.android.moot.feature.boarddetail.binders.BoardDetailBinderType;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.BoardDetailQnABinderType;
import com.peldatia.android.urlmedialoader.VideoLoader;

/**
 * 유튜브 카드  데이터  binder
 */

public class YoutubeBinder extends SnippetCardBinder implements VideoKeyProvider {

    VideoLoader.VideoKey videoKey;

    public YoutubeBinder(int viewType, Post post) {
        super(viewType, post);
    }

    /**
     * Runs the parent binding first, then derives the key from the snippet's URL; until bind is
     * called the key is null.
     */
    public YoutubeBinder bind(Post.Content.Snippet snippet) {
        super.bind(snippet);
        videoKey = new VideoLoader.VideoKey(snippet.getUrl());
        return this;
    }

    @Override
    public ItemBinder getKind() {
        // View types 0 to 3 map to the normal board, post body, question and answer YouTube kinds.
        // Any other value, e.g. 7, falls through to the common TYPE_YOUTUBE.
        switch (viewType) {
            case 0:
                return NormalBoardBinderType.TYPE_NORMAL_YOUTUBE;
            case 1:
                return BoardDetailBinderType.TYPE_BODY_YOUTUBE;
            case 2:
                return BoardDetailQnABinderType.TYPE_Q_YOUTUBE;
            case 3:
                return BoardDetailQnABinderType.TYPE_A_YOUTUBE;
            default:
                break;
        }
        return CommonBinderType.TYPE_YOUTUBE;
    }

    @Override
    public VideoLoader.VideoKey getVideoKey() {
        return videoKey;
    }

    /** 1 while this video is the player's current item (its thumbnail hides), else 0. */
    public int getPlayState() {
        // Decided only by whether the shared VideoLoader reports this key as cached; before bind,
        // the null key yields 0 without consulting the loader.
        return videoKey != null && VideoLoader.getInstance().isCached(videoKey) ? 1 : 0;
    }
}
