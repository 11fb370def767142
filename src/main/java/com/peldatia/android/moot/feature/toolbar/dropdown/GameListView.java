/*
 * Shows a game lounge picker: a grid whose first rows are full-width sections (pinned games,
 * recommendations, upcoming releases, banners, a category header, dividers), followed by game
 * tiles laid out four to a row. The adapter keeps two layers of lists. The "pending" lists hold
 * the latest full content from updateList, and the live lists (items, games) are what the
 * RecyclerView shows; applyChanges, applyGames and applySections copy content into the live lists
 * and notify the RecyclerView, either through DiffUtil or a full refresh. Typing in the search box
 * sets the shared ListViewModel's searching flag and passes the pending games to SearchScheduler,
 * whose results come back through the adapter's onResult; emptying the box restores the pending
 * content. The expected call order is inflateView, attachActivity or attachFragment, initState,
 * then bindSearch, which builds the adapter; updateList and filterByCategory do nothing before
 * that.
 */
package com.peldatia.android.moot.feature.toolbar.dropdown;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.etc.Banner;
import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.lounge.RequestIncubator;
import com.peldatia.android.api.service.bang.entity.lounge.ResponseIncubator;
import com.peldatia.android.commons.util.InputMethodHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.search.SearchCallback;
import com.peldatia.android.commons.util.search.SearchScheduler;
import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.feature.board.utils.BoardItemAnimator;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.databinding.ItemGameRequestGuideBinding;
import com.peldatia.android.moot.databinding.ItemGameCategoryHeaderBinding;
import com.peldatia.android.moot.databinding.ItemGameTitlesLegacyBinding;
import com.peldatia.android.moot.databinding.ItemGameLabelBinding;
import com.peldatia.android.moot.databinding.ViewGameListGridBinding;
import com.peldatia.android.moot.databinding.ItemRecommendGamesListBinding;
import com.peldatia.android.moot.binding.GameListItemBaseBinding;
import com.peldatia.android.moot.binding.GameBannerItemBaseBinding;
import com.peldatia.android.moot.databinding.ItemNotPinnedGamesBannerBinding;
import com.peldatia.android.moot.databinding.ItemGameCategoryDividerBinding;
import com.peldatia.android.moot.databinding.ItemPinnedGamesListBinding;
import com.peldatia.android.moot.binding.SingleViewBindingBase;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.sidebar.LoungeGroupBinder;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder;
import com.peldatia.android.moot.feature.calandar.GameCalendarActivity;
import com.peldatia.android.moot.feature.picture.picker.decoration.GridSpacingDecoration;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.spannable.AlignedImageSpan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Container view that owns the grid binding, the adapter, the search wiring and the game-request
 * dialog; the nested types below supply its rows, holders and diffing.
 */
public class GameListView extends ConstraintLayout {

    /**
     * Four-span grid built in setupRecycler; it stays null until bindSearch runs, and updateList
     * and filterByCategory return early while it is null.
     */
    GridLayoutManager gridLayoutManager;
    /**
     * Replaced by a new, empty adapter each time setupRecycler runs, so a reference obtained from
     * getGameLoungeAdapter refers to the old instance after bindSearch or resetSearch.
     */
    GameLoungeAdapter adapter;
    /**
     * Set by inflateView; bindSearch, the scroll helpers and setupRecycler all dereference it, so
     * inflateView has to run first.
     */
    ViewGameListGridBinding binding;
    /**
     * Snapshot of UserInfo.hasNickname taken once in initState; showRequestDialog asks UserInfo
     * directly instead of reading this flag.
     */
    AtomicBoolean loggedIn;
    /**
     * Watcher for the request dialog's input that enables the positive button; the dismiss
     * callback sets it to null, so every new dialog gets a fresh one.
     */
    TextWatcher searchTextWatcher;
    /**
     * Request dialog currently built, or null after dismissal; the positive-button and
     * text-watcher callbacks read this field when they run, not when they were created.
     */
    CustomDialog dialog;
    /**
     * Input field inside the request dialog, not the list's search box, which is held in
     * queryEditText.
     */
    EditText searchEditText;
    /** The query box the list searches by: the screen's own when bindSearch is given one. */
    EditText queryEditText;
    /**
     * Kept so setupSearchListeners can detach it from the previous query box before it attaches a
     * new one; without that step the old box would keep triggering searches.
     */
    TextWatcher queryTextWatcher;
    /**
     * Kept so setupRecycler can remove the previous decoration before adding a new one; otherwise
     * repeated bindSearch calls would stack the spacing.
     */
    RecyclerView.ItemDecoration spacingDecoration;

    /**
     * Held weakly so this view does not keep the host alive; getActivity consults this reference
     * before fragmentRef.
     */
    WeakReference<FragmentActivity> activityRef = null;
    WeakReference<Fragment> fragmentRef = null;
    /**
     * Copied into the view model on every updateList and passed to GridSpacingDecoration when the
     * recycler is built.
     */
    boolean showDivider = false;
    /**
     * Handed to the layout binding through setIsEmpty in bindSearch.
     */
    boolean searchEnabled = false;
    boolean pending = false;
    /**
     * Captured by the adapter's constructor in setupRecycler, so attachActivity or attachFragment
     * must be called before bindSearch or the adapter holds null for every click.
     */
    LoungeDropdownListener callback = null;
    /**
     * A single instance acts as both the layout's binding item and the adapter's state and
     * observable, so search state and result counts are shared by all three.
     */
    ListViewModel viewModel = new ListViewModel();
    /**
     * Listener that does nothing; bindHolder binds game tiles only when its bind listener is
     * non-null, so this default keeps tiles bound.
     */
    ItemBindListener itemBindListener = new ItemBindListener<SoundSearchAware>() {
        @Override
        public void onItemBound(SoundSearchAware item, int count, int position) {
        }
    };

