/*
 * Builds the lounge home feed and routes every tap on its cards to the matching screen.
 * loadLoungeHome fetches the home sections, and a worker thread turns each section into zero or
 * more card binders, most followed by a shared divider. The batch then replaces the adapter's
 * contents in one dispatch. setLounge supplies the Lounge whose number the click handlers use for
 * navigation and analytics, and can also post a shortcut card to the header. Each listener
 * interface is implemented here, and the holder factory wires them to the cards. Every click
 * resolves its Activity through a weakly held Fragment.
 */
package com.peldatia.android.moot.feature.lounge.home;

import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.board.HotPosts;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.RecentMedia;
import com.peldatia.android.api.service.bang.entity.board.RecentQnA;
import com.peldatia.android.api.service.bang.entity.board.RecommendedQuestion;
import com.peldatia.android.api.service.bang.entity.board.Section;
import com.peldatia.android.api.service.bang.entity.board.WikiHistory;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.lounge.RecentReviews;
import com.peldatia.android.api.service.bang.entity.lounge.SimpleLoungeHomeGameReview;
import com.peldatia.android.api.service.bang.entity.lounge.majorusers.ActiveUsers;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.common.BinderEventListener;
import com.peldatia.android.moot.feature.board.binders.common.BinderItemClickListener;
import com.peldatia.android.moot.feature.board.binders.common.BinderMenuListener;
import com.peldatia.android.moot.feature.board.binders.common.BindingObjectListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.EmptyCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.GameReviewClickListener;
import com.peldatia.android.moot.feature.board.binders.common.ItemChangeListener;
import com.peldatia.android.moot.feature.board.binders.common.ItemSwapListener;
import com.peldatia.android.moot.feature.board.binders.common.LongItemListener;
import com.peldatia.android.moot.feature.board.binders.common.LoungeHomeMediaBinder;
import com.peldatia.android.moot.feature.board.binders.common.LoungeShortcutBinder;
import com.peldatia.android.moot.feature.board.binders.common.NoticeCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.PopularPostBinder;
import com.peldatia.android.moot.feature.board.binders.common.QnaRecommendBinder;
import com.peldatia.android.moot.feature.board.binders.common.RankingBinder;
import com.peldatia.android.moot.feature.board.binders.common.RecentReviewsBinder;
import com.peldatia.android.moot.feature.board.binders.common.TextClickListener;
import com.peldatia.android.moot.feature.board.binders.normal.TagClickListener;
import com.peldatia.android.moot.feature.board.binders.normal.TagsItem;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailQnAActivity;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.lounge.LoungeFragment;
import com.peldatia.android.moot.feature.lounge.NickNameSearchActivity;
import com.peldatia.android.moot.feature.lounge.members.MajorUsersActivity;
import com.peldatia.android.moot.feature.lounge.notice.NoticeBoardActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.picture.viewer2.PhotoViewerV3Activity;
import com.peldatia.android.moot.feature.picture.viewer2.PhotoViewerV3ItemViewModel;
import com.peldatia.android.moot.feature.qna.QnaActivity;
import com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity;
import com.peldatia.android.moot.feature.search.SearchHomeActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as both the feed builder and the single callback target for all lounge home cards. Most
 * callbacks cast the incoming item to the one card type expected for that interface, so a card
 * must be registered against the listener that matches its type.
 */
