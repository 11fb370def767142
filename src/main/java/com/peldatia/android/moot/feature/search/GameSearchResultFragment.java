/*
 * Shows lounge search results as a four-column grid of game icons with pull-to-refresh. search()
 * either stores the query in pendingQuery while the view is not yet inflated, or turns on the
 * spinner, hides the empty view and asks LoungeService.searchLounge for matches; setupList()
 * replays any stored query once the binding exists. When the call completes, the result count goes
 * to searchCountListener. The list is then either cleared, showing noResult, or marked with pin
 * state by PinnedLoungeHelper and handed to GameListAdapter. Tapping an icon opens MainActivity on
 * that lounge, and the pin toggle sends the change and then refreshes the grid.
 */
package com.peldatia.android.moot.feature.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ItemGameTitlesLegacyBinding;
import com.peldatia.android.moot.databinding.FragSearchResultBoardBinding;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.moot.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosted as a search result tab through BoardTabContract; scrollToTop, onShowFragment,
 * onHideFragment and onReload do nothing here.
 */
public class GameSearchResultFragment extends Fragment implements BoardTabContract {

    /**
     * Null until onCreateView runs; search() checks it to decide whether to run now or defer the
     * query.
     */
    FragSearchResultBoardBinding binding;
    GameListAdapter adapter;

    /**
     * Query received before the view existed; setupList() runs it and then resets it to an empty
     * string.
     */
    String pendingQuery;
    /**
     * Last query actually sent, reused by pull-to-refresh; it stays null until the first search
     * runs.
     */
    String currentQuery;

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Receives the result count after each completed search that returned a non-null list; may be
     * null.
     */
    SearchResultFragment.ScrollOffsetListener searchCountListener;

