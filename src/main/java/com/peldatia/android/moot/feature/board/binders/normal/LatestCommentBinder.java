/*
 * Builds the list row that shows a post's most recent comment under the post. A LatestCommentItem
 * is computed once from the Post and Comment, turning author, text spans and image into
 * display-ready fields, and is handed to PostViewModel.create keyed by this class. The binder then
 * answers post identity questions (lounge, board, post number, group key, request params) through
 * the Post held by the store, while the comment number comes from the item it kept. Views observe
 * the item through getItemLiveData. The Fragment factory wraps the activity factory and returns
 * null when construction throws.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.board.PostViewModel;
import com.peldatia.android.moot.feature.board.binders.UserProfileItem;
import com.peldatia.android.moot.helper.SpanHelper;

import java.util.HashMap;

/**
 * 글 구조 = 게시물 + 최신 코멘트
 * -> 최신 코멘트 구성
 */
public class LatestCommentBinder implements PostBoardItem {

    /**
     * Kept alongside the store so getCommentNo can read the comment number directly instead of
     * going through the store.
     */
    private LatestCommentItem item;
    private PostViewModel<LatestCommentItem> store;

    /**
     * Private so instances come only from the factories, which always build the item before the
     * store.
     */
    private LatestCommentBinder(FragmentActivity activity, LatestCommentItem item) {
        this.store = PostViewModel.create(activity, item, LatestCommentBinder.class);
        this.item = item;
    }

    public static LatestCommentBinder create(FragmentActivity activity, Post post, Comment latestComment, SpanClickCallback spanClickCallback) {
        return new LatestCommentBinder(activity, new LatestCommentItem(post, latestComment, spanClickCallback));
    }

    /**
     * Any exception while building is logged at debug level and turned into a null return, so
     * callers must check for null before adding the row. One example is an image type name the
     * enum lookup in LatestCommentItem rejects.
     */
    public static LatestCommentBinder create(Fragment fragment, Post post, Comment latestComment, SpanClickCallback spanClickCallback) {
        try {
            return create(fragment.getActivity(), post, latestComment, spanClickCallback);
        } catch (Exception e) {
            Logger.forTag(fragment.getClass().getCanonicalName()).d("NormalBoardLatestCommentBinder", e.getStackTrace());
            return null;
        }
    }

    public androidx.lifecycle.MutableLiveData<LatestCommentItem> getItemLiveData() {
        return store.getModel(LatestCommentItem.class, getClass());
    }

    @Override
    public ItemBinder getKind() {
        return NormalBoardBinderType.TYPE_NORMAL_LATEST_COMMENT;
    }

    @Override
    public String getKey() {
        // Every post binder in this package keys on the post's group id, so several rows built
        // from one post get the same key.
        return getPost().getGroupId();
    }

    @Override
    public LoungeUserProfile getAuthor() {
        return getPost().getAuthor();
    }

    @Override
    public Post getPost() {
        return store.getPost();
    }

    @Override
    public long getLoungeNo() {
        return getPost().getLoungeNo();
    }

    @Override
    public long getBoardNo() {
        return getPost().getBoardNo();
    }

    @Override
    public long getPostNo() {
        return getPost().getPostNo();
    }

    public long getCommentNo() {
        return item.getCommentNo();
    }

    /**
     * Delegates to the post, so these are the post's params, not the comment's.
     */
    @Override
    public HashMap getPostRequestParams() {
        return getPost().getPostRequestParams();
    }


    /**
     * 최신 코멘트 아이템 클래스
     */
    public static class LatestCommentItem extends PostViewModel.PostModel {

        private String profileImageUrl;
        private String badgeImageUrl;
        private UserProfileItem authorBinder;
        private boolean hasAuthor = true;
        private long commentNo;
        private CharSequence commentText;
        private long createdAt;
        private String imageUrl;
        private boolean profileImageGif = false;
        private LoungeUserProfile author;

        /**
         * Reads every display value once, at construction. When the comment has no author,
         * authorBinder is still built, from null, and the author, profile and badge fields stay
         * null.
         */
        public LatestCommentItem(Post post, Comment comment, SpanClickCallback spanClickCallback) {
            super(post);

            if (comment.getAuthor() != null) {
                author = comment.getAuthor();
                profileImageUrl = comment.getAuthor().getProfileImageUrl();
                profileImageGif = comment.getAuthor().isProfileImageGif();
                // A missing badge leaves badgeImageUrl null instead of failing.
                badgeImageUrl = comment.getAuthor().getBadge() == null ? null : comment.getAuthor().getBadge().getAosSmallImage();
                authorBinder = new UserProfileItem(comment.getAuthor());
            } else {
                hasAuthor = false;
                authorBinder = new UserProfileItem(null);
            }
            hasAuthor = (comment.getAuthor() != null);

            commentNo = comment.getCommentNo();
            // The text is turned into a spannable with highlighted parts once, here, and taps on
            // those parts go to spanClickCallback.
            commentText = SpanHelper.highlightSpannable(comment.getText(), spanClickCallback);
            createdAt = comment.getCreatedAt();
            if (comment.getImage() != null) {
                // valueOf throws IllegalArgumentException for a type name not in the enum. Only
                // PHOTO, MEME and GIPHY set imageUrl; any other constant leaves it null.
                switch (Comment.Image.TYPE.valueOf(comment.getImage().getImageType())) {
                    case PHOTO:
                    case MEME:
                        imageUrl = comment.getImage().getImageUrl();
                        break;
                    case GIPHY:
                        // A GIPHY image uses its still-frame URL, and only when the object really
                        // is a Comment.Giphy; otherwise imageUrl stays null.
                        if (comment.getImage() instanceof Comment.Giphy) {
                            imageUrl = ((Comment.Giphy) comment.getImage()).getStillImageUrl();
                        }
                        break;
                }
            }
        }

        // 뱃지 없는 프로필 이미지
        public String getProfileImageUrl() {
            return profileImageUrl;
        }

        public String getBadgeImageUrl() {
            return badgeImageUrl;
        }

        public UserProfileItem getAuthorBinder() {
            return authorBinder;
        }

        public boolean hasText() {
            return StringUtils.isEmpty(commentText);
        }


        public boolean isProfileImageGif() {
            return profileImageGif;
        }

        /**
         * A null or empty text falls back to the photo-attached string, so a comment with no text
         * still shows a line.
         */
        public CharSequence getTextOrPlaceholder() {
            if (StringUtils.isEmpty(commentText))
                return ResourceUtil.getString(R.string.notification_photo_attached);
            return commentText;
        }

        public long getCommentNo() {
            return commentNo;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * True only when one of the image cases in the constructor set a non-empty URL.
         */
        public boolean hasImage() {
            return StringUtils.isNotEmpty(imageUrl);
        }
    }
}
