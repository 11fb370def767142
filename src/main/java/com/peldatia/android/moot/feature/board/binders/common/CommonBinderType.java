/*
 * Maps each board item kind to a layout resource and builds the view holder that binds it.
 * createHolder inflates the constant's layout through data binding, then picks a holder class by
 * constant, with DefaultBinder for every kind not listed. Holders that build child views (trading
 * tags, ranking rows, series posts, keyword tags) call super.bind first and then clear and refill
 * their container on each bind, so recycled holders never keep the previous item's children.
 * FramedBinder and its subclasses instead pair a frame binding, which is the holder's view, with a
 * separate content binding and then notify an optional BindingCallback.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.holder.BoardTypes;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.AbstractFlagTextBinding;
import com.peldatia.android.moot.binding.BoardTabsBinding;
import com.peldatia.android.moot.binding.ItemFilterBinding;
import com.peldatia.android.moot.databinding.ItemBoardLatestKeywordTagBinding;
import com.peldatia.android.moot.databinding.ItemBoardTwitchPlayerBinding;
import com.peldatia.android.moot.databinding.ItemBoardYoutubeBinding;
import com.peldatia.android.moot.databinding.ViewLatestKeywordTagItemBinding;
import com.peldatia.android.moot.feature.lounge.LoungeItem;

/**
 * The board item kinds shared by the lounge, feed, search, profile and detail lists, each with its
 * layout. Every holder gets the callback in variable 410 once and the item in variable 113 on
 * each bind, as the other binder types do.
 */
