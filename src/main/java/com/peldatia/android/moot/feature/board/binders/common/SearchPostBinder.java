/*
 * Board item that turns a Post into a search result card. It copies the board, lounge, title, time
 * and author details. It then reduces the post's content blocks to a text body plus a single
 * preview picked by content type. The constructor does all of this in one pass; getBody,
 * hasPreview and getThumbnailVisibility then read the fields it filled. getKind picks the
 * search-card or home-post kind from the searchCard flag, which defaults to true, and the key is
 * the post's group id.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.feature.board.binders.UserProfileItem;
import com.peldatia.android.moot.helper.SpanHelper;

public class SearchPostBinder implements BoardItem {
    /**
     * Preview priority: when a post has several kinds of content block, the kind with the largest
     * number here wins. For example, a photo (3) beats a poll (1), and trading (6) beats all the
     * others. 0 means there is no preview content.
     */
    static int TYPE_POLL = 1;
    static int TYPE_SNIPPET = 2;
    static int TYPE_PHOTO = 3;
    static int TYPE_VIDEO = 4;
    static int TYPE_LFG = 5;
    static int TYPE_TRADING = 6;

    boolean searchCard = true;

    boolean hasAuthor = true;
    /**
     * Holds the highest type number seen among the post's content blocks, or 0 when the post has
     * only text or no content.
     */
    int contentType = 0;

    Post post;
    String boardName;
    String loungeName;
    String title;
    long createdAt;
    String authorImageUrl;
    String authorBadgeUrl;
    UserProfileItem author;
    String loungeIconUrl;
    CharSequence body;
    String thumbnailUrl;
    String pollTitle;
    String snippetTitle;

    public SearchPostBinder(Post postView) {
        this.post = postView;
        this.boardName = post.getBoardName();
        this.loungeName = post.getLoungeName();
        this.title = post.getTitle();
        this.createdAt = post.getCreatedAt();

        // Without an author, the image and badge URLs stay null and hasAuthor is false. The
        // UserProfileItem below is still built, from a null profile.
        if (post.getAuthor() != null) {
            this.authorImageUrl = post.getAuthor().getProfileImageUrl();
            this.authorBadgeUrl = ((post.getAuthor().getBadge() == null) ? null : post.getAuthor().getBadge().getAosSmallImage());
            this.hasAuthor = true;
        } else {
            this.hasAuthor = false;
        }

        this.author = new UserProfileItem(post.getAuthor());

        this.loungeIconUrl = post.getLoungeIconUrl();
        this.contentType = 0;
        for (Post.Content content : post.getContents()) {
            if (content instanceof Post.TextContent) {
                Post.TextContent co = (Post.TextContent) content;
                // Keeps at most the first 500 characters; a 1200-character text becomes characters
                // 0 to 499. When a post has several text blocks, each one replaces the body set by
                // the one before.
                String mainText = co.getText().substring(0, Math.min(co.getText().length(), 500));
                if (mainText != null) {
                    // Runs of CR, LF or tab collapse into a single newline before
                    // highlighting with no query.
                    this.body = SpanHelper.highlightMatches(StringUtils.normalize(mainText.replaceAll("[\\r\\n\\t]+", "\n")), null);
                }
            } else if (content instanceof Post.LfgContent) {
                // Each branch raises contentType to its own number unless a higher type was
                // already seen. The preview fields are then overwritten only when this block's
                // type is the current maximum, so a later block of the same type replaces an
                // earlier one.
                contentType = Math.max(contentType, TYPE_LFG);
                if (contentType == TYPE_LFG) {
                    this.thumbnailUrl = null;
                    this.pollTitle = null;
                    this.snippetTitle = null;
                }
            } else if (content instanceof Post.VideoContent) {
                final Post.Content.Video vo = ((Post.VideoContent) content).getContent();
                contentType = Math.max(contentType, TYPE_VIDEO);
                if (contentType == TYPE_VIDEO) {
                    this.thumbnailUrl = vo.getImageUrl();
                    this.pollTitle = null;
                    this.snippetTitle = null;
                }
            } else if (content instanceof Post.PhotoContent) {
                final Post.Content.Photo photo = ((Post.PhotoContent) content).getContent();
                // With a video then a photo, contentType becomes 4 at the video and stays 4 at the
                // photo, so the photo branch is skipped. With a photo then a video, the video
                // raises it to 4 and overwrites the photo's URL. Either way the video image is the
                // thumbnail.
                contentType = Math.max(contentType, TYPE_PHOTO);
                if (contentType == TYPE_PHOTO) {
                    this.thumbnailUrl = photo.getImageUrl();
                    this.pollTitle = null;
                    this.snippetTitle = null;
                }
            } else if (content instanceof Post.PollContent) {
                final Post.Content.Poll poll = ((Post.PollContent) content).getContent();
                contentType = Math.max(contentType, TYPE_POLL);
                if (contentType == TYPE_POLL) {
                    // Poll and trading previews get an empty thumbnail URL and have no image. They
                    // still count as previews because contentType is above 0.
                    this.thumbnailUrl = "";
                    this.pollTitle = poll.getTitle();
                    this.snippetTitle = null;
                }
            } else if (content instanceof Post.SnippetContent) {
                final Post.Content.Snippet snippet = ((Post.SnippetContent) content).getContent();
                contentType = Math.max(contentType, TYPE_SNIPPET);
                if (contentType == TYPE_SNIPPET) {
                    this.thumbnailUrl = snippet.getImage();
                    this.pollTitle = null;
                    // The snippet title is kept so getBody can fall back to it when the post has
                    // no text.
                    this.snippetTitle = snippet.getTitle();
                }
            } else if (content instanceof Post.TradingContent) {
                contentType = Math.max(contentType, TYPE_TRADING);
                if (contentType == TYPE_TRADING) {
                    this.thumbnailUrl = "";
                    this.pollTitle = null;
                    this.snippetTitle = null;
                }
            }
        }
    }

    public Post getPost() {
        return post;
    }

    /**
     * Returns this for chaining; passing false makes getKind return the home-post kind.
     */
    public SearchPostBinder setSearchCard(boolean searchCard) {
        this.searchCard = searchCard;
        return this;
    }

    @Override
    public ItemBinder getKind() {
        if (searchCard)
            return CommonBinderType.TYPE_SEARCH_CARD;
        else
            return CommonBinderType.TYPE_SEARCH_HOME_POST;
    }

    public String getTitle() {
        return title;
    }

    public CharSequence getBody() {
        // The fallback applies only when the text body is null or empty. Poll posts then show the
        // poll title and snippet posts the snippet title, so a post with text always keeps its
        // text.
        if (body == null || body.length() == 0) {
            if (contentType == TYPE_POLL && StringUtils.isNotEmpty(pollTitle)) {
                return pollTitle;
            }
            if (contentType == TYPE_SNIPPET && StringUtils.isNotEmpty(snippetTitle)) {
                return snippetTitle;
            }
        }
        return body;
    }

    public boolean hasPreview() {
        // True when there is a body (including the poll or snippet fallback), a non-empty
        // thumbnail URL, or any non-text content. An LFG post with no text and no image therefore
        // still has a preview.
        if ((getBody() != null && getBody().length() > 0) ||
                (!(thumbnailUrl == null || thumbnailUrl.isEmpty())) ||
                (contentType > 0)
                ) {
            return true;
        }
        return false;
    }

    public String getAuthorBadgeUrl() {
        return authorBadgeUrl;
    }

    public UserProfileItem getAuthorViewModel() {
        return author;
    }

    public UserProfile getAuthor() {
        // Reads the author from the post on every call, unlike the URLs that the constructor
        // copies.
        return post.getAuthor();
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getBoardName() {
        return boardName;
    }

    public int getThumbnailVisibility() {
        // Hidden only when there is neither a thumbnail URL nor any non-text content. An LFG, poll
        // or trading post shows the thumbnail area even though its URL is null or empty.
        return ((thumbnailUrl == null || thumbnailUrl.isEmpty()) && contentType <= 0) ? View.GONE : View.VISIBLE;
    }

    @Override
    public String getKey() {
        return post.getGroupId();
    }
}
