/*
 * Adapts lounge board items into actions and rebuilds a post's rows in the list. The adapter is
 * registered as the click handler for post cards and LFG cards. Each handler casts the item,
 * optionally notifies an external listener, then opens a screen, calls the board API or shows a
 * dialog. Joining an LFG post runs as a chain: fetch the user's game accounts, ask for a game ID,
 * optionally pick a property value, then send the join. After an API call succeeds, the post is
 * fetched again or rebuilt from the response, and its rows are replaced in place by matching the
 * post's group id.
 */
package com.peldatia.android.moot.feature.lounge.normal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.dm.MessageChannelNo;
import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccounts;
import com.peldatia.android.api.service.bang.entity.profile.account.StatAccount;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.InputMethodHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.span.ContentSpanFactory;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents.ClickEvent;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.common.BinderActionListener;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.LfgBinder;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.SnippetCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.TradingCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.TwitchSnippetBinder;
import com.peldatia.android.moot.feature.board.binders.common.VideoBinder;
import com.peldatia.android.moot.feature.board.binders.common.YoutubeBinder;
import com.peldatia.android.moot.feature.board.binders.normal.LatestCommentBinder;
import com.peldatia.android.moot.feature.board.binders.normal.NormalBoardBinderType;
import com.peldatia.android.moot.feature.board.binders.normal.NormalProfileBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PhotoBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PollBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PostBodyBinderModel;
import com.peldatia.android.moot.feature.board.binders.normal.PostBoardItemImpl;
import com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.popup.EventPopupDialog;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.helper.PostMenuHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BoardItemStore;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.urlmedialoader.player.youtube.YoutubePlayerHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binders call the same instance through both listener interfaces. Post-card callbacks cast the
 * item to PostCardBinder and LFG callbacks cast it to LfgBinder, so an item of another type throws
 * ClassCastException.
 */
public class LoungeBoardAdapter extends BoardAdapterHelper<BoardItem> implements BinderActionListener, BoardItemEventHandler {

    /**
     * A weak reference does not keep the fragment from being collected, and get() returns null
     * once it has been. Most handlers dereference it directly, so they assume the fragment and its
     * activity are still attached when a click or callback arrives.
     */
    final WeakReference<Fragment> fragmentRef;
    /**
     * Only used by openLounge to show the post menu for a long-pressed card.
     */
    final PostMenuHelper loungeNavigator;
    /**
     * Passed unchanged as the "from_where" extra to the detail screen.
     */
    final int fromWhere;
    // api 호출
    BoardService boardService = (BoardService) BangApiCaller.DirectService.BOARD.get();
    // 타입 필드
    LoungeBoardController.BoardType boardType = LoungeBoardController.BoardType.NORMAL;
    /**
     * Decides in refreshPostItems whether a non-LFG, non-trading post is rebuilt as the full
     * NORMAL row set or as a single post card. handleLfgAction and the join error dialogs also
     * pass it to fetchPost.
     */
    LoungeBoardController.LayoutType itemType = LoungeBoardController.LayoutType.NORMAL;
    /**
     * Optional observer for LFG actions. When it is set, several LFG handlers forward to it
     * instead of logging their own analytics event.
     */
    BinderActionListener lfgListener;
    /**
     * Optional observer for post-card actions. It is called with the same interface method that
     * routed the click here.
     */
    BoardItemEventHandler boardListener;
    /**
     * Holds the open game ID dialog so its button, dismiss and text callbacks can reach its views.
     * Those callbacks are created before build() returns, so they read this field rather than a
     * local. The dismiss callback resets it to null.
     */
    CustomDialog gameIdDialog = null;
    /**
     * One watcher shared by the game ID dialog. It is created only when null and cleared on
     * dismiss, so each new dialog session gets a fresh one.
     */
    TextWatcher gameIdWatcher = null;
    /**
     * Built from the fragment's activity at construction time, and used to show and hide the
     * keyboard for the game ID field.
     */
    final InputMethodHelper keyboardHelper;

    public LoungeBoardAdapter(
            BoardAdapter bAdapter,
            Fragment fragment,
            LoungeBoardController.BoardType boardType,
            LoungeBoardController.LayoutType itemType,
            int formWhere,
            PostMenuHelper loungeNavigator) {
        super(bAdapter);
        // The constructor reads fragment.getActivity() at once for the keyboard helper, so the
        // fragment must already be attached when the adapter is created.
        this.fragmentRef = new WeakReference<>(fragment);
        this.boardType = boardType;
        this.itemType = itemType;
        this.loungeNavigator = loungeNavigator;
        this.fromWhere = formWhere;
        this.keyboardHelper = new InputMethodHelper(fragment.getActivity());
    }

    public void setBoardListener(BoardItemEventHandler boardListener) {
        this.boardListener = boardListener;
    }

    public void setLfgListener(BinderActionListener lfgListener) {
        this.lfgListener = lfgListener;
    }

    /**
     * The share callback is routed to likePost.
     */
    @Override
    public void onShareClick(View v, BoardItem item) {
        this.likePost(v, (PostCardBinder)item);
    }

    @Override
    public void onDislikeClick(View v, BoardItem item) {
        this.dislikePost(v, (PostCardBinder)item);
    }

    // binder click event : post
    @Override
    public void onLikeClick(View v, BoardItem item) {
        // The like callback is routed to opening the author's lounge profile, not to a like
        // request.
        this.openProfile(v, (PostCardBinder)item);
    }

    @Override
    public void onPostCardClick(View v, BoardItem item) {
        this.openPostDetail(v, (PostCardBinder)item);
    }