public enum CommonBinderType implements ItemBinder {
    /**
     * Several constants share a layout: TYPE_FOOTER, TYPE_HEADER_PADDING and
     * TYPE_PROFILE_BIO_NO_HASH_AND_CONTENT all use item_board_dummy_type, and TYPE_LOADER and
     * TYPE_UPPER_LOADER both use item_board_loading_type. The constant, not the layout, tells the
     * kinds apart, both in getTypeName and in the createHolder switch.
     */
    TYPE_BOOKMARK_CARD(R.layout.item_board_bookmark_card_type),
    TYPE_COMMENT_CARD(R.layout.item_board_comment_card_type),
    TYPE_COMMENT_CARD_DELETE(R.layout.item_board_comment_card_delete_type),
    TYPE_COVER(R.layout.item_board_cover_type),
    TYPE_DISCOVER_QUICK_LINK(R.layout.item_board_quick_link),
    TYPE_DIVIDER(R.layout.item_board_divider),
    TYPE_DUMMY_VIEW(R.layout.item_board_dummy_view),
    TYPE_FEED_CATEGORY(R.layout.item_board_feed_category),
    TYPE_FEED_EDITORS_PICK(R.layout.item_board_feed_editors_pick),
    TYPE_FEED_HEADER(R.layout.item_board_feed_header),
    TYPE_FEED_LEVEL_UP_PROFILE(R.layout.item_board_feed_level_up_profile),
    TYPE_FEED_MEMBER_SERIES_CARD(R.layout.item_feed_board_pick_member_series),
    TYPE_FEED_MEMBER_SERIES_LIST(R.layout.item_feed_board_pick_member_series_list),
    TYPE_FEED_NODATA(R.layout.item_board_feed_nodata),
    TYPE_FEED_NOLOGIN(R.layout.item_board_feed_nologin),
    TYPE_FEED_QUEST_ACHIEVEMENT_RATE(R.layout.item_board_feed_quest_rate),
    TYPE_FEED_RECENT_REVIEWS(R.layout.item_board_feed_recent_review_list),
    TYPE_FEED_RECENT_TEAMMATES(R.layout.item_board_home_recent_teammates_card),
    TYPE_FEED_RECOMMENDED_QUESTIONS(R.layout.item_board_feed_recommended_questions),
    TYPE_FEED_RECOMMEND_USER(R.layout.item_board_feed_recommend_user),
    TYPE_FEED_UPCOMING_RELEASE(R.layout.item_board_feed_upcoming_release),
    TYPE_FEED_UPDATE_PROFILE(R.layout.item_board_feed_update_profile),
    TYPE_FEED_USER_GAME_REVIEW(R.layout.item_board_feed_user_game_review),
    TYPE_FOLLOWING_USER(R.layout.item_board_following_user),
    TYPE_FOOTER(R.layout.item_board_dummy_type),
    TYPE_HEADER_PADDING(R.layout.item_board_dummy_type),
    TYPE_HOME_LFG_CARD(R.layout.item_board_home_lfg),
    TYPE_HOME_LFG_CATEGORY(R.layout.item_board_home_lfg_category),
    TYPE_HOME_LFG_FOOTER(R.layout.item_board_home_lfg_footer),
    TYPE_HOME_LFG_HEADER(R.layout.item_board_home_lfg_header),
    TYPE_HOME_LFG_RECOMMEND(R.layout.item_board_home_lfg_recommend_user),
    TYPE_HOME_NOTICES(R.layout.item_board_home_notices),
    TYPE_HOME_POST_LIGHT_CARD(R.layout.item_board_home_light_post_card_type),
    TYPE_LATEST_KEYWORD_TAG(R.layout.item_board_latest_keyword_tag),
    TYPE_LFG_CARD(R.layout.item_board_card_lfg),
    TYPE_LFG_NOTI_BANNER(R.layout.item_board_lfg_notification_banner),
    TYPE_LOADER(R.layout.item_board_loading_type),
    TYPE_LOADER_WITH_PROGRESS(R.layout.item_board_loading_with_progress_type),
    TYPE_LOUNGE_HOME_MEDIA(R.layout.item_lounge_home_recent_media_card),
    TYPE_LOUNGE_HOME_OPEN_CHAT_CARD(R.layout.item_lounge_home_openchat),
    TYPE_LOUNGE_HOME_OPEN_CHAT_EMPTY_CARD(R.layout.item_lounge_home_common_items_empty),
    TYPE_LOUNGE_HOME_POPULAR(R.layout.item_lounge_home_popular_card),
    TYPE_LOUNGE_HOME_QNA_CARD(R.layout.item_lounge_home_qna_card),
    TYPE_LOUNGE_HOME_RANKING(R.layout.item_lounge_home_ranking_card),
    TYPE_LOUNGE_HOME_RECENT_REVIEWS(R.layout.item_lounge_home_recent_reviews_card),
    TYPE_LOUNGE_HOME_RECENT_WIKI_HISTORY_CARD(R.layout.item_lounge_home_wiki_history),
    TYPE_LOUNGE_HOME_SHORTCUT(R.layout.item_lounge_home_common_items_card),
    TYPE_LOUNGE_LFG_FILTER(R.layout.item_board_filter),
    TYPE_LOUNGE_SEARCH_BAR(R.layout.item_board_home_search_bar),
    TYPE_NOTICE_CARD(R.layout.item_board_notice_card),
    TYPE_NOT_PINNED(R.layout.item_board_empty_pinned_lounge),
    TYPE_PICK_MEMBER_SERIES_CARD(R.layout.item_board_pick_member_series),
    TYPE_PICK_MEMBER_SERIES_LIST(R.layout.item_board_pick_member_series_list),
    TYPE_POST_CARD(R.layout.item_board_post_card_type),
    TYPE_PROFILE_BIO_BOOKMARKED_CATEGORY(R.layout.item_board_profile_bio_bookmarked_category),
    TYPE_PROFILE_BIO_BOOKMARKED_DESC(R.layout.item_board_profile_bio_bookmarked_desc),
    TYPE_PROFILE_BIO_CATEGORY(R.layout.item_board_profile_bio_category),
    TYPE_PROFILE_BIO_COINS(R.layout.item_board_profile_bio_coins),
    TYPE_PROFILE_BIO_CONTENT(R.layout.item_board_profile_bio_content),
    TYPE_PROFILE_BIO_DESC(R.layout.item_board_profile_bio_desc),
    TYPE_PROFILE_BIO_HASH(R.layout.item_board_profile_bio_hash),
    TYPE_PROFILE_BIO_ITEM(R.layout.item_board_profile_bio_item),
    TYPE_PROFILE_BIO_ITEM_BOOKMARKED_GAMES(R.layout.item_board_profile_bio_item_bookmarked),
    TYPE_PROFILE_BIO_ITEM_WEBLINK(R.layout.item_board_profile_bio_item_weblink),
    TYPE_PROFILE_BIO_NO_HASH_AND_CONTENT(R.layout.item_board_dummy_type),
    TYPE_PROFILE_BIO_URL(R.layout.item_board_profile_bio_url),
    TYPE_PROFILE_COVER(R.layout.item_board_profile_cover_type),
    TYPE_PROFILE_GAME_REVIEW_CARD(R.layout.item_board_profile_user_rating_card),
    TYPE_PROFILE_LFG_FAVORITE_CARD(R.layout.item_board_profile_lfg_favorite_card),
    TYPE_PROFILE_LFG_HISTORY_CARD(R.layout.item_board_profile_lfg_history_card),
    TYPE_PROFILE_LFG_TAB(R.layout.item_board_profile_lfg_tab),
    TYPE_PROFILE_QNA_CATEGORY(R.layout.item_board_profile_qna_category),
    TYPE_PROFILE_QNA_HEADER_CARD(R.layout.item_board_profile_user_qna_header),
    TYPE_PROFILE_QNA_QUESTION_CARD(R.layout.item_board_user_question_type),
    TYPE_PROFILE_QNA_SAGE_CARD(R.layout.item_board_profile_user_qna_sage),
    TYPE_PULL_UP_ATTACH(R.layout.item_board_pull_up_attach),
    TYPE_Q_AND_A(R.layout.item_board_q_and_a_type),
    TYPE_RECENT_LFG_FILTER(R.layout.item_recent_lfg_filter),
    TYPE_RESULT_COUNT(R.layout.item_board_result_count),
    TYPE_RESULT_COUNT_FOR_HOME(R.layout.item_board_result_count_for_home),
    TYPE_SEARCH_CARD(R.layout.item_board_search_card_type),
    TYPE_SEARCH_HEADER(R.layout.item_board_recent_header),
    TYPE_SEARCH_HOME_POST(R.layout.item_search_home_post),
    TYPE_SEARCH_QNA_CATEGORY_LIST(R.layout.item_board_qna_category),
    TYPE_SEARCH_QNA_TAG_LIST(R.layout.item_board_qna_tag),
    TYPE_SINGLE_BANNER(R.layout.item_board_single_banner),
    TYPE_TRADING_CARD(R.layout.item_board_trading_card),
    TYPE_TRADING_FILTER_CARD(R.layout.item_board_trading_filter),
    TYPE_TWITCH(R.layout.item_board_twitch_player),
    TYPE_UPPER_LOADER(R.layout.item_board_loading_type),
    TYPE_USER_CARD(R.layout.item_board_user_card_type),
    TYPE_VIDEO(R.layout.item_board_video),
    TYPE_WELCOME_FOLLOW_CARD(R.layout.item_welcome_follow_someone),
    TYPE_YOUTUBE(R.layout.item_board_youtube);

