/*
 * Shows lounge search results as a four-column grid of game tiles. A query that arrives before the
 * view exists is kept in pendingQuery and run once setUpList has built the list. Later queries go
 * straight to the lounge service, and pull-to-refresh repeats lastQuery. Each response either
 * replaces the adapter's items or shows the empty view, and a non-null result reports its size to
 * the count listener under index 2. Tapping a tile opens that lounge in MainActivity, and the pin
 * button toggles its pin through PinHelper.
 */
package com.peldatia.android.moot.feature.search;

import android.content.Context;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.api.call.ApiCallback;
import com.peldatia.android.api.call.ApiCaller;
import com.peldatia.android.api.call.ApiServiceFactory;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.feature.lounge.LoungeItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragSearchResultBoardBinding;
import com.peldatia.android.moot.databinding.ItemGameTitlesLegacyBinding;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.util.DimensionHelper;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.lounge.board.BoardTabCallback;
import com.peldatia.android.moot.feature.toolbar.dropdown.DropdownListener;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.ForegroundChecker;
import com.peldatia.android.moot.helper.PinHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchResultGamesFragment extends Fragment implements BoardTabCallback {
    FragSearchResultBoardBinding binding;
    /**
     * Holds a query requested while binding was still null. It is reset to an empty string after
     * setUpList replays it.
     */
    String pendingQuery;
    /**
     * The query most recently sent, reused by pull-to-refresh.
     */
    String lastQuery;
    GameListAdapter adapter;
    /**
     * Optional; search checks it for null before reporting counts.
     */
    SearchResultFragment.ResultCountListener countListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_search_result_board, container, false);
        setUpList();

        return binding.getRoot();
    }

    public void setCountListener(SearchResultFragment.ResultCountListener listener) {
        this.countListener = listener;
    }

    public void setUpList() {
        adapter = new GameListAdapter(getContext(), new DropdownListener() {
            @Override
            public void onItemClick(View view, final LoungeItem item) {
                // SINGLE_TOP plus CLEAR_TOP bring an existing MainActivity to the front and remove
                // the activities above it, rather than stacking a new one. The tab index and
                // lounge number tell it what to show.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("main_tab", 5);
                intent.putExtra("lounge_no", item.getLoungeNo());
                getActivity().startActivity(intent);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_GAME, item.getLoungeNo());
            }

            @Override
            public void onDropdownOpened() {

            }

            @Override
            public void onDropdownClosed() {

            }

            @Override
            public void onPinClick(final View view, final LoungeItem item) {
                // Requests the opposite of the item's current pin state. The listener updates the
                // item and redraws the grid only while the activity exists and is not finishing.
                PinHelper.togglePin(getActivity(), !item.isPinned(), (Lounge) item, new PinHelper.PinListener() {
                    @Override
                    public void onPinChanged(boolean isPinned) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            ForegroundChecker.check(getActivity());
                            item.updatePinned(isPinned);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

                // The logged on_off value comes from item.isPinned(), read after togglePin is
                // called: "off" when it reports pinned, "on" otherwise.
                if (item.isPinned()) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_GAME_PIN, new android.util.Pair[]{new android.util.Pair<String, Object>("lounge_no", item.getLoungeNo()), new android.util.Pair<String, Object>("on_off", "off")});
                } else {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_GAME_PIN, new android.util.Pair[]{new android.util.Pair<String, Object>("lounge_no", item.getLoungeNo()), new android.util.Pair<String, Object>("on_off", "on")});
                }


            }

            @Override
            public void onHeaderClick(View view) {

            }

            @Override
            public void onOptionClick(View view, Object item) {

            }
        });
        // Each side gets 12dp, 24dp in total, which matches the 24dp GameListAdapter subtracts
        // from the screen width before dividing by four, so four tiles fill one row. The top gets
        // 9dp and the bottom none.
        int filedSize = DimensionHelper.getInstance().dpToPx(12.0F);
        binding.recyclerView.setPadding(filedSize, DimensionHelper.getInstance().dpToPx(9.0F), filedSize, 0);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.recyclerView.setAdapter(adapter);
        // Refresh repeats the last query sent rather than reading any new input.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                search(lastQuery);
            }
        });

        // setUpList runs from onCreateView, so this is where a query queued before the view
        // existed finally runs.
        if (StringUtils.isNotEmpty(pendingQuery)) {
            search(pendingQuery);
            pendingQuery = "";
        }
    }

    /**
     * Needs binding to exist. Before onCreateView the query is only stored, and only the latest
     * such query survives.
     */
    public void search(String query) {
        if (binding != null) {
            lastQuery = query;
            binding.swipeRefreshLayout.setRefreshing(true);
            // Hiding the empty view is posted to the view's queue, so it runs after the current
            // work on the main thread finishes.
            binding.swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    binding.emptyView.setVisibility(View.GONE);
                }
            });
            LoungeService service = ApiServiceFactory.ServiceType.LOUNGE.getService();
            ApiCaller.getInstance().enqueue(service.searchLounge(query), new ApiCallback<List<Lounge>>() {
                @Override
                public void onResponse(List<Lounge> loungeList) {
                    super.onResponse(loungeList);
                    // Index 2 identifies this tab to the count listener. A null list leaves the
                    // count untouched, while an empty list reports 0.
                    if (countListener != null && loungeList != null) {
                        countListener.updateCount(2, loungeList.size());
                    }
                    if (loungeList != null && !loungeList.isEmpty()) {
                        // needToAnimate is false, so the adapter swaps the whole list and calls
                        // notifyDataSetChanged instead of computing a diff.
                        adapter.setItems(PinHelper.toLoungeItems(loungeList, true), false);
                    } else {
                        // Empty or null results clear both adapter lists and redraw. Showing the
                        // empty view is then posted so it happens on a later pass of the view's
                        // queue.
                        adapter.clearItems();
                        adapter.notifyDataSetChanged();
                        if (binding.emptyView != null) {
                            binding.emptyView.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onComplete(boolean canceled) {
                    // Stops the refresh spinner regardless of the canceled flag.
                    super.onComplete(canceled);
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            });

        } else {
            pendingQuery = query;
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {

    }

    @Override
    public void onSelectionChanged(boolean selected) {

    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    /**
     * Diff rules for swapping lounge lists. An item with id 0 never matches any other item, so
     * DiffUtil treats it as removed and re-inserted.
     */
    static class LoungeDiffCallback extends DiffUtil.Callback {
        List<LoungeItem> oldItems, newItems;

        public LoungeDiffCallback(List<LoungeItem> oldItems, List<LoungeItem> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            long oldId = oldItems.get(oldItemPosition).getId();
            long newId = newItems.get(newItemPosition).getId();
            if (oldId == 0L || newId == 0L) {

                return false;

            } else {

                return this.oldItems.get(oldItemPosition).getId() == this.newItems.get(newItemPosition).getId();
            }
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            long oldId = oldItems.get(oldItemPosition).getId();
            long newId = newItems.get(newItemPosition).getId();
            // Contents count as equal only when the id and pin state match and the title and icon
            // URL pass the == checks. A difference in any of these makes DiffUtil rebind that row.
            if (oldId == 0L || newId == 0L) {

                return false;

            } else {

                return this.oldItems.get(oldItemPosition).getId() == this.newItems.get(newItemPosition).getId()
                        && this.oldItems.get(oldItemPosition).isPinned() == this.newItems.get(newItemPosition).isPinned()
                        && this.oldItems.get(oldItemPosition).getTitle() == this.newItems.get(newItemPosition).getTitle()
                        && this.oldItems.get(oldItemPosition).getIconUrl() == this.newItems.get(newItemPosition).getIconUrl();
            }
        }
    }

    /**
     * Adapter for the game grid. items is the list on screen, and each tile is sized to a quarter
     * of the usable screen width.
     */
    static class GameListAdapter extends RecyclerView.Adapter {
        LayoutInflater inflater;
        final int itemWidth;
        final Handler mainHandler;
        final DropdownListener itemListener;

        ArrayList<LoungeItem> items = new ArrayList<>();
        ArrayList<LoungeItem> backupItems = new ArrayList<>();

        public GameListAdapter(Context context, DropdownListener loungeListener) {
            inflater = LayoutInflater.from(context);


            final int savedPadding = DimensionHelper.getInstance().dpToPx(24.0F);
            // Example: on a 1080px screen at density 3, 24dp is 72px, so each tile is (1080 - 72)
            // / 4 = 252px. Integer division drops any remainder.
            itemWidth = (DimensionHelper.getInstance().getScreenWidth() - savedPadding) / 4;
            mainHandler = new Handler(Looper.getMainLooper());

            itemListener = loungeListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createGameHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindGameHolder((GameViewHolder) holder, position);
        }

        public GameViewHolder createGameHolder(ViewGroup parent, int viewType) {
            ItemGameTitlesLegacyBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_game_titles_legacy, parent, false);
            // Inflated with attachToParent false, the root may have no layout params yet, so new
            // ones are created. Otherwise the existing ones are edited in place, which gives the
            // fixed width either way.
            if (binding.getRoot().getLayoutParams() == null) {
                binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                binding.getRoot().getLayoutParams().width = itemWidth;
                binding.getRoot().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // Every tile shares the one listener passed to the constructor.
            binding.setListener(itemListener);
            return new GameViewHolder(binding);
        }

        public void bindGameHolder(GameViewHolder holder, int position) {
            holder.getBinding().setItem(items.get(position));
            // executePendingBindings applies the new item immediately instead of on the next
            // frame, so a recycled tile does not briefly show the previous item.
            holder.getBinding().executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // Returns the lounge item's id. On an empty list it falls back to the base
            // implementation, which returns RecyclerView.NO_ID.
            return items.size() > 0 ? items.get(position).getId() : super.getItemId(position);
        }

        /**
         * Clears both lists without notifying. Callers must call notifyDataSetChanged themselves,
         * as search does.
         */
        public void clearItems() {
            this.items.clear();
            this.backupItems.clear();
        }

        public void setItems(List<LoungeItem> loungeItems, boolean needToAnimate) {
            if (needToAnimate) {
                // The diff must be computed before items is cleared. LoungeDiffCallback holds this
                // same list object, not a copy, so clearing first would make the old list look
                // empty.
                final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LoungeDiffCallback(items, loungeItems));
                this.items.clear();
                this.items.addAll(loungeItems);
                diffResult.dispatchUpdatesTo(this);
            } else {

                this.items.clear();
                this.items.addAll(loungeItems);
                // Without animation every row is rebound, with no per-item change events.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Keeps the data binding so bindGameHolder can set the item directly.
     */
    private static class GameViewHolder extends RecyclerView.ViewHolder {
        ItemGameTitlesLegacyBinding binding;

        public GameViewHolder(ItemGameTitlesLegacyBinding root) {
            super(root.getRoot());
            binding = root;
        }

        public ItemGameTitlesLegacyBinding getBinding() {
            return binding;
        }

    }

    @Override
    public void onDataReset() {

    }

    @Override
    public void onLoadRetry() {

    }
}
