/*
 * Maps each kind of item on a post's detail screen to a layout resource and builds the matching
 * view holder for it. createHolder inflates the constant's layout with data binding and, for most
 * kinds, stores the shared BinderCallback in binding variable 410. It then returns a holder whose
 * bind method stores the item in variable 113, flushes the binding and does the view work the
 * layout cannot express, such as image loading, fade animations and building child rows at run
 * time. The vote and trading holders keep inflated child rows between binds and rebuild them only
 * when the row count or the vote state changes. The related-posts holder runs a nested horizontal
 * RecyclerView through its own layout helper, adapter and card holder.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.RelatedPost;
import com.peldatia.android.commons.helper.ImageHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.span.LinkTouchMovement;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.holder.BoardTypes;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.AbstractHorizontalGroupBinding;
import com.peldatia.android.moot.binding.AbstractRecyclerBinding;
import com.peldatia.android.moot.binding.AbstractRelatedPostBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailTextBinding;
import com.peldatia.android.moot.binding.AbstractTwoTextBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailPhotoBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailVoteBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailLfgBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailBottomBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailLfgBottomBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailTitleBinding;
import com.peldatia.android.moot.binding.BoardDetailTradingBaseBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailCommentDeletionBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailCommentBlockedBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailFrameBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailFrameUnderspaceBinding;
import com.peldatia.android.moot.databinding.ItemBoardTwitchPlayerBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailLfgMemberBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailNextPostBinding;
import com.peldatia.android.moot.databinding.ItemBoardYoutubeBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailCommentBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailProfileBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailVoteSubjectCloseBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailVoteSubjectOpenBinding;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.WebViewBridge;
import com.peldatia.android.moot.feature.picture.picker.BasePickerActivity;
import com.peldatia.android.moot.util.ImageLoadHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.moot.util.spannable.AlignedImageSpan;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 게시판 상세에서 사용되는 아이템 뷰 타입
 */
public enum BoardDetailBinderType implements ItemBinder {
    /**
     * Each constant carries the layout that createHolder inflates for it. The switch there picks
     * the holder class by constant, not by layout, so a new constant needs its own case or it gets
     * the plain default holder.
     */
    TYPE_PROFILE(R.layout.item_board_detail_profile),
    TYPE_BODY_TITLE(R.layout.item_board_detail_title),
    TYPE_BODY_TEXT(R.layout.item_board_detail_text),
    TYPE_BODY_PHOTO(R.layout.item_board_detail_photo),
    TYPE_BODY_VIDEO(R.layout.item_board_detail_video),
    TYPE_BODY_VOTE(R.layout.item_board_detail_vote),
    TYPE_BODY_LFG(R.layout.item_board_detail_lfg),
    TYPE_BODY_LFG_MEMBER(R.layout.item_board_detail_lfg_member),
    TYPE_BODY_LFG_BOTTOM(R.layout.item_board_detail_lfg_bottom),
    TYPE_BODY_TRADING(R.layout.item_board_detail_trading),
    TYPE_BODY_BOTTOM(R.layout.item_board_detail_bottom),
    TYPE_TRANSLATE(R.layout.item_board_detail_translate),
    TYPE_GOTO_BOARD(R.layout.item_board_detail_goto_board),
    TYPE_RELATED_POSTS(R.layout.item_board_detail_related_posts),
    TYPE_REACTIONS(R.layout.item_board_detail_reactions),
    TYPE_SNIPPET_W(R.layout.item_board_snippet),
    TYPE_SNIPPET_H(R.layout.item_board_snippet_height),
    TYPE_SNIPPET_S(R.layout.item_board_snippet_small),
    TYPE_BODY_TWITCH(R.layout.item_board_twitch_player),
    TYPE_BODY_YOUTUBE(R.layout.item_board_youtube),
    TYPE_COMMENT(R.layout.item_board_detail_comment),
    TYPE_COMMENT_BLOCKED(R.layout.item_board_detail_comment_blocked),
    TYPE_COMMENT_DELETED(R.layout.item_board_detail_comment_deletion),
    TYPE_COMMENT_PREV(R.layout.item_board_detail_prev_comments),
    TYPE_COMMENT_SORTING(R.layout.item_board_detail_comments_sorting),
    TYPE_NEXT_POST(R.layout.item_board_detail_next_post);

    /**
     * Returns the constant's name, so renaming a constant changes the type name that other code
     * sees for items of that kind.
     */
    @Override
    public String getTypeName() {
        return name();
    }

    /**
     * Set once by the constructor from the constant's declaration and read only by createHolder.
     */
    private int layoutId;

