/*
 * Builds the rows of a notification list for a RecyclerView. NewsAdapter keeps the shown
 * notifications in items and the next list in pendingItems, and applyDiff swaps them using
 * DiffUtil. Each row's view type is the ordinal of the notification's NotificationType, or -1 for
 * an optional header row. createNewsViewHolder maps that number to one of the holders below and
 * hands the shared NotificationContentListener to the inflated binding. bindViewHolder then calls
 * the holder's NewsBinder.bind with the matching notification, shifted by one when the header is
 * shown.
 */
package com.peldatia.android.moot.feature.lounge.news;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.user.Notification;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.NewsNotificationBaseBinding;
import com.peldatia.android.moot.databinding.ItemNotificationCommentBinding;
import com.peldatia.android.moot.databinding.ItemNotificationEventBinding;
import com.peldatia.android.moot.databinding.ItemNotificationFollowingBindingImpl;
import com.peldatia.android.moot.databinding.ItemNotificationLikesBinding;
import com.peldatia.android.moot.databinding.ItemNotificationPostPickedBinding;
import com.peldatia.android.moot.databinding.ItemNotificationUnknownBinding;
import com.peldatia.android.moot.binding.NewsItemBinding;
import com.peldatia.android.moot.util.binding.BindingViewHolder;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the view holders, the adapter and the binder interface; the holders are static and get
 * everything they show from the binding and notification passed to bind.
 */
public class NewsAdapters {

    /**
     * Holder for the header row inflated for view type -1; its binding only receives the listener
     * at creation.
     */
    static final class SystemViewHolder extends BindingViewHolder implements NewsBinder<NewsItemBinding> {

        public SystemViewHolder(NewsItemBinding binding) {
            super(binding);
        }

        /**
         * Left empty because bindViewHolder never calls bind for position 0 when the header is
         * shown, and only header rows get this holder.
         */
        @Override
        public void bind(NewsItemBinding binding, Notification notification) {
        }
    }

    /**
     * Row for POST_LOUNGE_PICKED notifications, with a fixed title and the content's image in a
     * circle.
     */
    static final class PostPickedViewHolder extends BindingViewHolder implements NewsBinder<ItemNotificationPostPickedBinding> {

        public PostPickedViewHolder(ItemNotificationPostPickedBinding binding) {
            super(binding);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public void bind(ItemNotificationPostPickedBinding binding, Notification notification) {
            // The cast relies on createNewsViewHolder giving this holder only to
            // POST_LOUNGE_PICKED rows; content of another class would throw ClassCastException
            // here.
            Notification.PostPickedContent content = (Notification.PostPickedContent) notification.getContent();
            binding.setNotification(notification);
            binding.setPostPickedContent(content);

            // The title comes from a string resource, not from the notification, so every
            // picked-post row shows the same heading.
            binding.titleView.setText(ResourceUtil.getString(R.string.sidebar_post_lounge_pick));

            ImageLoader.loadWithTransformAndPlaceholder(getContext(), binding.actionImageView, content.getImage(), ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_55);
        }
    }

    /**
     * Row for the five like and dislike types on posts, comments and game reviews, sharing the
     * likes layout.
     */
    static final class LikeViewHolder extends BindingViewHolder implements NewsBinder<ItemNotificationLikesBinding> {

