/*
 * Game search screen: it sets up a game list view bound to a search box and delete button, then
 * loads game categories and categorized lounges in one batch request and hands both to the list. A
 * dropdown listener handles taps from the list: choosing a category filter, opening a lounge in
 * the main screen, toggling pins with a quest reward on a new pin, and logging request and search
 * clicks. Each resume refocuses the search box and shows the keyboard.
 */
package com.peldatia.android.moot.feature.search;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.GameSearchBinding;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SearchGameActivity extends BaseToolbarActivity {

    /**
     * Sort order passed to the list on every update; it starts at the recommended order.
     */
    public GameListView.SortOrder sortType = GameListView.SortOrder.RECOMMENDED;

    GameSearchBinding binding;
    GameListView gameListView;

    AtomicBoolean loadingFlag = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourceUtil.getColor(R.color.board_background_v3));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.act_game_search);

        onRefresh();

        // setupGameList assigns gameListView, which loadGames checks for null; calling
        // refreshGames first would load nothing.
        setupGameList();

        refreshGames(true);
    }

    /**
     * A field initializer, so the listener already exists when onCreate passes it to the list in
     * setupGameList.
     */
    LoungeDropdownListener dropdownListener = new LoungeDropdownListener() {
        @Override
        public void onCategoryClick(View view, Object item) {
            if (item instanceof GameListView.CategoryHeaderItem) {
                final GameListView.CategoryHeaderItem categoryHeader = (GameListView.CategoryHeaderItem) item;

                // The first choice is the localized 'all' label, followed by each category name in
                // order.
                ArrayList<String> items = new ArrayList<>();
                items.add(ResourceUtil.getString(R.string.lounge_list_dropdown_all));
                for (Lounge.LoungeCategory category : ((GameListView.CategoryHeaderItem) item).getCategories()) {
                    items.add(category.getCategoryName());
                }

                DialogHelper.showList(SearchGameActivity.this, items, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = ((TextView) v).getText().toString();

                        // The tapped row is matched back to a category by its visible name; the
                        // first category with that name wins.
                        for (Lounge.LoungeCategory category : ((GameListView.CategoryHeaderItem) item).getCategories()) {
                            if (StringUtils.isEqual(category.getCategoryName(), name)) {
                                categoryHeader.setSubtitle(category.getCategoryName());
                                binding.gameListView.filterByCategory(category);
                                return;
                            }
                        }
                        // No category matched, which is the case for the 'all' row: the subtitle
                        // shows that label and the filter is cleared with null.
                        categoryHeader.setSubtitle(name);
                        binding.gameListView.filterByCategory((Lounge.LoungeCategory) null);
                    }
                });
            }
        }

        @Override
        public void onRequestGuideClick(View view) {
            binding.gameListView.showRequestDialog();
        }

        @Override
        public void onPinClick(View view, SoundSearchAware loungeInfo) {
            Intent intent = new Intent(SearchGameActivity.this, MainActivity.class);
            // SINGLE_TOP with CLEAR_TOP reuses a MainActivity already in the task, dropping the
            // screens above it, and delivers the tab, lounge and board numbers as extras.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("main_tab", 6);
            intent.putExtra("lounge_no", loungeInfo.getLoungeNo());
            intent.putExtra("board_no", loungeInfo.getBoardNo());
            startActivity(intent);
        }

        @Override
        public void onPinToggle(final View view, final SoundSearchAware loungeInfo) {
            // The requested state is the opposite of the current one; the cast means the item must
            // be a Lounge or this throws ClassCastException.
            final boolean pin = !loungeInfo.isPinned();
            PinnedLoungeHelper.setPinnedLounge(SearchGameActivity.this, pin,
                    (Lounge) loungeInfo, new PinnedLoungeHelper.PinnedLoungeCallback() {
                        @Override
                        public void onResult(boolean success) {
                            // The callback does nothing once the screen is finishing; otherwise
                            // the quest runs only for a successful pin, and the whole list adapter
                            // is redrawn.
                            if (!isFinishing()) {
                                if (success && pin) {
                                    CoinPopupHelper.performQuest(SearchGameActivity.this, QuestV2.QUEST_CODE.PIN_LOUNGE);
                                }
                                loungeInfo.updatePinned(success);
                                binding.gameListView.getGameLoungeAdapter().notifyDataSetChanged();
                            }
                        }
                    });
        }

        @Override
        public void onItemClick(View view, GameListView.BannerItem item) {
        }

        @Override
        public void onRequestGame() {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_REQUEST);
        }

        @Override
        public void onSearchGame() {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_GAME_SEARCH);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, not just the first, puts focus in the search box and raises the keyboard.
        binding.searchEditText.requestFocus();
        showKeyboard(binding.searchEditText);
    }

    private void onRefresh() {
    }

    private void setupGameList() {
        gameListView = binding.gameListView;

        gameListView.attachActivity(this, dropdownListener);
        gameListView.inflateView(LayoutInflater.from(this));
        gameListView.initState(false, false);
        gameListView.bindSearch(binding.deleteButton, binding.searchEditText);
    }

    public void refreshGames(boolean expand) {
        // Refreshes always force an update; only expand is left to the caller.
        loadGames(expand, true);
    }

    public void loadGames(final boolean expand, final boolean forceUpdate) {
        LoungeService loungeService = (LoungeService) BangApiCaller.PreloadService.LOUNGE.get();

        if (gameListView != null) {
            // These lists are shared by the two callbacks below: the categories callback fills
            // them and the lounges callback reads them, so the category header appears only if the
            // categories callback has already run.
            final List<GameListView.ListItem> headerItems = new ArrayList<>();
            final List<GameListView.ListItem> categoryItems = new ArrayList<>();
            BatchRequest request = new BatchRequest();
            request.add(loungeService.getGameCategories(), new ToastApiCallback<List<Lounge.LoungeCategory>>() {
                @Override
                public void onComplete(List<Lounge.LoungeCategory> categories) {
                    super.onComplete(categories);
                    // A single header item carries the whole category list; the dropdown built in
                    // onCategoryClick reads it back.
                    GameListView.CategoryHeaderItem categoryItem = new GameListView.CategoryHeaderItem(
                            ResourceUtil.getString(R.string.game_list_category_all),
                            ResourceUtil.getString(R.string.lounge_list_dropdown_all));
                    categoryItem.setCategories(categories);
                    headerItems.add(categoryItem);
                    categoryItems.add(categoryItem);
                }
            });
            request.add(loungeService.getCategorizedLounges(), new ToastApiCallback<List<Lounge>>() {
                @Override
                public void onComplete(List<Lounge> list) {
                    // Pinned flags are marked on the lounges before they reach the list together
                    // with the header lists, sort order, expand and forceUpdate.
                    if (gameListView != null) {
                        gameListView.updateList(headerItems, categoryItems, PinnedLoungeHelper.markPinnedLounges(list, true, false), sortType, expand, forceUpdate);
                    }
                }
            });
            // Both requests go out as one batch; the batch-level callback adds nothing beyond its
            // base behaviour.
            ApiCallExecutor.getInstance().execute(request, new SimpleApiCallback() {
                @Override
                public void onBatchSuccess(List responses) {
                    super.onBatchSuccess(responses);
                }
            });
        }
    }
}