    BoardDetailBinderType(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Every inflate passes false for attachToParent, so the RecyclerView adds the root itself. For
     * TYPE_RELATED_POSTS the callback is cast to RelatedPostListener, and for TYPE_BODY_TWITCH to
     * WebViewBridge. Whatever supplies the callback must implement those interfaces for these
     * types, or a ClassCastException is thrown.
     */
    @Override
    public BinderViewHolder createHolder(LayoutInflater inflater, ViewGroup root, BinderCallback callback) {
        ViewDataBinding binding;

        switch (BoardDetailBinderType.this ) {
            case TYPE_PROFILE:
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                // The callback goes into binding variable 410 once, at creation, while the
                // per-item data in variable 113 is set later in bind. ProfileViewHolder's
                // constructor stores the callback again.
                binding.setVariable(410, callback);
                return new ProfileViewHolder((ItemBoardDetailProfileBinding) binding, callback);

            case TYPE_BODY_TITLE:
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                binding.setVariable(410, callback);
                return new TitleViewHolder((ItemBoardDetailTitleBinding)binding);

            case TYPE_BODY_TEXT:
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                binding.setVariable(410, callback);
                return new TextViewHolder((ItemBoardDetailTextBinding) binding);

            case TYPE_BODY_PHOTO:
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                binding.setVariable(410, callback);
                return new PhotoViewHolder((ItemBoardDetailPhotoBinding) binding);

            case TYPE_BODY_VOTE:
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                binding.setVariable(410, callback);
                // The vote holder keeps the untyped binding and casts it inside bind. It also
                // keeps the callback so it can hand it to each subject row it inflates.
                return new VoteViewHolder(binding, callback);

            case TYPE_NEXT_POST:
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                binding.setVariable(410, callback);
                return new NextPostViewHolder((ItemBoardDetailNextPostBinding) binding);

            case TYPE_BODY_VIDEO:
                // The video layout gets no callback variable here. It is nested in the underspace
                // frame at full width with its height wrapping its content, and VideoBinder
                // receives both bindings plus the callback.
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                ItemBoardDetailFrameUnderspaceBinding frameLayoutBindingBase = DataBindingUtil.inflate(inflater, R.layout.item_board_detail_frame_underspace, root, false);
                frameLayoutBindingBase.frameLayout.addView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                return new CommonBinderType.VideoBinder(frameLayoutBindingBase, binding, callback);

            case TYPE_BODY_LFG:
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                binding.setVariable(410, callback);
                return new LfgViewHolder((ItemBoardDetailLfgBinding) binding);

            case TYPE_BODY_LFG_MEMBER:
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                binding.setVariable(410, callback);
                return new LfgMemberViewHolder((ItemBoardDetailLfgMemberBinding) binding);

            case TYPE_BODY_LFG_BOTTOM:
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                binding.setVariable(410, callback);
                return new CommentBestViewHolder((ItemBoardDetailLfgBottomBinding) binding);

            case TYPE_BODY_TRADING:
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                binding.setVariable(410, callback);
                return new TradingViewHolder((BoardDetailTradingBaseBinding) binding);

            case TYPE_BODY_BOTTOM:
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                binding.setVariable(410, callback);
                return new BottomViewHolder((ItemBoardDetailBottomBinding)binding);

            case TYPE_TRANSLATE:
            case TYPE_GOTO_BOARD:
            case TYPE_COMMENT_SORTING:
                // These three kinds need no view work beyond the data binding, so they share
                // DefaultViewHolder.
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                binding.setVariable(410, callback);
                return new DefaultViewHolder(binding);

            case TYPE_RELATED_POSTS:
                // The callback is handed to the nested card list, not set on this row's own
                // binding, and it must implement RelatedPostListener.
                return new RelatedPostsViewHolder((AbstractRecyclerBinding)DataBindingUtil.inflate(inflater, layoutId, root, false),
                                                  (RelatedPostListener)callback);

            case TYPE_SNIPPET_W:
            case TYPE_SNIPPET_H:
            case TYPE_SNIPPET_S:
                // All three snippet variants share one path. The inflated snippet goes inside
                // mContainer of the item_board_detail_frame layout, and LineLimitBinder wraps both
                // bindings.
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                ItemBoardDetailFrameBinding containerBaseBinding = DataBindingUtil.inflate(inflater, R.layout.item_board_detail_frame, root, false);
                containerBaseBinding.mContainer.addView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                return new CommonBinderType.LineLimitBinder(containerBaseBinding, binding, callback);

            case TYPE_BODY_TWITCH:
                // Unlike the video case, the player view is added to the underspace frame with
                // default layout params. The callback must also implement WebViewBridge for the
                // cast below to succeed.
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                ItemBoardDetailFrameUnderspaceBinding twitchFrameBinding = DataBindingUtil.inflate(inflater, R.layout.item_board_detail_frame_underspace, root, false);
                twitchFrameBinding.frameLayout.addView(binding.getRoot());
                return new CommonBinderType.TwitchBinder(twitchFrameBinding, (ItemBoardTwitchPlayerBinding)binding, (WebViewBridge) callback);

            case TYPE_BODY_YOUTUBE:
                // Same wrapping as TYPE_BODY_TWITCH, but the callback is passed on as a plain
                // BinderCallback without a cast.
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                ItemBoardDetailFrameUnderspaceBinding youtubeFrameBinding = DataBindingUtil.inflate(inflater, R.layout.item_board_detail_frame_underspace, root, false);
                youtubeFrameBinding.frameLayout.addView(binding.getRoot());
                return new CommonBinderType.YoutubeBinder(youtubeFrameBinding, (ItemBoardYoutubeBinding)binding, callback);

            case TYPE_COMMENT:
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                binding.setVariable(410, callback);
                return new CommentViewHolder((ItemBoardDetailCommentBinding) binding);

            case TYPE_COMMENT_PREV:
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                binding.setVariable(410, callback);
                return new DefaultViewHolder(binding);

            case TYPE_COMMENT_BLOCKED:
                // Blocked and deleted comment rows never set variable 410, so their layouts
                // receive no callback.
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                return new CommentBlockedViewHolder((ItemBoardDetailCommentBlockedBinding) binding);

            case TYPE_COMMENT_DELETED:
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                return new CommentDeletedViewHolder((ItemBoardDetailCommentDeletionBinding) binding);

            case TYPE_REACTIONS:
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                binding.setVariable(410, callback);
                return new ReactionsViewHolder((AbstractHorizontalGroupBinding)binding);

            default:
                // Every current constant has its own case, so this path serves only a constant
                // added without one. It inflates the layout and does not set the callback.
                binding = DataBindingUtil.inflate(inflater, layoutId, root, false);
                break;
        }
        return new DefaultViewHolder(binding);

    }

    /**
     * 프로필 아이템뷰
     */
    static class ProfileViewHolder extends BinderViewHolder<ProfileBinder, ItemBoardDetailProfileBinding> {

        public ProfileViewHolder(ItemBoardDetailProfileBinding binding, BinderCallback callback) {
            super(binding);
            // Sets the same callback that createHolder already stored in variable 410, so the
            // binding holds the same value after either call.
            binding.setVariable(410, callback);
        }

        @Override
        public void bind(ProfileBinder profileBinder, ItemBoardDetailProfileBinding binding) {
            // The profile layout needs no view work beyond data binding, so bind only stores the
            // item and flushes.
            binding.setVariable(113, profileBinder);
            binding.executePendingBindings();
        }
    }

    /**
     * 게시물의 본문 타이틀
     */
    static class TitleViewHolder extends BinderViewHolder<BoardItem, ItemBoardDetailTitleBinding> {

        public TitleViewHolder(ItemBoardDetailTitleBinding binding) {
            super(binding);
        }

        @Override
        public void bind(BoardItem item, ItemBoardDetailTitleBinding binding) {
            binding.setVariable(113, item);
            binding.executePendingBindings();

            // Runs after executePendingBindings has put the text in place. LinkMovementMethod
            // makes link spans in the title react to taps; without a movement method, links in a
            // TextView are drawn but do not respond.
            binding.textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 게시물의 본문 텍스트
     */
    static class TextViewHolder extends BinderViewHolder<BoardItem, ItemBoardDetailTextBinding> {

        public TextViewHolder(ItemBoardDetailTextBinding binding) {
            super(binding);
        }

        @Override
        public void bind(BoardItem item, ItemBoardDetailTextBinding binding) {
            binding.setVariable(113, item);
            binding.executePendingBindings();

            // Same order as the title holder, but the body text uses LinkTouchMovement from the
            // shared util package instead of the platform LinkMovementMethod.
            binding.textView.setMovementMethod(LinkTouchMovement.getInstance());
        }
    }

    /**
     * 게시물의 본문 사진
     */
    static class PhotoViewHolder extends BinderViewHolder<PhotoBodyBinder, ItemBoardDetailPhotoBinding> {

        public PhotoViewHolder(ItemBoardDetailPhotoBinding binding) {
            super(binding);
        }

        @Override
        public void bind(PhotoBodyBinder photoBinder, ItemBoardDetailPhotoBinding binding) {
            binding.setVariable(113, photoBinder);
            binding.executePendingBindings();

            // The photo's own width and height become the image view's horizontal and vertical
            // ratios. requestLayout then makes a recycled view measure again for the new photo
            // before the image arrives.
            binding.imageView.setVerticalRatio(photoBinder.getHeight());
            binding.imageView.setHorizontalRatio(photoBinder.getWidth());
            binding.imageView.requestLayout();

            // Any URL that contains .gif anywhere, not only at its end, takes the GIF loader. Both
            // paths load the FULL size with the same placeholder.
            if (photoBinder.getImageUrl().contains(".gif")) {
                ImageLoader.loadGifWithPlaceholder(getContext(), binding.imageView, photoBinder.getImageUrl(), ImageLoader.ImageSize.FULL, R.drawable.img_placeholder_bg);
            } else {
                ImageLoader.loadWithPlaceholder(getContext(), binding.imageView, photoBinder.getImageUrl(), ImageLoader.ImageSize.FULL, R.drawable.img_placeholder_bg);
            }

        }
    }

    /**
     * Keeps inflated subject rows for both vote states, so a rebind with the same state and row
     * count reuses them instead of inflating again.
     */
    static class VoteViewHolder extends BinderViewHolder<BoardItem, ViewDataBinding> {

        /**
         * The callback from createHolder, set on each subject row as variable 410.
         */
        BinderCallback listener;

        /**
         * Rows for the closed state, matched by index to voteBinder.items. The list grows on
         * demand and nothing here shrinks it.
         */
        ArrayList<ItemBoardDetailVoteSubjectCloseBinding> closeViews = new ArrayList<>();

        /**
         * Rows for the open state, matched by index to voteBinder.items. The list grows on demand
         * and nothing here shrinks it.
         */
        ArrayList<ItemBoardDetailVoteSubjectOpenBinding> openViews = new ArrayList<>();

        public VoteViewHolder(ViewDataBinding binding, BinderCallback callback) {
            super(binding);
            listener = callback;
        }

        @Override
        public void bind(BoardItem item, ViewDataBinding binding) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            binding.setVariable(113, item);
            binding.executePendingBindings();

            // Items that are not a VoteBinder get only the base binding and no subject rows. The
            // casts to ItemBoardDetailVoteBinding rely on the binding being the one createHolder
            // inflates from item_board_detail_vote.
            if (item instanceof VoteBinder) {
                VoteBinder voteBinder = (VoteBinder) item;
                int count = voteBinder.items.size();
                boolean isExpired = voteBinder.isClosed();

                // Decides whether cached rows must be re-added after the container has been
                // emptied.
                boolean rebuild = true;

                if (isExpired) {
                    // The container is cleared when rows of the open state are cached or when its
                    // child count differs from the subject count. Example: four open rows are
                    // cached and shown and the vote is now closed; openViews holds 4, so the
                    // container is emptied and four closed rows are inflated and added. Since
                    // openViews is not emptied, later closed binds of this holder also take the
                    // clearing path.
                    if (openViews.size() > 0 || ((ItemBoardDetailVoteBinding) binding).attachContainer.getChildCount() != count) {
                        rebuild = true;
                        ((ItemBoardDetailVoteBinding) binding).attachContainer.removeAllViews();
                    } else {
                        rebuild = false;
                    }
                } else {
                    // Mirror of the closed case: any cached closed row, or a child count other
                    // than the subject count, clears the container. Otherwise the existing open
                    // rows stay attached and are only rebound.
                    if (closeViews.size() > 0 || ((ItemBoardDetailVoteBinding) binding).attachContainer.getChildCount() != count) {
                        rebuild = true;
                        ((ItemBoardDetailVoteBinding) binding).attachContainer.removeAllViews();
                    } else {
                        rebuild = false;
                    }
                }

                // For each index, a row is inflated and attached when the cache is short. A cached
                // row is re-attached when the container was cleared. With rebuild false, the row
                // is already in the container.
                for (int i = 0; i < count; i++) {

                    ItemBoardDetailVoteSubjectCloseBinding rankingBinding = null;
                    ItemBoardDetailVoteSubjectOpenBinding voteSubjectBinding = null;
                    if (isExpired) {
                        if (closeViews.size() <= i) {
                            // Rows are inflated with no parent, so the container's addView
                            // supplies their layout params.
                            closeViews.add((ItemBoardDetailVoteSubjectCloseBinding) DataBindingUtil.inflate(inflater, R.layout.item_board_detail_vote_subject_close, null, false));
                            if (binding instanceof ItemBoardDetailVoteBinding) {
                                ((ItemBoardDetailVoteBinding) binding).attachContainer.addView(closeViews.get(i).getRoot());
                            }
                        } else if (rebuild) {
                            ((ItemBoardDetailVoteBinding) binding).attachContainer.addView(closeViews.get(i).getRoot());
                        }
                    } else {
                        if (openViews.size() <= i) {
                            openViews.add((ItemBoardDetailVoteSubjectOpenBinding) DataBindingUtil.inflate(inflater, R.layout.item_board_detail_vote_subject_open, null, false));
                            if (binding instanceof ItemBoardDetailVoteBinding) {
                                ((ItemBoardDetailVoteBinding) binding).attachContainer.addView(openViews.get(i).getRoot());
                            }
                        } else if (rebuild) {
                            ((ItemBoardDetailVoteBinding) binding).attachContainer.addView(openViews.get(i).getRoot());
                        }
                    }


                    // Rows are matched to voteBinder.items by index, so the active cache must hold
                    // at least count rows here; the block above ensures that.
                    VoteBinder.VoteSubjectItem vote = voteBinder.items.get(i);

                    if (isExpired) {
                        rankingBinding = closeViews.get(i);
                        // The bar, count label and rank name are selected when no subject is
                        // marked as the answer or when this subject is the answer. The rate label
                        // is selected and bold only when an answer exists and this subject is that
                        // answer.
                        rankingBinding.voteRateBar.setSelected(vote.hasAnyAnswer() == false || vote.isAnswerSubject());
                        // Closed rows show results. The bar runs from 0 to the total vote count,
                        // with this subject's count as progress: 12 of 40 fills 30 percent.
                        rankingBinding.voteRateBar.setMax(vote.getTotalVoteCount());
                        rankingBinding.voteRateBar.setProgress(vote.getSubjectVoteCount());
                        rankingBinding.voteRateLabel.setSelected(vote.hasAnyAnswer() && vote.isAnswerSubject());
                        if(vote.hasAnyAnswer() && vote.isAnswerSubject()) {
                            rankingBinding.voteRateLabel.setTypeface(null, Typeface.BOLD);
                            rankingBinding.voteRateLabel.setTextColor(ResourceUtil.getColor(R.color.board_content_strong));
                        } else {
                            rankingBinding.voteRateLabel.setTypeface(null, Typeface.NORMAL);
                            rankingBinding.voteRateLabel.setTextColor(ResourceUtil.getColor(R.color.board_content));
                        }
                        rankingBinding.voteCountLabel.setSelected(vote.hasAnyAnswer() == false || vote.isAnswerSubject());
                        rankingBinding.rankName.setSelected(vote.hasAnyAnswer() == false || vote.isAnswerSubject());

                        // The user's own subject shows the rank image with an empty count label.
                        // Every other subject shows its list order in the count label.
                        if (vote.isMyVote()) {
                            rankingBinding.voteCountLabel.setText(null);
                            rankingBinding.rankImage.setVisibility(View.VISIBLE);
                        } else {
                            rankingBinding.voteCountLabel.setText(String.valueOf(vote.getListOrder()));
                            rankingBinding.rankImage.setVisibility(View.GONE);
                        }

                        // Each row gets its subject and the shared callback and is flushed at
                        // once, so its values are applied before the next row is bound.
                        rankingBinding.setVariable(113, vote);
                        rankingBinding.setVariable(410, listener);


                        rankingBinding.executePendingBindings();

                    } else {
                        voteSubjectBinding = openViews.get(i);
                        // Open rows tag the divider with the whole vote item, not the subject. The
                        // divider is marked selected when this subject is the user's own vote.
                        voteSubjectBinding.subjectDivider.setTag(item);
                        voteSubjectBinding.subjectDivider.setSelected(vote.isMyVote());

                        voteSubjectBinding.setVariable(113, vote);
                        voteSubjectBinding.setVariable(410, listener);
                        voteSubjectBinding.executePendingBindings();
                    }

                }

            }


        }
    }

    static class CommentViewHolder extends BinderViewHolder<CommentBinder, ItemBoardDetailCommentBinding> {
        public CommentViewHolder(ItemBoardDetailCommentBinding binding) {
            super(binding);
        }

        @Override
        public void bind(CommentBinder commentBinder, ItemBoardDetailCommentBinding binding) {
            binding.setVariable(113, commentBinder);
            binding.executePendingBindings();

            // Image and sticker handling exclude each other: hasImage is checked first, so a
            // comment reporting both is loaded as an image.
            if (commentBinder.hasImage()) {
                binding.thumbnail.setHorizontalRatio(commentBinder.getImageWidth());
                binding.thumbnail.setVerticalRatio(commentBinder.getImageHeight());
                // Unlike the photo holder, GIF detection here requires the URL to end with .gif.
                if (StringUtils.endsWith(commentBinder.getImageUrl(), ".gif")) {
                    ImageLoader.loadGifWithTransform(getContext(), binding.thumbnail, commentBinder.getImageUrl(), ImageLoader.ImageSize.LARGE, ImageLoader.GifTransform.CORNER_RADIUS_GIF, R.drawable.img_placeholder_bg);
                } else {
                    ImageLoader.loadWithTransformAndPlaceholder(getContext(), binding.thumbnail, commentBinder.getImageUrl(), ImageLoader.ImageSize.LARGE, ImageLoader.Transform.ROUND_RECT, R.drawable.img_placeholder_bg);
                }
            } else if (commentBinder.isSticker()) {
                String url = commentBinder.getImageUrl();

                int stickerWidth = commentBinder.getImageWidth();
                int stickerHeight = commentBinder.getImageHeight();

                // Falls back to ImageHelper.getImageSize on the URL only when both stored
                // dimensions are zero. A zero in just one dimension is passed through as it is.
                if (stickerWidth == 0 && stickerHeight == 0) {
                    Point imageSize = ImageHelper.getImageSize(url);
                    stickerWidth = imageSize.x;
                    stickerHeight = imageSize.y;
                }

                // The sticker is loaded into profileImage and sized by loadFittedImage, with 150
                // dp and 130 dp as the two height limits.
                loadFittedImage(((ItemBoardDetailCommentBinding) getBinding()).profileImage, url, 150, 130, stickerWidth, stickerHeight, ImageLoader.ImageSize.NOT_MODIFY);
            }

            // Background precedence is reply, then the user's own comment, then the default
            // colour. Every branch sets a colour, so a recycled row never keeps an earlier
            // background.
            if (commentBinder.isReply()) {
                binding.getRoot().setBackgroundColor(ResourceUtil.getColor(R.color.board_comment_best_bg));
            } else if (commentBinder.isMine()) {
                binding.getRoot().setBackgroundColor(ResourceUtil.getColor(R.color.board_comment_user_created_bg));
            } else {
                binding.getRoot().setBackgroundColor(ResourceUtil.getColor(R.color.board_comment_background));
            }

            // bottom divider 조정
            if (commentBinder.getDepth() > 1) {
                // Comments nested deeper than depth 1 get a divider indented by 8 dp plus 13 dp
                // per level past the first: depth 3 gives 8 + 2 × 13 = 34 dp. Depth 1 or less
                // hides the divider.
                binding.footerDivider.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.footerDivider.getLayoutParams();
                params.leftMargin = ScreenUtil.getInstance().dpToPx(8 + (commentBinder.getDepth() - 1) * 13.0F);
                binding.footerDivider.setLayoutParams(params);
            } else {
                binding.footerDivider.setVisibility(View.GONE);
            }

            // When consumeRefresh returns true, the separator flashes. It fades in over 400 ms,
            // waits 700 ms, fades out over 2000 ms (about 3.1 seconds in all) and is hidden at the
            // end. Any set still stored in the tag is cancelled first, so an earlier flash does
            // not keep running on the recycled view.
            if (commentBinder.consumeRefresh()) {
                final View separator = binding.separator;
                if (binding.separator.getTag() instanceof AnimatorSet) {
                    ((AnimatorSet) binding.separator.getTag()).cancel();
                }
                binding.separator.setVisibility(View.VISIBLE);

                ObjectAnimator fadeIN = null;

                fadeIN = ObjectAnimator.ofFloat(binding.separator, "alpha", 0f, 1f);
                fadeIN.setDuration(400);

                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.separator, "alpha", 1f, 0f);
                animator.setStartDelay(700);
                animator.setDuration(2000);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        separator.setAlpha(0f);
                        separator.setVisibility(View.GONE);
                    }

                });

                AnimatorSet set = new AnimatorSet();
                set.playSequentially(fadeIN, animator);
                set.start();

                // The running set is kept in the view tag so that a later bind can find and cancel
                // it.
                binding.separator.setTag(set);
            } else {
                // Without a refresh, a flash left from an earlier bind is stopped, the separator
                // is hidden and the tag is cleared. With no stored set, the separator is left as
                // it is.
                if (binding.separator.getTag() instanceof AnimatorSet) {
                    binding.separator.setVisibility(View.GONE);
                    AnimatorSet animatorSet = (AnimatorSet) binding.separator.getTag();
                    animatorSet.cancel();
                    binding.separator.setTag(null);
                }
            }

        }

        /**
         * Converts both height limits from dp to pixels and passes a fixed 70 dp for the next two
         * arguments. It then delegates to ImageLoadHelper.loadImageFitted with the sticker's own
         * width and height.
         */
        private void loadFittedImage(ImageView imageView, String stickerUrl, float maxHDp, float maxRealHDp, int stickerWidth, int stickerHeight, ImageLoader.ImageSize imageSize) {
            ImageLoadHelper.loadImageFitted(imageView, stickerUrl,
                    ScreenUtil.getInstance().dpToPx(maxHDp),
                    ScreenUtil.getInstance().dpToPx(maxRealHDp),
                    ScreenUtil.getInstance().dpToPx(70),
                    ScreenUtil.getInstance().dpToPx(70),
                    stickerWidth,
                    stickerHeight,
                    imageSize);

        }
    }

    // 삭제된 댓글
    static class CommentDeletedViewHolder extends BinderViewHolder<CommentBinder, ItemBoardDetailCommentDeletionBinding> {
        public CommentDeletedViewHolder(ItemBoardDetailCommentDeletionBinding binding) {
            super(binding);
        }

        @Override
        public void bind(CommentBinder commentBinder, ItemBoardDetailCommentDeletionBinding binding) {
            binding.setVariable(113, commentBinder);
            binding.executePendingBindings();

            // bottom divider 조정
            if (commentBinder.getDepth() > 1) {
                // Deleted rows use a wider indent than live comments: 7 dp plus 18 dp per level
                // past the first. Depth 3 gives 7 + 2 × 18 = 43 dp.
                binding.mBottomDivider.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.mBottomDivider.getLayoutParams();
                params.leftMargin = ScreenUtil.getInstance().dpToPx(7 + (commentBinder.getDepth() - 1) * 18.0F);
                binding.mBottomDivider.setLayoutParams(params);
            } else {
                binding.mBottomDivider.setVisibility(View.GONE);
            }
        }
    }

    // 차단된 댓글
    static class CommentBlockedViewHolder extends BinderViewHolder<CommentBinder, ItemBoardDetailCommentBlockedBinding> {
        public CommentBlockedViewHolder(ItemBoardDetailCommentBlockedBinding binding) {
            super(binding);
        }

        @Override
        public void bind(CommentBinder commentBinder, ItemBoardDetailCommentBlockedBinding binding) {
            binding.setVariable(113, commentBinder);
            binding.executePendingBindings();

            // bottom divider 조정
            if (commentBinder.getDepth() > 1) {
                // Same indent rule as a live comment, 8 dp plus 13 dp per level past the first, so
                // depth 2 gives 21 dp.
                binding.bottomDividerView.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.bottomDividerView.getLayoutParams();
                params.leftMargin = ScreenUtil.getInstance().dpToPx(8 + (commentBinder.getDepth() - 1) * 13.0F);
                binding.bottomDividerView.setLayoutParams(params);
            } else {
                binding.bottomDividerView.setVisibility(View.GONE);
            }
        }
    }

    static class ReactionsViewHolder extends BinderViewHolder<ReactionsBinder, AbstractHorizontalGroupBinding> {
        AbstractHorizontalGroupBinding reactionBinding;

        public ReactionsViewHolder(AbstractHorizontalGroupBinding binding) {
            super(binding);
            reactionBinding = binding;
        }

        @Override
        public void bind(ReactionsBinder reactionsBinder, AbstractHorizontalGroupBinding binding) {
            // Copies the post's reaction users into a new list before handing it to the group
            // view, so later changes to the post's list do not reach the view. A null list from
            // the post makes addAll throw.
            ArrayList<Post.ReactionUser> userList = new ArrayList<>();
            userList.addAll(reactionsBinder.getPost().getUserReactionList());

            binding.groupView.setViewModel(userList);

            binding.setVariable(113, reactionsBinder);
            binding.executePendingBindings();
        }
    }

    /**
     * Typed on ReactionsBinder like the reactions row, but it touches no views itself; the layout
     * reads everything from variable 113.
     */
    static class BottomViewHolder extends BinderViewHolder<ReactionsBinder, ItemBoardDetailBottomBinding> {
        public BottomViewHolder(ItemBoardDetailBottomBinding binding) {
            super(binding);
        }

        @Override
        public void bind(ReactionsBinder reactionsBinder, ItemBoardDetailBottomBinding binding) {
            binding.setVariable(113, reactionsBinder);
            binding.executePendingBindings();
        }

    }


    // 관련 게시물
    public static class RelatedPostsViewHolder extends BinderViewHolder<RelatedPostsBinder, AbstractRecyclerBinding> implements BoardTypes.PostItem {

        AbstractRecyclerBinding recyclerBinding;
        RelatedPostListener listener;
        RelatedPostsLayout relatedLayout;
        boolean bound = false;

        /**
         * Starts true, and isPinned reports its value. Only getExtras sets it to false, and
         * nothing shown sets it back to true.
         */
        AtomicBoolean renderFlag = new AtomicBoolean(true);

        /**
         * 생성자
         */
        public RelatedPostsViewHolder(AbstractRecyclerBinding binding, RelatedPostListener listener) {
            super(binding);
            recyclerBinding = binding;
            this.listener = listener;

            // The nested list is set up once per holder. setupRecyclerView must run before
            // setClickListener, because the latter reaches the adapter that the former creates.
            relatedLayout = new RelatedPostsLayout(getContext());
            relatedLayout.setupRecyclerView(binding.recyclerView);
            relatedLayout.setClickListener(listener);
        }

        @Override
        public void bind(RelatedPostsBinder binder, AbstractRecyclerBinding binding) {
            // Each bind replaces the whole card list; the adapter copies the posts and redraws
            // every card.
            relatedLayout.setRelatedPosts(binder.getRelatedPosts());

        }

        @Override
        public boolean isPinned() {
            return renderFlag.get();
        }

        @Override
        public Map<String, Object> getExtras() {
            // Reading the extras turns renderFlag off, so isPinned returns false from then on. The
            // extras themselves are always null.
            renderFlag.set(false);
            return null;
        }

        @Override
        public String getLabel() {
            // The row reports no label, and getCreatedAt below reports a creation time of 0.
            return null;
        }

        @Override
        public long getCreatedAt() {
            return 0;
        }


        /**
         * Owns the nested list's horizontal layout manager and adapter. setupRecyclerView creates
         * the adapter, so it must be called before setClickListener or setRelatedPosts.
         */
        public static class RelatedPostsLayout {

            LinearLayoutManager layoutManager;

            RelatedPostsAdapter adapter;

            Context context;

            public RelatedPostsLayout(Context context) {
                this.context = context;
            }

            public void setupRecyclerView(RecyclerView recyclerView) {
                // Horizontal and not reversed, so cards appear along the row in list order.
                layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);

                adapter = new RelatedPostsAdapter();
                recyclerView.setAdapter(adapter);
            }

            public void setClickListener(RelatedPostListener listener) {
                adapter.setListener(listener);
            }

            public void setRelatedPosts(List<RelatedPost> list) {
                adapter.setPosts(list);
            }

        }


        // Recyclerview Adapter 정의

        static class RelatedPostsAdapter extends RecyclerView.Adapter {

            /**
             * The adapter's own copy of the posts; setPosts refills it instead of keeping the
             * caller's list.
             */
            ArrayList<RelatedPost> posts = new ArrayList<>();

            /**
             * Read when a card holder is created, so it must be set before the first cards are
             * made. Existing cards keep the listener they were built with.
             */
            RelatedPostListener listener;

            public RelatedPostsAdapter() {

            }

            public void setListener(RelatedPostListener listener) {
                this.listener = listener;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return createCardHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The cast holds because createCardHolder is the only holder factory and it
                // ignores viewType.
                bindCard((RelatedPostCardHolder) holder, position);
            }

            @Override
            public int getItemCount() {
                return posts != null ? posts.size() : 0;
            }

            /**
             * Clears the list, copies the posts one by one, then redraws every card with
             * notifyDataSetChanged. Passing null throws at posts.size(), and an empty list leaves
             * zero cards.
             */
            public void setPosts(List<RelatedPost> posts) {
                this.posts.clear();

                for (int i = 0; i < posts.size(); i++) {
                    this.posts.add(posts.get(i));
                }

                notifyDataSetChanged();
            }

            public RelatedPostCardHolder createCardHolder(ViewGroup parent, int viewType) {
                // Inflates the card against the parent so it gets matching layout params, without
                // attaching it. The card receives the listener held at this moment.
                AbstractRelatedPostBinding binding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext())
                        , R.layout.item_board_detail_related_posts_card
                        , parent
                        , false);

                return new RelatedPostCardHolder(binding, listener);
            }

            public void bindCard(RelatedPostCardHolder holder, int pos) {
                holder.bindPost(getPost(pos));
            }

            public RelatedPost getPost(int pos) {
                // Throws IndexOutOfBoundsException for a position outside the current list.
                return posts.get(pos);
            }

        }

        /**
         * Holds one related post card. Each bind sets the post in 113 and the listener in 410, and
         * the flush applies both before the card is drawn.
         */
        static class RelatedPostCardHolder extends RecyclerView.ViewHolder {

            ViewDataBinding binding;

            RelatedPostListener listener;

            public RelatedPostCardHolder(ViewDataBinding binding, RelatedPostListener listener) {
                super(binding.getRoot());

                this.binding = binding;
                this.listener = listener;
            }

            public void bindPost(RelatedPost post) {
                binding.setVariable(113, post);

                binding.setVariable(410, listener);

                binding.executePendingBindings();
            }
        }
    }

    public static class DefaultViewHolder extends BinderViewHolder<BoardItem, ViewDataBinding> {

        public DefaultViewHolder(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void bind(BoardItem item, ViewDataBinding binding) {
            // Times the bind with the wall clock and logs the elapsed milliseconds through
            // BasePickerActivity.LOG. A start of 1000 and an end of 1003 logs 3.
            final long st = System.currentTimeMillis();
            binding.setVariable(113, item);
            binding.executePendingBindings();
            final long ed = System.currentTimeMillis();

            BasePickerActivity.LOG.d("==duration : %d", (ed - st));


        }
    }

    public static class TradingViewHolder extends BinderViewHolder<TradingBinder, BoardDetailTradingBaseBinding> {
        /**
         * Option rows currently in optionArea, matched by index to item.getOptions(). The rebuild
         * below keeps this list in step with the container's children.
         */
        ArrayList<AbstractTwoTextBinding> optionViews = new ArrayList<>();
        LayoutInflater inflater;

        public TradingViewHolder(BoardDetailTradingBaseBinding binding) {
            super(binding);

            // The inflater is taken once from the holder's context and reused for every option
            // row.
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public void bind(TradingBinder item, BoardDetailTradingBaseBinding binding) {
            // The binding is flushed only at the end of bind, after the option rows are updated.
            binding.setVariable(113, item);


            ViewGroup optionAreaViewGroup = binding.optionArea;
            int optionViewCount = optionAreaViewGroup.getChildCount();
            int itemSize = item.getOptions().size();

            // Rows are rebuilt only when the child count differs from the option count. With 3
            // rows shown and 2 options, both lists are cleared and 2 rows are inflated; with 2
            // rows and 2 options, the existing rows stay and only their texts are set again.
            if (optionViewCount != itemSize) {
                optionAreaViewGroup.removeAllViews();
                optionViews.clear();

                for (int i = 0; i < itemSize; i++) {
                    AbstractTwoTextBinding optionView = DataBindingUtil.inflate(inflater, R.layout.layout_detail_trading_option, null, false);

                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) optionView.getRoot().getLayoutParams();
                    // Inflating with no parent leaves the root without layout params, so a
                    // wrap-content pair is made here with an 8 dp top margin rounded up to whole
                    // pixels. Params the layout already supplies are used unchanged.
                    if (params == null) {
                        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.topMargin = ScreenUtil.getInstance().dpToPxCeil(8);
                    }

                    optionAreaViewGroup.addView(optionView.getRoot(), params);

                    optionViews.add(optionView);
                }

            }

            for (int i = 0; i < itemSize; i++) {
                // Each option is a pair: its first value becomes the row title and its second the
                // subtitle.
                Pair<String, String> option = item.getOptions().get(i);
                AbstractTwoTextBinding optionView = optionViews.get(i);

                optionView.setTitle(option.first);
                optionView.setSubtitle(option.second);

            }
            binding.executePendingBindings();
        }
    }

    /**
     * LFG 멤버 뷰
     */
    static class LfgMemberViewHolder extends BinderViewHolder<LfgMemberBinder, ItemBoardDetailLfgMemberBinding> {

        public LfgMemberViewHolder(ItemBoardDetailLfgMemberBinding binding) {
            super(binding);
        }

        @Override
        public void bind(LfgMemberBinder item, ItemBoardDetailLfgMemberBinding binding) {
            binding.setVariable(113, item);
            binding.executePendingBindings();


            // The certify icon sits to the right of the game ID text with 3 dp padding and shows
            // only when isEnableApi is true. The drawable settings are applied before
            // setTextWithDrawable.
            binding.lowerLeftButton.setDrawable(R.drawable.ico_certify_12);
            binding.lowerLeftButton.setDrawablePosition(AlignedImageSpan.Alignment.RIGHT);
            binding.lowerLeftButton.setDrawablePadding(ScreenUtil.getInstance().dpToPx(3));
            binding.lowerLeftButton.setDrawableVisibility(item.isEnableApi());
            binding.lowerLeftButton.setTextWithDrawable(item.getGameIdText());

            /*
            속성 텍스트가 있으면 표시 없으면 안보이게
             */
            boolean hasValue = StringUtils.isNotEmpty(item.getPropertyText());
            binding.titleText.setVisibility(hasValue ? View.VISIBLE : View.GONE);
            // Text is set only when the view is shown, so a hidden view keeps whatever text it had
            // before.
            if (hasValue) {
                binding.titleText.setText(item.getPropertyText());
            }
        }
    }

    static class LfgViewHolder extends BinderViewHolder<LfgBodyBinder, ItemBoardDetailLfgBinding> {

        public LfgViewHolder(ItemBoardDetailLfgBinding binding) {
            super(binding);
        }

        @Override
        public void bind(LfgBodyBinder item, ItemBoardDetailLfgBinding binding) {
            // Unlike most holders here, the binding is flushed only after the manual view updates,
            // and the status container's background is applied after that flush.
            binding.setVariable(113, item);
            // The status view receives the platform info directly, not through the data binding.
            binding.statusView.setLoungeItem(item.platformInfo);

            binding.titleView.setDrawable(R.drawable.ico_certify_14_n);
            binding.titleView.setDrawablePosition(AlignedImageSpan.Alignment.RIGHT);
            binding.titleView.setDrawablePadding(ScreenUtil.getInstance().dpToPx(3));
            binding.titleView.setDrawableVisibility(item.enableApi);
            binding.titleView.setTextWithDrawable(item.getGameIdText());


            /*
            likeText가 있으면 표시 없으면 안보이게
             */
            boolean likeTextValue = StringUtils.isNotEmpty(item.getFirstPropertyLabel()) && StringUtils.isNotEmpty(item.getFirstPropertyValue());
            binding.likeText.setVisibility(likeTextValue ? View.VISIBLE : View.GONE);
            if (likeTextValue) {
                // Label and value are joined as "label: value"; for example, label Tier and value
                // Gold give "Tier: Gold".
                String likeTextStr = String.format("%s: %s", item.getFirstPropertyLabel(), item.getFirstPropertyValue());
                binding.likeText.setText(likeTextStr);
            }
            binding.executePendingBindings();

            // Gives the status container a rounded background using a 100 dp value and the
            // lfg_detail_tag_bg colour.
            ViewStyles.setRoundedBackground(binding.statusView.container, 0, 0, ScreenUtil.getInstance().dpToPx(100), true, "lfg_board_detil_tag_mode", ResourceUtil.getColor(R.color.lfg_detail_tag_bg));

        }
    }

    /**
     * LFG 하단 뷰
     */
    static class CommentBestViewHolder extends BinderViewHolder<BoardItem, ItemBoardDetailLfgBottomBinding> {

        public CommentBestViewHolder(ItemBoardDetailLfgBottomBinding binding) {
            super(binding);
        }

        @Override
        public void bind(BoardItem boardItem, ItemBoardDetailLfgBottomBinding binding) {
            // Besides the item in 113, an LfgBottomBinder also supplies its body binder as
            // variable 55. Other items leave variable 55 as it was.
            binding.setVariable(113, boardItem);
            if (boardItem instanceof LfgBottomBinder)
                binding.setVariable(55, ((LfgBottomBinder) boardItem).getLfgBodyBinder());
            binding.executePendingBindings();
        }
    }

    /**
     * 다음 게시글
     */
    static class NextPostViewHolder extends BinderViewHolder<NextPostBinder, ItemBoardDetailNextPostBinding> {

        public NextPostViewHolder(ItemBoardDetailNextPostBinding binding) {
            super(binding);

            // Both overlays are registered once per holder, each with the value 17; bind only
            // switches them on or off afterwards.
            binding.iconImage.addOverlay(17, R.drawable.ico_play_small);
            binding.iconImage.addOverlay(17, R.drawable.ico_poll_a);
        }

        @Override
        public void bind(NextPostBinder item, ItemBoardDetailNextPostBinding binding) {
            binding.setVariable(113, item);
            binding.executePendingBindings();

            // When the image is not visible, nothing in this block runs, so the icon keeps the
            // overlay states and background from the holder's previous bind.
            if (item.getImageVisibility() == View.VISIBLE) {
                ImageLoader.loadWithTransform(getContext(), binding.iconImage, item.getImageUrl(), ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.ROUND_RECT);
                binding.iconImage.setOverlayEnabled(R.drawable.ico_play_small, item.hasVideo);
                binding.iconImage.setOverlayEnabled(R.drawable.ico_poll_a, item.hasPoll);

                // Poll posts get a box background behind the icon. Other posts clear it, so a
                // recycled view does not keep it.
                if(item.hasPoll){
                    binding.iconImage.setBackground(ResourceUtil.getDrawable(R.drawable.bg_poll_box_btn));
                } else {
                    binding.iconImage.setBackground(null);
                }
            }
        }
    }

}