        public LikeViewHolder(ItemNotificationLikesBinding binding) {
            super(binding);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public void bind(ItemNotificationLikesBinding binding, Notification notification) {
            // Safe only because createNewsViewHolder sends just the five like types here; other
            // content would fail this cast.
            Notification.LikeContent likeContent = (Notification.LikeContent) notification.getContent();
            binding.setNotification(notification);
            binding.setLikeContent(likeContent);
            StringBuilder builder = new StringBuilder();
            String noUser;
            // A null actor name is shown as the no-user string, so the span lengths below are
            // taken from a value that is never null.
            if (likeContent.getActorName() == null){
                noUser = ResourceUtil.getString(R.string.no_user);
            } else {
                noUser = likeContent.getActorName();
            }
            // The two spaces separate the bold name from the action text; they fall outside the
            // styled span.
            builder.append(noUser).append("  ");

            // Picks the action text by type; a type not matched here leaves the title as the name
            // and two spaces.
            if (notification.getNewsType() == Notification.NotificationType.POST_LIKE) {
                builder.append(ResourceUtil.getString(R.string.sidebar_like_post));
            } else if (notification.getNewsType() == Notification.NotificationType.POST_DISLIKE) {
                builder.append(ResourceUtil.getString(R.string.sidebar_dislike_post));
            } else if (notification.getNewsType() == Notification.NotificationType.COMMENT_LIKE) {
                builder.append(ResourceUtil.getString(R.string.sidebar_like_comment));
            } else if (notification.getNewsType() == Notification.NotificationType.COMMENT_DISLIKE) {
                builder.append(ResourceUtil.getString(R.string.sidebar_dislike_comment));
            } else if (notification.getNewsType() == Notification.NotificationType.GAME_REVIEW_LIKE) {
                builder.append(ResourceUtil.getString(R.string.sidebar_like_review));
            }

            // The bold and colour spans cover only the actor name. For a five-character name the
            // text reads name, two spaces, action, and both spans run from 0 to 5.
            SpannableString spannableString = new SpannableString(builder.toString());
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.CG03));
            // The flag 0 gives no inclusive or exclusive mode, which is harmless here because the
            // text is not edited after it is set.
            spannableString.setSpan(boldSpan, 0, noUser.length(), 0);
            spannableString.setSpan(colorSpan, 0, noUser.length(), 0);
            binding.titleText.setText(spannableString);

            // Loads the actor image as a small circle, with the default profile drawable as
            // placeholder while loading or when nothing is loaded.
            ImageLoader.loadWithTransformAndPlaceholder(getContext(), binding.profileImage, likeContent.getImage(), ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_55);
        }
    }

    /**
     * Row for COMMENT, RECOMMENT and GAME_REVIEW notifications: a bold actor name with the
     * left-a-comment text, then the comment body.
     */
    static final class CommentViewHolder extends BindingViewHolder implements NewsBinder<ItemNotificationCommentBinding> {

        public CommentViewHolder(ItemNotificationCommentBinding binding) {
            super(binding);
        }

        @Override
        public void bind(ItemNotificationCommentBinding binding, Notification notification) {
            Notification.CommentContent newsCommentContent = (Notification.CommentContent)notification.getContent();
            binding.setNotification(notification);
            binding.setCommentContent(newsCommentContent);

            StringBuilder builder = new StringBuilder();
            String noUser;
            // Same null-name fallback as the like row, so the span end below is the length of the
            // shown name.
            if (newsCommentContent.getActorName() == null){
                noUser = ResourceUtil.getString(R.string.no_user);
            } else {
                noUser = newsCommentContent.getActorName();
            }
            // The action text does not depend on the type, so comments, replies and game reviews
            // share one title.
            builder.append(noUser)
                   .append("  ")
                   .append(ResourceUtil.getString(R.string.sidebar_left_comment));
            SpannableString spannableString = new SpannableString(builder.toString());
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.CG03));
            spannableString.setSpan(boldSpan, 0, noUser.length(), 0);
            spannableString.setSpan(colorSpan, 0, noUser.length(), 0);
            binding.titleText.setText(spannableString);

