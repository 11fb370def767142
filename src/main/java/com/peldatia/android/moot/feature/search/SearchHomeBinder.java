/*
 * Renders and reacts to a search home screen built on a board adapter. The top section holds
 * recent keywords that are kept on disk; below it is a content block that is rebuilt on refresh,
 * with a hot-games list, recommended users and a footer divider. loadSearchHome drives the screen:
 * it loads the saved keywords once into latestKeywords and draws them through
 * updateRecentKeywords, and on refresh it fetches the search-home data and rebuilds the content on
 * the adapter's worker. Every adapter edit follows the same pattern: resetPending, queue
 * operations, then dispatchPending. Clicks from the bound items come back through the listener
 * methods here, which open screens through the weakly held fragment's activity, call the follow
 * service, log analytics events and keep latestKeywords and its stored file in step.
 */
package com.peldatia.android.moot.feature.search;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.entity.board.SearchHome;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ObjectFileStorage;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.storage.ObjectStorageDirectory;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.BoardItemStore;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.application.ObjectRegistry;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.statics.LogEvents.ClickEvent;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.account.AccountActivity.InitialScreen;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder.ImageCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.FeedRecommendUserBinder;
import com.peldatia.android.moot.feature.board.binders.common.LatestKeywordBinder;
import com.peldatia.android.moot.feature.board.binders.common.LfgItemListener;
import com.peldatia.android.moot.feature.board.binders.common.LoungeFilterBinder;
import com.peldatia.android.moot.feature.board.binders.common.RecommendUserListener;
import com.peldatia.android.moot.feature.board.binders.common.StringClickListener;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder;
import com.peldatia.android.moot.feature.lounge.LfgFilterActivity;
import com.peldatia.android.moot.feature.lounge.LoungeFilterParam;
import com.peldatia.android.moot.feature.lounge.LoungeFragment;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance is the callback for every binder the factory registers, so the casts in the LFG and
 * more-click methods assume each item passed back is the binder type that method names; any other
 * type throws ClassCastException.
 */
public class SearchHomeBinder extends BoardAdapterHelper<BoardItem> implements BinderCallback, StringClickListener, RecommendUserListener, LfgItemListener {
    /**
     * Held weakly so this helper does not keep the fragment reachable; get() returns null once the
     * fragment is collected, and most methods below call get() directly, so they expect to run
     * while the fragment is alive.
     */
    WeakReference<Fragment> fragmentRef;
    /**
     * Null until the first load in loadSearchHome reports back; from then on it is the single
     * in-memory copy that saves and long clicks change before it is written under the
     * "LatestSearchHome" key.
     */
    LatestKeywords latestKeywords;

    @Override
    public void onLfgSettingClick(View view, Object item) {
        openLfgFilter(view, (LoungeFilterBinder) item);
    }

    @Override
    public void onLfgToggle(View view, Object item, boolean on) {
        onLfgFlagChanged(view, (LoungeFilterBinder) item, on);
    }

    @Override
    public void onLfgSearchClick(View view, Object item) {
        openLfgSearch(view, (LoungeFilterBinder) item);
    }

    @Override
    public void onLfgItemClick(View view, Object item) {
        onLfgCardClick(view, (LoungeFilterBinder) item);
    }

    @Override
    public void onMoreClick(View view, BoardItem item) {
        onUserCardClick(view, (FeedRecommendUserBinder) item);
    }

    /**
     * Does nothing in this class; being public and non-final, a subclass can override it to handle
     * a tap on an LFG card.
     */
    public void onLfgCardClick(View view, LoungeFilterBinder target) {

    }

    /**
     * Does nothing in this class; a subclass can override it to react to the LFG toggle.
     */
    public void onLfgFlagChanged(View view, LoungeFilterBinder target, boolean onOff) {

    }

    /**
     * Hands the filter to the main screen. The parameter object is registered in ObjectRegistry
     * under LoungeFragment's class before MainActivity is started, and only the lounge number and
     * min level travel as intent extras.
     */
    public void openLfgSearch(View view, LoungeFilterBinder target) {
        LoungeFilterParam param = target.getFilterParam();
        Intent intent = new Intent(fragmentRef.get().getActivity(), MainActivity.class);
        // SINGLE_TOP together with CLEAR_TOP brings an existing MainActivity in the task to the
        // front and closes the activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("main_tab", 6);

        intent.putExtra("lounge_no", param.getLoungeNo());
        intent.putExtra("board_no", param.getMinLevel());
        ObjectRegistry.getInstance().register(LoungeFragment.class, param);
        fragmentRef.get().getActivity().startActivity(intent);
        // The hosting activity is finished so that going back does not return to this search
        // screen.
        fragmentRef.get().getActivity().finish();
        ((BaseActivity) fragmentRef.get().getActivity()).hideCurrentKeyboard();

        AnalyticsHelper.logJackpotEvent(ClickEvent.HOME_SEARCH_LFG_SEARCH);
    }

