/*
 * Shows the lounge list where users pin game lounges, inside WelcomeActivity or the sign-up flow.
 * Creating the view sets up the GameListView with this fragment's dropdown listener and then loads
 * three lists in one batch request: recommended lounge groups, game categories and all categorized
 * lounges. When the batch succeeds, the fragment builds one group binder per recommended group
 * plus a category header, and hands them with all lounges to the game list. Pin clicks go through
 * PinnedLoungeHelper and refresh the list, and category choices filter it and scroll to the top.
 * Analytics events differ depending on which activity hosts the fragment.
 */
package com.peldatia.android.moot.feature.popup.welcome;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.lounge.LoungeGroup;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragWelcomePinBinding;
import com.peldatia.android.moot.feature.board.binders.sidebar.LoungeGroupBinder;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.moot.util.KeyboardVisibilityDetector;

import java.util.ArrayList;
import java.util.List;

public class WelcomePinFragment extends BaseFragment {

    FragWelcomePinBinding binding;

    /**
     * The same view as binding.gameListView, assigned in setupGameList; loadLounges and
     * getPinnedCount treat null as not yet set up.
     */
    GameListView gameListView;
    /**
     * Passed to the game list on every load.
     */
    public GameListView.SortOrder sortOrder = GameListView.SortOrder.RECOMMENDED;
    /**
     * Set to true after a pin result arrives while the activity is alive; nothing in this class
     * sets it back to false.
     */
    boolean pinChanged = false;

    /**
     * Reloads the lounges when a group item changes.
     */
    LoungeGroupBinder.GroupListener groupListener = new LoungeGroupBinder.GroupListener() {
        @Override
        public void onItemClick(View rootView, LoungeGroupBinder.GroupItem item) {
        }

        // A pin change inside a group reloads the lounge list without the pin animation and with
        // isInit false.
        @Override
        public void onPinClick(View rootView, LoungeGroupBinder.GroupItem item) {
            loadLounges(false, false);
        }

    };