            // The body falls back to the photo-attached text only when the comment text is empty
            // and the content has an image; with both empty, the empty text is passed on.
            String content = newsCommentContent.getContent();
            if (StringUtils.isEmpty((CharSequence) content) && StringUtils.isNotEmpty((CharSequence) newsCommentContent.getImage())) {
                content = ResourceUtil.getString(R.string.notification_photo_attached);
            }
            // The body goes through StringUtils.normalize before it is shown, whether it came from
            // the comment or from the fallback.
            content = StringUtils.normalize(content);
            binding.writerText.setText(content);
            // The same getImage value that decides the photo-attached fallback is loaded here as
            // the circular row image.
            ImageLoader.loadWithTransformAndPlaceholder(getContext(), binding.profileImage,newsCommentContent.getImage(), ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_55);
        }
    }

    /**
     * Row for the seven Q&A types, all inflated from the answer layout.
     */
    static final class QnaViewHolder extends BindingViewHolder implements NewsBinder<NewsNotificationBaseBinding> {

        /**
         * Takes the general ViewDataBinding, while bind receives it as NewsNotificationBaseBinding
         * through the raw call in bindViewHolder.
         */
        public QnaViewHolder(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void bind(NewsNotificationBaseBinding binding, Notification notification) {
            Notification.QnAContent qnaContent = (Notification.QnAContent)notification.getContent();
            binding.setNotification(notification);
            binding.setQnaContent(qnaContent);

            StringBuilder builder = new StringBuilder();
            String noUser;
            if (qnaContent.getActorName() == null){
                noUser = ResourceUtil.getString(R.string.no_user);
            } else {
                noUser = qnaContent.getActorName();
            }
            builder.append(noUser)
                   .append("  ");
            // Each Q&A type adds its own description after the name; a type with no case leaves
            // only the name and two spaces.
            switch (notification.getNewsType()) {
                case QNA_ACCEPT_TIPPING:
                    builder.append(ResourceUtil.getString(R.string.news_qna_accept_tipping_desc));
                    break;
                case QNA_ACCEPT_TO_WONDER_USER:
                    builder.append(ResourceUtil.getString(R.string.news_qna_accept_to_wonder_user_desc));
                    break;
                case QNA_ACCEPT_BY_USER:
                    builder.append(ResourceUtil.getString(R.string.news_qna_accept_by_user_desc));
                    break;
                case QNA_ACCEPT_BY_LIKE:
                    builder.append(ResourceUtil.getString(R.string.news_qna_accept_by_like_desc));
                    break;
                case QNA_ANSWER_TO_WONDER_USER:
                    builder.append(ResourceUtil.getString(R.string.news_qna_answer_to_wonder_user_desc));
                    break;
                case QNA_ANSWER_TO_WRITER:
                    builder.append(ResourceUtil.getString(R.string.news_qna_answer_to_writer_desc));
                    break;
                case QNA_WONDER_TO_WRITER:
                    builder.append(ResourceUtil.getString(R.string.news_qna_wonder_to_writer_desc));
                    break;
            }

            // Styles the name as in the like and comment rows, from index 0 to the name's length.
            SpannableString spannableString = new SpannableString(builder.toString());
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.CG03));
            spannableString.setSpan(boldSpan, 0, noUser.length(), 0);
            spannableString.setSpan(colorSpan, 0, noUser.length(), 0);
            binding.titleText.setText(spannableString);

            ImageLoader.loadWithTransformAndPlaceholder(getContext(), binding.profileImage,qnaContent.getImage(), ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_55);
        }
    }

    /**
     * Row for FOLLOWING notifications; its text and follow state come from the layout's bindings,
     * not from code here.
     */
    static final class FollowingViewHolder extends BindingViewHolder implements NewsBinder<ItemNotificationFollowingBindingImpl> {

        public FollowingViewHolder(ItemNotificationFollowingBindingImpl binding) {
            super(binding);
        }

        @Override
        public void bind(ItemNotificationFollowingBindingImpl binding, Notification notification) {

            Notification.FollowingContent content = (Notification.FollowingContent) notification.getContent();
            // The notification is stored as a view tag on the row and on the follow button, where
            // anything holding those views can read it back.
            binding.getRoot().setTag(notification);
            binding.followButton.setTag(notification);
            binding.setNotification(notification);
            binding.setFollowingContent(content);
        }
    }

    /**
     * One layout shared by seven system-style types; each branch sets the title and image for one
     * type.
     */
    static final class EventViewHolder extends BindingViewHolder implements NewsBinder<ItemNotificationEventBinding> {

        public EventViewHolder(ItemNotificationEventBinding binding) {
            super(binding);
        }

        @Override
        public void bind(ItemNotificationEventBinding binding, Notification notification) {

            binding.getRoot().setTag(notification);
            binding.setNotification(notification);
            // The general content is set on the binding before the branches, so layout bindings
            // see it whatever the type.
            binding.setContent(notification.getContent());

            // Branches compare getNewsType one at a time, and each casts the content to the class
            // that goes with that type.
            if(notification.getNewsType() == Notification.NotificationType.LEVEL_UP){

                Notification.LevelUpContent levelUpContent = (Notification.LevelUpContent) notification.getContent();

                // The level number is formatted into the level-up string resource.
                binding.titleView.setText(ResourceUtil.getString(R.string.sidebar_level_up, new Object[]{levelUpContent.getLevel()}));
                ImageLoader.loadWithTransformAndPlaceholder(getContext(), binding.imageView, levelUpContent.getImage(), ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_55);

            }
            else if(notification.getNewsType() == Notification.NotificationType.VOTE_END){

                Notification.VoteEndContent voteEndContent = (Notification.VoteEndContent) notification.getContent();

                // The vote's content text is formatted into the vote-end string, and the icon is a
                // fixed drawable, so no image is loaded.
                binding.titleView.setText(ResourceUtil.getString(R.string.sidebar_vote_end, new Object[]{voteEndContent.getContent()}));
                binding.imageView.setImageResource(R.drawable.ico_poll_a);
            }
            else if(notification.getNewsType() == Notification.NotificationType.ADMIN){

                Notification.AdminContent adminContent = (Notification.AdminContent) notification.getContent();

                binding.titleView.setText(adminContent.getContent());
                ImageLoader.loadWithTransformAndPlaceholder(getContext(), binding.imageView, adminContent.getImage(), ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.ico_noti_moot);
            }
            else if(notification.getNewsType() == Notification.NotificationType.ADMIN){

                Notification.AdminContent adminContent = (Notification.AdminContent) notification.getContent();

                binding.titleView.setText(adminContent.getContent());
                ImageLoader.loadWithTransformAndPlaceholder(getContext(), binding.imageView, adminContent.getImage(), ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.ico_noti_moot);
            }
            else if(notification.getNewsType() == Notification.NotificationType.LFG){

                Notification.LfgContent lfgContent = (Notification.LfgContent) notification.getContent();

                binding.titleView.setText(lfgContent.getContent());
                ImageLoader.loadWithTransformAndPlaceholder(getContext(), binding.imageView, lfgContent.getProfileUrlImage(), ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.ico_noti_lfg);
            }
            else if(notification.getNewsType() == Notification.NotificationType.COIN){

                Notification.CoinContent coinContent = (Notification.CoinContent) notification.getContent();

                binding.titleView.setText(coinContent.getContent());
                ImageLoader.loadWithTransformAndPlaceholder(getContext(), binding.imageView, coinContent.getImage(), ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.ico_noti_moot);
            }
            else if(notification.getNewsType() == Notification.NotificationType.ITEM_WISH){

                Notification.ItemWishContent itemWishContent = (Notification.ItemWishContent) notification.getContent();

                binding.titleView.setText(itemWishContent.getContent());
                // Item wish rows show a fixed shop icon and load nothing from the network.
                binding.imageView.setImageResource(R.drawable.ico_noti_shop);
            }
            else if(notification.getNewsType() == Notification.NotificationType.QNA_REQUEST_ACCEPT) {

                Notification.QnASystemContent qnASystemContent = (Notification.QnASystemContent) notification.getContent();

                binding.titleView.setText(qnASystemContent.getContent());
                ImageLoader.loadWithTransformAndPlaceholder(getContext(), binding.imageView, qnASystemContent.getImage(), ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.ico_noti_moot);
            }
        }
    }

    /**
     * Row for every type that createNewsViewHolder does not list, through its default case.
     */
    static final class UnknownViewHolder extends BindingViewHolder implements NewsBinder<ItemNotificationUnknownBinding> {

        public UnknownViewHolder(ItemNotificationUnknownBinding binding) {
            super(binding);
        }

        @Override
        public void bind(ItemNotificationUnknownBinding binding, Notification notification) {

            // Binding happens only when the content really is UnknownContent; for any other
            // content nothing here is set.
            if(notification.getContent() instanceof Notification.UnknownContent){

                Notification.UnknownContent unknownContent = (Notification.UnknownContent) notification.getContent();

                binding.getRoot().setTag(notification);
                binding.setNotification(notification);
                binding.setUnknownContent(unknownContent);
            }
        }
    }

    /**
     * The adapter for the list. Row count, view types and ids all count the header as position 0
     * when showHeader is set, so list positions are one above indexes into items.
     */
    public static class NewsAdapter extends RecyclerView.Adapter {

        /**
         * Set once in the constructor and reused for every row created by createNewsViewHolder.
         */
        final LayoutInflater inflater;
        /**
         * Handed to every inflated binding so that layout click handlers can reach it.
         */
        final NotificationContentListener listener;
        /**
         * When true, a header row sits before all notifications, and every position-to-index step
         * subtracts one.
         */
        final boolean showHeader;

        /**
         * The list the rows are drawn from; it changes only in applyDiff.
         */
        ArrayList<Notification> items = new ArrayList<>();
        /**
         * The staged next list: setItems adds to it and applyDiff copies it into items.
         */
        LinkedList<Notification> pendingItems = new LinkedList<>();

        public NewsAdapter(Context context, NotificationContentListener listener, boolean includeHeader) {
            this.inflater = LayoutInflater.from(context);
            this.listener = listener;
            this.showHeader = includeHeader;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createNewsViewHolder(parent, viewType);
        }

        /**
         * Turns the view type from getItemViewType back into a holder. The number is the enum
         * ordinal, so this lookup and getItemViewType must keep using the same enum.
         */
        public BindingViewHolder createNewsViewHolder(ViewGroup parent, int viewType) {
            // -1 is the header type; returning early keeps it from being used as an index into
            // values().
            if (viewType == -1) {
                NewsItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_board_news_nologin, parent, false);
                binding.setNews(listener);
                return new SystemViewHolder(binding);
            }

            // values()[viewType] inverts the ordinal from getItemViewType; for example, a row
            // whose type has ordinal 3 comes back as values()[3].
            Notification.NotificationType type = Notification.NotificationType.values()[viewType];
            switch (type) {
                case QNA_ACCEPT_TIPPING:
                case QNA_ACCEPT_TO_WONDER_USER:
                case QNA_ACCEPT_BY_USER:
                case QNA_ACCEPT_BY_LIKE:
                case QNA_ANSWER_TO_WONDER_USER:
                case QNA_ANSWER_TO_WRITER:
                case QNA_WONDER_TO_WRITER: {
                    NewsNotificationBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_notification_answer, parent, false);
                    binding.setHandler(listener);
                    return new QnaViewHolder(binding);
                }

                case GAME_REVIEW:
                case COMMENT:
                case RECOMMENT:
                    ItemNotificationCommentBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_notification_comment, parent, false);
                    binding.setHandler(listener);
                    return new CommentViewHolder(binding);

                case GAME_REVIEW_LIKE:
                case POST_LIKE:
                case POST_DISLIKE:
                case COMMENT_LIKE:
                case COMMENT_DISLIKE:
                    ItemNotificationLikesBinding likeNotificationBaseBinding = DataBindingUtil.inflate(inflater, R.layout.item_notification_likes, parent, false);
                    likeNotificationBaseBinding.setHandler(listener);
                    return new LikeViewHolder(likeNotificationBaseBinding);

                case FOLLOWING:

                    ItemNotificationFollowingBindingImpl followingBinding = DataBindingUtil.inflate(inflater, R.layout.item_notification_following, parent, false);
                    followingBinding.setHandler(listener);
                    return new FollowingViewHolder(followingBinding);

                case ADMIN:
                case COIN:
                case ITEM_WISH:
                case LEVEL_UP:
                case VOTE_END:
                case LFG:
                case QNA_REQUEST_ACCEPT: {
                    ItemNotificationEventBinding eventOrAdminBinding = DataBindingUtil.inflate(inflater, R.layout.item_notification_event, parent, false);
                    eventOrAdminBinding.setPresenter(listener);
                    return new EventViewHolder(eventOrAdminBinding);
                }

                case POST_LOUNGE_PICKED: {
                    ItemNotificationPostPickedBinding postPickedNewsItemBinding = DataBindingUtil.inflate(inflater, R.layout.item_notification_post_picked, parent, false);
                    postPickedNewsItemBinding.setNewsItem(listener);
                    return new PostPickedViewHolder(postPickedNewsItemBinding);
                }

                // Any type not listed above, present now or added to the enum later, gets the
                // unknown layout, so new types still produce a row.
                default: {
                    ItemNotificationUnknownBinding unknownBinding = DataBindingUtil.inflate(inflater, R.layout.item_notification_unknown, parent, false);
                    unknownBinding.setNewsItem(listener);
                    return new UnknownViewHolder(unknownBinding);
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((BindingViewHolder) holder, position);
        }

        /**
         * Position 0 with a header only refreshes the binding. Every other position is mapped to
         * items by subtracting the header, so with a header, position 1 binds items.get(0).
         */
        public void bindViewHolder(BindingViewHolder holder, int position) {
            if (showHeader && position == 0) {
                holder.getBinding().executePendingBindings();
            }
            else if (holder instanceof NewsBinder) {
                ((NewsBinder) holder).bind(holder.getBinding(), items.get(position - (showHeader ? 1 : 0)));
                // Applies the values just set on the binding right away, so the row is complete
                // before it is laid out rather than on the next frame.
                holder.getBinding().executePendingBindings();
            }
        }

        /**
         * Scans items in order and returns the first notification whose creation time equals
         * createdAt, or null when none does. The value matched is the same one used as the row id
         * and the diff identity.
         */
        public Notification findByCreatedAt(long createdAt) {
            for (Notification item: items) {
                if (item.getCreatedAt() == createdAt) {
                    int pos = items.indexOf(item);
                    if (pos >= 0) {
                        return items.get(pos);
                    }
                }
            }
            return null;
        }

        /**
         * Appends to pendingItems rather than replacing it. applyDiff does not empty pendingItems,
         * so clearPending must come first to replace the list rather than extend it.
         */
        public void setItems(List<Notification> newItems) {
            ensureItems();

            pendingItems.addAll(newItems);
        }

        /**
         * Empties only the staged list; the shown rows stay until the next applyDiff.
         */
        public void clearPending() {
            ensureItems();

            pendingItems.clear();
        }

        /**
         * Replaces the shown rows with the staged list.
         */
        public void applyDiff() {
            // The diff must be worked out before items is cleared, because the callback holds the
            // live items list and would otherwise compare against an empty list.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new NewsDiffCallback(items, pendingItems));
            // Items are copied, so later changes to pendingItems do not show up until the next
            // applyDiff.
            items.clear();
            items.addAll(pendingItems);
            // The diff's positions are indexes into items and leave out the header, so dispatching
            // them with a header shown would move the wrong rows by one; a full refresh is used
            // instead.
            if (showHeader) {
                notifyDataSetChanged();
            } else {
                result.dispatchUpdatesTo(this);
            }
        }

        @Override
        public int getItemCount() {
            ensureItems();

            // One extra row for the header; with no notifications and a header the count is 1.
            return items.size() +(showHeader ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // -1 marks the header; no enum ordinal is negative, so it cannot collide with a
            // notification type.
            if (showHeader && position == 0)
                return -1;
            // The ordinal becomes the view type, so every notification type has its own recycling
            // pool even when several share a layout.
            return items.get(position - (showHeader ? 1: 0)).getNewsType().ordinal();
        }

        /**
         * Replaces a null items list with an empty one before it is read.
         */
        private void ensureItems() {
            if (items == null) {
                items = new ArrayList<>();
            }
        }

        /**
         * Matches notifications by creation time; contents are equal when the read flag
         * and, for following notifications, the follow state also match.
         */
        static class NewsDiffCallback extends DiffUtil.Callback {

            /**
             * Both lists are held by reference, not copied; applyDiff relies on the diff being
             * worked out before items changes.
             */
            List<Notification> oldItems;
            List<Notification> newItems;

            public NewsDiffCallback(List<Notification> oldItems, List<Notification> newItems) {
                this.oldItems = oldItems;
                this.newItems = newItems;
            }

            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Identity is the creation time alone; two notifications with the same createdAt
                // are treated as the same row.
                return oldItems.get(oldItemPosition).getCreatedAt() == newItems.get(newItemPosition).getCreatedAt();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Both contents are read first so the following-specific check below can compare
                // them.
                Notification.Content oldContent = oldItems.get(oldItemPosition).getContent();
                Notification.Content newContent = newItems.get(newItemPosition).getContent();

                // Repeats the createdAt check and adds the read flag, so marking a notification
                // read counts as a change and rebinds the row.
                boolean areCreatedAtContentSame = (oldItems.get(oldItemPosition).getCreatedAt() == newItems.get(newItemPosition).getCreatedAt())
                           && (oldItems.get(oldItemPosition).isReadFlag() == newItems.get(newItemPosition).isReadFlag());

                // Only when both old and new contents are following contents do the follow flags
                // count, so a change in follow state or its visibility also rebinds.
                if(oldContent instanceof Notification.FollowingContent && newContent instanceof Notification.FollowingContent){

                    boolean areFollowingAndFollowingVisibleSame
                            = (((Notification.FollowingContent)oldContent).isFollowing() == ((Notification.FollowingContent)newContent).isFollowing())
                              && (((Notification.FollowingContent)oldContent).isFollowingVisible() == ((Notification.FollowingContent)newContent).isFollowingVisible());

                    return areCreatedAtContentSame && areFollowingAndFollowingVisibleSame;
                }
                else{
                    return areCreatedAtContentSame;
                }
            }
        }

        @Override
        public long getItemId(int position) {
            // The header gets id 0; notifications use their creation time, the same key as the
            // diff identity.
            if (showHeader && position == 0)
                return 0;
            return items.get(position - (showHeader ? 1: 0)).getCreatedAt();
        }
    }

    /**
     * Lets bindViewHolder fill any holder without knowing its class; T is the binding type each
     * holder expects, and the call in bindViewHolder is unchecked.
     */
    interface NewsBinder<T> {
        void bind(T binding, Notification item);
    }
}
