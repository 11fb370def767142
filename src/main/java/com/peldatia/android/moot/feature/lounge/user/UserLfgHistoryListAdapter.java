/*
 * Lists a user's looking-for-group play history or favourite users in a lounge profile and handles
 * the taps on each card, header, footer and tab. loadBoard picks a preload or direct board service
 * and asks for one page of either tab. On completion it builds cards on the adapter's worker,
 * queues header, content and footer operations, and dispatches them together. The click handlers
 * open post details, a history popup, a profile, a stats page or a DM channel, or toggle
 * favourites through the API. onHistoryClick stores the tapped card in selectedBinder, and
 * removeFromList later uses it to match the popup's result before dropping that card from the
 * list.
 */
package com.peldatia.android.moot.feature.lounge.user;

import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.board.LfgFavoriteRequestParam;
import com.peldatia.android.api.service.bang.entity.board.LfgHistories;
import com.peldatia.android.api.service.bang.entity.board.LfgHistory;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.dm.ChannelCreateParams;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.BuildEnvironment.BuildType;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.feature.board.BoardAdapter.UpdateType;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents.ClickEvent;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.UserTabBinder;
import com.peldatia.android.moot.feature.board.binders.normal.NormalSortingItem;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.lounge.user.UserBoardFragment.HistoryTab;
import com.peldatia.android.moot.feature.popup.UserLfgHistoryPopupDialog;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LinkNavigator;

import java.util.ArrayList;
import java.util.List;

public class UserLfgHistoryListAdapter extends UserBoardController {

    /**
     * Used for favourite add and remove calls; loadBoard picks its own service for each load
     * instead of using this field.
     */
    BoardService boardService;
    /**
     * Paging cursor for the next loadBoard call; reset to the first page on a clearing load and
     * advanced only when the server reports another page.
     */
    Paging nextPaging;
    TabSelectListener filterListener;
    /**
     * Receives checkbox toggles, bind checks, footer taps and emptiness queries; every use is
     * null-checked except in the listener wiring itself.
     */
    BoardStateListener selectionListener;
    /**
     * Told to refresh on header taps and to show or hide the empty view after loads and removals.
     */
    RefreshListener emptyStateListener;

    /**
     * History card last opened in the popup by onHistoryClick; removeFromList compares against it
     * and then clears it.
     */
    LfgHistoryBinder selectedBinder;
    DMService dmService;

    /**
     * Passes null for all three superclass constructor arguments, so fields such as fragmentRef
     * and adapter must come from elsewhere before any handler runs.
     */
    protected UserLfgHistoryListAdapter() {
        super(null, null, null);
    }

    /**
     * Any bound item is routed to the header-click path, which also triggers the refresh listener.
     */
    public void onItemBound(View view, Object card) {
        onHeaderClick(view, (BoardItem) card);
    }

    @Override
    public void onPostItemClick(View view, BoardItem card) {
        // The cast assumes every post item here is a PostCardBinder; another BoardItem type would
        // throw ClassCastException.
        onPostClick(view, (PostCardBinder) card);
    }

    @Override
    public void onFooterItemClick(View view, Object card) {
        onFooterClick(view, (BoardItem) card);

    }

    // EVENT HANDLER START ===============================

    @Override
    public boolean onPostItemLongClick(View view, BoardItem card) {
        return onPostLongClick(view, (PostCardBinder) card);
    }

    /**
     * Forwards a swipe to onHistoryUserClick2, which has an empty body, so the swipe currently has
     * no effect.
     */
    public void onItemSwipe(View view, BoardItem card) {
        onHistoryUserClick2(view, (PostCardBinder) card);

    }

    @Override
    public void onItemClick(View view, BoardItem card) {
        // Forwards a plain item click to onHistoryDelete2, which has an empty body.
        onHistoryDelete2(view, (PostCardBinder) card);

    }

    public void onItemLongClick2(View view, BoardItem card) {
        onEmptyClick(view, (PostCardBinder) card);
    }

    public void onEmptyClick(View view, PostCardBinder card) {

    }

    public void onHistoryDelete2(View view, PostCardBinder card) {

    }

    public void onHistoryUserClick2(View view, PostCardBinder card) {

    }

    @Override
    public void onPostCheckBoxClick(View view, BoardItem card) {

        // Reads the checkbox after Android has toggled it, so this is the new checked state.
        boolean selected = ((CheckBox) view).isChecked();
        if (card instanceof PostCardBinder) {
            PostCardBinder cb = (PostCardBinder) card;

            if (selectionListener != null) {
                // Passes -1 as the second identifier, since only a post number applies to these
                // cards.
                selectionListener.onScrolled(selected, cb.getPostNo(), -1l);
            }
        }
    }