    /**
     * Handles category, refresh and pin actions of the game list.
     */
    LoungeDropdownListener dropdownListener = new LoungeDropdownListener() {
        @Override
        public void onCategoryClick(View view, final Object categoryHeader) {
            // Only a CategoryHeaderItem opens the dialog; any other header object is ignored.
            if(categoryHeader instanceof GameListView.CategoryHeaderItem) {
                // The dialog lists the "all" label first, then each category name in the header's
                // order.
                List<String> categoryTexts = new ArrayList<>();
                categoryTexts.add(ResourceUtil.getString(R.string.lounge_list_dropdown_all));
                for(Lounge.LoungeCategory category : ((GameListView.CategoryHeaderItem) categoryHeader).getCategories()) {
                    categoryTexts.add(category.getCategoryName());
                }
                DialogHelper.showList(getActivity(), categoryTexts, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The choice is matched by its displayed text. The first category whose
                        // name equals the text is applied, and text that matches no name, such as
                        // the "all" entry, falls through to clearing the filter.
                        TextView textView = (TextView) view;
                        final String categoryText = textView.getText().toString();
                        for (Lounge.LoungeCategory category: ((GameListView.CategoryHeaderItem) categoryHeader).getCategories()) {
                            if (StringUtils.isEqual(category.getCategoryName(), categoryText)) {
                                ((GameListView.CategoryHeaderItem) categoryHeader).setTitle(category.getCategoryName());
                                // The header title is set to the category name, the list is
                                // filtered to that category, and the list is scrolled back to the
                                // top.
                                binding.gameListView.filterByCategory(category);
                                refreshGameList();
                                return;
                            }
                        }

                        // filter all
                        ((GameListView.CategoryHeaderItem) categoryHeader).setTitle(categoryText);
                        // A null category removes the filter, so all lounges show again.
                        binding.gameListView.filterByCategory(null);
                        refreshGameList();
                    }
                });
            }
        }

        @Override
        public void onRequestGuideClick(View view) {
            gameListView.showRequestDialog();
        }

        @Override
        public void onSearchGame() {
            // do nothing
        }

        // Toggling is handled exactly like a pin click.
        @Override
        public void onPinToggle(View view, final SoundSearchAware searchable) {
            onPinClick(view, searchable);
        }

        @Override
        public void onPinClick(View view, final SoundSearchAware searchable) {
            // In WelcomeActivity the event records the lounge and the action about to happen: a
            // lounge that is not pinned yet logs "pin", and a pinned one logs "unpin". Other hosts
            // log only the lounge number under the sign-up pin event.
            if (getActivity() instanceof WelcomeActivity) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.WELCOME_PIN_LOUNGE,
                        new Pair<String, Object>("lounge_no", searchable.getLoungeNo()),
                        new Pair<String, Object>("is_pinned", !searchable.isPinned() ? "pin" : "unpin"));
            } else {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.WELCOME_SIGN_UP_PIN_BUTTON,
                        new Pair<String, Object>("lounge_no", searchable.getLoungeNo()));
            }

            // Asks for the opposite of the current pin state; the cast requires the searchable to
            // be a Lounge.
            PinnedLoungeHelper.setPinnedLounge(getActivity(), !searchable.isPinned(), (Lounge) searchable, new PinnedLoungeHelper.PinnedLoungeCallback() {
                @Override
                public void onResult(boolean pinned) {
                    // The result is applied only while the host activity exists and is not
                    // finishing. The item takes the pinned value reported by the helper, not the
                    // value that was requested.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        pinChanged = true;
                        searchable.updatePinned(pinned);
                        gameListView.refreshAdapter();
                    }
                }
            });
        }

        @Override
        public void onRequestGame() {
            // do nothing
        }

        @Override
        public void onItemClick(View view, GameListView.BannerItem bannerItem) {
            // do nothing
        }
    };

    /**
     * Does nothing before the view is created. The scroll is posted to the list view, so it runs
     * on a later pass of the UI thread instead of inside the click that changed the filter.
     */
    public void refreshGameList() {
        if (binding == null) {
            return;
        }
        
        binding.gameListView.post(new Runnable() {
            @Override
            public void run() {
                if (binding.gameListView != null) {
                    binding.gameListView.scrollToTop();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_welcome_pin, container, false);

        // setupGameList must come first, because loadLounges returns at once while gameListView is
        // null. This first load shows the pin animation and counts as the initial load.
        initViews();
        setupGameList();
        loadLounges(true);

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onResume() {
        super.onResume();

        // The scene event depends on the host, matching the split used for pin clicks.
        if (getActivity() instanceof WelcomeActivity) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.WELCOME_PIN);
        } else {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.WELCOME_SIGN_UP_PIN);
        }
    }

    private void initViews() {

    }

    private void setupGameList() {

        // windowHelper may be null, and then no keyboard listener is set. When the keyboard
        // appears, the app bar is collapsed; nothing re-expands it when the keyboard hides.
        if (windowHelper != null) {
            windowHelper.setListener(new KeyboardVisibilityDetector.OnKeyboardVisibilityListener() {
                @Override
                public void onVisibilityChanged(boolean visible, int top, int left) {
                    if (visible && binding.appBar != null) {
                        binding.appBar.setExpanded(!visible);
                    }
                }
            });
        }

        // The list is attached to this fragment and its listener before it is inflated and given
        // its initial state, and the search is reset last.
        gameListView = binding.gameListView;
        gameListView.attachFragment(this, dropdownListener);
        gameListView.inflateView(LayoutInflater.from(getContext()));
        gameListView.initState(false,true);

        gameListView.resetSearch();
    }

    /**
     * Returns 0 until setupGameList has assigned gameListView; after that the list view supplies
     * the count.
     */
    public int getPinnedCount() {
        if (gameListView != null) {
            return gameListView.getPinnedLoungeCount();
        }

        return 0;
    }

    /**
     * Builds a lounge group binder from the given lounges, or returns null when there are none.
     */
    public LoungeGroupBinder buildGroupAdapter(final LoungeGroupBinder adapter, String description, final List<Lounge> loungeList) {
        // Null lounges are skipped: a list of [null, A] gives one item. When nothing remains, null
        // is returned and a passed-in binder is left untouched. Otherwise the passed-in binder is
        // cleared and refilled, or, when none is given, a new one is created with the description
        // and 0. Either way it gets groupListener.
        final ArrayList<LoungeGroupBinder.GroupItem> groupItems = new ArrayList<>();

        if (loungeList != null) {
            for (Lounge lounge : loungeList) {
                if (lounge != null) {
                    LoungeGroupBinder.LoungeItem loungeItem = new LoungeGroupBinder.LoungeItem(lounge);
                    groupItems.add(loungeItem);
                }
            }
        }

        if (groupItems.isEmpty()) {
            return null;
        }

        LoungeGroupBinder tempAdapter;
        if (adapter == null) {
            tempAdapter = new LoungeGroupBinder(getActivity(),
                    description, 0);
            tempAdapter.setListener(groupListener);
            tempAdapter.setItems(groupItems);
        } else {
            tempAdapter = adapter;
            tempAdapter.clear();

            tempAdapter.setListener(groupListener);
            tempAdapter.setItems(groupItems);
        }

        return tempAdapter;
    }

    /**
     * Shorthand for an initial load.
     */
    public void loadLounges(boolean showPinAnimation) {
        loadLounges(showPinAnimation,true);
    }

    public void loadLounges(final boolean showPinAnimation, final boolean isInit) {

        // The service is looked up before the null check, so the request is still skipped when the
        // list view is not ready.
        final LoungeService service = (LoungeService) BangApiCaller.PreloadService.LOUNGE.get();
        if (gameListView == null) {
            return;
        }

        // These lists are created once per load and filled inside the batch callback.
        final List boardBinderList = new ArrayList<>();
        final List categories = new ArrayList<>();

        BatchRequest batchRequest = new BatchRequest();
        // The three requests are added in a fixed order, and the batch callback reads their
        // results by that position: groups at 0, categories at 1, lounges at 2.
        batchRequest.add(service.getLoungeGroups("RECOMMENDED"), new ToastApiCallback<List<LoungeGroup>>() {
            @Override
            public void onComplete(List<LoungeGroup> result) {
                super.onComplete(result);
            }
        });

        batchRequest.add(service.getGameCategories(), new ToastApiCallback<List<Lounge.LoungeCategory>>() {
            @Override
            public void onComplete(List<Lounge.LoungeCategory> result) {
                super.onComplete(result);
            }
        });

        batchRequest.add(service.getCategorizedLounges(), new ToastApiCallback<List<Lounge>>() {
            @Override
            public void onComplete(List<Lounge> result) {
            }
        });

        // Sent with the preload options, so one batch can report success more than once, as the
        // comment inside the callback describes.
        ApiCallExecutor.getInstance().executeBatch(ApiOptions.PRELOAD_API_OPTIONS, batchRequest
            , new SimpleApiCallback() {
                @Override
                public void onBatchSuccess(List resultList) {
                    super.onBatchSuccess(resultList);

                    // Any result list that is null or does not hold exactly three entries leaves
                    // the game list unchanged.
                    if (resultList == null || resultList.size() != 3) {
                        return;
                    }
                    // A preloaded answer comes first and the server's after it: each builds the lists anew.
                    boardBinderList.clear();
                    categories.clear();

                    // Unchecked casts that depend on the order in which the requests were added
                    // above.
                    List<LoungeGroup> groups = (List<LoungeGroup>) resultList.get(0);
                    List<Lounge.LoungeCategory> lgCategories = (List<Lounge.LoungeCategory>) resultList.get(1);
                    List<Lounge> allLounges = (List<Lounge>) resultList.get(2);

                    // Each non-null group gets a binder for its lounges, marked as pinned or not
                    // with this load's animation flag. A group whose lounges are all null or
                    // missing returns null and is left out.
                    if (groups != null && !groups.isEmpty()) {
                        for (LoungeGroup loungeGroup : groups) {
                            if (loungeGroup != null) {

                                LoungeGroupBinder adapter = buildGroupAdapter(null,
                                        loungeGroup.getDescription(),
                                        PinnedLoungeHelper.markPinnedLounges(loungeGroup.getLoungeList(),showPinAnimation,false));

                                if (adapter != null) {
                                    boardBinderList.add(adapter);
                                }
                            }
                        }
                    }


                    // lounge dropdown item
                    GameListView.CategoryHeaderItem categoryHeader =
                            new GameListView.CategoryHeaderItem(ResourceUtil.getString(R.string.game_list_category_all),
                                    ResourceUtil.getString(R.string.lounge_list_dropdown_all));

                    // The category header starts expanded only when at least one recommended group
                    // was returned.
                    if (groups != null && !groups.isEmpty()) {
                        categoryHeader.setExpanded(true);
                    }

                    // The header goes after every group binder, and it is the only entry in the
                    // categories list.
                    categoryHeader.setCategories(lgCategories);
                    boardBinderList.add(categoryHeader);
                    categories.add(categoryHeader);


                    if (gameListView != null) {
                        // All lounges are marked with the animation flag set to true, whatever
                        // showPinAnimation is; the load's own flag is still passed on to
                        // updateList.
                        gameListView.updateList(boardBinderList, categories,
                                PinnedLoungeHelper.markPinnedLounges(allLounges,true,false),
                                sortOrder,showPinAnimation, isInit);
                    }
                }
            }, true);
    }

}