    /**
     * The layout createHolder inflates for this kind, fixed per constant when the enum is
     * initialised.
     */
    private final int layoutRes;

    CommonBinderType(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public String getTypeName() {
        // The type name is the constant's identifier, for example "TYPE_YOUTUBE", so renaming a
        // constant changes the name other code receives.
        return name();
    }

    @Override
    public BinderViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, BinderCallback callback) {
        // attachToRoot is false because the RecyclerView adds the holder's view to the parent
        // itself; inflating before the switch gives every branch a binding of this constant's
        // layout.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutRes, parent, false);
        // Constants not named below fall to DefaultBinder. Two kinds can share a holder class
        // while keeping their own layouts, for example TYPE_HOME_LFG_CARD and TYPE_LFG_CARD both
        // get an LfgCardBinder.
        switch (this) {
            case TYPE_LFG_CARD:
            case TYPE_HOME_LFG_CARD:
                return new LfgCardBinder(binding, callback);
            case TYPE_LATEST_KEYWORD_TAG:
                return new KeywordTagBinder(binding, callback);
            case TYPE_LOUNGE_HOME_RANKING:
                return new RankingCardBinder(binding, callback);
            case TYPE_FEED_MEMBER_SERIES_LIST:
            case TYPE_PICK_MEMBER_SERIES_LIST:
                // The third argument is the layout of each post row inside the card's list: the
                // two list kinds use the list post row and the two card kinds the card post row,
                // with the feed and pick variants handled alike.
                return new PickSeriesCardBinder(binding, callback, R.layout.item_board_pick_member_series_list_post);
            case TYPE_FEED_MEMBER_SERIES_CARD:
            case TYPE_PICK_MEMBER_SERIES_CARD:
                return new PickSeriesCardBinder(binding, callback, R.layout.item_board_pick_member_series_post);
            case TYPE_TRADING_CARD:
                return new TradingCardHolder(binding, callback);
            case TYPE_TRADING_FILTER_CARD:
                return new TradingFilterHolder(binding, callback);
            case TYPE_LOADER:
            case TYPE_LOADER_WITH_PROGRESS:
                // The load state is fixed here per kind: both lower loaders report LOADING_NEXT
                // and only TYPE_UPPER_LOADER reports LOADING_PREV.
                return new LoaderHolder(binding, callback, BoardTypes.PagingItem.LoadState.LOADING_NEXT);
            case TYPE_UPPER_LOADER:
                return new LoaderHolder(binding, callback, BoardTypes.PagingItem.LoadState.LOADING_PREV);
            default:
                return new DefaultBinder(binding, callback);
        }
    }