    @Override
    public boolean canBind(BoardItem card) {
        if (card instanceof PostCardBinder) {
            PostCardBinder cb = (PostCardBinder) card;
            if (selectionListener != null) {
                return selectionListener.canScroll(cb.getPostNo(), -1l);
            }
        }

        return false;
    }

    @Override
    public boolean onPostLongClick(View view, PostCardBinder card) {
        // Reports every long press as consumed without doing anything, so no other long-press
        // handling runs.
        return true;
    }

    @Override
    public void onPostClick(View view, PostCardBinder pb) {
        // Opens the post detail screen and passes the lounge, board and post numbers plus the
        // paging params. The post screen can use those params to move to nearby posts.
        Intent intent = new Intent(fragmentRef.get().getActivity(), BoardDetailActivity.class);
        intent.putExtra("lounge_no", pb.getLoungeNo());
        intent.putExtra("board_no", pb.getBoardNo());
        intent.putExtra("post_no", pb.getPostNo());
        intent.putExtra("navigation_paging", pb.getPostRequestParams());
        intent.putExtra("from_where", 42);
        // Started for a result with request code 1203, so the hosting activity can match the reply
        // in onActivityResult.
        fragmentRef.get().getActivity().startActivityForResult(intent, 1203);
        AnalyticsHelper.logJackpotEvent(ClickEvent.LOUNGE_PROFILE_POST);
    }

    @Override
    public void onHeaderClick(View view, BoardItem card) {
        // The superclass runs its handling first, and then the refresh listener is told.
        super.onHeaderClick(view, card);

        if (this.emptyStateListener != null) {
            this.emptyStateListener.onRefresh();
        }
    }

    @Override
    public void onHistoryUserClick(View view, UserBoardFragment.HistoryTab card) {
        super.onHistoryUserClick(view, card);

        if (this.filterListener != null) {
            // Passes the tapped HistoryTab to the filter listener so the owning screen can switch
            // tabs.
            this.filterListener.selectTab(card);
        }

    }

    @Override
    public void onHistoryClick(View view, LfgHistoryBinder card) {
        super.onHistoryClick(view, card);

        AnalyticsHelper.logJackpotEvent(ClickEvent.LOUNGE_PROFILE_LFG_TEAMMATE_DETAIL);
        // Opens the history popup with the card as an extra under request code 3061; the card must
        // therefore be serializable or parcelable as an Intent extra.
        Intent popup = new Intent(fragmentRef.get().getActivity(), UserLfgHistoryPopupDialog.class);
        popup.putExtra("event_popup_achievement", card);
        fragmentRef.get().getActivity().startActivityForResult(popup, 3061);
        // Remembered so that removeFromList can match the popup's result against this exact card.
        selectedBinder = card;

    }

    @Override
    public void onHistoryEdit(View view, final LfgHistoryBinder card) {
        super.onHistoryEdit(view, card);

        if (card == null || card.getUser() == null) {
            return;
        }
        // The new state is the opposite of the current one. For example, a card with isFavorite()
        // true makes this false, so removeFavoriteUser is called, and on success the card is set
        // to false.
        boolean addToFavorite = !card.isFavorite();

        // call appropriate api
        if (addToFavorite) {
            // The favourite flag changes only in onSuccess, so a failed call leaves the card as it
            // was.
            ApiCallExecutor.getInstance().enqueue(
                    boardService.addFavoriteUser(card.getUser().getUserNo(), new LfgFavoriteRequestParam(card.getLoungeNo())),
                    new ProgressApiCallback<Void>(fragmentRef.get().getActivity()) {
                        @Override
                        public void onSuccess(Void result) {
                            super.onSuccess(result);

                            card.setFavorite(addToFavorite);
                            AnalyticsHelper.logJackpotEvent(ClickEvent.LOUNGE_PROFILE_LFG_FAVORITE_BTN, Pair.create("favorite", true));
                        }
                    });

        } else {
            // Same flow as the add branch, using the removal endpoint and logging favorite=false.
            ApiCallExecutor.getInstance().enqueue(
                    boardService.removeFavoriteUser(card.getUser().getUserNo(), new LfgFavoriteRequestParam(card.getLoungeNo())),
                    new ProgressApiCallback<Void>(fragmentRef.get().getActivity()) {
                        @Override
                        public void onSuccess(Void result) {
                            super.onSuccess(result);
                            card.setFavorite(addToFavorite);

                            AnalyticsHelper.logJackpotEvent(ClickEvent.LOUNGE_PROFILE_LFG_FAVORITE_BTN, Pair.create("favorite", false));
                        }
                    });

        }
    }

