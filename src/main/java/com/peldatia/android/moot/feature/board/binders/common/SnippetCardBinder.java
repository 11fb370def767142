/*
 * Board item for a link preview snippet attached to a post. The constructor fixes the viewType and
 * the post, whose group id becomes the key. bind then copies the snippet's fields and picks the
 * layout, first a size class from the snippet's type and image size, then a binder type for the
 * viewType. getKind returns whatever bind or setBinderType last stored, so bind must run before
 * the item is shown, and getBackgroundType reports whether the board-detail fallback was chosen.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.feature.board.binders.normal.NormalBoardBinderType;
import com.peldatia.android.moot.feature.boarddetail.binders.BoardDetailBinderType;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinder;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.BoardDetailQnABinderType;

public class SnippetCardBinder implements BoardItem, PostBinder {
    Post post;
    String groupId;
    int viewType;
    String title;
    String description;
    String domain;
    String url;
    String image;
    int imageWidth;
    int imageHeight;
    /**
     * Only bind's default branches set this, and bind never clears it, so it stays true across
     * rebinds unless setFallback resets it.
     */
    boolean fallback = false;
    ItemBinder binderType;

    public SnippetCardBinder(int viewType, Post post) {
        this.viewType = viewType;
        this.post = post;
        this.groupId = post.getGroupId();
    }

    /**
     * The size class is chosen in order: a type containing "video" gives W, no image gives S, both
     * sides under 100 give S, taller than wide gives H, else W. For example a 120x300 image gives
     * H, while 100x50 gives W because the small test needs both sides under 100. Within each class
     * viewType 0 maps to the normal board types, 2 and 3 to the QnA board types, and any other
     * value to the board-detail type with fallback set.
     */
    public BoardItem bind(Post.Content.Snippet snippet) {
        title = snippet.getTitle();
        description = snippet.getDescription();
        domain = snippet.getDomain();
        url = snippet.getUrl();
        image = snippet.getImage();
        imageWidth = snippet.getImageWidth();
        imageHeight = snippet.getImageHeight();
        // The check is case-sensitive and matches "video" anywhere in the type, so it wins over
        // any image size.
        if (snippet.getType() != null && snippet.getType().contains("video")) {
            switch (viewType) {
                case 0:
                    binderType = NormalBoardBinderType.TYPE_NORMAL_SNIPPET_W;
                    break;
                // The default label sits before cases 2 and 3, but a switch still jumps straight
                // to a matching case, so only values other than 0, 2 and 3 land here.
                default:
                    fallback = true;
                    binderType = BoardDetailBinderType.TYPE_SNIPPET_W;
                    break;
                case 2:
                    binderType = BoardDetailQnABinderType.TYPE_Q_SNIPPET_W;
                    break;
                case 3:
                    binderType = BoardDetailQnABinderType.TYPE_A_SNIPPET_W;
                    break;
            }
        } else if(StringUtils.isEmpty(image)) {
            switch (viewType) {
                case 0:
                    binderType = NormalBoardBinderType.TYPE_NORMAL_SNIPPET_S;
                    break;
                default:
                    fallback = true;
                    binderType = BoardDetailBinderType.TYPE_SNIPPET_S;
                    break;
                case 2:
                    binderType = BoardDetailQnABinderType.TYPE_Q_SNIPPET_S;
                    break;
                case 3:
                    binderType = BoardDetailQnABinderType.TYPE_A_SNIPPET_S;
                    break;
            }
        } else if(imageHeight < 100 && imageWidth < 100) {
            switch (viewType) {
                case 0:
                    binderType = NormalBoardBinderType.TYPE_NORMAL_SNIPPET_S;
                    break;
                default:
                    fallback = true;
                    binderType = BoardDetailBinderType.TYPE_SNIPPET_S;
                    break;
                case 2:
                    binderType = BoardDetailQnABinderType.TYPE_Q_SNIPPET_S;
                    break;
                case 3:
                    binderType = BoardDetailQnABinderType.TYPE_A_SNIPPET_S;
                    break;
            }
        } else if (imageHeight > imageWidth) {
            switch (viewType) {
                case 0:
                    binderType = NormalBoardBinderType.TYPE_NORMAL_SNIPPET_H;
                    break;
                default:
                    fallback = true;
                    binderType = BoardDetailBinderType.TYPE_SNIPPET_H;
                    break;
                case 2:
                    binderType = BoardDetailQnABinderType.TYPE_Q_SNIPPET_H;
                    break;
                case 3:
                    binderType = BoardDetailQnABinderType.TYPE_A_SNIPPET_S;
                    break;
            }
        } else {
            switch (viewType) {
                case 0:
                    binderType = NormalBoardBinderType.TYPE_NORMAL_SNIPPET_W;
                    break;
                default:
                    fallback = true;
                    binderType = BoardDetailBinderType.TYPE_SNIPPET_W;
                    break;
                case 2:
                    binderType = BoardDetailQnABinderType.TYPE_Q_SNIPPET_W;
                    break;
                case 3:
                    binderType = BoardDetailQnABinderType.TYPE_A_SNIPPET_S;
                    break;
            }
        }
        return this;
    }

    public int getViewType() {
        return viewType;
    }

    public void setBinderType(ItemBinder binderType) {
        this.binderType = binderType;
    }

    @Override
    public Post getPost() {
        return post;
    }

    @Override
    public String getKey() {
        return groupId;
    }

    @Override
    public ItemBinder getKind() {
        return binderType;
    }

    public boolean isCollapsed() {
        return false;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getDomain() {
        return domain;
    }

    public boolean hasThumbnail() {
        // True for any non-empty image string, even when bind chose the S layout for a small
        // image.
        return !StringUtils.isEmpty(image);
    }

    /** 1 when bind fell back to the board-detail binder (detail background), else 0. */
    public int getBackgroundType() {
        return fallback ? 1 : 0;
    }

    public void setFallback(boolean fallback) {
        this.fallback = fallback;
    }
}
