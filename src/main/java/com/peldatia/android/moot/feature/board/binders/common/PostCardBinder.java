/*
 * Wraps a Post as a board card, turning it into a PostCardViewModel of display-ready fields that
 * is stored in a PostViewModel keyed by this binder class. PostCardType picks the item kind the
 * list uses for layout. likePost and dislikePost change the counts and the viewer emotion in the
 * model before sending the request. After the request completes they fetch the post again, replace
 * the model through setPost and only then call the caller's callback. The disposable field is
 * shared by both methods, so starting either one cancels the other's pending chain.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.board.PostViewModel;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.ViewAnimations;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostCardBinder implements BoardItem {
    /**
     * Holds the card's model, read through getViewModel and replaced through setPost; getPost also
     * reads the Post from here.
     */
    private PostViewModel<PostCardViewModel> viewModelStore;

    /**
     * Maps each card context to its list item kind; USER and USER_DELETE share one kind and are
     * told apart only through isUserDeleteType.
     */
    public enum PostCardType {
        HOME(CommonBinderType.TYPE_HOME_POST_LIGHT_CARD),
        POST(CommonBinderType.TYPE_POST_CARD),
        USER(CommonBinderType.TYPE_USER_CARD),
        USER_DELETE(CommonBinderType.TYPE_USER_CARD),
        BOOKMARK(CommonBinderType.TYPE_BOOKMARK_CARD),
        QUESTION(CommonBinderType.TYPE_PROFILE_QNA_QUESTION_CARD),
        SEARCH(CommonBinderType.TYPE_SEARCH_HOME_POST);
        CommonBinderType binderType;

        PostCardType(CommonBinderType binderType) {
            this.binderType = binderType;
        }

        public CommonBinderType getBinderType() {
            return binderType;
        }

    }

    /**
     * Never null after construction, because a null type falls back to POST.
     */
    private PostCardType type;
    private boolean enabled = true;

    /**
     * Pending like or dislike chain; it is disposed before a new one starts, so only the latest
     * tap's reload reaches setPost and the callback.
     */
    private Disposable disposable;
    private boolean highlight;
    /**
     * Keyword highlighted by getHighlightedTitle; when it is null or empty the title is returned
     * plain.
     */
    private String searchKeyword;

    /**
     * Precomputes card text, counts and preview fields from a Post in onPostUpdated. Its count
     * setters also write back into the Post and fire the property change notifications the views
     * bind to.
     */
    public static class PostCardViewModel extends PostViewModel.PostModel {
        String loungeName;
        String boardName;
        String title;
        String authorImageUrl;
        String authorBadgeUrl;
        com.peldatia.android.moot.feature.board.binders.UserProfileItem authorBinder;
        String content;
        String thumbnailText;
        String imageUrl;
        long createdAt;
        int readCount;
        int likeCount;
        int dislikeCount;
        int commentCount;
        /**
         * Rank of the strongest attachment seen: 0 none, 1 poll, 2 snippet, 3 photo, 4 video, 5
         * LFG, 6 trading.
         */
        int contentKind = 0;
        boolean reported;
        boolean hasAuthor = true;
        boolean hidden;
        boolean deleted;
        int emotionValue;
        String loungeIconUrl;
        String sortingTag;
        int sortingColor;
        long questionNo;
        long answerNo;
        boolean accepted;
        String answerStatus;
        int wonderCount;
        boolean questionOpen;

        /**
         * The constructor runs onPostUpdated itself, so all fields are filled as soon as
         * construction returns.
         */
        public PostCardViewModel(Post post) {
            super(post);
            onPostUpdated(post);
        }

        @Override
        public void onPostUpdated(Post post) {
            super.onPostUpdated(post);
            // A null post leaves every field at its default, after the parent class has handled
            // the update.
            if (post == null) {
                return;
            }

            loungeName = post.getLoungeName();
            // boardName is set only for non-default boards, so posts on a default board show no
            // board name.
            if (post.getBoardType() != Board.Type.DEFAULT) boardName = post.getBoardName();
            loungeIconUrl = post.getLoungeIconUrl();
            LoungeUserProfile author = post.getAuthor();
            if (author != null) {
                authorImageUrl = post.getAuthor().getProfileImageUrl();
                // A missing badge yields a null badge URL instead of failing.
                authorBadgeUrl = post.getAuthor().getBadge() == null ? null : post.getAuthor().getBadge().getAosSmallImage();
            } else {
                hasAuthor = false;
            }
            // authorBinder is built even when the author is null; hasAuthor is what records that
            // case.
            authorBinder = new com.peldatia.android.moot.feature.board.binders.UserProfileItem(post.getAuthor());
            createdAt = post.getCreatedAt();

            readCount = post.getReadCount();
            commentCount = post.getCommentCount();
            // These go through the setters rather than the fields, so the Post copy is updated and
            // bound views are notified.
            setLikeCount(post.getLikeCount());
            setDislikeCount(post.getDislikeCount());
            setViewer(post.getViewer());
            sortingTag = post.getSortingTag() == null ? null : post.getSortingTag().name();
            // Any tag other than POPULAR, including no tag at all, gets the controversial color;
            // sortingTag stays null when there is no tag.
            sortingColor = ResourceUtil.getColor(post.getSortingTag() == Post.TAG.POPULAR ? R.color.popular : R.color.controversial);

            // Hidden or deleted posts skip the content scan, so their preview fields and the
            // reported flag keep their defaults.
            if (post.isHidden() || post.isDeleted()) {
                hidden = post.isHidden();
                deleted = post.isDeleted();
                // Deleted wins over hidden, and the admin message replaces both title and content,
                // with the delete reason included when one is given.
                if (deleted) {
                    if (StringUtils.isNotEmpty(post.getDeleteReason())) {
                        title = content = ResourceUtil.getFormattedString(R.string.board_deleted_by_admin_for, post.getDeleteReason());
                    } else {
                        title = content = ResourceUtil.getString(R.string.board_deleted_by_admin);
                    }
                } else {
                    if (hidden) {
                        title = content = ResourceUtil.getString(R.string.board_hidden_by_admin);
                    }
                }
            } else {
                // Shows only the first line of the trimmed title. For example, "  Hello\nworld "
                // trims to "Hello\nworld", the newline is at index 5, and the title becomes
                // "Hello".
                title = post.getTitle();
                String titleText = title;
                if (titleText != null) {
                    titleText = titleText.trim();
                    int indexOf = titleText.indexOf("\n");
                    if (indexOf > 0) {
                        title = titleText.substring(0, indexOf);
                    } else {
                        title = titleText;
                    }
                }
                // contentKind keeps the highest-ranked attachment seen; its preview wins
                for (Post.Content c : post.getContents()) {
                    // For a question post the comment count shown becomes the answer count; the
                    // question counts as open when its status is OPEN or REQUESTED.
                    if (c instanceof Post.QuestionContent) {
                        Post.Content.Question question = ((Post.QuestionContent) c).getContent();
                        questionNo = question.getQuestionNo();
                        wonderCount = question.getWonderCount();
                        commentCount = question.getAnswerCount();
                        questionOpen = question.getStatus() == Post.Content.Question.STATUS.OPEN
                                || question.getStatus() == Post.Content.Question.STATUS.REQUESTED;
                    } else if (c instanceof Post.AnswerContent) {
                        Post.Content.Answer answer = ((Post.AnswerContent) c).getContent();
                        questionNo = answer.getQuestionNo();
                        answerNo = answer.getAnswerNo();
                        // An answer counts as accepted if the user or the like count accepted it.
                        // Text for a user-accepted answer depends on whether the post's author is
                        // the current user; every other answer gets the auto-selection text.
                        accepted = answer.isAcceptByUser() || answer.isAcceptByLike();
                        if (answer.isAcceptByUser()) {
                            if (UserInfo.isCurrentUserProfile(post.getAuthor())) {
                                answerStatus = ResourceUtil.getString(R.string.qna_detail_selected_answer_own);
                            } else {
                                answerStatus = ResourceUtil.getString(R.string.qna_detail_selected_answer);
                            }
                        } else {
                            answerStatus = ResourceUtil.getString(R.string.qna_detail_selected_answer_auto);
                        }
                    } else if (c instanceof Post.TextContent) {
                        // Each text block overwrites content, so the last text block in the post
                        // is the one shown.
                        content = ((Post.TextContent) c).getContent().getText();
                    } else if (c instanceof Post.LfgContent) {
                        // Math.max followed by the equality check means a block writes the preview
                        // only when its rank is at least the highest rank seen so far. For
                        // example, photo then video: the rank goes 3 then 4 and the video
                        // overwrites. Video then photo: the rank stays 4 and the photo is skipped.
                        // Two photos: the second one wins.
                        contentKind = Math.max(contentKind, 5);
                        if (contentKind == 5) {
                            // LFG has no preview image or text; clearing them drops any
                            // lower-ranked preview set earlier.
                            imageUrl = null;
                            thumbnailText = null;
                        }
                    } else if (c instanceof Post.VideoContent) {
                        Post.Content.Video video = ((Post.VideoContent) c).getContent();
                        contentKind = Math.max(contentKind, 4);
                        if (contentKind == 4) {
                            imageUrl = video.getImageUrl();
                            thumbnailText = ResourceUtil.getString(R.string.video);
                        }
                    } else if (c.getContent() instanceof Post.Content.Photo) {
                        Post.Content.Photo photo = (Post.Content.Photo) c.getContent();
                        contentKind = Math.max(contentKind, 3);
                        if (contentKind == 3) {
                            imageUrl = photo.getImageUrl();
                            thumbnailText = ResourceUtil.getString(R.string.image);
                        }
                    } else if (c instanceof Post.PollContent) {
                        Post.Content.Poll poll = ((Post.PollContent) c).getContent();
                        contentKind = Math.max(contentKind, 1);
                        if (contentKind == 1) {
                            // Poll and trading set an empty image URL, so hasImage is false and
                            // hasMediaWithoutImage is true, which leads the card to show
                            // getContentIconRes instead.
                            imageUrl = "";
                            thumbnailText = poll.getTitle();
                        }
                    } else if (c instanceof Post.SnippetContent) {
                        Post.Content.Snippet snippet = ((Post.SnippetContent) c).getContent();
                        contentKind = Math.max(contentKind, 2);
                        if (contentKind == 2) {
                            imageUrl = snippet.getImage();
                            thumbnailText = snippet.getTitle();
                        }
                    } else if (c instanceof Post.TradingContent) {
                        Post.Content.Trading trading = ((Post.TradingContent) c).getContent();
                        contentKind = Math.max(contentKind, 6);
                        if (contentKind == 6) {
                            imageUrl = "";
                            thumbnailText = trading.getGoodsName();
                        }
                    }
                }
                // The reported flag is computed only for visible posts.
                reported = post.getReportFlagCode() == Post.REPORT_STATE.REPORTED;
            }
        }

        public long getQuestionNo() {
            return questionNo;
        }

        public long getAnswerNo() {
            return answerNo;
        }

        public boolean isAccepted() {
            return accepted;
        }

        public String getAnswerStatus() {
            return answerStatus;
        }

        public int getWonderCount() {
            return wonderCount;
        }

        public boolean isQuestionOpen() {
            return questionOpen;
        }

        public LoungeUserProfile getAuthor() {
            // Reads the author from the stored Post each time, not from a cached field.
            return getPost().getAuthor();
        }

        public String getLoungeIconUrl() {
            return loungeIconUrl;
        }

        public int getEmotionValue() {
            return emotionValue;
        }

        /**
         * Replaces the viewer on the Post and maps its emotion to 1 for LIKE, -1 for DISLIKE and 0
         * for no emotion or a null viewer.
         */
        public void setViewer(Post.Viewer viewer) {
            getPost().setViewer(viewer);
            if (viewer != null) {
                emotionValue = viewer.getEmotion() == Post.Viewer.EMOTION.LIKE ? 1 : viewer.getEmotion() == Post.Viewer.EMOTION.DISLIKE ? -1 : 0;
            } else {
                emotionValue = 0;
            }
            notifyPropertyChanged(207);
        }

        public Post.Viewer.EMOTION getEmotion() {
            // Returns null when there is no viewer; updateLikeCounts treats that the same as
            // having no vote.
            if (getPost().getViewer() == null) return null;
            return getPost().getViewer().getEmotion();
        }

        /**
         * True for hidden or deleted posts, whose title and content hold the admin message set in
         * onPostUpdated.
         */
        public boolean isUnavailable() {
            return hidden || deleted;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Falls back to the attachment's preview text when there is no body text, and to "" when
         * neither exists; newlines are stripped in both text cases.
         */
        public String getContentText() {
            if (StringUtils.isEmpty(content)) {
                if (StringUtils.isNotEmpty(thumbnailText)) return StringUtils.stripNewlines(thumbnailText);
                else return "";
            } else return StringUtils.stripNewlines(content);
        }

        public String getAuthorImageUrl() {
            return authorImageUrl;
        }

        public String getAuthorBadgeUrl() {
            return authorBadgeUrl;
        }

        public com.peldatia.android.moot.feature.board.binders.UserProfileItem getAuthorBinder() {
            return authorBinder;
        }

        public String getLoungeName() {
            return loungeName;
        }

        public boolean hasLoungeName() {
            return StringUtils.isNotEmpty(getLoungeName());
        }

        public boolean isVideo() {
            return contentKind == 4;
        }

        public boolean hasMedia() {
            return contentKind > 0;
        }

        public boolean hasImage() {
            // Returns false for both null and "", so the empty URL set for polls and trading
            // counts as no image.
            return imageUrl != null && !imageUrl.isEmpty();
        }

        /**
         * Only trading, LFG and poll have a content icon; every other kind returns 0.
         */
        public int getContentIconRes() {
            switch (contentKind) {
                case 6:
                    return R.drawable.ico_trade_home;
                case 5:
                    return R.drawable.ico_lfg_home;
                case 1:
                    return R.drawable.ico_poll_home;
            }
            return 0;
        }

        /**
         * True when the post has an attachment but no preview image. For example, a poll has rank
         * 1 and an empty URL, while a video whose image URL is null also qualifies.
         */
        public boolean hasMediaWithoutImage() {
            return (imageUrl == null || imageUrl.isEmpty()) && contentKind > 0;
        }

        public boolean isReported() {
            return reported;
        }

        public int getContentKind() {
            return contentKind;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        /**
         * The read count is shown in full, while likes, dislikes and comments also have
         * abbreviated forms.
         */
        public String getReadCountText() {
            return String.valueOf(readCount);
        }

        public String getLikeCountText() {
            return StringUtils.abbreviate(likeCount);
        }

        public String getLikeCountString() {
            return String.valueOf(likeCount);
        }

        /**
         * Keeps the Post and the model in step and notifies the three properties that depend on
         * the like count.
         */
        public void setLikeCount(int likeCount) {
            getPost().setLikeCount(likeCount);
            this.likeCount = likeCount;
            notifyPropertyChanged(222);
            notifyPropertyChanged(289);
            notifyPropertyChanged(430);
        }

        public String getDislikeCountString() {
            return String.valueOf(dislikeCount);
        }

        public String getDislikeCountText() {
            return StringUtils.abbreviate(dislikeCount);
        }

        /**
         * The dislike counterpart of setLikeCount, with its own three property notifications.
         */
        public void setDislikeCount(int dislikeCount) {
            getPost().setDislikeCount(dislikeCount);
            this.dislikeCount = dislikeCount;
            notifyPropertyChanged(416);
            notifyPropertyChanged(118);
            notifyPropertyChanged(389);
        }

        public String getCommentCountString() {
            return String.valueOf(commentCount);
        }

        public String getCommentCountText() {
            return StringUtils.abbreviate(commentCount);
        }

        // Adjusts the like/dislike counts for the change from the current viewer emotion to the given one.
        public void updateLikeCounts(Post.Viewer emotion) {
            // Compares the old viewer emotion with the new one, where null means the vote is
            // cleared. For example, LIKE to DISLIKE gives likes-1 and dislikes+1, no vote to LIKE
            // gives likes+1, and a repeated vote leaves both counts unchanged.
            if (getPost() == null) return;
            Post.Viewer viewer = getPost().getViewer();

            if (viewer == null || viewer.getEmotion() == null) {
                if (emotion == null || emotion.getEmotion() == null) {

                } else if (emotion.getEmotion() == Post.Viewer.EMOTION.LIKE) {
                    likeCount++;
                } else if (emotion.getEmotion() == Post.Viewer.EMOTION.DISLIKE) {
                    dislikeCount++;
                }
            } else if (viewer.getEmotion() == Post.Viewer.EMOTION.LIKE) {
                if (emotion == null || emotion.getEmotion() == null) {
                    likeCount--;
                } else if (emotion.getEmotion() == Post.Viewer.EMOTION.LIKE) {

                } else if (emotion.getEmotion() == Post.Viewer.EMOTION.DISLIKE) {
                    likeCount--;
                    dislikeCount++;
                }
            } else if (viewer.getEmotion() == Post.Viewer.EMOTION.DISLIKE) {
                if (emotion == null || emotion.getEmotion() == null) {
                    dislikeCount--;
                } else if (emotion.getEmotion() == Post.Viewer.EMOTION.LIKE) {
                    likeCount++;
                    dislikeCount--;
                } else if (emotion.getEmotion() == Post.Viewer.EMOTION.DISLIKE) {

                }
            }
            // Write the counts back first and replace the viewer last, because the branching above
            // had to read the old viewer.
            setLikeCount(likeCount);
            setDislikeCount(dislikeCount);
            setViewer(emotion);
            notifyChange();
        }

        public int getDefaultProfileRes() {
            return R.drawable.img_profile_23;
        }

    }

    /**
     * A null type is stored as POST, so getType and getKind never see null.
     */
    private PostCardBinder(PostViewModel postModel, PostCardType type, boolean enabled, boolean highlight) {
        viewModelStore = postModel;
        this.type = type == null ? PostCardType.POST : type;
        this.enabled = enabled;
        this.highlight = highlight;
    }

    public static PostCardBinder create(FragmentActivity activity, Post post, PostCardType type, boolean enabled, boolean highlight) {
        // The model is registered through the activity, keyed by this binder class.
        return new PostCardBinder(PostViewModel.create(activity, new PostCardViewModel(post), PostCardBinder.class), type, enabled, highlight);
    }

    /**
     * If creating through the fragment's activity throws, the error is logged and a PostViewModel
     * built on the application is used instead, so a binder is still returned.
     */
    public static PostCardBinder create(Fragment fragment, Post post, PostCardType type, boolean enabled, boolean highlight) {
        try {
            return create(fragment.getActivity(), post, type, enabled, highlight);
        } catch (Exception e) {
            Logger.forTag("PostCardBinder").logError(e);
            return new PostCardBinder(new PostViewModel<>(ApplicationHolder.getApplication()).setModel(new PostCardViewModel(post), PostCardBinder.class),
                    type, enabled, highlight);
        }
    }

    public androidx.lifecycle.MutableLiveData<PostCardViewModel> getViewModel() {
        // Looks up the model by both the model class and this binder class, matching the keys used
        // in create and setPost.
        return viewModelStore.getModel(PostCardViewModel.class, getClass());
    }

    public Post getPost() {
        return viewModelStore.getPost();
    }

    @Override
    public ItemBinder getKind() {
        return getType().getBinderType();
    }

    @Override
    public String getKey() {
        // Uses the post's group id as the item key.
        return getPost().getGroupId();
    }

    public PostCardType getType() {
        return type;
    }

    public long getQuestionNo() {
        return getPost().getQuestionNo();
    }

    public LoungeUserProfile getAuthor() {
        return getPost().getAuthor();
    }

    public boolean isUserDeleteType() {
        return getType() == PostCardType.USER_DELETE;
    }

    public long getLoungeNo() {
        return getPost().getLoungeNo();
    }

    public long getBoardNo() {
        return getPost().getBoardNo();
    }

    public long getPostNo() {
        return getPost().getPostNo();
    }

    public HashMap getPostRequestParams() {
        return getPost().getPostRequestParams();
    }

    /**
     * Reads the kind from the current model, so the model must hold a value here.
     */
    public int getContentKind() {
        return getViewModel().getValue().getContentKind();
    }


    public boolean isHighlight() {
        return highlight;
    }

    /**
     * Highlights every case-insensitive, literal match of the keyword; Pattern.quote keeps regex
     * symbols in the keyword literal. For example, keyword "ab" in "Abc ab" gets spans at 0-2 and
     * 4-6. Any exception during matching falls back to the plain title.
     */
    public CharSequence getHighlightedTitle(androidx.lifecycle.MutableLiveData<PostCardViewModel> model) {
        if (model != null && model.getValue() != null) {
            String title = model.getValue().getTitle();
            if (StringUtils.isEmpty(title)) return "";
            try {
                if (StringUtils.isNotEmpty(searchKeyword)) {
                    Matcher matcher = Pattern.compile("(?i)" + Pattern.quote(searchKeyword)).matcher(title);
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(title);
                    while (matcher.find()) {
                        BackgroundColorSpan span = new BackgroundColorSpan(ResourceUtil.getColor(R.color.common_point_color_enable));
                        spannableString.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    return spannableString;
                }
            } catch (Exception e) {
            }
            return title;
        } else return "";
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /**
     * Toggles the like: an existing LIKE is removed, while no vote or a DISLIKE becomes a LIKE.
     * The counts change in the model before the request is sent, and the upvote animation plays
     * only when a like is added.
     */
    public void likePost(View v, ToastApiCallback<Post> callback) {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        if (getViewModel() == null || getViewModel().getValue() == null) return;
        Post post = getViewModel().getValue().getPost();
        if (post == null) return;
        // The old vote is read before updateLikeCounts runs, because that call replaces the
        // viewer.
        Post.Viewer.EMOTION voted = post.getViewer() != null ? post.getViewer().getEmotion() : null;
        BoardService service = BangApiCaller.getInstance().create(BoardService.class);
        ApiCallImpl apiCall;

        if (voted == Post.Viewer.EMOTION.LIKE) {
            apiCall = service.deleteLike(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo());
            getViewModel().getValue().updateLikeCounts(null);
            // Removing a like also sends a separate read request through the shared executor,
            // outside the disposable chain.
            ApiCallExecutor.getInstance().enqueue(service.read(post.getLoungeNo(), post.getBoardNo(), post.getPostNo()), new ToastApiCallback() {
                @Override
                public void onComplete(Object result) {
                    super.onComplete(result);
                }
            });
        } else {
            apiCall = service.postLike(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo());
            getViewModel().getValue().updateLikeCounts(new Post.Viewer(Post.Viewer.EMOTION.LIKE));
            ViewAnimations.playUpvoteAnimation(v, true);
        }

        // After the like request completes, the post is fetched again in list-item form.
        // onLikeLoaded then replaces the model, which overwrites the counts set ahead of time with
        // the fetched ones. Errors are passed to ApiCallExceptionHandler and the callback is not
        // called.
        disposable = apiCall.toCompletableOnMain().andThen(service.getPost(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo(), "LIST_ITEM").toSingleOnMain())
                .subscribe((reloadedPost) -> onLikeLoaded(callback, reloadedPost), ApiCallExceptionHandler::new);
    }

    /**
     * The model is replaced before the callback runs, so the callback sees the fetched state.
     */
    private void onLikeLoaded(ToastApiCallback callback, Post response) throws Exception {
        setPost(response);
        callback.onComplete(response);
    }

    /**
     * Mirror of likePost for dislikes: an existing DISLIKE is removed, and anything else becomes a
     * DISLIKE. There is no animation, and both methods share the same disposable.
     */
    public void dislikePost(View v, ToastApiCallback<Post> callback) {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        if (getViewModel() == null || getViewModel().getValue() == null) return;
        PostCardViewModel model = getViewModel().getValue();
        Post post = model.getPost();
        if (post == null) return;
        Post.Viewer.EMOTION voted = post.getViewer() != null ? post.getViewer().getEmotion() : null;
        BoardService service = BangApiCaller.getInstance().create(BoardService.class);
        ApiCallImpl apiCall;

        if (voted == Post.Viewer.EMOTION.DISLIKE) {
            apiCall = service.deleteDislike(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo());
            model.updateLikeCounts(null);
            ApiCallExecutor.getInstance().enqueue(service.read(post.getLoungeNo(), post.getBoardNo(), post.getPostNo()), new ToastApiCallback() {
                @Override
                public void onComplete(Object result) {
                    super.onComplete(result);
                }
            });
        } else {
            apiCall = service.postDislike(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo());
            model.updateLikeCounts(new Post.Viewer(Post.Viewer.EMOTION.DISLIKE));
        }

        // Same reload chain as likePost: the request completes, the post is fetched again, and
        // onDislikeLoaded replaces the model and calls the callback.
        disposable = apiCall.toCompletableOnMain().andThen(service.getPost(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo(), "LIST_ITEM").toSingleOnMain())
                .subscribe((reloadedPost) -> onDislikeLoaded(callback, reloadedPost), ApiCallExceptionHandler::new);
    }

    private void onDislikeLoaded(ToastApiCallback callback, Post response) throws Exception {
        setPost(response);
        callback.onComplete(response);
    }


    public void setPost(Post post) {
        // Builds a fresh model from the post and stores it under this binder class, replacing all
        // derived fields in one step.
        viewModelStore.setModel(new PostCardViewModel(post), getClass());
    }

}