    /**
     * The comment callback only notifies boardListener and starts no navigation of its own.
     */
    @Override
    public void onCommentClick(View v, BoardItem item) {
        this.notifyPostClick(v, (PostCardBinder)item);
    }

    /**
     * Always returns true from openLounge, so a long press is reported as consumed.
     */
    @Override
    public boolean onLongClick(View v, BoardItem item) {
        return this.openLounge(v, (PostCardBinder)item);
    }

    /* EVENT HANDLER
    *  ======* */
    public void openProfile(View v, PostCardBinder binder) {
        // Nothing happens when the card has no author, because the profile screen needs the
        // author's user number.
        if (binder.getAuthor() != null) {
            LoungeProfileActivity.start(fragmentRef.get().getActivity(), binder.getLoungeNo(), binder.getAuthor().getUserNo(), binder.getAuthor());
        }
    }

    /**
     * The listener is told first, then the detail screen is started for every click whether or not
     * a listener is set.
     */
    public void openPostDetail(View v, PostCardBinder binder) {
        if (boardListener != null) {
            boardListener.onPostCardClick(v, binder);
        }
        // 상세화면 이동
        Intent intent = new Intent(fragmentRef.get().getActivity(), BoardDetailActivity.class);
        // The lounge, board and post numbers identify the post. The paging params are passed along
        // so the detail screen can build its own navigation from the list state.
        intent.putExtra("lounge_no", binder.getLoungeNo());
        intent.putExtra("board_no", binder.getBoardNo());
        intent.putExtra("post_no", binder.getPostNo());
        intent.putExtra("navigation_paging", binder.getPostRequestParams());
        // A PICKED board sends detail_view_mode 3, and every other board type sends 0.
        intent.putExtra("detail_view_mode", boardType == LoungeBoardController.BoardType.PICKED ? 3 : 0);
        intent.putExtra("from_where", fromWhere);
        // The call goes through the activity rather than the fragment, so result code 1203 is
        // delivered to the activity's onActivityResult.
        fragmentRef.get().getActivity().startActivityForResult(intent, 1203);
    }

    public void notifyPostClick(View v, PostCardBinder binder) {
        if (boardListener != null) {
            boardListener.onCommentClick(v, binder);
        }
    }

    /**
     * Opens an external stats page in the browser for the LFG author's game account.
     */
    public void openLfgStats(View v, LfgBinder binder) {
        // Returns early without a listener call or analytics when the author or platform tag is
        // missing, or when the binder reports the API as disabled.
        if (binder.getAuthor() == null || binder.getPlatformTag() == null || !binder.isApiEnabled()) {
            return;
        }
        // With a listener set, the listener gets the click and no analytics is logged here.
        // Without one, the main LFG stats click event is logged.
        if (lfgListener != null) {
            lfgListener.onItemViewClick(v, binder);
        } else {
            AnalyticsHelper.logJackpotEvent(ClickEvent.MAIN_LFG_STATS);
        }
        String host = "http://app.example/stats";
        // DEV builds swap in a different stats host. The path and query are built the same way in
        // both cases.
        if (BuildEnvironment.getInstance().getBuildType() == BuildEnvironment.BuildType.DEV) {
            host = "http://dev.app.example/stats";
        }

        Uri.Builder builder = Uri.parse(host).buildUpon();
        // Example: lounge 7, user 42 and platform label PC append path segment "7" and query
        // userNo=42&platform=PC. A null game ID or region becomes the text "null" through
        // String.valueOf.
        builder.appendPath(String.valueOf(binder.getLoungeNo()));
        builder.appendQueryParameter("userNo", String.valueOf(binder.getAuthor().getUserNo()));
        builder.appendQueryParameter("platform", String.valueOf(binder.getPlatformTag().getLabel()));
        builder.appendQueryParameter("nickname", String.valueOf(binder.getGameId()));
        builder.appendQueryParameter("regionCode", String.valueOf(binder.getRegionCode()));

        LinkNavigator.openUrl(fragmentRef.get().getActivity(), builder.build().toString());
    }

    /**
     * Does nothing without an author. Otherwise it notifies lfgListener through onButtonClick and
     * then opens the author's lounge profile.
     */
    public void openLfgProfile(View v, LfgBinder binder) {
        if (binder.getAuthor() != null) {
            if (lfgListener != null) {
                lfgListener.onButtonClick(v, binder);
            }
            LoungeProfileActivity.start(fragmentRef.get().getActivity(), binder.getLoungeNo(), binder.getAuthor().getUserNo(), binder.getAuthor());
        }
    }

    /**
     * Forwards to lfgListener through onItemViewLongClick, or logs the main board post click when
     * no listener is set.
     */
    public void openLfgPost(View v, LfgBinder binder) {
        if (lfgListener != null) {
            lfgListener.onItemViewLongClick(v, binder);
        } else {
            AnalyticsHelper.logJackpotEvent(ClickEvent.MAIN_BOARD_POST);
        }
        // 상세화면 이동
        Intent intent = new Intent(fragmentRef.get().getActivity(), BoardDetailActivity.class);
        // Uses the same extras and request code as openPostDetail, so the detail screen treats LFG
        // and normal posts alike.
        intent.putExtra("lounge_no", binder.getLoungeNo());
        intent.putExtra("board_no", binder.getBoardNo());
        intent.putExtra("post_no", binder.getPostNo());
        intent.putExtra("navigation_paging", binder.getPostRequestParams());
        intent.putExtra("detail_view_mode", boardType == LoungeBoardController.BoardType.PICKED ? 3 : 0);
        intent.putExtra("from_where", fromWhere);
        fragmentRef.get().getActivity().startActivityForResult(intent, 1203);
    }