    /**
     * Opens the filter screen for a result. The reply goes to the activity's onActivityResult
     * under request code 3052, so any handler there must check that same code.
     */
    public void openLfgFilter(View view, LoungeFilterBinder target) {
        ((BaseActivity) fragmentRef.get().getActivity()).hideCurrentKeyboard();
        Intent intent = new Intent(fragmentRef.get().getActivity(), LfgFilterActivity.class);
        fragmentRef.get().getActivity().startActivityForResult(intent, 3052);

        // -1 stands for no lounge: a target whose lounge number is 0 or below logs -1, while
        // lounge 42 logs 42.
        long currentLounge = -1;
        if (target.getLoungeNo() > 0) {
            currentLounge = target.getLoungeNo();
        }
        AnalyticsHelper.logJackpotEvent(ClickEvent.HOME_SEARCH_LFG_SETTING, currentLounge);
    }

    @Override
    public void onUserClick(View view, UserProfile profile) {
        LoungeProfileActivity.start(fragmentRef.get().getActivity(), -1L, profile.getUserNo());
        AnalyticsHelper.logJackpotEvent(ClickEvent.HOME_SEARCH_RECOMMEND_PROFILE);
    }

    /**
     * Toggles following for a recommended user. Without a nickname, the user is sent to the
     * sign-up menu and no request is made. The view's selected state, read before the call, means
     * "following now", so true sends deleteFollowing and false sends postFollowing.
     */
    @Override
    public void onUserFollowClick(View view, UserProfile profile) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startAt(fragmentRef.get().getActivity(), InitialScreen.SIGN_UP_MENU);
            return;
        }
        final boolean selected = view.isSelected();

        FollowingService look = (FollowingService) BangApiCaller.DirectService.FOLLOWING.get();
        // The view and the profile flag change only in onComplete, to the opposite of the captured
        // state. For example, selected true sends deleteFollowing, after which the view becomes
        // unselected and the profile is marked not following. The follow quest popup runs only
        // while the fragment still has an activity.
        ToastApiCallback<Void> callBack = new ToastApiCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                super.onComplete(data);
                Fragment fragment = fragmentRef.get();
                if (fragment != null && fragment.getActivity() != null) {
                    CoinPopupHelper.performQuest(fragment.getActivity(), QuestV2.QUEST_CODE.FOLLOW);
                }
                if (view != null) {
                    view.setSelected(!selected);
                    profile.setFollowing(!selected);
                }
            }
        };

        if (selected) {
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("userNo", profile.getUserNo());
            ApiCallExecutor.getInstance().execute(look.deleteFollowing(parameters), callBack);
            AnalyticsHelper.logJackpotEvent(ClickEvent.HOME_SEARCH_RECOMMEND_FOLLOW, new Pair<String, Object>("on_off", "off"));
        } else {
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("userNo", profile.getUserNo());
            ApiCallExecutor.getInstance().execute(look.postFollowing(parameters), callBack);
            AnalyticsHelper.logJackpotEvent(ClickEvent.HOME_SEARCH_RECOMMEND_FOLLOW, new Pair<String, Object>("on_off", "on"));
        }

    }

    /**
     * The adapter goes to the base helper first, and then the factory registers its binders with
     * this instance as their callback.
     */
    protected SearchHomeBinder(Fragment fragment, BoardAdapter adapter, SearchPrepareHolderFactory factory) {
        super(adapter);
        this.fragmentRef = new WeakReference<>(fragment);
        factory.registerBinders(this);
    }

    /**
     * Rebuilds the recent-keyword prefix section. The header and keyword items are built on the
     * calling thread, and the comparison with what the adapter already holds runs on the adapter's
     * worker. The keyword count is read once up front, so the branch taken follows the count at
     * call time.
     */
    protected void updateRecentKeywords(LatestKeywords latestKeywords) {
        ArrayList<BoardItem> recent = new ArrayList<>();
        int size = latestKeywords.getKeywordCount();
        LatestKeywordBinder recentKeywordBinder = new LatestKeywordBinder("RECENT_KEYWORD", latestKeywords);
        recent.add(new TextCardBinder(CommonBinderType.TYPE_SEARCH_HEADER, "RECENT_KEYWORD").setText(ResourceUtil.getString(R.string.search_recent)));
        recent.add(recentKeywordBinder);

        adapter.executeOnWorker(new Runnable() {
            @Override
            public void run() {
                // There are three cases. With keywords and an existing section, the keyword item
                // is swapped in place. With keywords and no section, the header and list are
                // inserted at index 0. With zero keywords, whatever the section holds is removed.
                ArrayList<BoardItem> recentsOld = adapter.getRelatedItems(BoardItemStore.SectionType.PREFIX, "RECENT_KEYWORD");
                if (size > 0) {
                    if (recentsOld != null && !recentsOld.isEmpty()) {
                        // Replace only the keyword item; the header at index 0 stays
                        int indexOld = adapter.indexOfSectionItem(recentsOld.get(1));
                        adapter.resetPending();
                        // recent.get(1) is the new keyword binder, and it takes the position of
                        // the old one found from recentsOld.get(1).
                        adapter.addItemOp(BoardAdapter.UpdateType.TYPE_CHANGE_PREFIX, recent.get(1), indexOld);
                        adapter.dispatchPending();
                    } else {
                        adapter.resetPending();
                        adapter.addListOpAt(BoardAdapter.UpdateType.TYPE_INSERT_TO_PREFIX, recent, 0);
                        adapter.dispatchPending();
                    }
                } else {
                    // recentsOld may be null when no section exists yet.
                    adapter.applyAndDispatchList(BoardAdapter.UpdateType.TYPE_REMOVE_PREFIX, recentsOld);
                }
            }
        });
    }

    /**
     * Does nothing in this class; a subclass can override it to handle the more-click on the
     * recommended-users card.
     */
    public void onUserCardClick(View view, FeedRecommendUserBinder target) {
    }

    /**
     * The keyword file is read only while latestKeywords is null; later calls redraw from memory.
     * Both load callbacks set the field before redrawing, so an empty store still leaves an empty
     * LatestKeywords in place for later saves. The network refresh runs only when refresh is true,
     * and it does not wait for the keyword load.
     */
    public void loadSearchHome(boolean refresh) {
        // 최근 키워드 목록
        if (latestKeywords == null) {
            ObjectFileStorage.loadParcelableAsync(ObjectStorageDirectory.OBJECT.getDirectory(), "LatestSearchHome", LatestKeywords.class, new ObjectFileStorage.LoadCallback<LatestKeywords>() {
                @Override
                public void onLoaded(LatestKeywords data) {
                    latestKeywords = data;
                    updateRecentKeywords(latestKeywords);
                }

                @Override
                public void onEmpty() {
                    latestKeywords = new LatestKeywords();
                    updateRecentKeywords(latestKeywords);
                }
            });
        } else {
            updateRecentKeywords(latestKeywords);
        }

        if (refresh) {
            BoardService client = (BoardService) BangApiCaller.DirectService.BOARD.get();
            ApiCallExecutor.getInstance().execute(client.searchHome(), new ToastApiCallback<SearchHome>() {
                @Override
                public void onComplete(SearchHome result) {

                    super.onComplete(result);
                    // The content is rebuilt on the adapter's worker as one pending batch: clear
                    // the contents, insert the hot-games header and list at 0 and 1, insert the
                    // recommended-users header and list at 2 and 3, then replace the footer with a
                    // 31 dp divider.
                    adapter.executeOnWorker(new Runnable() {
                        @Override
                        public void run() {
            BoardItem label = buildHotGames(result.getLoungeList());

                        adapter.resetPending();
                        adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
                        BoardItem hotGamesHeader = new TextCardBinder(CommonBinderType.TYPE_SEARCH_HEADER).setText(ResourceUtil.getString(R.string.search_home_hot_games));
                        adapter.addItemOp(BoardAdapter.UpdateType.TYPE_INSERT, hotGamesHeader, 0);
                        adapter.addItemOp(BoardAdapter.UpdateType.TYPE_INSERT, label, 1);
                        BoardItem recommendUsersHeader = new TextCardBinder(CommonBinderType.TYPE_SEARCH_HEADER).setText(ResourceUtil.getString(R.string.search_home_recommend_users));
                        adapter.addItemOp(BoardAdapter.UpdateType.TYPE_INSERT, recommendUsersHeader, 2);
                        FeedRecommendUserBinder recommendUsers = new FeedRecommendUserBinder("", result.getUserRecommendList()).setVisible(false);
                        adapter.addItemOp(BoardAdapter.UpdateType.TYPE_INSERT, recommendUsers, 3);
                        ImageCardBinder footerDivider = new ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setValue(ScreenUtil.getInstance().dpToPx(31.0F));
                        adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerDivider);
                        adapter.dispatchPending();
                        }
                    });

                }

                @Override
                public void onPostExecute(boolean result) {

                    super.onPostExecute(result);
                    adapter.resetItems();
                }
            });
        }
    }

    /**
     * Adds the query and writes the whole keyword object back asynchronously. If the first load
     * has not reported back yet, latestKeywords is null and the query is not recorded.
     */
    public void saveRecentKeyword(String query) {
        if (latestKeywords != null) {
            latestKeywords.addKeyword(query);
            ObjectFileStorage.saveParcelableAsync(ObjectStorageDirectory.OBJECT.getDirectory(), "LatestSearchHome", latestKeywords);
        }
    }

    /**
     * A null list gives no items and null entries are skipped, so three lounges with one null
     * yield two items. The item list is filled on the calling thread, but clearing the binder,
     * setting its listener and handing over the items are posted to the main thread. The items
     * therefore reach the returned binder only when that runnable runs.
     */
    public BoardItem buildHotGames(List<Lounge> loungeList) {
        // Pinning is turned off and the list starts expanded.
        SideBarPinnedLoungeBinder binder = new SideBarPinnedLoungeBinder(fragmentRef.get().getActivity()).setPinEnabled(false).setExpanded(true);
        ArrayList<SideBarPinnedLoungeBinder.PinnedItem> items = new ArrayList<>();
        if (loungeList != null) {
            for (Lounge item : loungeList) {
                if (item != null) {
                    items.add(new SideBarPinnedLoungeBinder.PinnedLoungeItem(item));
                }
            }
        }
        adapter.postOnMain(new Runnable() {
            @Override
            public void run() {
                binder.clear();
                binder.setListener(new SideBarPinnedLoungeBinder.PinnedItemListener() {
                    @Override
                    public void onPinClick(View v, SideBarPinnedLoungeBinder.PinnedItem item) {
                        // The logged is_pinned value follows item.isPinned() at the moment of the
                        // click: false logs unpin and true logs pin.
                        if (!item.isPinned()) {
                            AnalyticsHelper.logJackpotEvent(ClickEvent.HOME_SEARCH_HOT_GAMES_PIN, new Pair<String, Object>("lounge_no", item.getId()), new Pair<String, Object>("is_pinned", "unpin"));
                        } else {
                            AnalyticsHelper.logJackpotEvent(ClickEvent.HOME_SEARCH_HOT_GAMES_PIN, new Pair<String, Object>("lounge_no", item.getId()), new Pair<String, Object>("is_pinned", "pin"));
                        }
                    }

                    @Override
                    public void onItemClick(View v, SideBarPinnedLoungeBinder.PinnedItem item) {
                        AnalyticsHelper.logJackpotEvent(ClickEvent.HOME_SEARCH_HOT_GAMES, item.getId());
                    }
                });
                binder.setItems(items);
            }
        });
        return binder;
    }

    /**
     * Passes a tapped keyword to the host activity only when it implements KeywordSelectListener;
     * otherwise the tap does nothing and no event is logged.
     */
    @Override
    public void onStringClick(View view, String query) {
        if (fragmentRef.get() != null && fragmentRef.get().getActivity() instanceof KeywordSelectListener) {
            ((KeywordSelectListener) fragmentRef.get().getActivity()).onKeywordSelected(query);
            AnalyticsHelper.logJackpotEvent(ClickEvent.HOME_SEARCH_RECENT);
        }
    }

    /**
     * A long click deletes the keyword, redraws the section and saves the file. If it was the last
     * keyword, the redraw takes the zero-count branch and removes the section. Nothing happens
     * before the first load has set latestKeywords.
     */
    @Override
    public void onStringLongClick(View view, String query) {
        if (latestKeywords != null) {
            latestKeywords.removeKeyword(query);
            updateRecentKeywords(latestKeywords);
            ObjectFileStorage.saveParcelableAsync(ObjectStorageDirectory.OBJECT.getDirectory(), "LatestSearchHome", latestKeywords);
        }
    }

    /**
     * Implemented by the activity hosting the fragment, to receive a tapped recent keyword.
     */
    public interface KeywordSelectListener {
        void onKeywordSelected(String query);
    }

}
