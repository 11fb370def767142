/*
 * Translates taps on lounge board list items into navigation, server calls, filter changes and
 * sort changes, and keeps the adapter's post rows in step with server results. Each binder type
 * the list shows is served by one listener interface, and each handler does its own work first. It
 * then forwards the event to any callback registered under that listener's interface class. Like,
 * wonder and refresh calls finish by rebuilding the row's binder from the returned post and
 * swapping it in at the same adapter index. `refreshPost` is guarded by a shared atomic flag so
 * that only one refresh runs at a time.
 */
package com.peldatia.android.moot.feature.lounge.normal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ItemBoardTwitchPlayerBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.common.ButtonActionListener;
import com.peldatia.android.moot.feature.board.binders.common.CardActionListener;
import com.peldatia.android.moot.feature.board.binders.common.FilterItemListener;
import com.peldatia.android.moot.feature.board.binders.common.VideoClickListener;
import com.peldatia.android.moot.feature.board.binders.common.ItemLongPressListener;
import com.peldatia.android.moot.feature.board.binders.common.LoungeFilterBinder;
import com.peldatia.android.moot.feature.board.binders.common.SecondaryClickListener;
import com.peldatia.android.moot.feature.board.binders.common.SnippetCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.TradingCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.TradingFilterBinder;
import com.peldatia.android.moot.feature.board.binders.common.TwitchSnippetBinder;
import com.peldatia.android.moot.feature.board.binders.common.VideoBinder;
import com.peldatia.android.moot.feature.board.binders.common.WebViewBridge;
import com.peldatia.android.moot.feature.board.binders.common.YoutubeBinder;
import com.peldatia.android.moot.feature.board.binders.normal.BoardActionListener;
import com.peldatia.android.moot.feature.board.binders.normal.NormalProfileActionListener;
import com.peldatia.android.moot.feature.board.binders.normal.BoardClickListener;
import com.peldatia.android.moot.feature.board.binders.normal.FlairTagsBinder;
import com.peldatia.android.moot.feature.board.binders.normal.ItemClickListener;
import com.peldatia.android.moot.feature.board.binders.normal.LatestCommentBinder;
import com.peldatia.android.moot.feature.board.binders.normal.NormalBoardEventListener;
import com.peldatia.android.moot.feature.board.binders.normal.NormalProfileBinder;
import com.peldatia.android.moot.feature.board.binders.normal.NormalSortingItem;
import com.peldatia.android.moot.feature.board.binders.normal.OrderTypeBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PhotoBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PositionClickListener;
import com.peldatia.android.moot.feature.board.binders.normal.PostBoardItem;
import com.peldatia.android.moot.feature.board.binders.normal.PostItemListener;
import com.peldatia.android.moot.feature.board.binders.normal.PostItemListenerWithType;
import com.peldatia.android.moot.feature.board.binders.normal.QnaBinder;
import com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailQnAActivity;
import com.peldatia.android.moot.feature.boarddetail.CommentThreadActivity;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.lounge.TradingFilterActivity;
import com.peldatia.android.moot.feature.lounge.TradingFilterParam;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.helper.PostMenuHelper;
import com.peldatia.android.moot.helper.VideoPlaybackHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.urlmedialoader.player.CropPlayerFrame;
import com.peldatia.android.urlmedialoader.player.youtube.YoutubePlayerHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every navigation handler reaches the host Activity through the fragment reference, so the
 * controller needs a fragment that is still attached. `onPositionClick` and `onBoardClick` also
 * cast it to NormalBoardFragment.
 */