    /**
     * Called after a framed holder bound its item, for what the caller adds to the frame.
     */
    public interface BindingCallback {
        /**
         * model is the callback object the FramedBinder was built with, and binding is the frame,
         * not the content binding.
         */
        void onBind(BoardItem item, Object model, ViewDataBinding binding);
    }

    /**
     * Base of most holders in this file; subclasses call super.bind before touching child views,
     * so the item variable is set and its expressions executed first.
     */
    public static class DefaultBinder extends BinderViewHolder<BoardItem, ViewDataBinding> {

        public DefaultBinder(ViewDataBinding binding, BinderCallback callback) {
            super(binding);
            // Set in the constructor because a holder keeps one callback for its whole life, while
            // bind runs again each time the holder is recycled for another item.
            binding.setVariable(410, callback);
        }

        @Override
        public void bind(BoardItem item, ViewDataBinding binding) {
            binding.setVariable(113, item);
            // Runs the binding expressions now instead of on the next frame, so the views match
            // the new item before the list measures them and before a subclass changes child
            // views.
            binding.executePendingBindings();
        }
    }

    /**
     * A list's loader row: bound at the list's end (or, for the upper loader, its top), it has the
     * adapter ask the list for the next (previous) page (BoardCallback.onLoadingChanged).
     */
    public static class LoaderHolder extends DefaultBinder implements BoardTypes.PagingItem {
        /**
         * Chosen by createHolder for the kind; it does not depend on the bound item and never
         * changes.
         */
        private final LoadState loadState;

        public LoaderHolder(ViewDataBinding binding, BinderCallback callback, LoadState loadState) {
            super(binding, callback);
            this.loadState = loadState;
        }

        @Override
        public LoadState getLoadState() {
            return loadState;
        }
    }

    /**
     * A lounge's trading list card (item_board_trading_card): its tag_area holds a tag
     * (layout_tag_trading_option) for each option the trade was written with (TradingCardState.getProperties()).
     */
    public static class TradingCardHolder extends DefaultBinder {

        public TradingCardHolder(ViewDataBinding binding, BinderCallback callback) {
            super(binding, callback);
        }

        @Override
        public void bind(BoardItem item, ViewDataBinding binding) {
            // The item is bound first; the tag loop below only adds children to tag_area.
            super.bind(item, binding);
            ViewGroup tags = binding.getRoot().findViewById(R.id.tag_area);
            // Without clearing, a recycled holder would keep the last card's tags: a card with 3
            // options followed by one with 2 would show 5 tags.
            tags.removeAllViews();
            // The item must be a TradingCardBinder, or the cast fails on bind; tags are added in
            // the order getProperties returns them.
            for (String property : ((TradingCardBinder) item).getState().getProperties()) {
                addTag(tags, property);
            }
        }