    @Override
    public void scrollToTop(boolean smooth) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Same layout as the board search fragments, providing recyclerView, swipeRefresh and
        // noResult.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_search_result_board, container,
                false);
        // Called after binding is assigned so a deferred query can run against the inflated views.
        setupList();
        return binding.getRoot();
    }

    @Override
    public void onShowFragment(boolean fromDrawer) {

    }

    @Override
    public void onHideFragment() {

    }

    @Override
    public void onReload() {

    }

    /**
     * Only searches that complete after this call report their count; earlier results are not
     * re-sent.
     */
    public void setSearchCountListener(SearchResultFragment.ScrollOffsetListener searchCountListener) {
        this.searchCountListener = searchCountListener;
    }

    public void setupList() {
        // Only the two pin callbacks have behaviour here; the other dropdown events are left
        // empty.
        adapter = new GameListAdapter(getContext(), new LoungeDropdownListener() {
            @Override
            public void onSearchGame() {

            }

            @Override
            public void onRequestGame() {

            }

            @Override
            public void onRequestGuideClick(View v) {

            }

            @Override
            public void onPinClick(View pinIcon, SoundSearchAware board) {
                // SINGLE_TOP together with CLEAR_TOP reuses an existing MainActivity and removes
                // the activities above it; the extras ask for main tab 6 and the tapped lounge.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("main_tab", 6);
                intent.putExtra("lounge_no",
                        board.getLoungeNo());
                getActivity().startActivity(intent);

                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_GAME, board.getLoungeNo());
            }


            @Override
            public void onPinToggle(View pinIcon, SoundSearchAware board) {

                // Target state is the inverse of the current flag, captured before the
                // asynchronous call so the callback can tell a pin request from an unpin request.
                final boolean pin = !board.isPinned();
                PinnedLoungeHelper.setPinnedLounge(getActivity(), pin, (Lounge) board,
                        new PinnedLoungeHelper.PinnedLoungeCallback() {
                            @Override
                            public void onResult(boolean isPinned) {
                                // The result can arrive after the user has left, so UI work is
                                // skipped when the activity is gone or finishing.
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                // The quest is credited only when a pin was requested and the
                                // result reports pinned; a successful unpin credits nothing.
                                if (isPinned && pin) {
                                    CoinPopupHelper.performQuest(getActivity(), QuestV2.QUEST_CODE.PIN_LOUNGE);
                                }
                                // Writes the confirmed state back into the item, then redraws
                                // every row because no position is known here.
                                board.updatePinned(isPinned);
                                adapter.notifyDataSetChanged();
                            }
                        });
                // Logs on_off from board.isPinned() as read at this point: off when it reports
                // pinned, on when it does not.
                if (board.isPinned()) {
                    //고정
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_GAME_PIN,
                            new Pair<String, Object>("lounge_no",
                                    board.getLoungeNo()), new Pair<String, Object>(
                                    "on_off", "off"));
                } else {
                    //고정해제
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_GAME_PIN,
                            new Pair<String, Object>("lounge_no",
                                    board.getLoungeNo()), new Pair<String, Object>(
                                    "on_off", "on"));
                }

            }

            @Override
            public void onCategoryClick(View v, Object param) {

            }

            @Override
            public void onItemClick(View v, GameListView.BannerItem data) {

            }
        });

        // The 12 dp on each side adds up to the 24 dp that GameListAdapter subtracts when sizing a
        // column; the top gets 9 dp and the bottom none.
        int padding = ScreenUtil.getInstance().dpToPx(12.0f);
        binding.recyclerView
                .setPadding(padding, ScreenUtil.getInstance().dpToPx(9.0f), padding, 0);
        // Four columns, matching the divisor used for itemWidth in GameListAdapter.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.recyclerView.setAdapter(adapter);

        // Pull-to-refresh repeats currentQuery rather than any newer text typed elsewhere.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                search(currentQuery);
            }
        });

        // Replays a query that arrived before the view existed; emptying pendingQuery afterwards
        // keeps a later setupList() call from sending it again.
        if (StringUtils.isNotEmpty((CharSequence) pendingQuery)) {
            search(pendingQuery);
            pendingQuery = "";
        }
    }

    /**
     * Runs a lounge search immediately if the view exists, otherwise stores the query for
     * setupList(); with no view, a later call replaces an earlier pending query.
     */
    public void search(final String query) {

        if (binding == null) {
            pendingQuery = query;
            return;
        }

        currentQuery = query;
        // The spinner stays on until onPostExecute turns it off.
        binding.swipeRefresh.setRefreshing(true);
        // Hiding noResult is posted to the view's message queue rather than done inline.
        binding.swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                binding.noResult.setVisibility(View.GONE);
            }
        });

        LoungeService service = (LoungeService) BangApiCaller.DirectService.LOUNGE.get();
        ApiCallExecutor.getInstance().enqueue(service.searchLounge(query),
                new ToastApiCallback<List<Lounge>>() {
                    @Override
                    public void onComplete(List<Lounge> result) {
                        super.onComplete(result);

                        // The count is reported before the empty check, so an empty list reports 0
                        // while a null result reports nothing.
                        if (searchCountListener != null && result != null) {
                            searchCountListener
                                    .onScrollOffsetChanged(3,
                                            result.size());
                        }
                        // Null and empty are both treated as no results. The items are cleared
                        // without a notification here, and the posted Runnable then shows noResult
                        // and notifies the adapter.
                        if (result == null || result.isEmpty()) {
                            adapter.clearItems();
                            if (binding.noResult != null) {
                                binding.noResult.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.noResult.setVisibility(View.VISIBLE);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        } else {
                            // markPinnedLounges sets each item's pin flag before display; the raw
                            // List cast lets the List<Lounge> pass as SoundSearchAware items, and
                            // force=false makes the adapter redraw everything rather than diff.
                            adapter.setItems((List) PinnedLoungeHelper.markPinnedLounges(result, true), false);
                        }
                    }

                    @Override
                    public void onPostExecute(boolean success) {
                        super.onPostExecute(success);
                        // Ends the spinner started in search().
                        binding.swipeRefresh.setRefreshing(false);
                    }
                });

    }

    /**
     * Keeps the item binding so onBindViewHolder can set the item without looking up views.
     */
    private static class GameTitleViewHolder extends RecyclerView.ViewHolder {

        ItemGameTitlesLegacyBinding binding;

        public GameTitleViewHolder(ItemGameTitlesLegacyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemGameTitlesLegacyBinding getBinding() {
            return binding;
        }
    }

    /**
     * Diffs two SoundSearchAware lists by id; an item whose id is 0 never matches anything, so
     * DiffUtil treats it as removed and reinserted.
     */
    static class GameDiffCallback extends DiffUtil.Callback {

        List<SoundSearchAware> oldItems;
        List<SoundSearchAware> newItems;

        public GameDiffCallback(List<SoundSearchAware> oldItems, List<SoundSearchAware> newItems) {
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
            // Example: old id 0 and new id 0 return false even though the ids are equal, because 0
            // is excluded before the comparison.
            if (oldItems.get(oldItemPosition).getId() == 0 ||
                    newItems.get(newItemPosition).getId() == 0) {
                return false;
            }
            return oldItems.get(oldItemPosition).getId() ==
                    newItems.get(newItemPosition).getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            if (oldItems.get(oldItemPosition).getId() == 0 ||
                    newItems.get(newItemPosition)
                            .getId() == 0) {
                return false;
            }
            // Contents count as unchanged only when id, pin flag, title and icon URL all compare
            // equal with ==; a pin change alone is enough to rebind the row.
            return oldItems.get(oldItemPosition).getId() ==
                    newItems.get(newItemPosition)
                            .getId() &&
                    oldItems.get(oldItemPosition)
                            .isPinned() ==
                            newItems.get(newItemPosition)
                                    .isPinned() &&
                    oldItems.get(oldItemPosition)
                            .getTitle() ==
                            newItems.get(newItemPosition)
                                    .getTitle() &&
                    oldItems.get(oldItemPosition)
                            .getIconUrl() ==
                            newItems.get(newItemPosition)
                                    .getIconUrl();
        }
    }

    /**
     * Grid adapter whose every cell gets the same fixed width and the shared dropdown listener;
     * the item list is replaced wholesale by setItems().
     */
    static class GameListAdapter extends RecyclerView.Adapter<GameTitleViewHolder> {

        ArrayList<SoundSearchAware> items = new ArrayList<>();
        ArrayList<SoundSearchAware> pendingItems = new ArrayList<>();
        LayoutInflater inflater;
        /**
         * Fixed at construction from the screen's short side, so it does not change with
         * orientation.
         */
        final int itemWidth;
        final Handler mainHandler;
        final LoungeDropdownListener listener;

        public GameListAdapter(Context context, LoungeDropdownListener listener) {
            inflater = LayoutInflater.from(context);
            // 12dp padding of left, right
            int padding = ScreenUtil.getInstance().dpToPx(24.0f);
            // Example: a short side of 1080 px at density 3 gives 72 px of padding, so each column
            // is (1080 - 72) / 4 = 252 px.
            itemWidth = (ScreenUtil.getInstance().getScreenShortSide() - padding) / 4;
            mainHandler = new Handler(Looper.getMainLooper());
            this.listener = listener;
        }

        @Override
        public GameTitleViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
            final ItemGameTitlesLegacyBinding itemBinding =
                    DataBindingUtil.inflate(inflater,
                            R.layout.item_game_titles_legacy,
                            parent, false);
            // If the inflated root has no layout params, new ones are created; otherwise the
            // existing ones are edited in place. Either way the cell ends up itemWidth wide with
            // wrap-content height.
            if (itemBinding.getRoot().getLayoutParams() == null) {
                itemBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(itemWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                itemBinding.getRoot().getLayoutParams().width = itemWidth;
                itemBinding.getRoot().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // Every cell shares the fragment's listener, which receives the SoundSearchAware item
            // for pin clicks and toggles.
            itemBinding.setDropdownHandler(listener);
            return new GameTitleViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(GameTitleViewHolder holder, int position) {
            // executePendingBindings applies the new item at once, so a recycled cell does not
            // briefly show its previous item.
            holder.getBinding().setSoundSearchAware(items.get(position));
            holder.getBinding().executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // Returns the entity's id for the position, falling back to the default id when the
            // list is empty.
            return items.size() > 0 ? items.get(position).getId() : super.getItemId(position);
        }

        /**
         * Clears without notifying; the caller must notify the adapter, as search() does in its
         * posted Runnable.
         */
        public void clearItems() {
            items.clear();
            pendingItems.clear();
        }

        /**
         * With force=true only the changed cells are updated, found through DiffUtil; with
         * force=false the list is replaced and every cell redrawn.
         */
        public void setItems(List<SoundSearchAware> newItems, boolean force) {

            if (force) {
                // The diff must be computed before items is cleared, because GameDiffCallback is
                // handed this same list object and would otherwise compare the new list with
                // itself.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new GameDiffCallback(items, newItems));
                items.clear();
                items.addAll(newItems);
                // Dispatched only after items holds the new data, so rebinds triggered by the
                // updates read the new list.
                result.dispatchUpdatesTo(this);
            } else {
                items.clear();
                items.addAll(newItems);
                notifyDataSetChanged();
            }
        }
    }
}
