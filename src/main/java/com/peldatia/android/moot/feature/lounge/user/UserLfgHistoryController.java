/*
 * Shows a user's LFG history list. fetchHistories loads one page of either all histories or
 * favorite users for a lounge, turns each entry into an LfgHistoryBinder, and queues header,
 * content and footer operations that are dispatched together on the adapter's worker. The request
 * runs inside a BatchRequest; when the shared SelectedLoungeViewModel holds no lounge yet, the
 * batch also fetches the lounge and stores it there. The filter and paging fields carry state
 * between calls: reload fetches again under the current filter, and the header checkbox switches
 * lists and restarts from the first page. Card callbacks open a detail popup, toggle favorites,
 * offer a DM or remove-favorite menu, open a stats page, or open the lounge profile.
 */
package com.peldatia.android.moot.feature.lounge.user;

import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.board.LfgFavoriteRequestParam;
import com.peldatia.android.api.service.bang.entity.board.LfgHistories;
import com.peldatia.android.api.service.bang.entity.board.LfgHistory;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.dm.ChannelCreateParams;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.entity.board.SelectedLoungeViewModel;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener;
import com.peldatia.android.moot.feature.board.binders.common.UserTabBinder;
import com.peldatia.android.moot.feature.board.binders.lfg.HistoryFilterBinder;
import com.peldatia.android.moot.feature.board.binders.lfg.LfgItemCheckListener;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.popup.UserLfgHistoryPopupDialog;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LinkNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UserLfgHistoryController extends BoardAdapterHelper<BoardItem> implements BinderCallback, LfgHistoryListener,
    LfgItemCheckListener<HistoryFilterBinder> {

    /**
     * Cursor for the next fetch. It is reset on refresh and replaced only when a response reports
     * another page.
     */
    Paging paging = Paging.FIRST_PAGE;
    /**
     * A weak reference does not keep the fragment reachable. Outside onHistoryShare and its
     * callbacks, get() is used directly, so those methods require the fragment to still be alive.
     */
    WeakReference<Fragment> fragmentRef;
    /**
     * Used by the favorite add and remove calls. fetchHistories shadows it with a local
     * DirectService instance.
     */
    BoardService boardService = BangApiCaller.getInstance().create(BoardService.class);
    DMService dmService = BangApiCaller.getInstance().create(DMService.class);
    /**
     * One header card is reused across refreshes. Its history number and checked state are changed
     * in place, and it is inserted again as a prefix on every refresh.
     */
    HistoryFilterBinder lfgHeaderBinder = new HistoryFilterBinder();

    /**
     * The list last requested. fetchHistories sets it from isFavorite, and reload reads it.
     */
    HistoryFilter filter = HistoryFilter.ALL;
    /**
     * The last card opened in the popup, kept so onHistoryResult can copy the popup's favorite
     * state back onto it.
     */
    LfgHistoryBinder selectedHistory;

    public UserLfgHistoryController(Fragment fragment, BoardAdapter adapter) {
        super(adapter);
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onHistoryClick(View view, LfgHistoryBinder lfgHistoryBinder) {
        // The card goes to the popup as an extra, and the activity starts it with request code
        // 3061. The card is remembered only after the start call.
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_HISTORY_CARD);
        Intent intent = new Intent(fragmentRef.get().getActivity(), UserLfgHistoryPopupDialog.class);
        intent.putExtra("event_popup_achievement", lfgHistoryBinder);
        fragmentRef.get().getActivity().startActivityForResult(intent, 3061);
        selectedHistory = lfgHistoryBinder;
    }

    /**
     * Takes the favorite state the popup opened from selectedHistory hands back.
     */
    public void onHistoryResult(LfgHistoryBinder result) {
        // Both the remembered card and the result must be non-null, and only the favorite flag is
        // copied. selectedHistory is not cleared, so a later result writes to the same card.
        if (selectedHistory != null && result != null) {
            selectedHistory.setFavorite(result.isFavorite());
        }
    }

    @Override
    public void onHistoryEdit(View view, LfgHistoryBinder lfgHistoryBinder) {
        // Without a card or its user there is no user number to send, so nothing is logged or
        // called.
        if (lfgHistoryBinder == null || lfgHistoryBinder.getUser() == null) {
            return;
        }
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_HISTORY_FAVORITE);

        // favorite is the target state, the opposite of the card's current one. A card with
        // favorite true sends removeFavoriteUser, and its flag becomes false only in onSuccess.
        boolean favorite = !lfgHistoryBinder.isFavorite();
        if (favorite) {
            ApiCallExecutor.getInstance().enqueue(boardService.addFavoriteUser(lfgHistoryBinder.getUser().getUserNo(),
                new LfgFavoriteRequestParam(lfgHistoryBinder.getLoungeNo())), new ProgressApiCallback(fragmentRef.get().getActivity()) {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    lfgHistoryBinder.setFavorite(favorite);
                }
            });
        } else {
            ApiCallExecutor.getInstance().enqueue(boardService.removeFavoriteUser(lfgHistoryBinder.getUser().getUserNo(),
                new LfgFavoriteRequestParam(lfgHistoryBinder.getLoungeNo())), new ProgressApiCallback(fragmentRef.get().getActivity()) {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    lfgHistoryBinder.setFavorite(favorite);
                }
            });
        }
    }

    /**
     * The card and its user must be non-null, since getUser().getUserNo() is read directly.
     */
    @Override
    public void onHistoryDelete(View view, LfgHistoryBinder lfgHistoryBinder) {
        // 라운지 프로필로 이동
        LoungeProfileActivity.start(fragmentRef.get().getActivity(), lfgHistoryBinder.getLoungeNo(), lfgHistoryBinder.getUser().getUserNo());
    }

    @Override
    public void onHistoryShare(View view, final LfgHistoryBinder lfgHistoryBinder) {
        // The method returns early when the fragment or its activity is gone, because the list
        // dialog needs an activity.
        if (fragmentRef == null || fragmentRef.get() == null || fragmentRef.get().getActivity() == null) {
            return;
        }
        // The click handler below matches the tapped row by comparing its text to these same
        // string resources, so the labels must stay identical.
        List<String> items = new ArrayList<>();
        items.add(ResourceUtil.getString(R.string.lfg_history_options_dm));
        items.add(ResourceUtil.getString(R.string.lfg_history_options_remove_favorite));

        DialogHelper.showList(fragmentRef.get().getActivity(), items, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows that are not TextViews are ignored. Each title is checked on its own, so a
                // title that matches neither string does nothing.
                if (view instanceof TextView) {
                    String title = ((TextView)view).getText().toString();
                    if (title.equals(ResourceUtil.getString(R.string.lfg_history_options_dm))) {
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_LFG_FAVORITES_PROFILE_LFG_DM);
                        ApiCallExecutor.getInstance().enqueue(dmService.createChannel(new ChannelCreateParams(lfgHistoryBinder.getUser().getUserNo())),
                            new ProgressApiCallback(fragmentRef.get().getActivity()) {
                                @Override
                                public void onSuccess(Object object) {
                                    // The success object is cast to Channel and handed to
                                    // handleChannel, which runs the base onSuccess first. The DM
                                    // screen opens only if the fragment and activity still exist
                                    // by then.
                                    Channel channel = (Channel)object;
                                    handleChannel(channel);
                                }

                                public void handleChannel(Channel channel) {
                                    super.onSuccess(channel);
                                    if (fragmentRef == null || fragmentRef.get() == null || fragmentRef.get().getActivity() == null) {
                                        return;
                                    }
                                    DMMessageListActivity.startWithChannel(fragmentRef.get().getActivity(), channel);
                                }
                            });
                    }
                    // This branch logs with favorite false and sends removeFavoriteUser; the card
                    // is taken out of the adapter in onComplete.
                    if (title.equals(ResourceUtil.getString(R.string.lfg_history_options_remove_favorite))) {
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_LFG_FAVORITE_BTN, Pair.create("favorite", false));
                        ApiCallExecutor.getInstance().enqueue(boardService.removeFavoriteUser(lfgHistoryBinder.getUser().getUserNo(),
                            new LfgFavoriteRequestParam(lfgHistoryBinder.getLoungeNo())), new ToastApiCallback() {
                            @Override
                            public void onComplete(Object object) {
                                super.onComplete(object);
                                if (fragmentRef == null || fragmentRef.get() == null || fragmentRef.get().getActivity() == null) {
                                    return;
                                }
                                // The card is removed on the adapter's worker. Once no loaded
                                // items remain, clearItems gets true, the same value
                                // fetchHistories passes for an empty response.
                                adapter.executeOnWorker(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.applyAndDispatchItem(BoardAdapter.UpdateType.TYPE_REMOVE, lfgHistoryBinder);
                                        if (adapter.getLoadedCount() == 0) {
                                            adapter.clearItems(true);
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
    public void onHistoryReport(View view, LfgHistoryBinder lfgHistoryBinder) {
        // The stats page opens only when the card exists, isEnableApi() is true, a platform is set
        // and a user is present. In any other case, including a null card, control falls back to
        // onHistoryClick.
        if (lfgHistoryBinder != null && lfgHistoryBinder.isEnableApi() && !StringUtils.isEmpty(lfgHistoryBinder.getPlatform())
            && lfgHistoryBinder.getUser() != null) {
            // The host is chosen by build type: DEV builds use the dev host, all others the
            // regular one.
            String host = BuildEnvironment.getInstance().getBuildType() == BuildEnvironment.BuildType.DEV ? "http://dev.app.example/stats" : "http://app.example/stats";
            Uri.Builder uri = Uri.parse(host).buildUpon();
            // The lounge number becomes a path segment, followed by query parameters. For lounge
            // 7, user 15 and platform "pc", that gives segment 7 with userNo=15 and platform=PC.
            // String.valueOf turns a null game id or region code into the text null.
            uri.appendPath(String.valueOf(lfgHistoryBinder.getLoungeNo()));
            uri.appendQueryParameter("userNo", String.valueOf(lfgHistoryBinder.getUser().getUserNo()));
            uri.appendQueryParameter("platform", String.valueOf(lfgHistoryBinder.getPlatform().toUpperCase()));
            uri.appendQueryParameter("nickname", String.valueOf(lfgHistoryBinder.getGameId()));
            uri.appendQueryParameter("regionCode", String.valueOf(lfgHistoryBinder.getRegionCode()));
            LinkNavigator.openUrl(fragmentRef.get().getActivity(), uri.build().toString());

            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_LFG_STAT);
        } else {
            onHistoryClick(view, lfgHistoryBinder);
        }
    }

    /**
     * Fetches again under the current filter: ALL requests all histories and FAVORITE requests
     * favorite users, with forceReload passed as the refresh flag.
     */
    public void reload(long loungeNo, boolean forceReload) {
        switch (filter) {
            case ALL:
                fetchHistories(loungeNo, forceReload, false);
                break;
            case FAVORITE:
                fetchHistories(loungeNo, forceReload, true);
            default:
                break;
        }
    }

    private void fetchHistories(final long loungeNo, final boolean refresh, final boolean isFavorite) {
        // Setting the filter here keeps reload in step with whichever list was requested last.
        filter = isFavorite ? HistoryFilter.FAVORITE : HistoryFilter.ALL;
        BoardService boardService = BangApiCaller.DirectService.BOARD.get();
        // A refresh restarts paging and calls clearItems(false) right away. The callback clears
        // again with the real emptiness once the response arrives.
        if (refresh) {
            paging = Paging.FIRST_PAGE;
            adapter.clearItems(false);
        }
        // The header is given the lounge number, which onFilterChecked reads back through
        // getHistoryNo() to fetch the same lounge again.
        if (lfgHeaderBinder != null) {
            lfgHeaderBinder.setHistoryNo(loungeNo);
        }

        final ToastApiCallback<LfgHistories> callback = new ToastApiCallback<LfgHistories>() {
            @Override
            public void onComplete(final LfgHistories lfgHistories) {
                super.onComplete(lfgHistories);

                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        // A null response, null items and zero items all count as empty; on
                        // refresh that flag is passed to clearItems.
                        boolean isEmpty = (lfgHistories == null || lfgHistories.getItems() == null || lfgHistories.getItems().size() == 0);
                        if (refresh) {
                            adapter.clearItems(isEmpty);
                        }
                        List<LfgHistory> histories = lfgHistories != null ? lfgHistories.getItems() : null;

                        List<BoardItem> binderList = new ArrayList<>(histories != null ? histories.size() : 0);
                        if (histories != null && histories.size() > 0) {
                            for (LfgHistory history : histories) {
                                // Every entry becomes a card tagged HISTORY, in the favorite list
                                // as well.
                                binderList.add(new LfgHistoryBinder(history, UserBoardFragment.HistoryTab.HISTORY));
                            }
                        }

                        CardBinder footerLoader = new CardBinder(CommonBinderType.TYPE_LOADER);
                        CardBinder footerItem = new CardBinder(CommonBinderType.TYPE_FOOTER);

                        adapter.resetPending();
                        // A refresh clears both prefixes and contents, inserts the shared header
                        // again as a prefix, then inserts this page. A later page is only
                        // appended, and the header is left as it is.
                        if (refresh) {
                            adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_PREFIXES);
                            adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_INSERT_TO_PREFIX, lfgHeaderBinder);
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, binderList);
                        } else {
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, binderList);
                        }
                        // While another page exists, the loader and footer are shown. On the last
                        // page the loader is removed and the footer kept.
                        if (lfgHistories != null && lfgHistories.getPaging().hasNextPage()) {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerLoader);
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerItem);
                        } else {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, footerLoader);
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerItem);
                        }
                        // The cursor is replaced only when a next page exists.
                        if (lfgHistories != null && lfgHistories.getPaging().hasNextPage()) {
                            paging = lfgHistories.getPaging();
                        }
                        adapter.dispatchPending();
                    }
                });
            }

            @Override
            public void onPostExecute(boolean success) {
                // resetItems runs here for this request and again in the batch callback's
                // onPostExecute.
                adapter.resetItems();
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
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
        BatchRequest batch = new BatchRequest();

        // Lounge가 null이면 값을 채워준다.
        final SelectedLoungeViewModel loungeModel = SelectedLoungeViewModel
            .getInstance(fragmentRef.get(), SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME);
        // The lounge request joins the same batch only when the LFG_HOME view model holds none.
        // Its callback stores the lounge before the base onComplete runs.
        if (loungeModel.getLounge() == null) {
            batch.add(boardService.getLfgLounge(loungeNo), new ToastApiCallback<Lounge>() {
                @Override
                public void onComplete(Lounge lounge) {
                    SelectedLoungeViewModel.getInstance(fragmentRef.get(), SelectedLoungeViewModel.SelectedLoungeKey.LFG_HOME)
                        .setLounge(lounge);
                    super.onComplete(lounge);
                }
            });
        }
        // isFavorite picks getFavoriteUsers instead of getLfgHistories. Both requests share the
        // same callback and cursor.
        if (!isFavorite) {
            batch.add(boardService.getLfgHistories(loungeNo, paging.getNextPageParams()), callback);
        } else {
            batch.add(boardService.getFavoriteUsers(loungeNo, paging.getNextPageParams()), callback);
        }
        // Separately from the per-request callbacks, the batch callback calls notifyAllChanged
        // before the calls run and resetItems after they finish.
        ApiCallExecutor.getInstance().execute(batch, new SimpleApiCallback() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                adapter.notifyAllChanged();
            }

            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);
                adapter.resetItems();
            }
        });
    }

    @Override
    public void onFilterChecked(View v, final HistoryFilterBinder filterBinder, boolean isChecked) {
        // The shared header's checked state follows the checkbox, and the list is fetched again
        // from the first page. Checked loads favorite users and unchecked loads all histories, for
        // the lounge number stored on the header.
        lfgHeaderBinder.setChecked(isChecked);
        fetchHistories(filterBinder.getHistoryNo(), true, isChecked);
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_HISTORY_SORT, Pair.create("type", isChecked ? "favorite" : "all"));
    }

    /**
     * Tab item clicks and user clicks are not handled by this controller.
     */
    @Override
    public void onHistoryItemClick(View view, UserTabBinder bt) {

    }

    @Override
    public void onHistoryUserClick(View view, UserBoardFragment.HistoryTab targetTab) {

    }

    /**
     * The two lists fetchHistories can request; FAVORITE corresponds to isFavorite being true.
     */
    enum HistoryFilter {
        ALL,
        FAVORITE;
    }
}
