/*
 * Preview item for the following post. bind sets an unavailable flag and a title, with the hidden
 * text taking precedence over the deleted text. It then walks the post's contents in order and
 * stops at the first snippet, poll, photo or video, which supplies a thumbnail URL or sets the
 * poll or video flag. getImageVisibility shows the image slot when a URL or a poll was found.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;

import java.util.List;

public class NextPostBinder implements BoardItem {
    private final long numberOne;
    private final long numberTwo;
    private final long numberThree;


    private String title;
    private String imageUrl;
    boolean hasVideo = false;
    boolean hasPoll = false;
    boolean unavailable = false;
    
    /**
     * Only stores the three numbers; title and image stay null until bind runs.
     */
    public NextPostBinder(long numberOne, long numberTwo, long numberThree) {
        this.numberOne = numberOne;
        this.numberTwo = numberTwo;
        this.numberThree = numberThree;
        }
    
    public BoardItem bind(Post post) {
        this.unavailable = post.isDeleted() || post.isHidden();
        // A post that is both hidden and deleted shows the hidden text.
        if (post.isHidden()) {
            this.title = ResourceUtil.getString(R.string.board_hidden_by_admin);
        } else if (post.isDeleted()) {
            this.title = ResourceUtil.getString(R.string.board_deleted_by_admin);
        } else {
            this.title = post.getTitle();
        }

        List<Post.Content> contents = post.getContents();
        // Requires a non-null contents list. Other content types are skipped. For example, text,
        // photo, video yields the photo URL, and hasVideo stays false.
        for (Post.Content content : contents) {
            if (content.getContent() instanceof Post.Content.Snippet) {
                this.imageUrl = ((Post.Content.Snippet)content.getContent()).getImage();
                break;
            } else if (content.getContent() instanceof Post.Content.Poll) {
                this.hasPoll = true;
                break;
            } else if (content.getContent() instanceof Post.Content.Photo) {
                this.imageUrl = ((Post.Content.Photo) content.getContent()).getImageUrl();
                break;
            } else if (content.getContent() instanceof Post.Content.Video) {
                this.imageUrl = ((Post.Content.Video) content.getContent()).getImageUrl();
                this.hasVideo = true;
                break;
            }
        }
        return this;
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailBinderType.TYPE_NEXT_POST;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUnavailable() {
        return unavailable;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageVisibility() {
        // A poll with no image still shows the slot. An empty URL with no poll hides it.
        if ((imageUrl != null && !imageUrl.isEmpty()) || hasPoll) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    @Override
    public String getKey() {
        // Returns no key, so this item is not grouped with the post it follows.
        return null;
    }


}