        static TextView addTag(ViewGroup tags, String text) {
            // Inflated with attachToRoot false, filled and executed, and only then added, so the
            // tag appears with its text already set; a tag with its own text only costs one layout
            // pass.
            AbstractFlagTextBinding tag = DataBindingUtil.inflate(LayoutInflater.from(tags.getContext()), R.layout.layout_tag_trading_option, tags, false);
            tag.setText(text);
            tag.setVisible(true);
            tag.executePendingBindings();
            tags.addView(tag.getRoot());
            // Returned so callers can restyle the tag, as TradingFilterHolder does with the text
            // colour; the cast requires the tag layout's root to be a TextView.
            return (TextView) tag.getRoot();
        }
    }

    /**
     * A trading list's filter row (item_board_trading_filter): its tag strip holds a tag, as a
     * trading card's, for each of the filter's choices (TradingFilterBinder.filterTags).
     */
    public static class TradingFilterHolder extends DefaultBinder {

        public TradingFilterHolder(ViewDataBinding binding, BinderCallback callback) {
            super(binding, callback);
        }

        @Override
        public void bind(BoardItem item, ViewDataBinding binding) {
            super.bind(item, binding);
            // Here the strip comes from the typed ItemFilterBinding field rather than a lookup by
            // id, so this holder needs the filter layout's generated binding class.
            ViewGroup tags = ((ItemFilterBinding) binding).tagsView;
            tags.removeAllViews();
            // Each filter tag's subtitle becomes the tag text; a list with no tags leaves the
            // strip empty after the clear.
            for (LoungeItem tag : ((TradingFilterBinder) item).filterTags) {
                // the row is light, the card's tag colour is for the dark card
                TradingCardHolder.addTag(tags, tag.getSubtitle()).setTextColor(ContextCompat.getColor(tags.getContext(), R.color.board_content));
            }
        }
    }

    /**
     * The lounge home's leader board card (BoardTabsBinding): its list_view holds a ranking row
     * (item_lounge_home_ranking_item) for each rank slot of the card; a tab switch refills the slots.
     */
    public static class RankingCardBinder extends DefaultBinder {
        /**
         * Kept because the rows inflated in bind need the callback and DefaultBinder does not keep
         * it.
         */
        private final BinderCallback callback;

        public RankingCardBinder(ViewDataBinding binding, BinderCallback callback) {
            super(binding, callback);
            this.callback = callback;
        }

        @Override
        public void bind(BoardItem item, ViewDataBinding binding) {
            super.bind(item, binding);
            // The binding must be a BoardTabsBinding; the rows go into its ownerLayout.
            LinearLayout list = ((BoardTabsBinding) binding).ownerLayout;
            // Cleared on every bind, so rows from the previously bound card do not stay.
            list.removeAllViews();
            for (RankingBinder.RankingUserItem user : ((RankingBinder) item).getItems()) {
                // attachToRoot is true, so each row is appended at once and row order follows
                // getItems order.
                ViewDataBinding row = DataBindingUtil.inflate(LayoutInflater.from(list.getContext()),
                        R.layout.item_lounge_home_ranking_item, list, true);
                // Rows use the same variable ids as the holders: 410 for the callback and 113 for
                // the row's own item, here a RankingUserItem.
                row.setVariable(410, callback);
                row.setVariable(113, user);
                row.executePendingBindings();
            }
        }
    }

    /**
     * A pick series card (the feed's recommended author, the popular and discover series): its
     * recycler_view holds a post row for each of the series' posts; a row's tap goes to the
     * callback, a PickSeriesClickListener (onPickClick).
     */
    public static class PickSeriesCardBinder extends DefaultBinder {
        private final BinderCallback callback;
        /**
         * The layout resource each post row is inflated from, given by createHolder per kind.
         */
        private final int rowLayout;

        public PickSeriesCardBinder(ViewDataBinding binding, BinderCallback callback, int rowLayout) {
            super(binding, callback);
            this.callback = callback;
            this.rowLayout = rowLayout;
        }