public class LoungeHomeBinder extends BoardAdapterHelper
        implements BinderCallback, BinderEventListener, ItemSwapListener<BoardItem>, ItemChangeListener<BoardItem>, BinderItemClickListener,
                   GameReviewClickListener, TextClickListener<LoungeShortcutBinder>, BinderMenuListener, BindingObjectListener,
                   LongItemListener, TagClickListener {
    /**
     * The same adapter passed to the superclass. All feed and header updates go through it, and
     * its worker runs the card building.
     */
    BoardAdapter boardAdapter;
    /**
     * Optional loading indicator. It is null until setListener is called, and while null the
     * request runs without loading feedback.
     */
    LoungeFragment.LoadingListener listener;

    /**
     * Held weakly so this binder does not keep the fragment alive. Each navigation reads the
     * fragment and its Activity at click time.
     */
    WeakReference<Fragment> fragmentRef;
    /**
     * Set only by setLounge. Many handlers read its lounge number for analytics or navigation, so
     * it needs to be set before users interact with those cards.
     */
    Lounge lounge;


    /**
     * Recommended QnA question taps arrive here. The cast means only RecommendedQuestion items may
     * be routed to this overload.
     */
    @Override
    public void onItemClick(View view, Object item) {
        openQnaQuestion(view, (RecommendedQuestion) item);
    }

    /**
     * The review card's "more" action. The item is cast to RecentReviewsBinder and handed to
     * openGameReviews.
     */
    @Override
    public void onReviewMore(View view, BoardItem item) {
        openGameReviews(view, (RecentReviewsBinder) item);
    }

    /**
     * The notice card's main tap opens the single notice post it carries.
     */
    @Override
    public void onPrimaryAction(View view, BoardItem item) {
        openPost(view, (NoticeCardBinder) item);
    }

    /**
     * The notice card's second action opens the whole notice board for the card's lounge, rather
     * than one post.
     */
    @Override
    public void onSecondaryAction(View view, BoardItem item) {
        openNoticeBoard(view, (NoticeCardBinder) item);
    }

    /**
     * Called for the hash tag card's bind event. It opens the full tag list dialog instead of
     * binding views.
     */
    @Override
    public void onItemBind(View view, BoardItem item) {
        showHashTags(view, (TagsItem) item);
    }

    /**
     * The fields are assigned first, and then the factory receives this instance, presumably as
     * the listener for the card types it registers. The fragment is wrapped in a WeakReference,
     * while the adapter is kept strongly.
     */
    protected LoungeHomeBinder(Fragment fragment, BoardAdapter boardAdapter, LoungeHomeBoardHolderFactory holderFactory) {
        super(boardAdapter);
        fragmentRef = new WeakReference<>(fragment);
        this.boardAdapter = boardAdapter;
        holderFactory.registerBinders(this);
    }

    /**
     * Replaces any earlier listener. Passing null turns off the loading callbacks in
     * loadLoungeHome.
     */
    public void setListener(LoungeFragment.LoadingListener listener) {
        this.listener = listener;
    }

    /**
     * Requests a header update with a padding card. Its pixel height comes from ScreenUtil
     * rounding a dp value up.
     */
    public void updateHeaderPadding() {
        boardAdapter.initializeItem(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE,
                new CardBinder.ImageCardBinder(CommonBinderType.TYPE_HEADER_PADDING)
                        .setValue(ScreenUtil.getInstance().dpToPxCeil(0.0F)));
    }


    /**
     * Stores the lounge even when it has no shortcuts. The shortcut card is built and dispatched
     * on the adapter's worker only if the shortcut list is non-null and non-empty. Otherwise the
     * header is left untouched, so a shortcut card added earlier is not removed here.
     */
    public void setLounge(Lounge lounge) {
        this.lounge = lounge;
        if (lounge.getLoungeShortcuts() != null && !lounge.getLoungeShortcuts().isEmpty()) {
            boardAdapter.executeOnWorker(new Runnable() {
                @Override
                public void run() {
                    // Runs on the worker, and applies and dispatches the header item in one call
                    // rather than through the pending batch used by loadLoungeHome.
                    boardAdapter.applyAndDispatchItem(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE,
                            new LoungeShortcutBinder().setShortcuts(lounge.getLoungeShortcuts()));
                }
            });
        }
    }

    /**
     * update=true picks the preload-skip service instead of the preload-save one, for example on a
     * pull to refresh. Both return a LoungeService whose getLoungeHome call is queued on the
     * shared executor. The ToastApiCallback subclass pairs showLoading before the call with
     * hideLoading after it, whatever the result.
     */
    public void loadLoungeHome(long loungeNo, boolean update) {
        LoungeService loungeService = (LoungeService) BangApiCaller.PreloadSaveService.LOUNGE.get();
        if (update) {
            loungeService = (LoungeService) BangApiCaller.PreloadSkipService.LOUNGE.get();
        }
        // The response is the ordered list of sections. Their order becomes the order of the cards
        // on screen.
        ApiCallExecutor.getInstance().enqueue(loungeService.getLoungeHome(loungeNo), new ToastApiCallback<List<Section>>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (listener != null) {
                    listener.showLoading(true);
                }
            }

            @Override
            public void onPostExecute(boolean result) {
                super.onPostExecute(result);
                if (listener != null) {
                    listener.hideLoading();
                }
            }

            @Override
            public void onComplete(List<Section> response) {
                super.onComplete(response);
                // A null body returns before any adapter work, so the feed shown before the call
                // stays in place.
                if (response == null) {
                    return;
                }

                // Card building and the adapter batch run on the adapter's worker, not on the
                // callback's thread.
                boardAdapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        // Left raw because it mixes NoticeCardBinder, CardBinder, TagsItem and
                        // other binder types in one insert list.
                        List loungeHome = new ArrayList<>();
                        // One divider instance is created per load, and the same object is
                        // appended after each card that takes a divider.
                        CardBinder.ImageCardBinder divider = new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setBorderVisible(true);
                        // Sections are handled in response order. A section type with no case
                        // here, or one whose data fails its checks, adds nothing, so the feed
                        // holds only the cards that pass.
                        for (Section section : response) {
                            Section.TYPE sectionType = section.getSectionType();
                            switch (sectionType) {
                                // Only the first notice post becomes a card, and no divider
                                // follows it. For example, three notice posts still give one
                                // NoticeCardBinder.
                                case NOTICE: {
                                    List<Post> posts = section.getNoticePosts();
                                    if (posts != null && posts.size() > 0) {
                                        loungeHome.add(new NoticeCardBinder(posts.get(0), loungeNo));
                                    }
                                    break;
                                }
                                // The game stat section gives a plain search bar card only when
                                // user stat search is enabled. Its tap reaches bindView.
                                case GAME_STAT: {
                                    if (section.hasUserStatSearch()) {
                                        loungeHome.add(new CardBinder(CommonBinderType.TYPE_LOUNGE_SEARCH_BAR));
                                    }
                                    break;
                                }
                                // The hash tag card carries the lounge number and the full tag
                                // list, and is added without a divider.
                                case HASH_TAGS: {
                                    List<String> tags = section.getHashTags();
                                    if (tags != null && !tags.isEmpty()) {
                                        loungeHome.add(new TagsItem(loungeNo, tags));
                                    }
                                    break;
                                }
                                // Card and divider are added together only when the builder
                                // returns a binder. A null result leaves no stray divider behind.
                                case RECENT_LFG: {
                                    List<HotPosts.HotPost> lfgs = section.getRecentLfg();
                                    if (lfgs != null && !lfgs.isEmpty()) {
                                        PopularPostBinder binder = new PopularPostBinder().buildRecentLfg(lfgs);
                                        if (binder != null) {
                                            loungeHome.add(binder);
                                            loungeHome.add(divider);
                                        }
                                    }
                                    break;
                                }
                                // Both section types fall into the same popular builder, which
                                // receives the section description as its title along with the hot
                                // post groups.
                                case LOUNGE_RECOMMENDED_POST:
                                case POPULAR: {
                                    List<HotPosts> hots = section.getHotPosts();
                                    if (hots != null && !hots.isEmpty()) {
                                        PopularPostBinder binder = new PopularPostBinder().buildPopular(loungeNo, section.getDescription(), hots);
                                        if (binder != null) {
                                            loungeHome.add(binder);
                                            loungeHome.add(divider);
                                        }
                                    }
                                    break;
                                }
                                case RECENT_MEDIA: {
                                    List<RecentMedia> media = section.getRecentMedia();
                                    if (media != null && !media.isEmpty()) {
                                        LoungeHomeMediaBinder binder = new LoungeHomeMediaBinder().bind(loungeNo,
                                                section.getDescription(), media);
                                        if (binder != null) {
                                            loungeHome.add(binder);
                                            loungeHome.add(divider);
                                        }
                                    }
                                    break;
                                }
                                // Because && binds tighter than ||, the card is built when either
                                // the weekly or the legends ranking list is non-empty. For
                                // example, an empty weekly list with two legends entries still
                                // shows the card. This card is not followed by a divider.
                                case LEADER_BOARD: {
                                    ActiveUsers activeUsers = section.getActiveUsers();
                                    if (activeUsers != null && (activeUsers.getWeeklyActiveUsers() != null
                                            && activeUsers.getWeeklyActiveUsers().getRankingList() != null
                                            && !activeUsers.getWeeklyActiveUsers().getRankingList().isEmpty()
                                            || activeUsers.getLegendsActiveUsers() != null
                                            && activeUsers.getLegendsActiveUsers().getRankingList() != null
                                            && !activeUsers.getLegendsActiveUsers().getRankingList().isEmpty())) {
                                        RankingBinder binder = new RankingBinder().buildRankings(loungeNo, section.getDescription(),
                                                activeUsers);
                                        if (binder != null) {
                                            loungeHome.add(binder);
                                        }
                                    }
                                    break;
                                }
                                // A review card needs either an average rating or at least one
                                // review. An empty review list that still has a rating is enough.
                                case RECENT_REVIEW: {
                                    RecentReviews reviews = section.getRecentReviews();
                                    if (reviews != null) {
                                        if (reviews.getAvgRating() != null
                                            || (reviews.getGameReviewResponseList() != null && !reviews.getGameReviewResponseList().isEmpty())) {
                                            RecentReviewsBinder binder = new RecentReviewsBinder().bind(loungeNo, section.getDescription(), reviews);
                                            if (binder != null) {
                                                loungeHome.add(binder);
                                                loungeHome.add(divider);
                                            }
                                        }
                                    }
                                    break;
                                }
                                case RECENT_QNA: {
                                    RecentQnA qna = section.getRecentQnA();
                                    // A missing RecentQnA skips the card, and an empty question
                                    // list still produces a card; only a null list skips it.
                                    if (qna != null && qna.getQuestionList() != null) {
                                        QnaRecommendBinder binder = new QnaRecommendBinder(CommonBinderType.TYPE_LOUNGE_HOME_QNA_CARD)
                                                .bindLounge(qna.getCategoryNo(), qna.getGameName(), qna.getQuestionList());
                                        loungeHome.add(binder);
                                        loungeHome.add(divider);
                                    }
                                    break;
                                }
                                // The title falls back to "Chats" when the description has no
                                // text. A null channel list skips the section, and an empty list
                                // gives the empty-state card. Any channels switch to the open chat
                                // layout with 11 dp padding. Both variants are followed by a
                                // divider.
                                case RECENT_MESSAGE_OPENCHAT: {
                                    List<Channel> channels = section.getOpenChatChannels();
                                    String title = "Chats";
                                    if (StringUtils.hasText(section.getDescription())) {
                                        title = section.getDescription();
                                    }
                                    if (channels != null) {
                                        if (channels.isEmpty()) {
                                            loungeHome.add(new EmptyCardBinder(CommonBinderType.TYPE_LOUNGE_HOME_OPEN_CHAT_EMPTY_CARD)
                                                    .setItems(title, channels));
                                            loungeHome.add(divider);
                                        } else {
                                            EmptyCardBinder binder = new EmptyCardBinder(CommonBinderType.TYPE_LOUNGE_HOME_OPEN_CHAT_CARD,
                                                    R.layout.item_lounge_home_openchat)
                                                    .setItems(title, channels);
                                            binder.setPaddingDp(11.0F);
                                            loungeHome.add(binder);
                                            loungeHome.add(divider);
                                        }
                                    }
                                    break;
                                }
                                // The title falls back to the fixed text unless the description
                                // has text. Any non-null wiki list, even an empty one, gives a
                                // card and a divider. As the last case it needs no break.
                                case RECENT_WIKI: {
                                    List<WikiHistory> wiki = section.getWikiHistory();
                                    String title = "Recent wiki changes";
                                    if (StringUtils.hasText(section.getDescription())) {
                                        title = section.getDescription();
                                    }
                                    if (wiki != null) {
                                        loungeHome.add(new EmptyCardBinder(CommonBinderType.TYPE_LOUNGE_HOME_RECENT_WIKI_HISTORY_CARD,
                                                R.layout.item_lounge_home_wiki_history)
                                                .setItems(title, wiki));
                                        loungeHome.add(divider);
                                    }
                                }
                            }
                        }
                        // Pending work is dropped first, then a contents clear is queued ahead of
                        // the insert, and only then is everything dispatched. This way the new
                        // list replaces the earlier feed as one batch, instead of being added
                        // after it or after queued work left over from an earlier load.
                        boardAdapter.resetPending();
                        boardAdapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
                        boardAdapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, loungeHome);
                        boardAdapter.dispatchPending();
                    }
                });
            }
        });
    }

    /**
     * Starts the superclass worker and then the adapter's own worker. setLounge and loadLoungeHome
     * post their card building to that worker.
     */
    @Override
    public void startWorker() {
        super.startWorker();
        if (boardAdapter != null) {
            boardAdapter.startWorker();
        }
    }

    /**
     * Stops in the same order as startWorker, the superclass first and then the adapter.
     */
    @Override
    public void stopWorker() {
        super.stopWorker();
        if (boardAdapter != null) {
            boardAdapter.stopWorker();
        }

    }

    /**
     * Called for the search bar card. It opens nickname search scoped to the stored lounge and
     * logs the stat click.
     */
    @Override
    public void bindView(View view, Object data) {
        NickNameSearchActivity.launchWithLounge(fragmentRef.get().getActivity(), lounge);
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_CLICK_GAMER_STAT);
    }

    /**
     * Opens the notice post's detail screen with its lounge, board and post numbers and the card's
     * request parameters for paging. It is started for a result through the fragment's Activity.
     */
    public void openPost(View view, NoticeCardBinder card) {
        Intent intent = new Intent(fragmentRef.get().getActivity(), BoardDetailActivity.class);
        intent.putExtra("lounge_no", card.getLoungeNo());
        intent.putExtra("board_no", card.getBoardNo());
        intent.putExtra("post_no", card.getPostNo());
        intent.putExtra("from_where", 51);
        intent.putExtra("detail_view_mode", 1);
        intent.putExtra("navigation_paging", card.getRequestParams());
        fragmentRef.get().getActivity().startActivityForResult(intent, 1203);
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_PICKED_POST);
    }

    /**
     * Opens the notice board list for the card's lounge, started for a result with its own request
     * code.
     */
    public void openNoticeBoard(View view, NoticeCardBinder card) {
        Intent intent = new Intent(fragmentRef.get().getActivity(), NoticeBoardActivity.class);
        intent.putExtra("lounge_no", card.getLoungeNo());
        fragmentRef.get().getActivity().startActivityForResult(intent, 130);
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_PICKED_POST_LIST);
    }

    /**
     * Opens search scoped to the given lounge with the tag as the query and the back-to-finish
     * flag set. The tag is logged alongside the click.
     */
    @Override
    public void onTagClick(View view, long loungeNo, String tag) {
        Intent intent = new Intent(fragmentRef.get().getActivity(), SearchHomeActivity.class);
        intent.putExtra("lounge_no", loungeNo);
        intent.putExtra("band_search_query", tag);
        intent.putExtra("band_search_back_to_finish", true);
        fragmentRef.get().getActivity().startActivity(intent);
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_TAG_CLICK, new Pair<>("tag", tag));
    }

    /**
     * Lists every tag in a dialog. A tap reads the tapped view's text as the tag, so each row must
     * be a TextView. The search is scoped by the stored lounge's number, not the TagsItem's own
     * lounge number.
     */
    public void showHashTags(View view, TagsItem item) {
        DialogHelper.showList(fragmentRef.get().getActivity(), item.getTags(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = ((TextView) v).getText().toString();
                onTagClick(v, lounge.getLoungeNo(), tag);
            }
        });
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_MORE_TAG_CLICK);
    }

    /**
     * Switches the popular card's tab. Only the section whose key equals the chosen key is marked
     * selected. The binder keeps a fixed set of slot items, and the chosen tab's posts are copied
     * into them in order, while leftover slots are reset. For example, with a maximum of 5 and 3
     * posts under the key, slots 0 to 2 are copied and slots 3 and 4 are reset. Only a
     * PopularSection dropped on a PopularPostBinder is handled, and other pairs are ignored.
     */
    @Override
    public void onItemSwap(View view, BoardItem target, BoardItem dragging) {
        if (target instanceof PopularPostBinder.PopularSection && dragging instanceof PopularPostBinder) {
            PopularPostBinder.PopularSection section = (PopularPostBinder.PopularSection) target;
            PopularPostBinder binder = (PopularPostBinder) dragging;
            String key = section.getKey();
            String tab = section.getName();
            for (int i = 0, size = binder.getSections().size(); i < size; i++) {
                PopularPostBinder.PopularSection child = binder.getSections().get(i);
                child.setSelected(StringUtils.isEqual(child.getKey(), key));
            }
            List<PopularPostBinder.PopularPostItem> items = (List) binder.getItemsByKey().get(key);
            for (int i = 0; i < binder.getMaxItemCount(); i++) {
                if (i < items.size()) {
                    binder.getItems().get(i).copyFrom(items.get(i));
                } else {
                    binder.getItems().get(i).reset();
                }
            }

            HashMap<String, Object> data = new HashMap<>();
            data.put("lounge_no", binder.getLoungeNo());
            data.put("type", tab);
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_POPULAR_TAB, data);
        }
    }

    /**
     * Opens the detail screen for a tapped popular or recent LFG post when the fragment and
     * Activity are still present. Placeholder slots return early, so empty rows do nothing.
     * Analytics use a separate event for LFG posts, and the popular event also carries the lounge
     * number.
     */
    @Override
    public void onItemRelease(View view, BoardItem target) {
        if (fragmentRef.get() != null && fragmentRef.get().getActivity() != null) {
            if (target instanceof PopularPostBinder.PopularPostItem) {
                PopularPostBinder.PopularPostItem item = (PopularPostBinder.PopularPostItem) target;
                if (item.isPlaceholder()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("lounge_no", item.getLoungeNo());
                intent.putExtra("board_no", item.getBoardNo());
                intent.putExtra("post_no", item.getPostNo());
                intent.setClass(fragmentRef.get().getActivity(), BoardDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragmentRef.get().getActivity().startActivity(intent);

                if (item.getType() == PopularPostBinder.PopularPostItem.PostType.RECENT_LFG) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_RECENT_LFG);
                } else {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_POPULAR_POST, item.getLoungeNo());
                }
            }
        }
    }

    /**
     * Opens the photo viewer over every media item in the card, starting at the tapped index. An
     * index past the end falls back to 0; for example, a tap at index 5 with 3 items opens the
     * first one. An empty or missing media list does nothing.
     */
    @Override
    public void onItemClick(View view, int position, Object binder) {
        if (fragmentRef.get() != null && fragmentRef.get().getActivity() != null) {
            if (binder instanceof LoungeHomeMediaBinder) {
                List<RecentMedia> list = ((LoungeHomeMediaBinder) binder).getMediaList();
                if (list == null || list.isEmpty()) {
                    return;
                }
                if (list.size() <= position) {
                    position = 0;
                }

                ArrayList<PhotoViewerV3ItemViewModel> viewModels = new ArrayList<>();
                for (RecentMedia media : list) {
                    viewModels.add(new PhotoViewerV3ItemViewModel(media));
                }
                PhotoViewerV3Activity.start(fragmentRef.get().getActivity(), viewModels, position, true);
            }
        }
    }

    /**
     * Switches the leaderboard tab using the same slot approach as the popular card. The chosen
     * key is stored, the weekly and legend tabs are each marked selected only when their key
     * matches, and that tab's users are copied into the fixed rank slots. Slots past the list have
     * their profile cleared. For example, with 10 slots and 4 users, slots 4 to 9 are cleared.
     */
    @Override
    public void onItemMove(View view, BoardItem target, BoardItem dragging) {
        if (target instanceof RankingBinder.RankingTab && dragging instanceof RankingBinder) {
            RankingBinder.RankingTab rankingTab = (RankingBinder.RankingTab) target;
            RankingBinder leader = (RankingBinder) dragging;

            String selectedTabKey = rankingTab.getKey();
            leader.setSelectedTab(selectedTabKey);
            if (leader.getWeeklyTab() != null) {
                leader.getWeeklyTab().setSelected(StringUtils.isEqual(selectedTabKey, leader.getWeeklyTab() != null ?
                        leader.getWeeklyTab().getKey() : null));
            }
            if (leader.getLegendTab() != null) {
                leader.getLegendTab().setSelected(StringUtils.isEqual(selectedTabKey, leader.getLegendTab() != null ?
                        leader.getLegendTab().getKey() : null));
            }

            List<RankingBinder.RankingUserItem> items = (List) leader.getItemsByTab().get(selectedTabKey);

            for (int i = 0; i < leader.getMaxRankCount(); i++) {
                if (i < items.size()) {
                    leader.getItems().get(i).copyFrom(items.get(i));
                } else {
                    leader.getItems().get(i).clearProfile();
                }
            }

            HashMap<String, Object> data = new HashMap<>();
            data.put("lounge_no", leader.getLoungeNo());
            data.put("type", selectedTabKey);
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_RECENT_LEADER_BOARD_TAB, data);
        }
    }

    /**
     * A long press on a ranked user opens that user's lounge profile. It needs both a stored
     * lounge and a profile on the slot, so cleared slots are ignored.
     */
    @Override
    public void onItemLongClick(View view, BoardItem item) {
        if (item instanceof RankingBinder.RankingUserItem && lounge != null) {
            RankingBinder.RankingUserItem userItem = (RankingBinder.RankingUserItem) item;
            if (userItem.getProfile() != null) {
                LoungeProfileActivity.start(fragmentRef.get().getActivity(), lounge.getLoungeNo(), userItem.getProfile().getUserNo(),
                        userItem.getProfile());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_RECENT_LEADER_BOARD_PROFILE, lounge.getLoungeNo());
            }
        }
    }

    /**
     * The leaderboard's "more" action. The item is not used, and the list of major users opens for
     * the stored lounge.
     */
    @Override
    public void onItemClick(View view, BoardItem item) {
        if (lounge != null) {
            MajorUsersActivity.start(fragmentRef.get().getActivity(), lounge.getLoungeNo());
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_RECENT_LEADER_BOARD_MORE, lounge.getLoungeNo());
        }
    }

    /**
     * Opens the game's rating detail with every comment, passing 0 as the review number so that no
     * single review is targeted.
     */
    public void openGameReviews(View view, RecentReviewsBinder reviewsBinder) {
        if (reviewsBinder != null && reviewsBinder.getRecentReviews() != null) {
            RatingGameDetailActivity.startGameWithOptions(fragmentRef.get().getActivity(),
                    reviewsBinder.getRecentReviews().getGameNo(), 0L, null, RatingGameDetailActivity.OrderOption.ALL_COMMENT, false);
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_HOME_REVIEW_MORE, lounge.getLoungeNo());
        }
    }

    /**
     * Like openGameReviews, but passes the tapped review's number along with its game.
     */
    @Override
    public void onReviewClick(View view, SimpleLoungeHomeGameReview review) {
        if (review != null && fragmentRef != null) {
            RatingGameDetailActivity.startGameWithOptions(fragmentRef.get().getActivity(), review.getGameNo(), review.getReviewNo(), null,
                    RatingGameDetailActivity.OrderOption.ALL_COMMENT, false);
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_HOME_REVIEW_CONTENT, lounge.getLoungeNo());
        }
    }

    /**
     * Opens the QnA screen for the category number the QnA card supplies as its id.
     */
    @Override
    public void onItemIdClick(View view, long id) {
        Intent intent = new Intent(fragmentRef.get().getActivity(), QnaActivity.class);
        intent.putExtra("qna_category_no", id);
        fragmentRef.get().getActivity().startActivity(intent);
    }

    /**
     * Opens the question detail by its number and logs it against the stored lounge.
     */
    public void openQnaQuestion(View view, RecommendedQuestion question) {
        Intent i = new Intent(fragmentRef.get().getActivity(), BoardDetailQnAActivity.class);
        i.putExtra("question_no", question.getQuestionNo());
        fragmentRef.get().getActivity().startActivity(i);
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_HOME_QNA_CONTENT, lounge.getLoungeNo());
    }

    /**
     * Targets are compared by identity with the type constants, so only these exact constants
     * match. Both open chat card variants switch the parent lounge screen to the chat board, and
     * the wiki card opens the wiki. Nothing happens unless the parent fragment is a
     * LoungeFragment.
     */
    @Override
    public void onTypeClick(View view, ItemBinder target) {
        if (target == CommonBinderType.TYPE_LOUNGE_HOME_OPEN_CHAT_CARD
                || target == CommonBinderType.TYPE_LOUNGE_HOME_OPEN_CHAT_EMPTY_CARD) {
            if (fragmentRef.get().getParentFragment() instanceof LoungeFragment) {
                // -3 is the board index of the open chat tab
                ((LoungeFragment) fragmentRef.get().getParentFragment()).selectBoard(-3L);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_HOME_CHAT_MORE, lounge.getLoungeNo());
            }
        } else if (target == CommonBinderType.TYPE_LOUNGE_HOME_RECENT_WIKI_HISTORY_CARD) {
            if (fragmentRef.get().getParentFragment() instanceof LoungeFragment) {
                ((LoungeFragment) fragmentRef.get().getParentFragment()).openWiki();
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_HOME_WIKI_MORE, lounge.getLoungeNo());
            }
        }
    }

    /**
     * A Channel event always logs the join click. Users without a nickname are sent to the account
     * screen first. A joined channel opens directly, while any other channel is joined through the
     * API, bound to the Activity's lifecycle, and opened from the channel returned on success.
     * Failures go to ApiCallExceptionHandler. A WikiHistory event opens its web URL through the
     * bridge intent and sets the chat room update flag; a null intent leaves the event unhandled.
     */
    @Override
    public void onItemEvent(View view, Object binder, Object eventData) {
        if (eventData instanceof Channel) {
            Channel channel = (Channel) eventData;
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_CLICK_JOIN_CHAT);
            if (UserInfo.hasNickname()) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_HOME_CHAT_CONTENT, lounge.getLoungeNo());
                if (channel.isParticipation()) {
                    DMMessageListActivity.startWithChannel(fragmentRef.get().getActivity(), channel);
                } else {
                    BangApiCaller.getInstance().create(DMService.class).joinOpenChat(channel.getMessageChannelNo())
                            .bindToLifecycle(fragmentRef.get().getActivity()).subscribe(joinedChannel -> {
                        openOpenChat(joinedChannel);
                    }, ApiCallExceptionHandler::new);
                }
            } else {
                AccountActivity.startForResult(fragmentRef.get().getActivity());
            }
        } else if (eventData instanceof WikiHistory) {
            WikiHistory wiki = (WikiHistory) eventData;
            String url = wiki.getWebUrl();
            Intent intent = BridgeActivity.buildIntentForUrl(fragmentRef.get().getActivity(), url);
            if (intent != null) {
                fragmentRef.get().getActivity().startActivity(intent);
                GuidePreference.prefs().setNeedToUpdateChatRoom(true);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_HOME_WIKI_CONTENT, lounge.getLoungeNo());
            }
        }
    }

    /**
     * Opens the message list for the channel returned by a successful join.
     */
    private void openOpenChat(Channel channel) throws Exception {
        DMMessageListActivity.startWithChannel(fragmentRef.get().getActivity(), channel);
    }

    /**
     * Shortcut card taps pass the text straight to the link navigator as a URL.
     */
    @Override
    public void onTextClick(View view, String text) {
        LinkNavigator.openUrl(fragmentRef.get().getActivity(), text);
    }
}