    /**
     * Users without a nickname are sent to the account screen for a result, and no request or
     * listener call is made.
     */
    public void likePost(View v, PostCardBinder binder) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(fragmentRef.get().getActivity());
            return;
        }

        // api 설정
        binder.likePost(v, new ToastApiCallback<Post>() {
            @Override
            public void onComplete(Post post) {
                super.onComplete(post);
                // The returned post replaces the card's rows in place. The binder's key is used as
                // the group id, and layout CARD is forced, so the rebuild follows the post-card
                // branch in refreshPostItems.
                refreshPostItems(post, binder.getKey(), binder.getType(), LoungeBoardController.LayoutType.CARD, null, null);
                // A like counts toward the LIKE_POST coin quest, which only happens once the
                // request completes.
                CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.LIKE_POST);
            }
        });

        // The listener is notified right after the request is started, before any response, and it
        // is notified even if the request later fails.
        if (boardListener != null) {
            boardListener.onShareClick(v, binder);
        }
    }

    /**
     * Mirrors likePost. The difference is that completion shows the pending coin popups instead of
     * performing a quest.
     */
    public void dislikePost(View v, PostCardBinder binder) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(fragmentRef.get().getActivity());
            return;
        }

        binder.dislikePost(v, new ToastApiCallback<Post>() {
            @Override
            public void onComplete(Post post) {
                super.onComplete(post);
                refreshPostItems(post, binder.getKey(), binder.getType(), LoungeBoardController.LayoutType.CARD, null, null);
                CoinPopupHelper.showAfterActions(fragmentRef.get().getActivity());
            }
        });

        if (boardListener != null) {
            boardListener.onDislikeClick(v, binder);
        }
    }

    /**
     * Called when a join starts, both from the binder's onBind route and from joinLfgWithProperty.
     * Without a listener it logs the main LFG join event.
     */
    public void joinLfg(LfgBinder binder) {
        if (lfgListener != null) {
            lfgListener.onBind(binder);
        } else {
            AnalyticsHelper.logJackpotEvent(ClickEvent.MAIN_LFG_JOIN);
        }
    }

    /**
     * Only notifies the listener. The leave request itself is sent from handleLfgAction.
     */
    public void notifyLfgLeave(LfgBinder binder) {
        if (lfgListener != null) {
            lfgListener.onUnbind(binder);
        }
    }


    /**
     * The binder callbacks map one to one onto the LFG handlers below: bind to join, unbind to
     * leave, click to stats, long click to post, button to profile, aux to the room action.
     */
    @Override
    public void onBind(BoardItem item) {
        this.joinLfg((LfgBinder)item);
    }

    @Override
    public void onUnbind(BoardItem item) {
        this.notifyLfgLeave((LfgBinder)item);
    }

    @Override
    public void onItemViewClick(View v, BoardItem item) {
        this.openLfgStats(v, (LfgBinder)item);
    }

    @Override
    public void onItemViewLongClick(View v, BoardItem item) {
        this.openLfgPost(v, (LfgBinder)item);
    }

    @Override
    public void onButtonClick(View v, BoardItem item) {
        this.openLfgProfile(v, (LfgBinder)item);
    }

    @Override
    public void onAuxClick(View v, BoardItem item) {
        this.handleLfgAction(v, (LfgBinder)item);
    }

    /**
     * Chooses one of three actions by the user's relation to the LFG post. The author is offered
     * closing it, an existing member is offered leaving, and anyone else starts the join flow.
     */
    public void handleLfgAction(final View v, final LfgBinder binder) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(fragmentRef.get().getActivity());
            return;
        }

        // Shared by close and leave. It shows a progress dialog in onPreExecute and dismisses it
        // in onPostExecute, and on success it refetches the post so the card shows the new state.
        final ToastApiCallback callback = new ToastApiCallback() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                ProgressDialogHelper.show(fragmentRef.get().getActivity());
            }

            @Override
            public void onComplete(Object o) {
                super.onComplete(o);
                Post post = binder.getPost();
                // The refetch reuses the adapter's itemType along with the binder's platforms and
                // properties. This lets refreshPostItems rebuild an LFG card rather than a plain
                // card.
                fetchPost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo(), post.getGroupId(), PostCardBinder.PostCardType.POST, itemType, binder.getPlatforms(), binder.getDataLiveData().getValue().getProperties());
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
                ToastUtil.show(apiError.getErrorMessage(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onPostExecute(boolean connected) {
                super.onPostExecute(connected);
                ProgressDialogHelper.dismiss();
            }
        };

        // The author check comes first, so the author never reaches the leave or join branches
        // even if they also appear in the members map.
        if (UserInfo.isCurrentUserProfile(binder.getPost().getAuthor())) {    // MyRoom
            DialogHelper.showConfirm(fragmentRef.get().getActivity(), R.string.lfg_close_alert, R.string.close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The close request is only sent if the user confirms. Cancel closes the
                    // dialog without a request.
                    ApiCallExecutor.getInstance().enqueue(boardService.lfgClose(binder.getLfgNo()), callback);
                }
            }, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        } else if (binder.getMembers().get(UserInfo.getUserNo()) != null) {   // LocalRoom
            // Membership is tested by looking up the current user number in the members map, where
            // a non-null entry means joined.
            AnalyticsHelper.logJackpotEvent(ClickEvent.MAIN_LFG_LEAVE);
            DialogHelper.showConfirm(fragmentRef.get().getActivity(), R.string.lfg_leave_alert, R.string.leave, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The listener hears about the leave before the request is enqueued, so it is
                    // notified even if the request fails.
                    notifyLfgLeave(binder);
                    ApiCallExecutor.getInstance().enqueue(boardService.lfgLeave(binder.getLfgNo()), callback);
                }
            }, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        } else {
            // Not a member: the user's game accounts are fetched first so the game ID field can be
            // prefilled.
            UserService service = BangApiCaller.getInstance().create(UserService.class);
            ApiCallExecutor.getInstance().enqueue(service.getGameAccounts(UserInfo.getUserNo()), new ProgressApiCallback<GameAccounts>(fragmentRef.get().getActivity()) {
                @Override
                public void onSuccess(GameAccounts gameAccounts) {
                    super.onSuccess(gameAccounts);
                    String lastId = AccountPreference.prefs().getLastInputGameId();
                    // isRegistered starts true and becomes false only when a stat account belongs
                    // to this post's lounge. In that case lastId is replaced by that account's ID,
                    // and the first match wins because of the break.
                    boolean isRegistered = true;
                    for (StatAccount account : gameAccounts.getStatAccountList()) {
                        if (account.getLoungeNo() == binder.getPost().getLoungeNo()) {
                            isRegistered = false;
                            lastId = account.getId();
                            break;
                        }
                    }
                    // With no matching account, the dialog opens with the last ID the user typed,
                    // taken from preferences.
                    showGameIdDialog(fragmentRef.get().getActivity(), lastId, isRegistered, R.string.lfg_input_game_id, binder, gameAccounts);
                }

                @Override
                public void onError(ApiError apiError) {
                    super.onError(apiError);
                    // When the account lookup fails, the flow still continues. It uses the stored
                    // last ID, isRegistered true and no accounts.
                    String lastId = AccountPreference.prefs().getLastInputGameId();
                    showGameIdDialog(fragmentRef.get().getActivity(), lastId, true, R.string.lfg_input_game_id, binder, null);
                }
            });
        }
    }

    /**
     * Builds and shows the game ID input dialog. On confirm, the typed ID is saved and the join
     * either proceeds directly or goes through the property picker.
     */
    public void showGameIdDialog(final Activity activity, final String gameId, boolean isRegistered, int titleRes, final LfgBinder binder, final GameAccounts gameAccounts) {
        // The button and dismiss callbacks check gameIdDialog and keyboardHelper before touching
        // views, because the dismiss callback nulls the field.
        gameIdDialog = DialogHelper.createDefaultBuilder(activity)
                .setContentLayout(R.layout.dlg_custom_content_game_id_input)
                .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        if (gameIdDialog != null && keyboardHelper != null) {
                            EditText edit = (EditText)gameIdDialog.getContent().findViewById(R.id.edittext);
                            String newGameId = edit.getText().toString();
                            // The raw text is saved as the last input, untrimmed. The watcher
                            // trims only to decide whether the button is enabled.
                            AccountPreference.prefs().setLastInputGameId(newGameId);
                            List<Lounge.Property> properties = binder.getDataLiveData().getValue().getProperties();
                            // Lounges without properties join at once with no property. Otherwise
                            // the first property's values are offered in a list before joining.
                            if (properties == null || properties.isEmpty()) {
                                joinLfgWithProperty(binder, newGameId, null, 0);
                            } else {
                                showPropertyDialog(activity, binder, newGameId);
                            }
                            keyboardHelper.hideKeyboard(edit);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        if (gameIdDialog != null && keyboardHelper != null) {
                            EditText edit = (EditText)gameIdDialog.getContent().findViewById(R.id.edittext);
                            keyboardHelper.hideKeyboard(edit);
                        }
                    }
                })
                .setDismissCallback(new CustomDialog.DismissCallback() {
                    @Override
                    public void onDismiss(DialogInterface dlg) {
                        if (gameIdDialog != null && keyboardHelper != null) {
                            EditText edit = (EditText)gameIdDialog.getContent().findViewById(R.id.edittext);
                            keyboardHelper.hideKeyboard(edit);
                            // Clearing both fields here lets the next showGameIdDialog build a new
                            // dialog and a new watcher.
                            gameIdDialog = null;
                            gameIdWatcher = null;
                        }
                    }
                })
                .build();

        // The layout must contain input_title_text and edittext views. The title text comes from
        // the titleRes argument.
        TextView inputTitle = (TextView)gameIdDialog.getContent().findViewById(R.id.input_title_text);
        inputTitle.setText(titleRes);
        EditText edit = (EditText)gameIdDialog.getContent().findViewById(R.id.edittext);
        edit.setHint(R.string.lfg_game_id_hint);

        // If a watcher already exists, because no dismiss has happened yet, it is reused instead
        // of replaced.
        if (gameIdWatcher == null) {
            gameIdWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Text that is only spaces trims to empty, so the button stays disabled. For
                    // example "  ab " enables it and "   " does not.
                    String text = s.toString().trim();
                    if (gameIdDialog != null && gameIdDialog.getPositiveButton() != null) {
                        gameIdDialog.getPositiveButton().setEnabled(StringUtils.isNotEmpty(text));
                    }
                }
            };
        }

        // The watcher is attached before setText, so prefilling fires afterTextChanged and enables
        // the button without extra code.
        if (edit != null) {
            keyboardHelper.showKeyboard(edit);
            edit.addTextChangedListener(gameIdWatcher);
            // A prefilled ID is fully selected so the first keystroke replaces it.
            if (StringUtils.isNotEmpty(gameId)) {
                edit.setText(gameId);
                edit.setSelection(0, gameId.length());
            } else {
                // With no prefill the watcher has not fired yet, so the button is disabled here
                // explicitly.
                gameIdDialog.getPositiveButton().setEnabled(false);
            }
        }

        gameIdDialog.show();
    }

    /**
     * Offers the values of only the lounge's first property, with a "no select" entry at the top.
     * The tapped row decides which property value, if any, is sent with the join.
     */
    public void showPropertyDialog(Activity activity, final LfgBinder binder, final String gameId) {
        List<String> options = new ArrayList<>();
        // Reads the first property from getData(), while the caller checked emptiness on
        // getDataLiveData().getValue().
        final Lounge.Property property = binder.getData().getProperties().get(0);
        options.add(ResourceUtil.getString(R.string.lfg_option_no_select));
        for (Lounge.Property.Value value : property.getValues()) {
            options.add(value.getValue());
        }

        DialogHelper.showList(activity, options, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is recovered from the tapped row's text, not from its position.
                String text = ((TextView)v).getText().toString();
                String paramName = property.getParameterName();
                boolean success = false;
                long code = 0;
                // The loop does not break, so if two values share the same text the last one's
                // code is used. Example: values Tank=1 and Healer=2, tapping Healer sends code 2.
                for (Lounge.Property.Value value : property.getValues()) {
                    if (text.equals(value.getValue())) {
                        success = true;
                        code = value.getCode();
                    }
                }
                // A row that matches no value, such as the "no select" row, joins without a
                // property.
                if (!success) {
                    joinLfgWithProperty(binder, gameId, null, 0);
                } else {
                    joinLfgWithProperty(binder, gameId, paramName, code);
                }
            }
        }).show();
    }

    /**
     * Sends the join request, with or without one property, and handles the result. On success it
     * opens the resulting message channel. On failure it shows error dialogs that offer a refetch
     * of the post.
     */
    public void joinLfgWithProperty(final LfgBinder binder, String gameId, String propertyName, long propertyValue) {
        final SimpleApiCallback<MessageChannelNo> callback = new SimpleApiCallback<MessageChannelNo>() { // its onError toasts the refusal itself, once
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                ProgressDialogHelper.show(fragmentRef.get().getActivity());
            }

            @Override
            public void onComplete(MessageChannelNo channel) {
                super.onComplete(channel);
                Post post = binder.getPost();
                fetchPost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo(), post.getGroupId(), PostCardBinder.PostCardType.POST, LoungeBoardController.LayoutType.CARD, binder.getPlatforms(), binder.getDataLiveData().getValue().getProperties());
                // The post refetch is enqueued before this check, so it still runs after the
                // fragment is gone. Only the navigation and popup below are skipped.
                if (fragmentRef.get() == null || fragmentRef.get().getActivity() == null) {
                    return;
                }
                // A null channel means no chat is opened, but the rating popup is still
                // considered.
                if (channel != null) {
                    DMMessageListActivity.startWithChannelNo(fragmentRef.get().getActivity(), channel.getMessageChannelNo());
                }
                showRatingPopup();
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
                // Error 40501 shows a confirm dialog whose positive button refetches the post.
                // Error 40505 shows a single-button message with the banned text and also
                // refetches. Other errors show the server's message as a toast.
                if (apiError.getErrorCode() == 40501) {
                    DialogHelper.showConfirm(fragmentRef.get().getActivity(),
                                    R.string.lfg_notify_title, R.string.lfg_notify_desc,
                                    R.string.lfg_notify_short, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Post post = binder.getPost();
                                            fetchPost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo(), post.getGroupId(), PostCardBinder.PostCardType.POST, itemType, binder.getPlatforms(), binder.getDataLiveData().getValue().getProperties());
                                        }
                                    }, R.string.close, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                } else if (apiError.getErrorCode() == 40505) {
                    // The refetches in these dialogs use the adapter's itemType, while the success
                    // path forces CARD.
                    DialogHelper.showMessage(fragmentRef.get().getActivity(),
                                    R.string.lfg_join_error, R.string.lfg_join_error_banned,
                                    R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Post post = binder.getPost();
                                            fetchPost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo(), post.getGroupId(), PostCardBinder.PostCardType.POST, itemType, binder.getPlatforms(), binder.getDataLiveData().getValue().getProperties());
                                        }
                                    });
                } else {
                    ToastUtil.show(apiError.getErrorMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onPostExecute(boolean connected) {
                // The progress dialog shown in onPreExecute is dismissed here, and the JOIN_LFG
                // quest is performed in the same place.
                super.onPostExecute(connected);
                ProgressDialogHelper.dismiss();
                CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.JOIN_LFG);
            }
        };
        // With a property name, the body is a map of "gameId" plus that property's code as text,
        // for example {gameId=abc, role=2}. Without one, only the game ID is sent.
        if (StringUtils.isNotEmpty(propertyName)) {
            HashMap<String, String> options = new HashMap<>();
            options.put("gameId", gameId);
            options.put(propertyName, String.valueOf(propertyValue));
            ApiCallExecutor.getInstance().enqueue(boardService.lfgJoinWithProperty(binder.getLfgNo(), options), callback);
        } else {
            ApiCallExecutor.getInstance().enqueue(boardService.lfgJoin(binder.getLfgNo(), gameId), callback);
        }

        // joinLfg runs right after enqueueing, so the listener or analytics hears of the join
        // before any response and also on failure.
        joinLfg(binder);
    }

    /**
     * Shows the rating popup at most until it is displayed once. The preference flag is cleared
     * only when EventPopupDialog.show returns a dialog, so a failed show is retried after a later
     * join.
     */
    private void showRatingPopup() {
        if (!GuidePreference.prefs().isShowReviewPopup()) {
            return;
        }
        Popup.RatingPopup ratingPopup = new Popup.RatingPopup("RATING", EventPopupDialog.createRatingViewDataList());
        if (EventPopupDialog.show(fragmentRef.get().getActivity(), ratingPopup) != null) {
            GuidePreference.prefs().setShowReviewPopup(false);
        }
    }

    // 포스트 가져오기
    public void fetchPost(long loungeNo, long boardNo, long postNo, String groupId, final PostCardBinder.PostCardType binderType, final LoungeBoardController.LayoutType
            layoutType, final List<Lounge.LoungeGamePlatform> platforms, final List<Lounge.Property> properties) {
        // The post is requested as a list item, and the callback completes by replacing the rows
        // of the given groupId with binders built from the response.
        ApiCallExecutor.getInstance().enqueue(
                boardService.getPost(loungeNo, boardNo, postNo, "LIST_ITEM"),
                new ToastApiCallback<Post>() {
                    @Override
                    public void onComplete(Post model) {
                        super.onComplete(model);
                        refreshPostItems(model, groupId, binderType, layoutType, platforms, properties);
                    }
                });
    }

    // 포스트 새로고침
    private void refreshPostItems(final Post post, final String groupId, final PostCardBinder.PostCardType binderType, final LoungeBoardController.LayoutType layoutType,
                                  final List<Lounge.LoungeGamePlatform> platforms, final List<Lounge.Property> properties) {
        // Runs on the adapter's worker. Binders are built and list operations queued there before
        // being dispatched as one batch.
        adapter.executeOnWorker(new Runnable() {
            @Override
            public void run() {
                List<BoardItem> addItems;
                // LFG boards rebuild an LFG card only when the post contains LFG content, and
                // otherwise a themed post card. Trading boards always build a trading card.
                if (boardType == LoungeBoardController.BoardType.LFG || boardType == LoungeBoardController.BoardType.HOME_LFG) {
                    if (post != null && post.isContainsLfg()) {
                        addItems = buildLfgBinders(post, false, platforms, properties);
                    } else {
                        addItems = buildPostBinders(post, binderType, true, false);
                    }
                } else {
                    if (boardType == LoungeBoardController.BoardType.TRADING) {
                        addItems = buildTradingBinders(post, false);
                    } else {
                        // Other boards use the full multi-row layout for NORMAL, and otherwise a
                        // single post card whose theme is off only on PICKED boards.
                        if (layoutType == LoungeBoardController.LayoutType.NORMAL) {
                            addItems = buildBoardBinders(post, false);
                        } else {
                            addItems = buildPostBinders(post, binderType, boardType != LoungeBoardController.BoardType.PICKED, false);
                        }
                    }
                }

                // The rows to replace are found by group id in the content section. If none exist,
                // nothing changes and the freshly built items are dropped.
                ArrayList<BoardItem> modifyItems = adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, groupId);
                if (modifyItems.size() > 0) {
                    int index = adapter.indexOfItem(modifyItems.get(0));
                    // Pending operations are reset first so only this remove and insert pair is
                    // dispatched.
                    adapter.resetPending();
                    // Both operations use the index of the first old row, so the new rows land
                    // where the old group started. Example: old rows at 5–8 are removed and the
                    // new rows are inserted starting at 5.
                    adapter.addListOpAt(BoardAdapter.UpdateType.TYPE_REMOVE, modifyItems, index);
                    if (addItems != null) {
                        adapter.addListOpAt(BoardAdapter.UpdateType.TYPE_INSERT, addItems, index);
                    }
                    // Dispatches the queued operations synchronously with false as its argument.
                    adapter.dispatchPendingSync(false);
                }
            }
        });
    }

    public void removePostBinders(final long loungeNo, final long boardNo, final long postNo) {
        adapter.executeOnWorker(new Runnable() {
            @Override
            public void run() {
                // The group id is rebuilt as "lounge_board_post". For example lounge 12, board 3
                // and post 456 give "12_3_456", which has to match the group id the rows were
                // created with.
                String groupId = String.format("%s_%s_%s", loungeNo, boardNo, postNo);
                ArrayList<BoardItem> removeItems = adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, groupId);
                adapter.applyAndDispatchList(BoardAdapter.UpdateType.TYPE_REMOVE, removeItems);
            }
        });
    }

    /**
     * Returns a post card plus one divider, or an empty list for a null post. The useBoundary flag
     * is passed to PostCardBinder.create inverted.
     */
    public List<BoardItem> buildPostBinders(Post post, PostCardBinder.PostCardType postType, boolean useBinderTheme, boolean useBoundary) {
        List<BoardItem> binders = new ArrayList<>();
        if (post != null) {
            PostCardBinder postBinder = PostCardBinder.create(fragmentRef.get(), post, postType, useBinderTheme, !useBoundary);
            binders.add(postBinder);
            // HOME cards get a bordered divider after the card. POST cards on an LFG board get it
            // before the card, and on other boards after it. Any other card type gets a plain
            // divider after the card.
            if (postType == PostCardBinder.PostCardType.HOME) {
                binders.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, post.getGroupId()).setBorderVisible(true));
            } else if (postType == PostCardBinder.PostCardType.POST) {
                if (boardType == LoungeBoardController.BoardType.LFG) {
                    binders.add(0, new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, post.getGroupId()).setBorderVisible(true));
                } else {
                    binders.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, post.getGroupId()).setBorderVisible(true));
                }
            } else {
                binders.add(new CardBinder(CommonBinderType.TYPE_DIVIDER, post.getGroupId()));
            }
        }

        return binders;
    }

    /**
     * Returns an empty list when platforms is null, even for a non-null post, so callers that pass
     * null platforms get no LFG card.
     */
    public List<BoardItem> buildLfgBinders(Post post, boolean useBinderTheme, List<Lounge.LoungeGamePlatform> platforms, List<Lounge.Property> properties) {
        List<BoardItem> binders = new ArrayList<>();
        if (platforms == null) {
            return binders;
        }

        // The theme flag is inverted on the way in, and the HOME_LFG board type is passed as a
        // separate flag.
        if (post != null) {
            binders.add(LfgBinder.create(fragmentRef.get(), post, !useBinderTheme, boardType == LoungeBoardController.BoardType.HOME_LFG, platforms, properties));
        }
        return binders;
    }

    /**
     * Returns a trading card followed by a bordered divider sharing the post's group id, or an
     * empty list for a null post.
     */
    public List<BoardItem> buildTradingBinders(Post post, boolean useBinderTheme) {
        List<BoardItem> binders = new ArrayList<>();

        if (post != null) {
            TradingCardBinder binder = TradingCardBinder.create(fragmentRef.get(), post, !useBinderTheme);
            binders.add(binder);
            binders.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, post.getGroupId()).setBorderVisible(true));
        }
        return binders;
    }

    /**
     * Builds the full row set for one post on a normal board. The rows are a top divider, an
     * optional title and body, at most one main media row, an optional poll and LFG row, a
     * fallback snippet, the author row, preview comments and a bottom divider.
     */
    public List<BoardItem> buildBoardBinders(Post post, boolean useBinderTheme) {
        SpanClickCallback spanCallback = new SpanClickCallback() {
            @Override
            public void onSpanClick(ContentSpanFactory.ContentSpanType spanType, String key) {
                // Event Handling
                switch (spanType) {
                    case FLAIR:
                        // Flair clicks switch the board only when the hosting fragment is a
                        // NormalBoardFragment. Otherwise the click is ignored.
                        if (fragmentRef.get() instanceof NormalBoardFragment) {
                            ((NormalBoardFragment)fragmentRef.get()).selectBoard(post.getBoardNo());
                            AnalyticsHelper.logJackpotEvent(ClickEvent.MAIN_LOUNGE_ALL_BOARD_FLAIR_TEXT,
                                Pair.create("option", post.getBoardName()));
                        }
                        break;
                    // A clickable hash opens the post's share URL and ignores the span key. A web
                    // span opens the key itself as the URL.
                    case HASH_CLICKABLE:
                        LinkNavigator.openUrl(fragmentRef.get().getActivity(), post.getShareUrl());
                        break;
                    case WEB:
                        LinkNavigator.openUrl(fragmentRef.get().getActivity(), key);
                        break;
                    default:
                        break;
                }
            }
        };

        // A null post yields an empty list, with no author row or dividers.
        List<BoardItem> binders = new ArrayList<>();
        if (post == null) {
            return binders;
        }

        // A hidden post shows only a placeholder in place of its contents, but still gets the
        // author row, comments and dividers below.
        if (post.isHidden()) {
            binders.add(new PostBoardItemImpl(NormalBoardBinderType.TYPE_NORMAL_HIDDEN, post));
        } else {
            String text = null;
            SnippetCardBinder snippetBinder = null;
            SnippetCardBinder snippetAlterBinder = null;
            VideoBinder videoBinder = null;
            PollBinder pollBinder = null;
            // This is the normal-board LfgBinder, a different class from the common LfgBinder used
            // by the LFG handlers above.
            com.peldatia.android.moot.feature.board.binders.normal.LfgBinder lfgBinder = null;

            List<Post.Content.Photo> photos = new ArrayList<>();
            StringBuilder sb = new StringBuilder();

            // Null entries are skipped. Photos of every photo-like type are collected, while
            // video, snippet, poll and LFG content keep only the first usable entry of each kind.
            for (Post.Content c : post.getContents()) {
                if (c == null) {
                    continue;
                }
                switch (c.getContentType()) {
                    case PHOTO:
                    case MEME:
                    case GIPHY:
                        if (c.getContent() instanceof Post.Content.Photo) {
                            photos.add((Post.Content.Photo)c.getContent());
                        }
                        break;
                    case VIDEO:
                        // Once a video binder exists, later videos are ignored. A video also needs
                        // a non-empty video ID to produce a binder.
                        if (videoBinder != null) {
                            break;
                        }
                        if (c.getContent() instanceof Post.Content.Video) {
                            Post.Content.Video video = (Post.Content.Video)c.getContent();
                            if (video != null && StringUtils.isNotEmpty(video.getVideoId())) {
                                videoBinder = VideoBinder.create(fragmentRef.get(), post, video, NormalBoardBinderType.TYPE_NORMAL_VIDEO);
                            }
                        }
                        break;
                    case SNIPPET:
                        // Only the first snippet is used, whether it became a media snippet or the
                        // fallback snippet.
                        if (snippetBinder != null || snippetAlterBinder != null || !(c.getContent() instanceof Post.Content.Snippet)) {
                            break;
                        }

                        Post.Content.Snippet snippet = (Post.Content.Snippet)c.getContent();
                        // The snippet kind is checked in a fixed order: a YouTube URL first, then
                        // Twitch streaming or a Twitch video ID, then a Twitch clip ID. Anything
                        // else becomes the generic fallback snippet.
                        boolean isYoutube = YoutubePlayerHolder.isYoutubeUrl(snippet.getUrl());
                        boolean isTwitchStreaming = snippet.getVideo() != null && TwitchSnippetBinder.isTwitchUrl(snippet.getVideo().getUrl());
                        String clipId = TwitchSnippetBinder.parseClipId(snippet.getUrl());
                        String videoId = TwitchSnippetBinder.parseVideoId(snippet.getUrl());
                        if (isYoutube) {
                            snippetBinder = new YoutubeBinder(0, post).bind(snippet);
                        } else if (isTwitchStreaming || StringUtils.isNotEmpty(videoId)) {
                            snippetBinder = new TwitchSnippetBinder(0, post).bindSnippet(snippet);
                        } else if (StringUtils.isNotEmpty(clipId)) {
                            snippetBinder = new TwitchSnippetBinder(0, post).bindEmbedded(snippet, snippet.getUrl(), clipId);
                        } else {
                            snippetAlterBinder = (SnippetCardBinder) new SnippetCardBinder(0, post).bind(snippet);
                        }

                        break;
                    case POLL:
                        if (pollBinder != null || !(c.getContent() instanceof Post.Content.Poll)) {
                            break;
                        }

                        Post.Content.Poll poll = (Post.Content.Poll)c.getContent();
                        pollBinder = PollBinder.create(fragmentRef.get(), post, poll);
                        break;
                    case LFG:
                        if (lfgBinder != null || !(c.getContent() instanceof Post.Content.Lfg)) {
                            break;
                        }

                        Post.Content.Lfg lfg = (Post.Content.Lfg)c.getContent();
                        lfgBinder = com.peldatia.android.moot.feature.board.binders.normal.LfgBinder.create(fragmentRef.get(), post, lfg);
                        break;
                    case TEXT:
                        // Text is read only from TextContent wrappers. Other content objects typed
                        // as TEXT are skipped.
                        if (!(c instanceof Post.TextContent)) {
                            break;
                        }

                        Post.Content.Text t = ((Post.TextContent)c).getContent();
                        // Each text block is cut to at most 2000 characters, so a 2500-character
                        // block keeps its first 2000 and a 300-character block is kept whole.
                        // Blocks are appended one after another with no separator.
                        String str = t.getText().substring(0, Math.min(t.getText().length(), 2000));
                        if (str != null) {
                            // Any run of carriage returns, newlines or tabs becomes one newline.
                            // Other characters, such as '|', are kept as they
                            // are.
                            sb.append(StringUtils.normalize(str.replaceAll("[\\r\\n\\t]+", "\n")));
                        }
                        if (sb.length() == 0) {
                            text = null;
                        }
                        break;
                    default:
                        break;
                }
            }

            // The title row is told whether a body follows, and whether the board is ALLPOST.
            if (post.getTitle() != null) {
                QnaTitleBinder titleBinder = QnaTitleBinder.create(fragmentRef.get(), post, !useBinderTheme, boardType == LoungeBoardController.BoardType.ALLPOST,
                        sb.length() != 0, QnaTitleBinder.BinderKind.NORMAL, spanCallback);
                binders.add(titleBinder);
            }
            // A body row is added only when some text was collected.
            if (sb.length() != 0) {
                text = sb.toString();
                PostBodyBinderModel contentBinder = PostBodyBinderModel.create(fragmentRef.get(), post, text, spanCallback);
                binders.add(contentBinder);
            }

            // Only one main media row is added, with video preferred over a media snippet and a
            // snippet over photos. Poll and LFG rows are added independently after it.
            boolean hasMedia = false;
            if (videoBinder != null) {
                binders.add(videoBinder);
                hasMedia = true;
            } else if (snippetBinder != null) {
                binders.add(snippetBinder);
                hasMedia = true;
            } else if (!photos.isEmpty()) {
                PhotoBinder photoBinder = PhotoBinder.create(fragmentRef.get(), post, photos.toArray(new Post.Content.Photo[photos.size()]));
                binders.add(photoBinder);
                hasMedia = true;
            }

            if (pollBinder != null) {
                binders.add(pollBinder);
                hasMedia = true;
            }

            if (lfgBinder != null) {
                binders.add(lfgBinder);
                hasMedia = true;
            }

            // The fallback snippet always comes last among the content rows, using the small
            // snippet type.
            if (snippetAlterBinder != null) {
                snippetAlterBinder.setBinderType(NormalBoardBinderType.TYPE_NORMAL_SNIPPET_S);
                // Fallback mode is set when the post has body text or any media row, and cleared
                // when the snippet is the post's only content.
                if (sb.length() != 0 || hasMedia) {
                    snippetAlterBinder.setFallback(true);
                } else {
                    snippetAlterBinder.setFallback(false);
                }
                binders.add(snippetAlterBinder);
            }
        }

        // 미리보기 등록자
        NormalProfileBinder profileBinder = NormalProfileBinder.create(fragmentRef.get(), post, boardType != LoungeBoardController.BoardType.PICKED);
        // The author row is added after the content, and its flag is off only on PICKED boards.
        binders.add(profileBinder);

        // 미리보기 코멘트
        if (post.getComments() != null) {
            // Preview comments follow in server order. A comment is skipped when its author is
            // flagged as a block receiver.
            for (Comment comment : post.getComments()) {
                if (comment.getAuthor() != null && comment.getAuthor().isBlockReceiver()) {
                    continue;
                }
                LatestCommentBinder binder = LatestCommentBinder.create(fragmentRef.get(), post, comment, spanCallback);
                binders.add(binder);
            }
        }

        // 아래 라인
        binders.add(0, new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, post.getGroupId()).setValue(ResourceUtil.getDimensionPixelSize(R.dimen.board_divider_top_height)));
        // Both dividers carry the post's group id, so the group lookups in refreshPostItems and
        // removePostBinders replace or remove them together with the post's other rows.
        binders.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, post.getGroupId()).setBorderVisible(true));

        return binders;
    }

    /**
     * Long pressing a card opens the post menu for that post and its author. Returning true marks
     * the press as consumed.
     */
    public boolean openLounge(View v, PostCardBinder binder) {
        loungeNavigator.showPostMenu(binder.getPost(), binder.getAuthor());
        return true;
    }
}