    @Override
    public void onHistoryDelete(View view, final LfgHistoryBinder card) {
        super.onHistoryDelete(view, card);
        // Opens the lounge profile of the card's user. Unlike onHistoryEdit, this path does not
        // check for a null card or user.
        LoungeProfileActivity.start(fragmentRef.get().getActivity(), card.getLoungeNo(), card.getUser().getUserNo());

    }

    @Override
    public void onFooterClick(View view, BoardItem card) {
        super.onFooterClick(view, card);

        if (selectionListener != null) {
            selectionListener.onTopReached();
        }
    }

    @Override
    public void onHistoryShare(View view, final LfgHistoryBinder card) {
        super.onHistoryShare(view, card);

        // Returns early if the fragment or its activity is gone, because the dialog needs a live
        // activity.
        if (fragmentRef == null || fragmentRef.get() == null || fragmentRef.get().getActivity() == null) {
            return;
        }

        // The two labels shown in the list; the click handler below matches on these same strings.
        List<String> items = new ArrayList<String>();
        items.add(ResourceUtil.getString(R.string.lfg_history_options_dm));
        items.add(ResourceUtil.getString(R.string.lfg_history_options_remove_favorite));

        DialogHelper.showList(fragmentRef.get().getActivity(), items, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (view instanceof TextView) {
                    // The chosen option is found by comparing the clicked row's displayed text
                    // with the resource strings, so the labels must be distinct and shown exactly
                    // as loaded.
                    String tag = ((TextView) view).getText().toString();
                    if (tag.equals(ResourceUtil.getString(R.string.lfg_history_options_dm))) {
                        AnalyticsHelper.logJackpotEvent(ClickEvent.LOUNGE_PROFILE_LFG_FAVORITES_PROFILE_LFG_DM);
                        // Creates or fetches a DM channel with the card's user, and opens the
                        // message list once the channel comes back.
                        ApiCallExecutor.getInstance().enqueue(
                                dmService.createChannel(new ChannelCreateParams(card.getUser().getUserNo())),
                                new ProgressApiCallback<Channel>(fragmentRef.get().getActivity()) {
                                    @Override
                                    public void onSuccess(Channel channel) {
                                        super.onSuccess(channel);
                                        // Checked again because the API reply can arrive after the
                                        // user has left the screen.
                                        if (fragmentRef == null || fragmentRef.get() == null || fragmentRef.get().getActivity() == null) {
                                            return;
                                        }
                                        DMMessageListActivity.startWithChannel(fragmentRef.get().getActivity(), channel);
                                    }
                                });
                    }
                    if (tag.equals(ResourceUtil.getString(R.string.lfg_history_options_remove_favorite))) {
                        AnalyticsHelper.logJackpotEvent(ClickEvent.LOUNGE_PROFILE_LFG_FAVORITE_BTN, Pair.create("favorite", false));
                        // Here the analytics event is logged before the removal call, unlike
                        // onHistoryEdit, which logs only on success.
                        ApiCallExecutor.getInstance().enqueue(
                                boardService.removeFavoriteUser(card.getUser().getUserNo(), new LfgFavoriteRequestParam(card.getLoungeNo())),
                                new ToastApiCallback<Void>() {
                                    @Override
                                    public void onComplete(Void result) {
                                        super.onComplete(result);

                                        if (fragmentRef == null || fragmentRef.get() == null || fragmentRef.get().getActivity() == null) {
                                            return;
                                        }
                                        // List changes are made through the adapter's worker, just
                                        // as loadBoard makes its changes.
                                        adapter.executeOnWorker(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.applyAndDispatchItem(UpdateType.TYPE_REMOVE, card);

                                                // If removing this card leaves nothing loaded, the
                                                // empty-state view is shown.
                                                if (adapter.getLoadedCount() == 0) {
                                                    emptyStateListener.updateEmptyView(true);
                                                }
                                            }
                                        });

                                    }
                                });
                    }
                }

            }
        });

    }

    @Override
    public void onHistoryItemClick(View view, UserTabBinder card) {
        // Superclass handling runs first; the card is then checked for null only after that call.
        super.onHistoryItemClick(view, card);

        if (card == null) {
            return;
        }

        if (card.getTab() == null) {
            return;
        }

        // Hides the visibility flag for whichever tab the card stands for; tabs other than
        // FAVORITES and HISTORY are left untouched.
        if (card.getTab() == HistoryTab.FAVORITES) {
            card.setFavoritesVisible(false);
        } else if (card.getTab() == HistoryTab.HISTORY) {
            card.setHistoryVisible(false);
        }
    }

    // PUBLIC METHODS START ==============================

    public void removeFromList(LfgHistoryBinder history, HistoryTab type) {
        // Does nothing unless onHistoryClick has set selectedBinder first.
        if (history == null || selectedBinder == null || type == null) {
            return;
        }

        // The card matches only if user number and lounge number are both equal. For example, a
        // selected user 7 in lounge 3 matches a result for user 7 in lounge 3, but not one for
        // user 7 in lounge 4.
        if (history.getUser().getUserNo() != selectedBinder.getUser().getUserNo()) {
            return;
        }

        if (history.getLoungeNo() != selectedBinder.getLoungeNo()) {
            return;
        }

        // The popup's favourite state is copied onto the stored card before any removal.
        selectedBinder.setFavorite(history.isFavorite());
        if (type == HistoryTab.FAVORITES) {
            // Remove from favorites
            adapter.executeOnWorker(new Runnable() {
                @Override
                public void run() {
                    // On the favourites tab, the card is removed from the list. selectedBinder is
                    // cleared inside the runnable, so the removal still sees the card.
                    adapter.applyAndDispatchItem(UpdateType.TYPE_REMOVE, selectedBinder);

                    if (adapter.getLoadedCount() == 0) {
                        emptyStateListener.updateEmptyView(true);
                    }

                    selectedBinder = null;
                }
            });

        } else {
            // On the history tab the card stays in the list, and only the stored selection is
            // dropped.
            selectedBinder = null;
        }
    }

    @Override
    public void onHistoryReport(View view, LfgHistoryBinder card) {
        super.onHistoryReport(view, card);

        // The stats page is used only when the card allows it, has a non-empty platform and has a
        // user; otherwise the method falls back to the history popup.
        if (card != null && card.isEnableApi() && !StringUtils.isEmpty(card.getPlatform()) && card.getUser() != null) {
            // Picks the development host for DEV builds and the other host for every other build
            // type.
            String host = (BuildEnvironment.getInstance().getBuildType() == BuildType.DEV) ? "http://dev.app.example/stats" : "http://app.example/stats";
            Uri.Builder statsUrl = Uri.parse(host).buildUpon();
            // The lounge number becomes a path segment, and the query adds userNo, the upper-cased
            // platform, the game id as nickname, and regionCode. For example, lounge 5, user 12
            // and platform "pc" give /5?userNo=12&platform=PC&nickname=…&regionCode=….
            statsUrl.appendPath(String.valueOf(card.getLoungeNo()));
            statsUrl.appendQueryParameter("userNo", String.valueOf(card.getUser().getUserNo()));
            statsUrl.appendQueryParameter("platform", String.valueOf(card.getPlatform().toUpperCase()));
            statsUrl.appendQueryParameter("nickname", String.valueOf(card.getGameId()));
            statsUrl.appendQueryParameter("regionCode", String.valueOf(card.getRegionCode()));

            String url = statsUrl.build().toString();

            LinkNavigator.openUrl(fragmentRef.get().getActivity(), url);
            AnalyticsHelper.logJackpotEvent(ClickEvent.LOUNGE_PROFILE_LFG_STAT);
        } else {
            // Falls back to the history popup, which also sets selectedBinder.
            onHistoryClick(view, card);
        }
    }

    @Override
    void loadBoard(final String owner, long userNo, final boolean clear, final boolean preload, final HistoryTab tab) {
        BoardService service;
        // Preload loads go through the preload-skip board service, and other loads go through the
        // direct board service.
        if (preload) {
            service = (BoardService) BangApiCaller.PreloadSkipService.BOARD.get();
        } else {
            service = (BoardService) BangApiCaller.DirectService.BOARD.get();
        }

        if (clear) {
            nextPaging = Paging.FIRST_PAGE;
        }

        ToastApiCallback<LfgHistories> handler = new ToastApiCallback<LfgHistories>() {

            @Override
            public void onComplete(LfgHistories histories) {
                super.onComplete(histories);

                adapter.executeOnWorker(new Runnable() {

                    @Override
                    public void run() {

                        // A null response, null items or zero items all count as empty. The empty
                        // view is updated only on clearing loads, so an empty later page does not
                        // hide existing rows.
                        boolean isListEmpty = (histories == null || histories.getItems() == null || histories.getItems().size() == 0);

                        if (clear && emptyStateListener != null) {
                            emptyStateListener.updateEmptyView(isListEmpty);
                        }

                        List<LfgHistory> challengeThreadItems = histories != null ? histories.getItems() : null;
                        List<BoardItem> renderables = new ArrayList<BoardItem>(challengeThreadItems != null ? challengeThreadItems.size() : 0);

                        if (selectionListener != null) {
                            selectionListener.isEmpty();
                        }

                        if (challengeThreadItems != null && challengeThreadItems.size() > 0) {

                            for (LfgHistory challengeThreadItem : challengeThreadItems) {
                                // Each history entry becomes a card tagged with the tab it was
                                // loaded for.
                                LfgHistoryBinder card = new LfgHistoryBinder(challengeThreadItem, tab);
                                renderables.add(card);
                            }
                        }

                        UserTabBinder tabVisibleCard = null;
                        // A tab header card is built only when a tab is given.
                        if (tab != null) {
                            tabVisibleCard = new UserTabBinder(tab);
                        }

                        NormalSortingItem headerItem = new NormalSortingItem(null, owner, false, 0);

                        CardBinder loaderItem = new CardBinder(CommonBinderType.TYPE_LOADER);
                        CardBinder footerItem = new CardBinder(CommonBinderType.TYPE_FOOTER);

                        // Clears any queued operations so that this page's header, content and
                        // footer changes are dispatched together at the end.
                        adapter.resetPending();
                        if (tabVisibleCard != null) {
                            adapter.addOp(UpdateType.TYPE_HEADER_UPDATE, tabVisibleCard);
                        }
                        // The sorting header is added when no selection listener is set or when it
                        // reports non-empty.
                        if (selectionListener == null || selectionListener.isEmpty() == false) {
                            adapter.addOp(UpdateType.TYPE_HEADER_UPDATE, headerItem);
                        }

                        if (clear) {
                            // For a clearing load, existing contents are cleared before the new
                            // cards are inserted.
                            adapter.addClearRequest(UpdateType.TYPE_CLEAR_CONTENTS);
                            adapter.addListOp(UpdateType.TYPE_INSERT, renderables);
                        } else {
                            // Append
                            adapter.addListOp(UpdateType.TYPE_APPEND, renderables);
                        }

                        // With another page, the loader and footer are both shown. On the last
                        // page, the loader is removed and only the footer stays.
                        if (histories != null && histories.getPaging().hasNextPage()) {
                            adapter.addOp(UpdateType.TYPE_FOOTER_CHANGE, loaderItem);
                            adapter.addOp(UpdateType.TYPE_FOOTER_CHANGE, footerItem);
                        } else {
                            adapter.addOp(UpdateType.TYPE_FOOTER_REMOVE, loaderItem);
                            adapter.addOp(UpdateType.TYPE_FOOTER_CHANGE, footerItem);
                        }

                        // nextPaging advances only when another page exists. Otherwise it keeps
                        // its old value, and the missing loader stops further loading.
                        if (histories != null && histories.getPaging().hasNextPage()) {
                            nextPaging = histories.getPaging();
                        }

                        adapter.dispatchPending();
                    }
                });
            }

            @Override
            public void onPostExecute(boolean success) {
                // Resets the adapter's items once the call has finished, whatever the outcome.
                adapter.resetItems();
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
            }

            @Override
            public void onNetworkDisconnected() {
                super.onNetworkDisconnected();
            }

            @Override
            public void onPermissionDenied() {
                super.onPermissionDenied();
            }

        };

        // Any tab other than HISTORY, including null, loads favourite users instead of history.
        if (tab == HistoryTab.HISTORY) {

            // A userNo of -1 is sent as null rather than as a user number.
            if (userNo == -1) {
                ApiCallExecutor.getInstance().enqueue(service.getLfgHistories(null, nextPaging.getNextPageParams()), handler);
            } else {
                ApiCallExecutor.getInstance().enqueue(service.getLfgHistories(userNo, nextPaging.getNextPageParams()), handler);
            }
        } else {

            if (userNo == -1) {
                ApiCallExecutor.getInstance().enqueue(service.getFavoriteUsers(null, nextPaging.getNextPageParams()), handler);
            } else {
                ApiCallExecutor.getInstance().enqueue(service.getFavoriteUsers(userNo, nextPaging.getNextPageParams()), handler);
            }
        }
    }
}