    /**
     * Returns the activity reference when one was attached, even if it has already been cleared,
     * in which case the result is null with no fallback to the fragment. Otherwise it returns the
     * fragment's activity, and null when nothing is attached or the fragment has been collected.
     */
    private Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        } else if (fragmentRef != null && fragmentRef.get() != null) {
            return fragmentRef.get().getActivity();
        }
        return null;
    }

    /**
     * 정렬 기준
     */
    public enum SortOrder {
        /**
         * Each constant resolves its label from resources once, in the constructor, when the enum
         * is first used; updateList puts that label into the view model's query, which the sorting
         * row shows.
         */
        NEW(R.string.lounge_sorting_new),
        RECOMMENDED(R.string.lounge_sorting_recommended),
        ALPHABETICAL(R.string.lounge_sorting_alphabetical),
        POPULAR(R.string.lounge_sorting_popular);

        String label;

        SortOrder(int resId) {
            this.label = ResourceUtil.getString(resId);
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * 기본 ViewHolder
     */
    private static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 리스트 아이템
     */
    public interface ListItem {
        /**
         * Decides which holder createHolder builds and how many grid spans setupRecycler gives the
         * row.
         */
        GameLoungeAdapter.ViewType getViewType();

        /**
         * Returned by the adapter's getItemId for section rows; several implementations return 0.
         */
        int getListItemId();
    }

    /**
     * Only chains to the superclass; no content exists until inflateView is called.
     */
    public GameListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns null before bindSearch has run.
     */
    public GameLoungeAdapter getGameLoungeAdapter() {
        return adapter;
    }

    /**
     * Observable state shared by the layout and the adapter. searching and resultCount are
     * atomics, so the search watcher can use compareAndSet to start a search session exactly once
     * while the user keeps typing.
     */
    public static class ListViewModel extends BaseObservable {
        String query;
        boolean showDivider = false;
        boolean loaded = false;

        AtomicBoolean searching = new AtomicBoolean(false);
        AtomicInteger resultCount = new AtomicInteger(0);

        public String getQuery() {
            // String.valueOf turns a null query into the text "null", which is what the sorting
            // row would show if it were bound before updateList set a label.
            return String.valueOf(query);
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public boolean isSearching() {
            return searching.get();
        }

        public boolean isEmptyResult() {
            // True only after the first updateList and only when the count is zero or below; for
            // example, loaded with 0 results gives true, and not yet loaded gives false whatever
            // the count.
            return loaded && resultCount.get() <= 0 ? true : false;
        }

        public void setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
        }

        public boolean isShowDivider() {
            return showDivider;
        }

        // 빈 상태 뷰가 보여야 하는/안하는 상태를 구분한다.
        public boolean isEmptyStateVisible() {
            // Gives the same answer as isEmptyResult, because that check already requires loaded.
            return loaded && isEmptyResult();
        }
    }

    /**
     * 게임 라운지 어댑터
     */
    public static class GameLoungeAdapter extends RecyclerView.Adapter implements SearchCallback<SoundSearchAware> {

        /**
         * The ordinal of each constant is the int view type given to RecyclerView, so the order of
         * the constants is what links getItemViewType, createHolder and the span lookup.
         */
        public enum ViewType {
            VIEW_TYPE_GAME,
            VIEW_TYPE_SORTING,
            VIEW_TYPE_GUIDE,
            VIEW_TYPE_RECOMMEND,
            VIEW_TYPE_RECOMMEND_WIDE,
            VIEW_TYPE_UPCOMING,
            VIEW_TYPE_PINNED,
            VIEW_TYPE_NOT_PINNED,
            VIEW_TYPE_CATEGORY_HEADER,
            VIEW_TYPE_DIVIDER,
            VIEW_TYPE_BOTTOM_DIVIDER,
            VIEW_TYPE_BANNER,
            VIEW_TYPE_UNKNOWN;

            public static ViewType fromOrdinal(int ordinal) {
                // An ordinal past the last constant maps to VIEW_TYPE_UNKNOWN; a negative ordinal
                // would throw ArrayIndexOutOfBoundsException.
                return ordinal < values().length ? values()[ordinal] : VIEW_TYPE_UNKNOWN;
            }
        }

        LayoutInflater inflater;

        /**
         * Bound to the main looper so onResult applies search results on the main thread.
         */
        final Handler handler;
        final int itemWidth;
        final RecyclerView.LayoutManager layoutManager;
        final ListViewModel state;
        final BaseObservable observable;
        final LoungeDropdownListener callback;
        final ItemBindListener<SoundSearchAware> bindListener;

        /**
         * Full section list from the last updateList; the search watcher's empty-query branch puts
         * it back on screen through applyChanges.
         */
        ArrayList<GameListView.ListItem> pendingItems = new ArrayList<>();
        /**
         * Sections shown above search results; onResult passes them to applySections.
         */
        ArrayList<GameListView.ListItem> pendingSections = new ArrayList<>();

        /**
         * Live section rows; they occupy adapter positions 0 to items.size()-1, ahead of every
         * game tile.
         */
        ArrayList<GameListView.ListItem> items = new ArrayList<>();

        /**
         * Live game tiles, placed right after the section rows.
         */
        ArrayList<SoundSearchAware> games = new ArrayList<>();

        /**
         * Base list for searching and for restoring the list: the last updateList games, or a
         * category-filtered subset after filterByCategory.
         */
        ArrayList<SoundSearchAware> pendingGames = new ArrayList<>();
        /**
         * Unfiltered games from the last updateList; filterByCategory and getPinnedLoungeCount
         * read this list, so filtering never shrinks it.
         */
        ArrayList<SoundSearchAware> allGames = new ArrayList<>();

        /**
         * Computes itemWidth from the screen's short side: for example, 1080 px at a density of 3
         * gives hPadding 72 and hMargin 42, so (1080 - 72) / 4 - 42 = 210 px.
         */
        public GameLoungeAdapter(Context context, RecyclerView.LayoutManager layoutManager, LoungeDropdownListener callback, ListViewModel state, BaseObservable observable, ItemBindListener<SoundSearchAware> bindListener) {
            this.inflater = LayoutInflater.from(context);
            int hPadding = ScreenUtil.getInstance().dpToPxCeil(24);
            int hMargin = ScreenUtil.getInstance().dpToPxCeil(14);
            this.itemWidth = (ScreenUtil.getInstance().getScreenShortSide() - hPadding) / 4 - hMargin;
            handler = new Handler(Looper.getMainLooper());
            this.layoutManager = layoutManager;
            this.state = state;
            this.observable = observable;
            this.callback = callback;
            this.bindListener = bindListener;
        }

        /**
         * Builds a holder for each view type. Click listeners are attached once here and read the
         * view's tag when clicked, so recycled holders report whatever item was bound last. Any
         * type without a case, including VIEW_TYPE_UNKNOWN, gets a divider holder, so RecyclerView
         * never receives null.
         */
        public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            ViewType vt = ViewType.fromOrdinal(viewType);
            BaseViewHolder holder;
            switch (vt) {
                case VIEW_TYPE_GUIDE: {
                    ItemGameRequestGuideBinding binding =
                            DataBindingUtil.inflate(inflater, R.layout.item_game_request_guide, parent, false);
                    // The callback is given to the layout binding, so clicks on the guide row are
                    // wired in the layout rather than here.
                    binding.setDropdownHandler(callback);
                    holder = new RequestGuideViewHolder(binding);
                    break;
                }
                case VIEW_TYPE_GAME: {
                    ItemGameTitlesLegacyBinding binding =
                            DataBindingUtil.inflate(inflater, R.layout.item_game_titles_legacy, parent, false);
                    binding.setDropdownHandler(callback);
                    holder = new GameViewHolder(binding);
                    break;
                }
                case VIEW_TYPE_PINNED: {
                    ItemPinnedGamesListBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_pinned_games_list, parent, false);
                    holder = new PinnedViewHolder(binding);
                    break;
                }
                case VIEW_TYPE_NOT_PINNED: {
                    ItemNotPinnedGamesBannerBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_not_pinned_games_banner, parent, false);
                    // The whole banner is clickable and reports a pin toggle with no item
                    // attached.
                    binding.getRoot().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameLoungeAdapter.this.callback.onPinToggle(v, null);
                        }
                    });
                    holder = new NotPinnedBannerViewHolder(binding);
                    break;
                }
                case VIEW_TYPE_BANNER: {
                    GameBannerItemBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_rating_games_banner, parent, false);
                    holder = new BannerViewHolder(binding);
                    // The callback is bound as the banner layout's game view model, which lets the
                    // layout dispatch banner clicks to it.
                    binding.setGameViewModel(callback);
                    break;
                }
                // Both recommendation types use the same layout and holder; the span lookup also
                // treats them alike.
                case VIEW_TYPE_RECOMMEND_WIDE:
                case VIEW_TYPE_RECOMMEND: {
                    ItemRecommendGamesListBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_recommend_games_list, parent, false);
                    holder = new RecommendViewHolder(binding);
                    break;
                }
                // Reuses the recommendation layout, but its holder binds an UpcomingSection
                // instead of a LoungeGroupBinder.
                case VIEW_TYPE_UPCOMING: {
                    ItemRecommendGamesListBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_recommend_games_list, parent, false);
                    holder = new UpcomingSectionViewHolder(binding);
                    break;
                }
                case VIEW_TYPE_SORTING: {
                    ItemGameLabelBinding binding =
                            DataBindingUtil.inflate(inflater, R.layout.item_game_label, parent, false);
                    holder = new SortingViewHolder(binding);
                    // Reports the label's tag as the clicked item; bindHolder only sets the
                    // label's text for this row.
                    binding.label.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameLoungeAdapter.this.callback.onCategoryClick(v, v.getTag());
                        }
                    });
                    break;
                }
                case VIEW_TYPE_BOTTOM_DIVIDER: {
                    SingleViewBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.item_game_category_bottom_divider, parent, false);
                    holder = new DividerViewHolder(binding);
                    break;
                }

                case VIEW_TYPE_DIVIDER: {
                    ItemGameCategoryDividerBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_game_category_divider, parent, false);
                    holder = new DividerViewHolder(binding);
                    break;
                }
                case VIEW_TYPE_CATEGORY_HEADER: {
                    ItemGameCategoryHeaderBinding item = DataBindingUtil.inflate(inflater, R.layout.item_game_category_header, parent, false);
                    holder = new CategoryHeaderViewHolder(item);
                    // The subtitle's tag is set to the header item in bindHolder, so this click
                    // reports the CategoryHeaderItem bound at that moment.
                    item.subtitleView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameLoungeAdapter.this.callback.onCategoryClick(v, v.getTag());
                        }
                    });
                    break;
                }
                default:
                    ItemGameCategoryDividerBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_game_category_divider, parent, false);
                    holder = new DividerViewHolder(binding);
                    break;
            }
            return holder;
        }

        /**
         * Looks up the view type again from the position and checks the holder's class before each
         * cast, so a holder that does not match is left unbound without throwing. Section rows get
         * their index from getHeaderIndex, game tiles from getGameIndex.
         */
        public void bindHolder(BaseViewHolder holder, int position) {
            ViewType vt = getViewTypeAt(position);
            int index = -1;
            switch (vt) {
                case VIEW_TYPE_GAME: {
                    if (holder instanceof GameViewHolder) {
                        // Example: with 3 section rows, position 5 gives game index 2. The
                        // empty-games case cannot reach this branch, because getViewTypeAt returns
                        // VIEW_TYPE_UNKNOWN past the sections when there are no games.
                        index = getGameIndex(position);
                        if (bindListener != null && index >= 0) {
                            GameViewHolder vh = (GameViewHolder) holder;
                            vh.getBinding().setSoundSearchAware(games.get(index));
                            vh.getBinding().executePendingBindings();
                            // Reports the game, the total number of games and the adapter position
                            // (not the game index).
                            bindListener.onItemBound(games.get(index), games.size(), position);
                        }
                    }
                    break;
                }
                case VIEW_TYPE_CATEGORY_HEADER: {
                    if (holder instanceof CategoryHeaderViewHolder) {
                        index = getHeaderIndex(position);
                        if (index >= 0) {
                            ListItem item = getItem(index);
                            if (item instanceof CategoryHeaderItem) {
                                CategoryHeaderViewHolder vh = (CategoryHeaderViewHolder) holder;
                                vh.bind((CategoryHeaderItem) item);
                                // Sets the tag that the subtitle click listener from createHolder
                                // reads.
                                vh.binding.subtitleView.setTag(item);
                            }
                        }
                    }
                    break;
                }
                case VIEW_TYPE_SORTING: {
                    if (holder instanceof SortingViewHolder) {
                        SortingViewHolder vh = (SortingViewHolder) holder;
                        // Shows the view model's query, which updateList sets to the sort order's
                        // label.
                        vh.getBinding().label.setText(state.getQuery());
                    }
                    break;
                }
                case VIEW_TYPE_PINNED: {
                    if (holder instanceof PinnedViewHolder) {
                        index = getHeaderIndex(position);
                        if (index >= 0) {
                            ListItem item = getItem(index);
                            // The binder supplies the horizontal list of pinned games and is also
                            // set as the layout's sidebar variable.
                            if (item instanceof SideBarPinnedLoungeBinder) {
                                PinnedViewHolder vh = (PinnedViewHolder) holder;
                                SideBarPinnedLoungeBinder binder = (SideBarPinnedLoungeBinder) item;
                                vh.bind(binder);
                                vh.getBinding().setSidebar(binder);
                                vh.getBinding().executePendingBindings();
                            }
                        }
                    }
                    break;
                }
                case VIEW_TYPE_BANNER: {
                    if (holder instanceof BannerViewHolder) {
                        index = getHeaderIndex(position);
                        if (index >= 0) {
                            ListItem item = getItem(index);
                            if (item instanceof BannerItem) {
                                BannerViewHolder vh = (BannerViewHolder) holder;
                                vh.bind((BannerItem) item);
                                vh.getBinding().executePendingBindings();
                            }
                        }
                    }
                    break;
                }
                case VIEW_TYPE_RECOMMEND_WIDE:
                case VIEW_TYPE_RECOMMEND: {
                    if (holder instanceof RecommendViewHolder) {
                        index = getHeaderIndex(position);
                        if (index >= 0) {
                            ListItem item = getItem(index);
                            if (item instanceof LoungeGroupBinder) {
                                RecommendViewHolder vh = (RecommendViewHolder) holder;
                                vh.bind((LoungeGroupBinder) item);
                                vh.getBinding().executePendingBindings();
                            }
                        }
                    }
                    break;
                }
                case VIEW_TYPE_UPCOMING: {
                    if (holder instanceof UpcomingSectionViewHolder) {
                        index = getHeaderIndex(position);
                        if (index >= 0) {
                            ListItem item = getItem(index);
                            if (item instanceof UpcomingSection) {
                                UpcomingSectionViewHolder vh = (UpcomingSectionViewHolder) holder;
                                vh.bind((UpcomingSection) item);
                                vh.getBinding().executePendingBindings();
                            }
                        }
                    }
                    break;
                }
                // Divider rows carry no data, so there is nothing to bind.
                case VIEW_TYPE_BOTTOM_DIVIDER:
                case VIEW_TYPE_DIVIDER:
                default: {
                    break;
                }
            }
        }

        /**
         * Returns the adapter's own list, not a copy; the search watcher edits header titles
         * through it.
         */
        public ArrayList<GameListView.ListItem> getPendingItems() {
            return pendingItems;
        }

        public ArrayList<GameListView.ListItem> getItems() {
            return items;
        }

        /**
         * Throws IndexOutOfBoundsException outside the section range; callers first check the
         * index with getHeaderIndex.
         */
        public GameListView.ListItem getItem(int index) {
            return items.get(index);
        }

        /**
         * Sections come first, so a position below the section count is also the index into items.
         */
        public int getHeaderIndex(int position) {
            // 섹션 아이템 범위를 벗어나면 -1
            return position < items.size() ? position : -1;
        }

        /**
         * Example: 2 sections and 4 games, position 3 gives game index 1.
         */
        public int getGameIndex(int position) {
            // 게임 목록이 비어 있으면 섹션 아이템 개수를 그대로 돌려준다.
            int gap = items.size();
            return games.isEmpty() ? gap : position - gap;
        }

        /**
         * Positions are split as sections first, then games, then unknown. Example: 2 sections and
         * 5 games give a section type at position 1, GAME at position 4 and UNKNOWN at position 7.
         */
        public ViewType getViewTypeAt(int position) {
            int viewCount = items.size();
            if (viewCount > 0 && position < viewCount) {
                return items.get(position).getViewType();
            } else {
                return (position - viewCount) < games.size() ? ViewType.VIEW_TYPE_GAME : ViewType.VIEW_TYPE_UNKNOWN;
            }
        }

        @Override
        public int getItemCount() {
            // Sections plus games; with no games this is just the section count.
            int count = items.size();
            return games.isEmpty() ? count : games.size() + count;
        }

        @Override
        public long getItemId(int position) {
            int viewCount = items.size();
            if (position >= 0 && position < viewCount) {
                return items.get(position).getListItemId();
            }
            return games.size() > 0 ? games.get(position - viewCount).getId() : super.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            // The enum ordinal is the int view type, and createHolder turns it back with
            // fromOrdinal.
            return getViewTypeAt(position).ordinal();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((BaseViewHolder) holder, position);
        }

        /**
         * Copies the elements into the adapter's own list, so later changes to the caller's list
         * do not leak in; a null argument would throw.
         */
        public void setPendingItems(List<GameListView.ListItem> pendingItems) {
            this.pendingItems.clear();
            this.pendingItems.addAll(pendingItems);
        }

        public void setPendingSections(List<GameListView.ListItem> pendingSections) {
            this.pendingSections.clear();
            this.pendingSections.addAll(pendingSections);
        }

        public void setPendingGames(List<SoundSearchAware> pendingList) {
            this.pendingGames.clear();
            this.pendingGames.addAll(pendingList);
        }

        public void setAllGames(List<SoundSearchAware> gameList) {
            this.allGames.clear();
            this.allGames.addAll(gameList);
        }

        public List<SoundSearchAware> getAllGames() {
            return allGames;
        }

        public ArrayList<SoundSearchAware> getPendingGames() {
            return this.pendingGames;
        }

        /**
         * The diff is computed before the lists are replaced because LoungeDiffCallback holds the
         * live lists themselves; clearing them first would make old and new identical. Without
         * animation the RecyclerView is fully refreshed instead.
         */
        public void applyChanges(boolean animate) {
            if (animate) {
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                        new LoungeDiffCallback(
                                items, pendingItems, games, pendingGames));
                items.clear();
                items.addAll(pendingItems);

                games.clear();
                games.addAll(pendingGames);
                result.dispatchUpdatesTo(this);
            } else {
                items.clear();
                items.addAll(pendingItems);

                games.clear();
                games.addAll(pendingGames);
                notifyDataSetChanged();
            }
        }

        /**
         * Replaces only the games: the section list is passed as both old and new, so section rows
         * compare as unchanged. pendingGames is also updated, so later searches run over this
         * list.
         */
        public void applyGames(List<SoundSearchAware> games, boolean animate) {
            if (animate) {
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                        new LoungeDiffCallback(
                                this.items, this.items, this.games, games));
                this.games.clear();
                this.games.addAll(games);
                setPendingGames(games);
                result.dispatchUpdatesTo(this);
            } else {
                this.games.clear();
                this.games.addAll(games);
                setPendingGames(games);
                notifyDataSetChanged();
            }
        }

        /**
         * A null items argument keeps the current sections and passes them as the new list too;
         * games must not be null, because its elements are copied in.
         */
        public void applySections(List<GameListView.ListItem> items, List<SoundSearchAware> games, boolean animate) {
            if (animate) {
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                        new LoungeDiffCallback(
                                this.items, items == null ? this.items : items, this.games, games));
                if (items != null) {
                    this.items.clear();
                    this.items.addAll(items);
                }

                this.games.clear();
                this.games.addAll(games);
                result.dispatchUpdatesTo(this);
            } else {
                if (items != null) {
                    this.items.clear();
                    this.items.addAll(items);
                }

                this.games.clear();
                this.games.addAll(games);
                notifyDataSetChanged();
            }
        }

        @Override
        public void onResult(final List<SoundSearchAware> result) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state.searching.get()) {
                        applySections(pendingSections, result, true);
                        state.resultCount.set(result.size());
                        observable.notifyChange();
                    }
                }
            });
        }
    }

    /**
     * Holder for one game tile; bindHolder sets its game and executes the binding immediately.
     */
    public static class GameViewHolder extends BaseViewHolder {
        ItemGameTitlesLegacyBinding binding;

        public GameViewHolder(ItemGameTitlesLegacyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemGameTitlesLegacyBinding getBinding() {
            return binding;
        }
    }

    /**
     * Shared by both divider layouts and by the fallback for unknown types; it accepts any binding
     * and binds nothing.
     */
    public static class DividerViewHolder extends BaseViewHolder implements BindableHolder {
        public DividerViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
        }
    }

    public static class NotPinnedBannerViewHolder extends BaseViewHolder implements BindableHolder {
        public NotPinnedBannerViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * The label's arrow drawable and text are set once here, because this row shows the same
     * content every time.
     */
    public static class RequestGuideViewHolder extends BaseViewHolder {
        ItemGameRequestGuideBinding binding;

        public RequestGuideViewHolder(ItemGameRequestGuideBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.label.setDrawable(R.drawable.ico_request_arrow);
            binding.label.setDrawablePosition(AlignedImageSpan.Alignment.RIGHT);
            binding.label.setDrawablePadding(ScreenUtil.getInstance().dpToPx(6));
            binding.label.setDrawableVisibility(true);
            binding.label.setTextWithDrawable(ResourceUtil.getString(R.string.guide_request_game));
        }
    }

    public static class SortingViewHolder extends BaseViewHolder {
        ItemGameLabelBinding binding;

        public SortingViewHolder(ItemGameLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemGameLabelBinding getBinding() {
            return binding;
        }
    }

    /**
     * Holds the header binding; bind executes pending bindings so the title and subtitle appear in
     * the same frame.
     */
    public static class CategoryHeaderViewHolder extends BaseViewHolder {
        ItemGameCategoryHeaderBinding binding;

        public CategoryHeaderViewHolder(ItemGameCategoryHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(CategoryHeaderItem item) {
            binding.setItem(item);
            binding.executePendingBindings();
        }
    }

    /**
     * The horizontal layout manager is created once per holder; on each bind the binder attaches
     * its own adapter to the nested list.
     */
    public static class PinnedViewHolder extends BaseViewHolder implements BindableHolder {
        ItemPinnedGamesListBinding binding;

        public PinnedViewHolder(ItemPinnedGamesListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.pinnedGameListView.setLayoutManager(layoutManager);
        }

        public ItemPinnedGamesListBinding getBinding() {
            return binding;
        }

        public void bind(SideBarPinnedLoungeBinder item) {
            item.attachRecyclerView(binding.pinnedGameListView);
        }
    }

    /**
     * Binds a BannerItem as the layout's game item.
     */
    public static class BannerViewHolder extends BaseViewHolder implements BindableHolder {
        GameBannerItemBaseBinding binding;

        public BannerViewHolder(GameBannerItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public GameBannerItemBaseBinding getBinding() {
            return binding;
        }

        public void bind(BannerItem item) {
            binding.setGameItem(item);
            binding.executePendingBindings();
        }
    }

    /**
     * The title comes from the binder's key, and the binder fills the nested horizontal list.
     */
    public static class RecommendViewHolder extends BaseViewHolder implements BindableHolder {
        ItemRecommendGamesListBinding binding;

        public RecommendViewHolder(ItemRecommendGamesListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.gameList.setLayoutManager(layoutManager);
        }

        public ItemRecommendGamesListBinding getBinding() {
            return binding;
        }

        public void bind(LoungeGroupBinder item) {
            binding.title.setText(item.getKey());
            item.attachRecyclerView(binding.gameList);
        }
    }

    /**
     * Fills the shared recommendation layout from an UpcomingSection.
     */
    public static class UpcomingSectionViewHolder extends BaseViewHolder implements BindableHolder {
        ItemRecommendGamesListBinding binding;

        public UpcomingSectionViewHolder(ItemRecommendGamesListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.gameList.setLayoutManager(layoutManager);
        }

        public ItemRecommendGamesListBinding getBinding() {
            return binding;
        }

        public void bind(UpcomingSection item) {
            binding.title.setText(item.getTitle());
            item.bindRecycler(binding.gameList);
        }
    }

    /**
     * Observable header row. setTitle and setSubtitle raise property changes so a header that is
     * already bound updates in place; the search watcher relies on this when it switches the title
     * between search results and all games without notifying the adapter.
     */
    public static class CategoryHeaderItem extends BaseObservable implements ListItem {
        String title;
        String subtitle;
        List<Lounge.LoungeCategory> categories;
        boolean expanded;

        public CategoryHeaderItem(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }

        /**
         * Creates the list on first use and then copies the elements, so getCategories returns
         * null until this is called.
         */
        public void setCategories(List<Lounge.LoungeCategory> categoryList) {
            if (categories == null) {
                categories = new ArrayList<>();
            }
            categories.clear();
            categories.addAll(categoryList);
        }

        public List<Lounge.LoungeCategory> getCategories() {
            return categories;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        @Override
        public GameLoungeAdapter.ViewType getViewType() {
            return GameLoungeAdapter.ViewType.VIEW_TYPE_CATEGORY_HEADER;
        }

        @Override
        public int getListItemId() {
            return 0;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
            // Raising the property change redraws a bound header without rebinding the row.
            notifyPropertyChanged(304);
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            notifyPropertyChanged(201);
        }
    }

    /**
     * Section row for a banner; each getter reads from the wrapped banner field.
     */
    public static class BannerItem extends BaseObservable implements ListItem {
        Banner banner;

        public String getImageUrl() {
            return banner.getImageUrl();
        }

        public int getImageWidth() {
            return banner.getImageWidth();
        }

        public int getImageHeight() {
            return banner.getImageHeight();
        }

        public String getScheme() {
            return banner.getScheme();
        }

        @Override
        public GameLoungeAdapter.ViewType getViewType() {
            return GameLoungeAdapter.ViewType.VIEW_TYPE_BANNER;
        }

        @Override
        public int getListItemId() {
            return 0;
        }
    }

    /**
     * Row that carries no data beyond its view type and id, suitable for dividers and similar
     * rows.
     */
    public static class SimpleItem implements ListItem {
        int itemId = 0;
        GameLoungeAdapter.ViewType viewType;

        public SimpleItem(GameLoungeAdapter.ViewType viewType, int itemId) {
            this.viewType = viewType;
            this.itemId = itemId;
        }

        @Override
        public GameLoungeAdapter.ViewType getViewType() {
            return viewType;
        }

        @Override
        public int getListItemId() {
            return itemId;
        }
    }

    /**
     * Marker interface for holders; it declares no methods.
     */
    public interface BindableHolder {
    }

    /**
     * Called by bindHolder each time a game tile is bound.
     */
    interface ItemBindListener<T> {
        void onItemBound(T item, int count, int position);
    }


    /**
     * 섹션 아이템과 게임 목록의 변경 비교
     */
    static class LoungeDiffCallback extends DiffUtil.Callback {

        /**
         * The lists describe sections followed by games, the same layout as the adapter's
         * positions; the oldPinned and newPinned lists hold the game lists.
         */
        List<ListItem> oldItems;
        List<ListItem> newItems;
        List<SoundSearchAware> oldPinned;
        List<SoundSearchAware> newPinned;

        public LoungeDiffCallback(List<ListItem> oldItems, List<ListItem> newItems, List<SoundSearchAware> oldPinned, List<SoundSearchAware> newPinned) {
            this.oldPinned = oldPinned;
            this.newPinned = newPinned;
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            // Example: 3 sections and 10 games give 13; with no games the size is only the section
            // count, and a null section list counts as zero.
            return oldPinned.isEmpty() ? (oldItems != null ? oldItems.size() : 0) : oldPinned.size() + (oldItems != null ? oldItems.size() : 0);
        }

        @Override
        public int getNewListSize() {
            return newPinned.isEmpty() ? (newItems != null ? newItems.size() : 0) : newPinned.size() + (newItems != null ? newItems.size() : 0);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // When the section counts differ, no position matches, so DiffUtil treats every row as
            // removed and inserted again. Otherwise the section count is subtracted: with 3
            // sections, old position 5 maps to game index 2.
            if (oldItems == null || newItems == null || oldItems.size() != newItems.size()) {
                return false;
            }
            int oldPosition = oldItemPosition - (oldItems == null ? 0 : oldItems.size());
            int newPosition = newItemPosition - (newItems == null ? 0 : newItems.size());
            // 둘다 음수인 경우 = 섹션 아이템이다
            if (oldPosition < 0 && newPosition < 0) {
                // Any section position matches any other section position; the contents check
                // gives the same answer, so sections are never redrawn by the diff.
                return true;
            }
            // 둘다 양수인 경우
            if (oldPosition >= 0 && newPosition >= 0) {
                // A game with id 0 never matches, so it is always animated as removed and
                // inserted.
                if (oldPinned.get(oldPosition).getId() == 0 || newPinned.get(newPosition).getId() == 0) {
                    return false;
                } else if (oldPinned.get(oldPosition).getId() != newPinned.get(newPosition).getId()) {
                    return false;
                }
                return true;
            }
            // 한쪽만 섹션 아이템인 경우
            return false;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            if (oldItems == null || newItems == null || oldItems.size() != newItems.size()) {
                return false;
            }
            int oldPosition = oldItemPosition - (oldItems == null ? 0 : oldItems.size());
            int newPosition = newItemPosition - (newItems == null ? 0 : newItems.size());
            // 둘다 음수인 경우 = 섹션 아이템이다
            if (oldPosition < 0 && newPosition < 0) {
                return true;
            }
            // 둘다 양수인 경우
            if (oldPosition >= 0 && newPosition >= 0) {
                // Contents count as equal only when the id, pinned flag, title and icon URL all
                // match; a change in the pinned flag therefore triggers a change animation and a
                // rebind.
                if (oldPinned.get(oldPosition).getId() == 0 || newPinned.get(newPosition).getId() == 0) {
                    return false;
                } else if (oldPinned.get(oldPosition).getId() != newPinned.get(newPosition).getId()
                        || oldPinned.get(oldPosition).isPinned() != newPinned.get(newPosition).isPinned()
                        || !TextUtils.equals(oldPinned.get(oldPosition).getTitle(), newPinned.get(newPosition).getTitle())
                        || !TextUtils.equals(oldPinned.get(oldPosition).getIconUrl(), newPinned.get(newPosition).getIconUrl())) {
                    return false;
                }
                return true;
            }
            // 한쪽만 섹션 아이템인 경우
            return false;
        }
    }

    /**
     * 게임 리스트 초기화
     */
    public View inflateView(LayoutInflater inflater) {
        // Inflates into this view and binds the shared view model; bindSearch dereferences the
        // binding, so this must run first.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_game_list_grid, this, true);
        binding.setItem(viewModel);
        return binding.getRoot();
    }

    /**
     * Context 설정
     */
    public void attachActivity(FragmentActivity activity, LoungeDropdownListener callback) {
        // Replaces the callback as well; since getActivity checks activityRef first, an activity
        // attached here takes precedence over any fragment.
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    /**
     * Context 설정
     */
    public void attachFragment(Fragment fragment, LoungeDropdownListener callback) {
        // Used by getActivity only while no activity reference has been set.
        this.fragmentRef = new WeakReference<>(fragment);
        this.callback = callback;
    }

    /**
     * 상태 초기화
     */
    public void initState(boolean showDivider, boolean searchEnabled) {
        // Must run before bindSearch, because bindSearch reads searchEnabled and setupRecycler
        // reads showDivider.
        loggedIn = new AtomicBoolean(UserInfo.hasNickname());
        this.searchEnabled = searchEnabled;
        this.showDivider = showDivider;
    }

    /**
     * 섹션 아이템 뒤로 이동한 뒤 카테고리 헤더가 상단에 오도록 스크롤
     */
    public void scrollToPinnedEnd() {
        // Scrolls so that the first game tile is at the section count position, then waits 50 ms
        // for layout before measuring. After the wait it shows the pin guide toast if the
        // preference flag is still set (clearing the flag so it shows once), finds the laid-out
        // category header and scrolls by its top so the header sits at the top of the list.
        if (binding != null) {
            int allGameCount = adapter.getItems().size();
            if (allGameCount > 0) {
                gridLayoutManager.scrollToPosition(allGameCount);
                binding.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (GuidePreference.prefs().isShowPinGuide()) {
                            GuidePreference.prefs().setShowPinGuide(false);
                            ToastUtil.show(String.format("%s\n%s", ResourceUtil.getString(R.string.games_pin_guide_title), ResourceUtil.getString(R.string.games_pin_guide_desc)), Toast.LENGTH_LONG);
                        }
                        // Stays 0 when no category header is among the attached children, in which
                        // case scrollBy moves nothing.
                        int topOffset = 0;
                        for (int i = 0, end = binding.recyclerView.getChildCount(); i < end; i++) {
                            View view = binding.recyclerView.getChildAt(i);
                            if (binding.recyclerView.getChildViewHolder(view) instanceof CategoryHeaderViewHolder) {
                                topOffset = view.getTop();
                                break;
                            }
                        }
                        if (binding.recyclerView != null) {
                            binding.recyclerView.scrollBy(0, topOffset);
                        }
                    }
                }, 50);
            }
        }
    }

    /**
     * 맨 위로 스크롤
     */
    public void scrollToTop() {
        if (binding != null) {
            // Posted so the scroll runs after any pending layout pass has finished.
            binding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (binding.recyclerView != null) {
                        binding.recyclerView.smoothScrollToPosition(0);
                    }
                }
            });
        }
    }

    /**
     * 현재 리스트 다시 로딩
     */
    public void refreshAdapter() {
        // Rebinds every visible row without changing any list.
        adapter.notifyDataSetChanged();
    }

    /**
     * 핀 된 라운지 개수 가져오기
     */
    public int getPinnedLoungeCount() {
        // Counts pinned Lounge entries in the unfiltered allGames list, so neither a category
        // filter nor a search changes the result.
        int pinnedCount = 0;
        for (SoundSearchAware game : adapter.getAllGames()) {
            if (game instanceof Lounge) {
                pinnedCount += (game.isPinned() ? 1 : 0);
            }
        }
        return pinnedCount;
    }

    /**
     * 기본 검색 뷰로 검색 설정
     */
    public void resetSearch() {
        // Switches back to the layout's own search icon and box; like bindSearch, it also rebuilds
        // the adapter, so the list stays empty until the next updateList.
        bindSearch(null, null);
    }

    /**
     * 검색 및 리스트 설정
     */
    public void bindSearch(final View searchSubject, final EditText searchEditText) {
        // Uses the supplied view and box only when both are given; otherwise it falls back to the
        // layout's own.
        if (searchSubject != null && searchEditText != null) {
            setupSearchListeners(searchSubject, searchEditText);
        } else {
            setupSearchListeners(binding.searchIcon, binding.searchEditText);
        }
        // Creates a new, empty adapter, so earlier content disappears until updateList runs again.
        setupRecycler();
        binding.setIsEmpty(searchEnabled);
        // Tapping the secondary result text opens the game request dialog.
        binding.subResultText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRequestDialog();
            }
        });
    }

    private void setupSearchListeners(final View searchSubject, final EditText searchEditText) {
        // Detaches the watcher from the previous box, so only one box drives the search at a time.
        if (queryEditText != null && queryTextWatcher != null) {
            queryEditText.removeTextChangedListener(queryTextWatcher);
        }
        queryEditText = searchEditText;
        // Clearing the text fires the watcher's empty-query branch, which restores the full list.
        // The cast requires the host activity to be a BaseActivity.
        searchSubject.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
                ((BaseActivity) getActivity()).hideKeyboard(searchEditText);
            }
        });
        queryTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // With a non-empty query, compareAndSet calls onSearchGame only on the first
                // keystroke of a search session, and the header title switches to the search
                // results label. The pending games are then handed to SearchScheduler, which
                // reports back to the adapter's onResult.
                if (StringUtils.isNotEmpty(editable.toString())) {
                    if (viewModel.searching.compareAndSet(false, true)) {
                        callback.onSearchGame();
                    }
                    for (ListItem li : adapter.getPendingItems()) {
                        if (li instanceof CategoryHeaderItem) {
                            String searchTitle = ResourceUtil.getString(R.string.search_results);
                            ((CategoryHeaderItem) li).setTitle(searchTitle);
                            break;
                        }
                    }
                    SearchScheduler.scheduleSearch(adapter.getPendingGames(), editable.toString(), 200L, 0, adapter);
                } else {
                    // Posted, so it runs after the current text change has been dispatched.
                    // searching is cleared first, so onResult drops any result still on its way;
                    // the pending content then comes back with a diff, and resultCount is set to 1
                    // so the empty state hides whatever the real count is.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            viewModel.searching.set(false);
                            gridLayoutManager.scrollToPosition(0);
                            for (ListItem li : adapter.getPendingItems()) {
                                if (li instanceof CategoryHeaderItem) {
                                    String allTitle = ResourceUtil.getString(R.string.game_list_category_all);
                                    ((CategoryHeaderItem) li).setTitle(allTitle);
                                    break;
                                }
                            }
                            adapter.applyChanges(true);
                            viewModel.resultCount.set(1);
                            viewModel.notifyChange();
                        }
                    });
                }
            }
        };
        searchEditText.addTextChangedListener(queryTextWatcher);
        // Returns true for every action, so the keyboard's action key is consumed and nothing
        // further happens.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        return true;
                    default:
                        return true;
                }
            }
        });
    }

    private void setupRecycler() {
        // Animation durations are in milliseconds: 300 for additions and 100 for moves and
        // removals.
        RecyclerView.ItemAnimator animator = new BoardItemAnimator();
        animator.setAddDuration(300);
        animator.setMoveDuration(100);
        animator.setRemoveDuration(100);
        RecyclerView.ItemAnimator animatorForLinear = new BoardItemAnimator();
        animatorForLinear.setAddDuration(300);
        animatorForLinear.setMoveDuration(100);
        animatorForLinear.setRemoveDuration(100);

        gridLayoutManager = new GridLayoutManager(getContext(), 4);
        // The view model is passed as both the adapter's state and the observable it notifies
        // after search results arrive.
        adapter = new GameLoungeAdapter(getContext(), gridLayoutManager, callback, viewModel, viewModel, itemBindListener);

        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(animator);
        if (spacingDecoration != null) {
            binding.recyclerView.removeItemDecoration(spacingDecoration);
        }
        // Spacing values are converted from dp, rounding up; the divider flag comes from
        // initState.
        spacingDecoration = new GridSpacingDecoration(
                        ScreenUtil.getInstance().dpToPxCeil(12),
                        ScreenUtil.getInstance().dpToPxCeil(7),
                        showDivider);
        binding.recyclerView.addItemDecoration(spacingDecoration);
        // Prefetches 8 items, two rows of four tiles.
        gridLayoutManager.setInitialPrefetchItemCount(8);
        // A game tile takes 1 of the 4 spans and every other type takes the full row. Example: 2
        // sections followed by 6 games lay out as two full-width rows, then a row of 4 tiles, then
        // a row of 2.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                GameLoungeAdapter.ViewType vt = GameLoungeAdapter.ViewType.fromOrdinal(adapter.getItemViewType(position));
                switch (vt) {
                    case VIEW_TYPE_GAME:
                        return 1;
                    case VIEW_TYPE_PINNED:
                    case VIEW_TYPE_NOT_PINNED:
                    case VIEW_TYPE_RECOMMEND:
                    case VIEW_TYPE_RECOMMEND_WIDE:
                    case VIEW_TYPE_UPCOMING:
                    case VIEW_TYPE_SORTING:
                    case VIEW_TYPE_DIVIDER:
                    case VIEW_TYPE_BOTTOM_DIVIDER:
                    case VIEW_TYPE_CATEGORY_HEADER:
                    case VIEW_TYPE_BANNER:
                    case VIEW_TYPE_GUIDE:
                    default:
                        return 4;
                }
            }
        });
    }

    /**
     * 일부 목록 필터링 - 카테고리 기반
     */
    public void filterByCategory(Lounge.LoungeCategory category) {
        // Does nothing before bindSearch. A null category means all games; otherwise only games
        // reporting the category's number are kept, and null entries are skipped.
        if (gridLayoutManager != null && adapter != null && viewModel != null) {
            List<SoundSearchAware> filteredGames = new ArrayList<>();
            if (category == null) {
                filteredGames.addAll(adapter.getAllGames());
            } else {
                for (SoundSearchAware game : adapter.getAllGames()) {
                    if (game != null && game.hasCategoryCode(category.getGameCategoryNo())) {
                        filteredGames.add(game);
                    }
                }
            }
            // 검색중이면 대기 목록에 담고 다시 검색한다.
            // 검색 취소시 필터가 반영된다.
            if (viewModel.searching.get()) {
                adapter.setPendingGames(filteredGames);
                // queryEditText is set in this state, because searching only becomes true from its
                // watcher.
                SearchScheduler.scheduleSearch(adapter.getPendingGames(), queryEditText.getText().toString(), 50, 0, adapter);
            } else {
                adapter.applyGames(filteredGames, false);
            }
        }
    }

    /**
     * 내용 업데이트
     */
    public void updateList(List<ListItem> items, List<ListItem> sections, List<Lounge> games, SortOrder sortOrder, boolean scrollToTop, boolean animated) {
        // Ignored before bindSearch. sortOrder and games must not be null, since their label and
        // size are read.
        if (gridLayoutManager == null || adapter == null || viewModel == null) {
            return;
        }
        viewModel.loaded = true;
        viewModel.setShowDivider(showDivider);
        viewModel.setQuery(sortOrder.getLabel());
        if (scrollToTop) {
            gridLayoutManager.scrollToPosition(0);
        }
        // The raw casts let the Lounge list be stored in the SoundSearchAware lists. The pending
        // lists are filled before anything is shown, so a later search, or clearing one, works
        // from this content.
        adapter.setPendingGames((List) games);
        adapter.setAllGames((List) games);
        adapter.setPendingItems(items);
        adapter.setPendingSections(sections);
        // The count and the loaded flag update the empty-state binding through notifyChange.
        viewModel.resultCount.set(games.size());
        viewModel.notifyChange();
        // Shows the full section list, not the search sections, together with every game.
        adapter.applySections(items, (List) games, animated);
    }

    /**
     * The positive button opens the given URI through LinkNavigator; the negative listener does
     * nothing.
     */
    private void showMessageDialog(String msg, int positiveMsg, int negativeMsg, final String uri) {
        DialogHelper.showConfirm(getActivity(), msg, positiveMsg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LinkNavigator.openUrl(getActivity(), uri);
                    }
                }, negativeMsg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    /**
     * 게임 요청 다이얼로그 열기
     */
    public void showRequestDialog() {
        // Users without a nickname are sent to the account screen instead of seeing the dialog.
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(getActivity());
        } else {
            final InputMethodHelper inputMethodHelper = new InputMethodHelper(getContext());
            dialog = null;
            // The positive click reads the dialog field when it is clicked, posts the typed title
            // as an incubator request, and on success shows the returned message with a button
            // that opens the returned scheme.
            dialog = DialogHelper.createDefaultBuilder(getActivity())
                    .setTitle(R.string.request_game_dlg_title)
                    .setContentLayout(R.layout.dlg_custom_content_request_input)
                    .setPositiveButton(R.string.request_game_dlg_request, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String inputTitle = ((EditText) dialog.getContent().findViewById(R.id.edittext)).getText().toString();
                            LoungeService loungeService = (LoungeService) BangApiCaller.DirectService.LOUNGE.get();
                            ApiCallExecutor.getInstance().executeSync(loungeService.postIncubatorBoards(new RequestIncubator(inputTitle)),
                                    new ProgressApiCallback<ResponseIncubator>(getActivity()) {
                                        @Override
                                        public void onSuccess(ResponseIncubator responseIncubator) {
                                            super.onSuccess(responseIncubator);
                                            showMessageDialog(responseIncubator.getMessage(), R.string.move, R.string.close, responseIncubator.getScheme());
                                        }
                                    });
                        }
                    })
                    .setNegativeButton(R.string.request_game_dlg_close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .setDismissCallback(new CustomDialog.DismissCallback() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Clears the dialog and its watcher so the next open builds both
                            // again, then hides the keyboard from the dialog's field.
                            GameListView.this.dialog = null;
                            searchTextWatcher = null;
                            inputMethodHelper.hideKeyboard(searchEditText);
                        }
                    })
                    .build();
            searchEditText = (EditText) dialog.getContent().findViewById(R.id.edittext);
            // Usually null here, because the dismiss callback cleared it, so a new watcher is
            // created for this dialog's field.
            if (searchTextWatcher == null) {
                searchTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String inputTitle = s.toString();
                        if (GameListView.this.dialog != null && GameListView.this.dialog.getPositiveButton() != null) {
                            GameListView.this.dialog.getPositiveButton().setEnabled(StringUtils.isNotEmpty(inputTitle));
                        }
                    }
                };
            }
            // If the query box has text, it is copied into the field and fully selected so typing
            // replaces it; otherwise the positive button starts disabled, because the watcher only
            // runs on a change. queryEditText must already be set by bindSearch.
            if (searchEditText != null) {
                inputMethodHelper.showKeyboard(searchEditText);
                searchEditText.addTextChangedListener(searchTextWatcher);
                if (StringUtils.isNotEmpty(queryEditText.getText().toString())) {
                    searchEditText.setText(queryEditText.getText());
                    searchEditText.setSelection(0, queryEditText.getText().length());
                } else {
                    dialog.getPositiveButton().setEnabled(false);
                }
            }
            // The callback is notified after the dialog is shown.
            dialog.show();
            callback.onRequestGame();
        }
    }

    /**
     * Section row for upcoming releases. The constructor turns each GameCalendar into an
     * UpcomingItem in list order, and the nested adapter is created on the first bind and reused
     * afterwards.
     */
    public static class UpcomingSection implements ListItem {
        String title;
        UpcomingAdapter adapter;

        /**
         * Keeps one adapter, copies the section's items into it on every bind and sets it on the
         * recycler passed in; the adapter keeps the context of the first recycler.
         */
        public void bindRecycler(RecyclerView recycler) {
            if (adapter == null) {
                adapter = new UpcomingAdapter(recycler.getContext());
            }

            adapter.items.clear();
            adapter.items.addAll(items);
            recycler.setAdapter(adapter);
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int getListItemId() {
            return 0;
        }

        static class UpcomingViewHolder extends RecyclerView.ViewHolder {
            GameListItemBaseBinding binding;

            public UpcomingViewHolder(GameListItemBaseBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * Executes the binding immediately so a recycled card does not briefly show the
             * previous item.
             */
            public void bind(UpcomingItem item) {
                binding.setGameInfo(item);
                binding.executePendingBindings();
            }
        }

        /**
         * Handles card clicks by opening the game calendar screen for the tapped entry, with
         * FLAG_ACTIVITY_CLEAR_TOP so an existing instance of that screen is brought forward.
         */
        static class UpcomingAdapter extends RecyclerView.Adapter<UpcomingViewHolder> implements OnUpcomingItemClickListener {
            List<UpcomingItem> items = new ArrayList<>();
            private Context context;

            public UpcomingAdapter(Context context) {
                this.context = context;
            }

            @Override
            public void onItemClick(View view, UpcomingItem upcomingItem) {
                GameCalendar item = upcomingItem.getCalendar();

                Intent intent = new Intent();
                intent.setClass(context, GameCalendarActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.putExtra("game_calendar_no", item.getGameCalendarNo());
                intent.putExtra("from_where", 4);

                context.startActivity(intent);
            }

            @Override
            public UpcomingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                GameListItemBaseBinding binding
                        = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_nested_upcoming_release_item, parent, false);
                UpcomingViewHolder holder = new UpcomingViewHolder(binding);
                binding.setItemListener(this);
                return holder;
            }

            @Override
            public void onBindViewHolder(UpcomingViewHolder holder, int position) {
                if (items.get(position) != null) {
                    // A single card takes the screen's short side minus 26 dp, for example 1080 -
                    // 78 = 1002 px at a density of 3; with more than one card each card is 270 dp
                    // wide.
                    if (getItemCount() == 1) {
                        ViewGroup.LayoutParams params = holder.binding.getRoot().getLayoutParams();
                        params.width = ScreenUtil.getInstance().getScreenShortSide() - ScreenUtil.getInstance().dpToPxCeil(26);
                        holder.binding.getRoot().setLayoutParams(params);
                    } else {
                        ViewGroup.LayoutParams params = holder.binding.getRoot().getLayoutParams();
                        params.width = ScreenUtil.getInstance().dpToPxCeil(270);
                        holder.binding.getRoot().setLayoutParams(params);
                    }
                    holder.binding.getRoot().requestLayout();
                    holder.bind(items.get(position));
                }
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        }

        public static class UpcomingItem {
            GameCalendar calendar;
            String dateText;
            String imageUrl;
            String title;

            /**
             * Formats the date once, as the month abbreviation, day and year. Calendar.MONTH is
             * zero-based and is passed to getMonthAbbrev unchanged.
             */
            public UpcomingItem(GameCalendar gameCalendar) {
                calendar = gameCalendar;
                Calendar cal = gameCalendar.getReleaseDateCal();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                dateText = String.format("%s %d, %d",
                        DateUtils.getMonthAbbrev(month, false), day, year);
                title = gameCalendar.getTitle();
                imageUrl = gameCalendar.getImageUrl();
            }

            public GameCalendar getCalendar() {
                return calendar;
            }

            public String getDateText() {
                return dateText;
            }

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }

        public interface OnUpcomingItemClickListener {
            void onItemClick(View view, UpcomingItem item);
        }

        /**
         * One UpcomingItem per calendar entry; bindRecycler copies these into the nested adapter.
         */
        List<UpcomingItem> items = new ArrayList<>();

        @Override
        public GameLoungeAdapter.ViewType getViewType() {
            return GameLoungeAdapter.ViewType.VIEW_TYPE_UPCOMING;
        }

        /**
         * The list must not be null; the items are built eagerly here, so each bind only copies
         * them.
         */
        public UpcomingSection(String sTitle, List<GameCalendar> list) {
            title = sTitle;
            for (GameCalendar g : list) {
                items.add(new UpcomingItem(g));
            }
        }
    }
}