public class LoungeBoardController extends BoardAdapterHelper<BoardItem>
        implements FilterItemListener<LoungeFilterBinder>, ItemLongPressListener<SnippetCardBinder>, CardActionListener<TradingCardBinder>, ButtonActionListener<TradingFilterBinder>,
        WebViewBridge<TwitchSnippetBinder>, VideoClickListener, SecondaryClickListener<SnippetCardBinder, TradingCardBinder>, PostItemListener,
        PostItemListenerWithType<PostBoardItem>,
        BoardClickListener<FlairTagsBinder>, BoardActionListener<LatestCommentBinder>, PositionClickListener<OrderTypeBinder>,
        NormalBoardEventListener<PhotoBinder>, NormalProfileActionListener<NormalProfileBinder>, ItemClickListener<NormalSortingItem>, QnaBinder<QnaTitleBinder> {

    /**
     * Held weakly, so the controller does not keep the fragment reachable. Most handlers call
     * `get().getActivity()` with no null check; only `onYoutubeClick` checks it.
     */
    WeakReference<Fragment> fragmentRef;
    /**
     * Used for the per-post read call and the wonder post/delete calls, which go out through
     * ApiCallExecutor.
     */
    BoardService boardService;
    /**
     * Used only by `refreshPost` to fetch one post again.
     */
    BoardService postBoardService;
    BoardService fallbackBoardService;
    /**
     * PICKED is the only value this class branches on. It sets detail_view_mode 3 when opening a
     * post and passes false as the last argument to `NormalProfileBinder.create` in `updatePost`.
     */
    BoardType boardType = BoardType.NORMAL;
    LayoutType layoutType = LayoutType.NORMAL;
    /**
     * Set only by the home-feed constructor. When true, `onPostClick` adds from_where 24 to the
     * detail intent.
     */
    boolean fromHomeFeed = false;

    PostMenuHelper featureHelper;

    /**
     * Keyed by a listener interface class, for example PostItemListener.class. There is one
     * callback per key, so registering the same class again replaces the earlier callback.
     * Handlers look it up after doing their own work and skip forwarding when the key is missing.
     */
    HashMap<Class, BinderCallback> listenerMap = new HashMap<>();

    /**
     * True while a `refreshPost` request is in flight; it is cleared in that request's
     * `onPostExecute`.
     */
    AtomicBoolean loadingFlag = new AtomicBoolean(false);

    /**
     * Home-feed variant: boardType and layoutType stay NORMAL and fromHomeFeed is set to true.
     */
    public LoungeBoardController(Fragment fragment, BoardAdapter<BoardItem> adapter, PostMenuHelper featureHelper) {
        super(adapter);
        this.fragmentRef = new WeakReference<>(fragment);
        this.boardService = (BoardService) BangApiCaller.DirectService.BOARD.get();
        this.postBoardService = (BoardService) BangApiCaller.PreloadSaveService.BOARD.get();
        this.fallbackBoardService = (BoardService) BangApiCaller.PreloadSkipService.BOARD.get();

        this.featureHelper = featureHelper;
        this.fromHomeFeed = true;
    }

    /**
     * The three services come from the same BangApiCaller enum entries as in the home-feed
     * constructor; only the board type, layout type and home-feed flag differ.
     */
    public LoungeBoardController(BoardType boardType, LayoutType layoutType, Fragment fragment, BoardAdapter<BoardItem> adapter, PostMenuHelper featureHelper) {
        super(adapter);
        this.boardType = boardType;
        this.layoutType = layoutType;
        this.fragmentRef = new WeakReference<>(fragment);
        this.boardService = (BoardService) BangApiCaller.DirectService.BOARD.get();
        this.postBoardService = (BoardService) BangApiCaller.PreloadSaveService.BOARD.get();
        this.fallbackBoardService = (BoardService) BangApiCaller.PreloadSkipService.BOARD.get();
        this.featureHelper = featureHelper;
    }

    /**
     * Adds a callback that handlers forward to after their own handling. It must be registered
     * under the interface class that the handler looks up, or it is never called.
     */
    public void registerListener(Class cls, BinderCallback callback) {
        listenerMap.put(cls, callback);
    }


    /**
     * Any item that is not a YoutubeBinder is cast to VideoBinder, so an item that is neither
     * would throw ClassCastException.
     */
    @Override
    public void onVideoClick(View view, BoardItem item) {
        if (item instanceof YoutubeBinder) {
            onYoutubeClick(view, (YoutubeBinder) item);
        } else {
            onPlayerClick(view, (VideoBinder) item);
        }
    }

    /**
     * Does nothing unless the tapped view is a CropPlayerFrame. Its shutter image is handed to the
     * player activity along with the video key, the media count label and the post.
     */
    public void onPlayerClick(View view, VideoBinder binder) {
        if (view instanceof CropPlayerFrame) {
            ImageView shutter = ((CropPlayerFrame) view).getShutterView();
            VideoPlaybackHelper.startPlayerActivity(fragmentRef.get().getActivity(), NormalBoardFragment.class,
                    binder.getVideoKey(), shutter, binder.getMediaCountLabel(), binder.getPost());

            // The read call is enqueued after the player activity is started. Its callback adds
            // nothing beyond ToastApiCallback's default `onComplete`.
            ApiCallExecutor.getInstance().enqueue(boardService.read(binder.getPost().getLoungeNo(), binder.getPost().getBoardNo(),
                    binder.getPost().getPostNo()), new ToastApiCallback() {
                @Override
                public void onComplete(Object o) {
                    super.onComplete(o);
                }
            });
        }
    }

    /**
     * Plays the video inline inside the fragment rather than opening a separate activity, and only
     * when the view is a YoutubePlayerHolder.
     */
    public void onYoutubeClick(View view, YoutubeBinder binder) {
        if (view instanceof YoutubePlayerHolder) {
            // If the fragment is already gone, both the playback and the read call are skipped.
            Fragment fragment = fragmentRef.get();

            if (fragment != null) {
                VideoPlaybackHelper.playYoutubeInFragment(fragment, (YoutubePlayerHolder) view,
                        binder.getVideoKey());

                ApiCallExecutor.getInstance().enqueue(boardService.read(binder.getPost().getLoungeNo(), binder.getPost().getBoardNo(),
                        binder.getPost().getPostNo()), new ToastApiCallback() {
                    @Override
                    public void onComplete(Object o) {
                        super.onComplete(o);
                    }
                });
            }
        }
    }

    /**
     * Opens the post detail screen with the item's lounge, board and post numbers and its paging
     * params. After that the tap is forwarded to any registered PostItemListener.
     */
    @Override
    public void onPostClick(View view, PostBoardItem item) {

        // ignore the click while the user is selecting text
        if (view instanceof TextView) {
            TextView textV = (TextView) view;
            if (textV.getSelectionStart() != -1 || textV.getSelectionEnd() != -1) {
                return;
            }
        }

        // The intent gets its target class only after the question check below. The extras are the
        // same for both target screens.
        Intent intent = new Intent();
        intent.putExtra("lounge_no", item.getLoungeNo());
        intent.putExtra("board_no", item.getBoardNo());
        intent.putExtra("post_no", item.getPostNo());
        intent.putExtra("navigation_paging", item.getPostRequestParams());
        // Example: on a PICKED board the detail screen gets mode 3; on every other board type it
        // gets 0.
        intent.putExtra("detail_view_mode", boardType == BoardType.PICKED ? 3 : 0);
        if (fromHomeFeed) {
            intent.putExtra("from_where", 24);
        }
        // A positive question number sends the tap to the QnA detail screen along with
        // question_no. Zero or negative goes to the plain detail screen.
        long questionNo = item.getPost().getQuestionNo();
        if (questionNo > 0) {
            intent.putExtra("question_no", questionNo);
            intent.setClass(fragmentRef.get().getActivity(), BoardDetailQnAActivity.class);
        } else {
            intent.setClass(fragmentRef.get().getActivity(), BoardDetailActivity.class);
        }
        // Request code 1203 is shared by every detail and comment-thread launch in this class, so
        // the host activity receives all their results under one code.
        fragmentRef.get().getActivity().startActivityForResult(intent, 1203);
        if (listenerMap.get(PostItemListener.class) != null) {
            ((PostItemListener) listenerMap.get(PostItemListener.class)).onPostClick(view, item);
        }
    }

    /**
     * Shows the post menu for the post and its author, then forwards to PostItemListener.
     * Returning true consumes the long press.
     */
    @Override
    public boolean onItemLongClick(View view, PostBoardItem postBoardItem) {
        featureHelper.showPostMenu(postBoardItem.getPost(), postBoardItem.getAuthor());
        if (listenerMap.get(PostItemListener.class) != null) {
            ((PostItemListener) listenerMap.get(PostItemListener.class)).onItemLongClick(view, postBoardItem);
        }
        return true;
    }

    /**
     * A snippet card with no URL is ignored completely: no read call is made and nothing is
     * opened.
     */
    @Override
    public void onItemLongPress(View view, SnippetCardBinder binder) {
        if (binder.getUrl() == null) {
            return;
        }
        ApiCallExecutor.getInstance().enqueue(boardService.read(binder.getPost().getLoungeNo(), binder.getPost().getBoardNo(),
                binder.getPost().getPostNo()), new ToastApiCallback() {
            @Override
            public void onComplete(Object o) {
                super.onComplete(o);
            }
        });
        openUrl(binder.getUrl());
    }

    /**
     * Every URL opened by this controller, including `loadUrl` from the web-view bridge, goes
     * through LinkNavigator with the host Activity.
     */
    private void openUrl(String url) {
        LinkNavigator.openUrl(fragmentRef.get().getActivity(), url);
    }

    /**
     * Despite the handler's name, this opens the comment author's lounge profile. A comment with
     * no author does nothing.
     */
    @Override
    public void onLikeClick(View view, LatestCommentBinder binder) {
        if (binder.getAuthor() != null) {
            LoungeProfileActivity.start(fragmentRef.get().getActivity(), binder.getLoungeNo(),
                    binder.getAuthor().getUserNo(), binder.getAuthor());
        }
    }

    /**
     * Opens the comment thread screen for this comment, using the same 1203 request code as the
     * post detail screens.
     */
    @Override
    public void onAttachmentClick(View view, LatestCommentBinder binder) {
        Intent intent = new Intent(fragmentRef.get().getActivity(), CommentThreadActivity.class);
        intent.putExtra("lounge_no", binder.getLoungeNo());
        intent.putExtra("board_no", binder.getBoardNo());
        intent.putExtra("post_no", binder.getPostNo());
        intent.putExtra("comment_no", binder.getCommentNo());
        fragmentRef.get().getActivity().startActivityForResult(intent, 1203);
    }



    /**
     * Opens the post author's lounge profile; an item with no author does nothing.
     */
    @Override
    public void onProfileClick(View view, NormalProfileBinder binder) {
        if (binder.getAuthor() != null) {
            LoungeProfileActivity.start(fragmentRef.get().getActivity(), binder.getLoungeNo(),
                    binder.getAuthor().getUserNo(), binder.getAuthor());
        }
    }

    /**
     * Users without a nickname are sent to the account screen and nothing else happens.
     */
    @Override
    public void onMoreClick(View view, NormalProfileBinder binder) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(fragmentRef.get().getActivity());
            return;
        }
        // Same extras as `onPostClick`, plus scroll_to_post_end. Unlike `onPostClick`, it always
        // opens the plain detail screen and never the QnA one.
        Intent intent = new Intent(fragmentRef.get().getActivity(), BoardDetailActivity.class);
        intent.putExtra("lounge_no", binder.getLoungeNo());
        intent.putExtra("board_no", binder.getBoardNo());
        intent.putExtra("post_no", binder.getPostNo());
        intent.putExtra("navigation_paging", binder.getPostRequestParams());
        intent.putExtra("scroll_to_post_end", true);
        intent.putExtra("detail_view_mode", boardType == BoardType.PICKED ? 3 : 0);
        fragmentRef.get().getActivity().startActivityForResult(intent, 1203);
    }

    /**
     * Requires a nickname like the other profile actions. It then lets the binder toggle its like
     * with the server.
     */
    @Override
    public void onReplyClick(View view, NormalProfileBinder binder) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(fragmentRef.get().getActivity());
            return;
        }
        // On success the returned post replaces this row through `updatePost`, and the LIKE_POST
        // coin quest is performed.
        binder.toggleLike(view, new ToastApiCallback<Post>() {
            @Override
            public void onComplete(Post post) {
                super.onComplete(post);
                updatePost(binder, post);
                CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.LIKE_POST);
            }
        });
        // The forward happens right after the request is enqueued, not after the server replies,
        // so the registered listener sees the tap before the row is updated.
        if (listenerMap.get(NormalProfileActionListener.class) != null) {
            ((NormalProfileActionListener) listenerMap.get(NormalProfileActionListener.class)).onReplyClick(view, binder);
        }
    }

    /**
     * Same shape as `onReplyClick`, but it calls `toggleDislike`. On success it shows the
     * after-action coin popup instead of performing a quest.
     */
    @Override
    public void onShareClick(View view, NormalProfileBinder binder) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(fragmentRef.get().getActivity());
            return;
        }
        binder.toggleDislike(view, new ToastApiCallback<Post>() {
            @Override
            public void onComplete(Post post) {
                super.onComplete(post);
                updatePost(binder, post);
                CoinPopupHelper.showAfterActions(fragmentRef.get().getActivity());
            }
        });
        if (listenerMap.get(NormalProfileActionListener.class) != null) {
            ((NormalProfileActionListener) listenerMap.get(NormalProfileActionListener.class)).onShareClick(view, binder);
        }
    }

    /**
     * Toggles the wonder reaction. If the viewer's current emotion is WONDER it is deleted;
     * otherwise the post is read and a wonder is posted.
     */
    @Override
    public void onDislikeClick(View view, NormalProfileBinder binder) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(fragmentRef.get().getActivity());
            return;
        }
        // A null viewer counts as not having wondered, so that case takes the posting branch.
        if (binder.getViewer() != null && binder.getViewer().getEmotion() == Post.Viewer.EMOTION.WONDER) {
            ApiCallExecutor.getInstance().enqueue(boardService.deleteWonder(binder.getUserNo()), new ToastApiCallback() {
                @Override
                public void onComplete(Object o) {
                    refreshPost(binder);
                    super.onComplete(o);
                }
            });
        } else {
            // The read call and the wonder call are enqueued one after the other, and neither
            // waits for the other.
            ApiCallExecutor.getInstance().enqueue(boardService.read(binder.getLoungeNo(), binder.getBoardNo(), binder.getPostNo()), new ToastApiCallback() {
                @Override
                public void onComplete(Object o) {
                    super.onComplete(o);
                }
            });
            // Only this branch performs the LIKE_POST quest. Both branches reload the post through
            // `refreshPost` before the default completion handling.
            ApiCallExecutor.getInstance().enqueue(boardService.postWonder(binder.getUserNo()), new ToastApiCallback() {
                @Override
                public void onComplete(Object o) {
                    refreshPost(binder);
                    super.onComplete(o);
                    CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.LIKE_POST);
                }
            });
        }
        // Forwarded right away, whichever branch ran and before either call completes.
        if (listenerMap.get(NormalProfileActionListener.class) != null) {
            ((NormalProfileActionListener) listenerMap.get(NormalProfileActionListener.class)).onDislikeClick(view, binder);
        }
    }


    /**
     * Filter-row events are handled entirely by the registered FilterItemListener; with none
     * registered they do nothing.
     */
    @Override
    public void onPrimaryClick(View view, LoungeFilterBinder item) {
        if (listenerMap.get(FilterItemListener.class) != null) {
            ((FilterItemListener) listenerMap.get(FilterItemListener.class)).onPrimaryClick(view, item);
        }
    }

    @Override
    public void onItemLongPress(View view, LoungeFilterBinder item) {
        if (listenerMap.get(FilterItemListener.class) != null) {
            ((FilterItemListener) listenerMap.get(FilterItemListener.class)).onItemLongPress(view, item);
        }
    }

    /**
     * The USE_FILTER quest runs only when a FilterItemListener is registered, so a toggle with no
     * listener has no effect at all.
     */
    @Override
    public void onItemToggle(View view, LoungeFilterBinder item, boolean shouldLoadPage) {
        if (listenerMap.get(FilterItemListener.class) != null) {
            // coin quest
            CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.USE_FILTER);
            ((FilterItemListener) listenerMap.get(FilterItemListener.class)).onItemToggle(view, item, shouldLoadPage);
        }
    }

    @Override
    public void onSecondaryClick(View view, LoungeFilterBinder item) {
        if (listenerMap.get(FilterItemListener.class) != null) {
            ((FilterItemListener) listenerMap.get(FilterItemListener.class)).onSecondaryClick(view, item);
        }
    }

    /**
     * The index maps directly to SortOrder ordinals: 0 is HOT, 1 is NEW, 2 is TOP. An index above
     * 2 would throw ArrayIndexOutOfBounds in the else branch.
     */
    @Override
    public void onPositionClick(final View view, final OrderTypeBinder orderTypeBinder, final int index) {
        // index 2 (TOP) asks for a time factor first
        if (index == 2) {
            // The labels are listed in TimeFactor declaration order: TODAY, WEEK, MONTH, ALL.
            List<String> labels = new ArrayList<>();
            for (TimeFactor value : TimeFactor.values()) {
                labels.add(value.getLabel());
            }
            // Nothing changes until a label is picked. Dismissing the list leaves both the sort
            // order and the highlighted index as they were.
            DialogHelper.showList(fragmentRef.get().getActivity(), labels, new View.OnClickListener() {
                public void onClick(View v) {
                    // The tapped row's text is mapped back through `TimeFactor.fromLabel`. Text
                    // that matches no label falls back to TODAY.
                    String selectedString = ((TextView) v).getText().toString();
                    orderTypeBinder.setOrderTypeIndex(index);
                    ((NormalBoardFragment) fragmentRef.get()).applySortOrder(SortOrder.TOP,  TimeFactor.fromLabel(selectedString));
                    HashMap<String, Object> metric = new HashMap<>();
                    metric.put("order", SortOrder.TOP.name());
                    metric.put("sub_order", TimeFactor.fromLabel(selectedString).name());
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_SORT, metric);
                }
            });
        } else {
            ((NormalBoardFragment) fragmentRef.get()).applySortOrder(SortOrder.values()[index], null);
            // For HOT and NEW, the fragment applies the order first and the binder's index is
            // updated afterwards. No time factor is passed.
            orderTypeBinder.setOrderTypeIndex(index);
            HashMap<String, Object> metric = new HashMap<>();
            metric.put("order", SortOrder.values()[index].name());
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_SORT, metric);
        }
    }

    /**
     * Only the view holders currently attached to the list are visited. The WebView is paused for
     * each Twitch player row; other rows are left alone.
     */
    public void pauseVideos() {
        for (RecyclerView.ViewHolder holder : adapter.getChildViewHolders()) {
            if (holder instanceof BinderViewHolder) {
                ViewDataBinding binding = ((BinderViewHolder) holder).getBinding();
                if (binding instanceof ItemBoardTwitchPlayerBinding) {
                    ((ItemBoardTwitchPlayerBinding) binding).webView.onPause();
                }
            }
        }
    }

    /**
     * Mirror of `pauseVideos`: it resumes the WebView of each attached Twitch player row.
     */
    public void resumeVideos() {
        for (RecyclerView.ViewHolder holder : adapter.getChildViewHolders()) {
            if (holder instanceof BinderViewHolder) {
                ViewDataBinding binding = ((BinderViewHolder) holder).getBinding();
                if (binding instanceof ItemBoardTwitchPlayerBinding) {
                    ((ItemBoardTwitchPlayerBinding) binding).webView.onResume();
                }
            }
        }
    }

    /**
     * Gives the Twitch snippet web bridge the fragment's Activity. This returns null once the
     * fragment is detached.
     */
    @Override
    public Activity getHostActivity() {
        return fragmentRef.get().getActivity();
    }

    /**
     * URLs requested by the web bridge are opened through LinkNavigator rather than loaded inside
     * the WebView.
     */
    @Override
    public void loadUrl(String url) {
        openUrl(url);
    }

    /**
     * Opens a direct-message screen with the trading post's author and logs the trading message
     * click.
     */
    @Override
    public void onPrimaryClick(View view, TradingCardBinder item) {
        DMMessageListActivity.openDirectMessage(fragmentRef.get().getActivity(), item.getAuthor());
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_LOUNGE_TRADING_MESSAGE);
    }

    /**
     * Opens the trading post in the plain detail screen with mode 0 and from_where 5, whatever the
     * board type.
     */
    @Override
    public void onSecondaryClick(View view, TradingCardBinder item) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MAIN_BOARD_POST);
        Intent intent = new Intent(fragmentRef.get().getActivity(), BoardDetailActivity.class);
        intent.putExtra("lounge_no", item.getLoungeNo());
        intent.putExtra("board_no", item.getBoardNo());
        intent.putExtra("post_no", item.getPostNo());
        intent.putExtra("navigation_paging", item.getPostRequestParams());
        intent.putExtra("detail_view_mode", 0);
        intent.putExtra("from_where", 5);
        fragmentRef.get().getActivity().startActivityForResult(intent, 1203);
    }

    /**
     * Opens the trading post author's profile; an item with no author does nothing.
     */
    @Override
    public void onTertiaryClick(View view, TradingCardBinder item) {
        if (item.getAuthor() != null) {
            LoungeProfileActivity.start(fragmentRef.get().getActivity(), item.getLoungeNo(),
                    item.getAuthor().getUserNo(), item.getAuthor());
        }
    }

    /**
     * Sets trading type 0 on the filter and then reapplies it.
     */
    @Override
    public void onTertiaryClick(View view, TradingFilterBinder tradingFilterBinder) {
        // Trading types used here are 0 for all, 1 for buy and 2 for sell. A binder with no filter
        // yet gets a new param, and an existing one is changed in place and applied again.
        if (tradingFilterBinder.getFilterParam() == null) {
            TradingFilterParam filterParam = new TradingFilterParam();
            filterParam.setTradingType(0);
            tradingFilterBinder.applyFilterParam(filterParam);
        } else {
            tradingFilterBinder.getFilterParam().setTradingType(0);
            tradingFilterBinder.applyFilterParam(tradingFilterBinder.getFilterParam());
        }
        CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.USE_FILTER);
        if (listenerMap.get(ButtonActionListener.class) != null) {
            ((ButtonActionListener) listenerMap.get(ButtonActionListener.class)).onTertiaryClick(view, tradingFilterBinder);
        }
    }

    /**
     * Same shape as `onTertiaryClick`, with trading type 1. The USE_FILTER quest runs, and then
     * the event is forwarded to ButtonActionListener.
     */
    @Override
    public void onSellFilterClick(View view, TradingFilterBinder tradingFilterBinder) {
        if (tradingFilterBinder.getFilterParam() == null) {
            TradingFilterParam filterParam = new TradingFilterParam();
            filterParam.setTradingType(1);
            tradingFilterBinder.applyFilterParam(filterParam);
        } else {
            tradingFilterBinder.getFilterParam().setTradingType(1);
            tradingFilterBinder.applyFilterParam(tradingFilterBinder.getFilterParam());
        }
        CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.USE_FILTER);
        if (listenerMap.get(ButtonActionListener.class) != null) {
            ((ButtonActionListener) listenerMap.get(ButtonActionListener.class)).onSellFilterClick(view, tradingFilterBinder);
        }
    }

    /**
     * Same shape as `onTertiaryClick`, with trading type 2.
     */
    @Override
    public void onBuyFilterClick(View view, TradingFilterBinder tradingFilterBinder) {
        if (tradingFilterBinder.getFilterParam() == null) {
            TradingFilterParam filterParam = new TradingFilterParam();
            filterParam.setTradingType(2);
            tradingFilterBinder.applyFilterParam(filterParam);
        } else {
            tradingFilterBinder.getFilterParam().setTradingType(2);
            tradingFilterBinder.applyFilterParam(tradingFilterBinder.getFilterParam());
        }
        CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.USE_FILTER);
        if (listenerMap.get(ButtonActionListener.class) != null) {
            ((ButtonActionListener) listenerMap.get(ButtonActionListener.class)).onBuyFilterClick(view, tradingFilterBinder);
        }
    }

    /**
     * The event is forwarded before the filter screen opens.
     */
    @Override
    public void onTradingFilterClick(View view, TradingFilterBinder tradingFilterBinder) {
        if (listenerMap.get(ButtonActionListener.class) != null) {
            ((ButtonActionListener) listenerMap.get(ButtonActionListener.class)).onTradingFilterClick(view, tradingFilterBinder);
        }

        // The binder must already hold a filter param, because its trading form code is read here.
        // A binder whose param is still null would throw.
        TradingFilterActivity.start(fragmentRef.get().getActivity(),
                tradingFilterBinder.getBoardNo(),
                tradingFilterBinder.getBoard(),
                tradingFilterBinder.getFilterParam().getTradingFormCode(),
                tradingFilterBinder.getFilterParam());
    }



    /**
     * Synchronized, and guarded by loadingFlag as well. A call that comes in while a refresh is in
     * flight is dropped rather than queued.
     */
    public synchronized void refreshPost(NormalProfileBinder binder) {
        // Example: two quick wonder taps each finish with `refreshPost`. The first call switches
        // the flag from false to true and sends a request; the second finds it true and returns.
        if (loadingFlag.compareAndSet(false, true)) {
            // The progress dialog stays up until this request's `onPostExecute` dismisses it.
            ProgressDialogHelper.show(fragmentRef.get().getActivity());
            ApiCallExecutor.getInstance().enqueue(postBoardService.getPost(binder.getLoungeNo(), binder.getBoardNo(),
                    binder.getPostNo(), "LIST_ITEM"), new ToastApiCallback<Post>() {
                @Override
                public void onPostExecute(boolean success) {
                    super.onPostExecute(success);
                    ProgressDialogHelper.dismiss();
                    loadingFlag.set(false);
                }

                @Override
                public void onComplete(Post post) {
                    super.onComplete(post);
                    updatePost(binder, post);
                }
            });
        }
    }

    /**
     * Replaces the row for the given binder with a new binder built from the post. A null post,
     * such as an empty response, leaves the row untouched.
     */
    public void updatePost(NormalProfileBinder binder, Post post) {
        if (post == null) {
            return;
        }
        // update call
        adapter.executeOnWorker(new Runnable() {
            @Override
            public void run() {
                // The new binder is built on the adapter's worker, with the PICKED flag worked out
                // from boardType at that moment.
                NormalProfileBinder copy =
                        NormalProfileBinder.create(fragmentRef.get(), post, boardType != BoardType.PICKED);
                // The index is looked up from the old binder inside the worker task, so the swap
                // uses the row's position at that time rather than when the request began.
                int index = adapter.indexOfItem(binder);
                // If the old binder is no longer in the adapter, for example because the list was
                // reloaded, the update is skipped.
                if (index >= 0) {
                    adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_CHANGE, copy, index, true);
                }
            }
        });
    }

    /**
     * The labels are read from string resources once, when the enum class is first initialized, so
     * ResourceUtil must be usable by then.
     */
    public enum SortOrder {
        HOT(ResourceUtil.getString(R.string.order_hot)),
        NEW(ResourceUtil.getString(R.string.order_new)),
        TOP(ResourceUtil.getString(R.string.order_top));

        String label;

        SortOrder(String label) {
            this.label = label;
        }

        /**
         * Matches a label by string equality with each constant in order; text that matches none
         * falls back to HOT.
         */
        public static SortOrder fromLabel(String label) {
            SortOrder[] values = SortOrder.values();
            for (SortOrder sortOrder : values) {
                if (StringUtils.isEqual(sortOrder.label, label)) {
                    return sortOrder;
                }
            }
            return HOT;
        }
    }

    /**
     * Its constants are offered, in declaration order, as the sub-choices of the TOP sort order in
     * `onPositionClick`.
     */
    public enum TimeFactor {
        TODAY(ResourceUtil.getString(R.string.order_time_factor_today)),
        WEEK(ResourceUtil.getString(R.string.order_time_factor_week)),
        MONTH(ResourceUtil.getString(R.string.order_time_factor_month)),
        ALL(ResourceUtil.getString(R.string.order_time_factor_all));

        String label;

        TimeFactor(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Labels come from resources. If two resolve to the same text, the one declared first
         * wins.
         */
        public static TimeFactor fromLabel(String label) {
            TimeFactor[] values = TimeFactor.values();
            for (TimeFactor timeFactor : values) {
                if (StringUtils.isEqual(timeFactor.label, label)) {
                    return timeFactor;
                }
            }
            // Text that matches no label, including a null label, gives TODAY.
            return TODAY;
        }
    }

    /**
     * Hands the tapped board to the host NormalBoardFragment, which must be the host for this cast
     * to succeed.
     */
    @Override
    public void onBoardClick(View view, FlairTagsBinder binder, Board board) {
        ((NormalBoardFragment) fragmentRef.get()).applyBoard(board);
    }

    /**
     * NormalSortingItem taps are accepted and ignored.
     */
    @Override
    public void onLikeClick(View view, NormalSortingItem item) {

    }

    @Override
    public void onPostCardClick(View view, NormalSortingItem item) {

    }

    /**
     * Of these values, this class branches only on PICKED.
     */
    public enum BoardType {
        NOTICE, ALLPOST, PICKED, LFG, NORMAL, TRADING, HOME_LFG
    }

    /**
     * Stored by the second constructor and not read anywhere in this class.
     */
    public enum LayoutType {
        NORMAL, CARD
    }

    public enum ListMode {
        DEFAULT, CLIENT
    }
}