        @Override
        public void bind(BoardItem item, ViewDataBinding binding) {
            super.bind(item, binding);
            // Declared final because the anonymous adapter below captures it.
            final MootPickSeriesBinder series = (MootPickSeriesBinder) item;
            RecyclerView list = binding.getRoot().findViewById(R.id.recycler_view);
            // A new layout manager and adapter are set on every bind; the adapter captures this
            // bind's series, so a recycled card shows only the newest item's posts.
            list.setLayoutManager(new LinearLayoutManager(list.getContext()));
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // The row is a plain ViewHolder around the binding's root; onBindViewHolder
                    // recovers the binding with DataBindingUtil.getBinding, which works because
                    // the view was inflated through DataBindingUtil.
                    return new RecyclerView.ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            rowLayout, parent, false).getRoot()) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // the row's variables: 410 the handler, 65 the post, 108 its series
                    ViewDataBinding row = DataBindingUtil.getBinding(holder.itemView);
                    row.setVariable(410, callback);
                    // position always indexes getPosts directly, which stays in range because
                    // getItemCount reports that list's size.
                    row.setVariable(65, series.getPosts().get(position));
                    row.setVariable(108, series.getSeries());
                    row.executePendingBindings();
                }

                @Override
                public int getItemCount() {
                    // A null post list gives zero rows, so onBindViewHolder never reads from a
                    // null list; an empty list also shows no rows.
                    return series.getPosts() != null ? series.getPosts().size() : 0;
                }
            });
        }
    }

    /**
     * Binds a delayed-display row (an empty answer) the same way; kept as its own kind for the
     * lists that look for it.
     */
    public static class TimedBinder extends DefaultBinder {
        public TimedBinder(ViewDataBinding binding, BinderCallback callback) {
            super(binding, callback);
        }
    }

    public static class LfgCardBinder extends DefaultBinder {
        /**
         * Describes the last bound item only; false before the first bind.
         */
        private boolean pinned;

        public LfgCardBinder(ViewDataBinding binding, BinderCallback callback) {
            super(binding, callback);
        }

        @Override
        public void bind(BoardItem item, ViewDataBinding binding) {
            // Recomputed on every bind before super.bind: an item that is not an LfgBinder, or one
            // that is not highlighted, sets it to false, so a recycled holder does not keep the
            // previous card's pin.
            pinned = item instanceof LfgBinder && ((LfgBinder) item).isHighlighted();
            super.bind(item, binding);
        }

        /**
         * True when the bound card is the highlighted (pinned) one at the top of the list.
         */
        public boolean isPinned() {
            return pinned;
        }
    }

    /**
     * The recent keywords as tags in the row's list; a tag's tap (search) and its icon's (remove)
     * go to the callback, a StringClickListener.
     */
    public static class KeywordTagBinder extends DefaultBinder {
        private final BinderCallback callback;

        public KeywordTagBinder(ViewDataBinding binding, BinderCallback callback) {
            super(binding, callback);
            this.callback = callback;
        }

        @Override
        public void bind(BoardItem item, ViewDataBinding binding) {
            super.bind(item, binding);
            // The binding must be an ItemBoardLatestKeywordTagBinding; its horizontalList holds
            // one tag per keyword.
            ViewGroup list = ((ItemBoardLatestKeywordTagBinding) binding).horizontalList;
            // Cleared so tags from the previous keyword list do not accumulate on a recycled
            // holder.
            list.removeAllViews();
            LatestKeywordBinder keywords = (LatestKeywordBinder) item;
            // Walks keywords by index from 0 to getKeywordCount, exclusive; a count of zero leaves
            // the row empty and skips the cast below.
            for (int i = 0; i < keywords.getKeywordCount(); i++) {
                ViewLatestKeywordTagItemBinding tag = DataBindingUtil.inflate(LayoutInflater.from(list.getContext()),
                        R.layout.view_latest_keyword_tag_item, list, true);
                // The callback must implement StringClickListener; the cast is only reached when
                // there is at least one keyword.
                tag.setBinder((StringClickListener) callback);
                // attachToRoot is true above, so the tag is already in the list; the text set here
                // shows once pending bindings run.
                tag.setText(keywords.getKeyword(i));
                tag.executePendingBindings();
            }
        }
    }

    /**
     * A content binding inside a frame binding: the frame is the holder's view, both get the item.
     */
    public static class FramedBinder<V extends ViewDataBinding> extends BinderViewHolder<BoardItem, ViewDataBinding> {
        /**
         * The content binding is not the holder's view; callers that need its typed fields get it
         * through getContent.
         */
        protected final V content;
        /**
         * Typed as Object so a subclass can pass something other than a BinderCallback, as
         * TwitchBinder passes its WebViewBridge.
         */
        private final Object callback;
        private final BindingCallback bindingCallback;

        public FramedBinder(ViewDataBinding frame, V content, Object callback, BindingCallback bindingCallback) {
            super(frame);
            this.content = content;
            this.callback = callback;
            this.bindingCallback = bindingCallback;
            // Both bindings get the callback, so expressions in either layout can use it.
            content.setVariable(410, callback);
            frame.setVariable(410, callback);
        }

        @Override
        public void bind(BoardItem item, ViewDataBinding frame) {
            content.setVariable(113, item);
            frame.setVariable(113, item);
            // Content runs before frame, and both before bindingCallback, so the callback sees
            // views already updated for this item.
            content.executePendingBindings();
            frame.executePendingBindings();
            // The shorter constructors of the subclasses pass null here, and then no callback is
            // called after binding.
            if (bindingCallback != null) {
                bindingCallback.onBind(item, callback, frame);
            }
        }

        public V getContent() {
            return content;
        }
    }

    /**
     * Snippet text shown with the line limit its layout sets.
     */
    public static class LineLimitBinder extends FramedBinder<ViewDataBinding> {
        public LineLimitBinder(ViewDataBinding frame, ViewDataBinding content, BinderCallback callback) {
            // Without a BindingCallback, nothing runs after the frame and content are bound.
            this(frame, content, callback, null);
        }

        public LineLimitBinder(ViewDataBinding frame, ViewDataBinding content, BinderCallback callback, BindingCallback bindingCallback) {
            super(frame, content, callback, bindingCallback);
        }
    }

    public static class VideoBinder extends FramedBinder<ViewDataBinding> {
        public VideoBinder(ViewDataBinding frame, ViewDataBinding content, BinderCallback callback) {
            // Without a BindingCallback, nothing runs after the frame and content are bound.
            this(frame, content, callback, null);
        }

        public VideoBinder(ViewDataBinding frame, ViewDataBinding content, BinderCallback callback, BindingCallback bindingCallback) {
            super(frame, content, callback, bindingCallback);
        }
    }

    /**
     * The Twitch player is a web view; the bridge gives it the activity and loads its url.
     */
    public static class TwitchBinder extends FramedBinder<ItemBoardTwitchPlayerBinding> {
        public TwitchBinder(ViewDataBinding frame, ItemBoardTwitchPlayerBinding content, WebViewBridge bridge) {
            // The bridge is passed to FramedBinder as the callback, so variable 410 in both the
            // frame and the player layout holds the bridge.
            this(frame, content, bridge, null);
        }

        public TwitchBinder(ViewDataBinding frame, ItemBoardTwitchPlayerBinding content, WebViewBridge bridge, BindingCallback bindingCallback) {
            // Any BindingCallback given here receives the bridge as its model argument.
            super(frame, content, bridge, bindingCallback);
        }
    }

    public static class YoutubeBinder extends FramedBinder<ItemBoardYoutubeBinding> {
        public YoutubeBinder(ViewDataBinding frame, ItemBoardYoutubeBinding content, BinderCallback callback) {
            // Without a BindingCallback, nothing runs after the frame and content are bound.
            this(frame, content, callback, null);
        }

        public YoutubeBinder(ViewDataBinding frame, ItemBoardYoutubeBinding content, BinderCallback callback, BindingCallback bindingCallback) {
            // The content is typed as ItemBoardYoutubeBinding, so getContent returns it without a
            // cast.
            super(frame, content, callback, bindingCallback);
        }
    }
}
