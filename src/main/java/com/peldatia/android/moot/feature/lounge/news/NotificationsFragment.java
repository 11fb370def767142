/*
 * Shows notifications in a RecyclerView, loading them page by page from UserService.getNews
 * through ApiCallExecutor. A tap on an item opens the related post, comment thread, link or popup,
 * and marks the item read both on the server and in the adapter. All loading goes through
 * loadNews, which setupList, the near-end scroll listener, the new-news button and read-all all
 * call; they share the paging cursor and the loadingMore flag. Host badge updates show or hide the
 * new-news button. Becoming visible logs a scene event and runs the notification quest.
 */
package com.peldatia.android.moot.feature.lounge.news;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.Notification;
import com.peldatia.android.api.service.bang.entity.user.Notifications;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragNotificationBoardBinding;
import com.peldatia.android.moot.entity.board.CountViewModel;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.boarddetail.CommentThreadActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.popup.EventPopupDialog;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.feature.toolbar.menu.BaseMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.LinkNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The adapter calls back into onContentClicked and onContentLongClicked through
 * NotificationContentListener, and the toolbar calls onOptionSelected through OptionClickListener.
 */
public class NotificationsFragment extends ToolbarFragment implements NotificationContentListener,
    BaseMenuOption.OptionClickListener {
    static Logger logger = Logger.forTag("NotificationsFragment");

    /**
     * Set in onCreateView. Network callbacks and badge updates check it for null before they touch
     * any view.
     */
    FragNotificationBoardBinding binding;
    NewsAdapters.NewsAdapter adapter;
    /**
     * Cursor for the next request. loadNews replaces it with an explicit page or with the paging
     * the server returns, and its getNextPageParams builds the request parameters.
     */
    Paging paging = Paging.FIRST_PAGE;
    AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Stops the scroll listener from queuing a second next-page load. It is set before the load
     * starts and cleared in the load callback's onPostExecute.
     */
    AtomicBoolean loadingMore = new AtomicBoolean(false);

    /**
     * Attaches an empty argument bundle, so getArguments() returns non-null.
     */
    public static NotificationsFragment newInstance() {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before setupList runs, because setupList wires the list and at
        // once starts the first-page load.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_notification_board, container, false);
        setupList();
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onHeaderClicked(View view) {

    }

    /**
     * menuResId is ignored: every option opens the same list dialog, and its only entry is
     * read-all.
     */
    @Override
    public void onOptionSelected(int menuResId) {
        ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.notification_menu_read_all));

        DialogHelper.showList(getActivity(), options,
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String option = ((TextView)view).getText().toString();
                    // The tapped row is matched by its displayed text against the same string
                    // resource, so the label and this check must stay in step.
                    if (StringUtils.isEqual(option, getString(R.string.notification_menu_read_all))) {
                        readAllNews();
                    }
                }
            }).show();
    }

    public void readAllNews() {
        // The success value is ignored. The completion action reloads the first page and zeroes
        // the news badge. Errors are passed to the ApiCallExceptionHandler constructor, and
        // bindToLifecycle ties the call to the activity.
        UserService service = (UserService)BangApiCaller.DirectService.USER.get();
        disposables.add(service.newsReadAll().bindToLifecycle(getActivity())
                .subscribe(NotificationsFragment::onReadAllDone, ApiCallExceptionHandler::new, () -> reloadNewsAndClearBadge()));
    }

    private static void onReadAllDone(Void v) throws Exception {
        // do nothing. we will refresh news list.
    }

    private void reloadNewsAndClearBadge() throws Exception {
        // reload news list and clear news badge numbers.
        loadNews(Paging.FIRST_PAGE, false);
        // Resets the shared count kept under the APP_BADGE_NEWS key, so observers of that LiveData
        // see zero. LiveData.setValue must run on the main thread.
        CountViewModel.getInstance(getActivity(), "APP_BADGE_NEWS").getLiveData().setValue(0);
    }

    private void initViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while the fragment is hidden, so logging and the quest only happen
        // when it is visible. onHiddenChanged handles the case where it becomes visible later.
        if (!isHidden()) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LIST_NEWS);

            // 콤 획득 퀘스트 실행
            CoinPopupHelper.performQuest(getActivity(), QuestV2.QUEST_CODE.NOTIFICATION);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LIST_NEWS);

            // 콤 획득 퀘스트 실행
            CoinPopupHelper.performQuest(getActivity(), QuestV2.QUEST_CODE.NOTIFICATION);

            // Shows the new-news button when host badge slot 4 holds a positive count. A count of
            // zero leaves the button as it was.
            if(getLoungeHost() != null){
                if (binding != null && binding.newNewsButton != null) {
                    final int totalCount = getLoungeHost().getBadgeCount(4);
                    if (totalCount > 0) {
                        binding.newNewsButton.setVisibility(totalCount > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 새소식 등의 빨간 탭데기 표시 여부 갱신.
     */
    @Override
    public void updateBadges(AppBadges appBadges, boolean hasNewComeBackArticle) {
        super.updateBadges(appBadges, hasNewComeBackArticle);
        // Unlike onHiddenChanged, this both shows and hides the button based on the pushed news
        // count. A null badge object changes nothing.
        if (appBadges != null) {
            if (binding != null && binding.newNewsButton != null) {
                int newsBadge = appBadges.getNewsCount();
                binding.newNewsButton.setVisibility(newsBadge > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void refreshToolbar() {
        super.refreshToolbar();
        if (binding != null) {
            // Posted so the scroll runs after pending layout work on the RecyclerView, bringing
            // the list back to the top when the toolbar is refreshed.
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

    public void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new NewsAdapters.NewsAdapter(getActivity(), this, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Fires when the last visible position is within three rows of the end. With 20
                // items, reaching position 17 gives 20 <= 20 and starts a load. On an empty list,
                // findLastVisibleItemPosition returns NO_POSITION (-1), so 0 <= 2 also fires. A
                // null page means continue from the stored cursor.
                if (adapter.getItemCount() <= (layoutManager.findLastVisibleItemPosition()+3)) {
                    if(loadingMore.get() == false) {
                        loadingMore.set(true);
                        loadNews(null, false);
                    }
                }
            }
        });
        // The button supplies its own scroll listener, which is added after the paging listener.
        binding.recyclerView.addOnScrollListener(binding.newNewsButton.createScrollListener());
        binding.newNewsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads from the first page as a non-refresh load, so loadNews also zeroes the
                // host badge and hides this button.
                loadNews(Paging.FIRST_PAGE, false);
            }
        });


        // Hidden again in the onPostExecute of this first load's callback.
        binding.loadingView.setVisibility(View.VISIBLE);
        loadNews(Paging.FIRST_PAGE, false);
    }



    /**
     * Callers pass the notification's createdAt value as news_no, so that value is the key
     * patchNews receives. The result is not read here.
     */
    public void markNewsRead(long news_no) {
        UserService service = (UserService)BangApiCaller.DirectService.USER.get();
        ApiCallExecutor.getInstance().enqueue(service.patchNews(news_no), new ToastApiCallback<Void>() {
        });
    }

    /**
     * Opens the actor's lounge profile for comment, board-like and QnA contents. QnA passes -1L as
     * the lounge number. Other content types do nothing here, and nothing is marked read.
     */
    @Override
    public void onContentClicked(View view, final Notification n, Notification.Content c) {
        if (c instanceof Notification.CommentContent) {
            Notification.CommentContent content = (Notification.CommentContent)c;
            LoungeProfileActivity.start(getActivity(), content.getLoungeNo(), content.getActorUserNo());
        } else if (c instanceof Notification.BoardLikeContent) {
            Notification.BoardLikeContent content = (Notification.BoardLikeContent)c;
            LoungeProfileActivity.start(getActivity(), content.getLoungeNo(), content.getActorUserNo());
        } else if (c instanceof Notification.QnAContent) {
            Notification.QnAContent content = (Notification.QnAContent)c;
            LoungeProfileActivity.start(getActivity(), -1L, content.getActorNo());
        }
    }

    /**
     * Main tap handler: dispatches on the content's runtime type in a fixed order. instanceof also
     * matches subclasses, so a type is handled by the first branch that matches it.
     */
    @Override
    public void onContentLongClicked(final View view, final Notification n, final Notification.Content c) {

        // Every tap except one on the follow button logs NEWS_ITEM_CLICK. The logged type is the
        // substitute news type when it is non-empty, otherwise the name of the news type enum.
        if(view.getId() != R.id.follow_button){
            // news item type 로깅.
            String newsItemClickLogValue = StringUtils.isNotEmpty(n.getSubstituteNewsType()) ?
                    n.getSubstituteNewsType() : n.getNewsType().name();

            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.NEWS_ITEM_CLICK,
                    new Pair<String, Object>("type", newsItemClickLogValue));
        }

        // The cast requires the follow button to appear only on following items. The request
        // direction depends on the following state captured before the call.
        if (view.getId() == R.id.follow_button) {
            final Notification.FollowingContent content = (Notification.FollowingContent)c;
            final boolean is_following = content.isFollowing();
            FollowingService service = (FollowingService)BangApiCaller.DirectService.FOLLOWING.get();
            // The success callback finds the item again by createdAt, starting from the
            // notification stored in the view's tag. It then marks that adapter item read, flips
            // its following flag from the captured state, refreshes all rows and shows the
            // matching toast.
            ProgressApiCallback o = new ProgressApiCallback(getActivity()) {
                @Override
                public void onSuccess(Object resultObject) {
                    super.onSuccess(resultObject);
                    //새소식에서 팔로어 처리를 하면, 콤카운트가 올라가도록 함.
                    CoinPopupHelper.performQuest(getActivity(), QuestV2.QUEST_CODE.FOLLOW);
                    // The FOLLOW quest has already run by this point, even when the view is gone.
                    if (binding == null) {
                        return;
                    }
                    Notification afterModelMap = (Notification)view.getTag();
                    Notification afterModel = adapter.findByCreatedAt(afterModelMap.getCreatedAt());
                    markNewsRead(afterModel.getCreatedAt());
                    afterModel.setReadFlag(true);
                    ((Notification.FollowingContent)afterModel.getContent()).setFollowing(!is_following);

                    adapter.notifyDataSetChanged();
                    ToastUtil.show((is_following ? R.string.unfollow_success : R.string.follow_success), Toast.LENGTH_SHORT);
                }
            };
            // Both branches send the followed user's number under userNo. deleteFollowing is used
            // when already following, postFollowing otherwise.
            if (is_following) {
                HashMap<String, Object> options = new HashMap<>();
                options.put("userNo", content.getFollowedUserNo());
                ApiCallExecutor.getInstance().enqueue(service.deleteFollowing(options), o);
            } else {
                HashMap<String, Object> options = new HashMap<>();
                options.put("userNo", content.getFollowedUserNo());
                ApiCallExecutor.getInstance().enqueue(service.postFollowing(options), o);
            }
        } else if (c instanceof Notification.CommentContent) {
            // GameReviewContent is checked inside the CommentContent branch, so a game review
            // reaches this code only if it is a CommentContent subtype. It opens its landing
            // scheme instead of a board screen.
            if (c instanceof Notification.GameReviewContent) {
                Notification.GameReviewContent content = (Notification.GameReviewContent)c;
                LinkNavigator.openUrl(getActivity(), content.getLandingScheme());
            } else {
                Notification.CommentContent content = (Notification.CommentContent)c;
                // A positive comment number opens the comment thread at that comment, for example
                // commentNo 57. A comment number of 0 or less opens the post detail instead.
                if (content.getCommentNo() > 0) {
                    Intent intent = new Intent(getActivity(), CommentThreadActivity.class);
                    intent.putExtra("from_where", 4);
                    intent.putExtra("lounge_no", content.getLoungeNo());
                    intent.putExtra("board_no", content.getBoardNo());
                    intent.putExtra("post_no", content.getPostNo());
                    intent.putExtra("comment_no", content.getCommentNo());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), BoardDetailActivity.class);
                    intent.putExtra("from_where", 4);
                    intent.putExtra("lounge_no", content.getLoungeNo());
                    intent.putExtra("board_no", content.getBoardNo());
                    intent.putExtra("post_no", content.getPostNo());
                    startActivity(intent);
                }
            }

            // Runs after navigation has started: the server patch first, then the local read flag,
            // then a full adapter refresh so the row redraws as read.
            markNewsRead(n.getCreatedAt());
            n.setReadFlag(true);
            adapter.notifyDataSetChanged();
        } else if (c instanceof Notification.PostPickedContent) {
            Notification.PostPickedContent content = (Notification.PostPickedContent)c;
            Intent intent = new Intent(getActivity(), BoardDetailActivity.class);
            intent.putExtra("from_where", 4);
            intent.putExtra("lounge_no", content.getLoungeNo());
            intent.putExtra("board_no", content.getBoardNo());
            intent.putExtra("post_no", content.getPostNo());
            startActivity(intent);

            markNewsRead(n.getCreatedAt());
            n.setReadFlag(true);
            adapter.notifyDataSetChanged();
        }else if (c instanceof Notification.BoardLikeContent) {

            Notification.BoardLikeContent content = (Notification.BoardLikeContent)c;

            // A non-empty landing scheme takes priority. Without one, the same thread-or-detail
            // choice as for comments applies.
            if(StringUtils.isNotEmpty(content.getLandingScheme())){
                LinkNavigator.openUrl(getActivity(), content.getLandingScheme());
            }else{
                if (content.getCommentNo() > 0) {
                    Intent intent = new Intent(getActivity(), CommentThreadActivity.class);
                    intent.putExtra("from_where", 4);
                    intent.putExtra("lounge_no", content.getLoungeNo());
                    intent.putExtra("board_no", content.getBoardNo());
                    intent.putExtra("post_no", content.getPostNo());
                    intent.putExtra("comment_no", content.getCommentNo());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), BoardDetailActivity.class);
                    intent.putExtra("from_where", 4);
                    intent.putExtra("lounge_no", content.getLoungeNo());
                    intent.putExtra("board_no", content.getBoardNo());
                    intent.putExtra("post_no", content.getPostNo());
                    startActivity(intent);
                }
            }

            markNewsRead(n.getCreatedAt());
            n.setReadFlag(true);
            adapter.notifyDataSetChanged();

         } else if (c instanceof Notification.GameReviewLikeContent) {
            Notification.GameReviewLikeContent content = (Notification.GameReviewLikeContent)c;
            LinkNavigator.openUrl(getActivity(), content.getLandingScheme());

            markNewsRead(n.getCreatedAt());
            n.setReadFlag(true);
            adapter.notifyDataSetChanged();
        } else if (c instanceof Notification.AdminContent) {
            Notification.AdminContent content = (Notification.AdminContent)c;
            LinkNavigator.openUrl(getActivity(), content.getLandingScheme());

            markNewsRead(n.getCreatedAt());
            n.setReadFlag(true);
            adapter.notifyDataSetChanged();
        } else if (c instanceof Notification.CoinContent) {
            Notification.CoinContent content = (Notification.CoinContent)c;
            LinkNavigator.openUrl(getActivity(), content.getLandingScheme());

            markNewsRead(n.getCreatedAt());
            n.setReadFlag(true);
            adapter.notifyDataSetChanged();
        } else if (c instanceof Notification.ItemWishContent) {
            Notification.ItemWishContent content = (Notification.ItemWishContent)c;
            LinkNavigator.openUrl(getActivity(), content.getLandingScheme());

            markNewsRead(n.getCreatedAt());
            n.setReadFlag(true);
            adapter.notifyDataSetChanged();
        } else if (c instanceof Notification.LevelUpContent) {
            // Wraps the level and class in a single-entry LevelUpPopup of type LEVELUP and shows
            // it with EventPopupDialog.
            Notification.LevelUpContent content = (Notification.LevelUpContent)c;
            final int level = content.getLevel();
            final String className = content.getUserClass();

            Popup.LevelUpViewData viewData = new Popup.LevelUpViewData();
            viewData.setLevel(level);
            viewData.setUserClass(className);
            ArrayList<Popup.LevelUpViewData> viewDataList = new ArrayList<>();
            viewDataList.add(viewData);
            Popup.LevelUpPopup levelUpPopup = new Popup.LevelUpPopup(Popup.PopupType.LEVELUP.name(), viewDataList);

            EventPopupDialog.show(getActivity(), levelUpPopup);
            markNewsRead(n.getCreatedAt());
            n.setReadFlag(true);
            adapter.notifyDataSetChanged();
        } else if (c instanceof Notification.VoteEndContent) {
            Notification.VoteEndContent content = (Notification.VoteEndContent)c;
            Intent intent = new Intent(getActivity(), BoardDetailActivity.class);
            intent.putExtra("lounge_no", content.getLoungeNo());
            intent.putExtra("board_no", content.getBoardNo());
            intent.putExtra("post_no", content.getPostNo());
            startActivity(intent);
            markNewsRead(n.getCreatedAt());
            n.setReadFlag(true);
            adapter.notifyDataSetChanged();
        } else if (c instanceof Notification.LfgContent) {
            Notification.LfgContent content = (Notification.LfgContent)c;
            LinkNavigator.openUrl(getActivity(), content.getLandingScheme());
            markNewsRead(n.getCreatedAt());
            n.setReadFlag(true);
            adapter.notifyDataSetChanged();
        } else if (c instanceof Notification.FollowingContent) {
            Notification.FollowingContent content = (Notification.FollowingContent)c;
            LinkNavigator.openUrl(getActivity(), content.getLandingScheme());
            markNewsRead(n.getCreatedAt());
            n.setReadFlag(true);
            adapter.notifyDataSetChanged();
        } else if(c instanceof Notification.QnASystemContent){
            Notification.QnASystemContent content = (Notification.QnASystemContent)c;
            LinkNavigator.openUrl(getActivity(), content.getLandingScheme());
            markNewsRead(n.getCreatedAt());
            n.setReadFlag(true);
            adapter.notifyDataSetChanged();
        } else if (c instanceof Notification.QnAContent) {
            Notification.QnAContent content = (Notification.QnAContent)c;
            LinkNavigator.openUrl(getActivity(), content.getLandingScheme());
            markNewsRead(n.getCreatedAt());
            n.setReadFlag(true);
            adapter.notifyDataSetChanged();
        } else if (c instanceof Notification.UnknownContent) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=com.peldatia.android.moot"));

            try {
                startActivity(intent);
            } catch(ActivityNotFoundException e) {
                logger.logError(e);
            }
        }
    }

    /**
     * Convenience overload with no completion callback.
     */
    public void loadNews(Paging p, boolean forRefresh) {
        loadNews(p, forRefresh, null);
    }

    /**
     * A null p requests the next page, returning at once when the stored paging has none. A
     * non-null p replaces the cursor. For a non-refresh load it also zeroes host badge slot 4 and
     * hides the new-news button, which uses binding without a null check, so it must run after
     * onCreateView.
     */
    public void loadNews(final Paging p, final boolean forRefresh,
                                           final BaseActivity.CompletionCallback completionCallback) {
        if (p == null) {
            if (!paging.hasNextPage()) {
                return;
            }
        } else {
            paging = p;
            if(!forRefresh) {
                refreshing.set(true);
                if(getLoungeHost() != null){
                    getLoungeHost().setBadgeCount(4, 0);
                }
                binding.newNewsButton.setVisibility(View.GONE);
            }
        }

        // Next-page loads use the direct USER service. First-page loads use PreloadSkipService
        // when forRefresh is true and PreloadSaveService otherwise.
        final UserService service = ((p == null ? (UserService)BangApiCaller.DirectService.USER.get() :
                                        (forRefresh ? (UserService)BangApiCaller.PreloadSkipService.USER.get() :
                                                        (UserService)BangApiCaller.PreloadSaveService.USER.get())));

        ToastApiCallback<Notifications> o = new ToastApiCallback<Notifications>(){

            // Set in onPreExecute and cleared by compareAndSet in onPostExecute, so the loading
            // view is hidden once for each request that actually ran.
            AtomicBoolean completed = new AtomicBoolean(false);
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                completed.set(true);
            }

            @Override
            public void onPostExecute(boolean success) {
                // Runs on both success and failure, clearing loadingMore and firing the caller's
                // completion callback each time it is invoked.
                super.onPostExecute(success);
                loadingMore.set(false);
                if (binding != null && completed.compareAndSet(true,false)) {
                    binding.loadingView.setVisibility(View.GONE);
                }
                if(completionCallback != null){
                    completionCallback.onComplete();
                }
            }

            @Override
            public void onComplete(Notifications notifications) {
                super.onComplete(notifications);
                // Drops results that arrive after the view or the activity is gone or finishing.
                if (binding == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // This is an identity check: only the FIRST_PAGE constant itself counts. Such a
                // load scrolls to the top and clears pending adapter items. An empty first page
                // shows the empty view, applies the cleared state and leaves paging unchanged.
                if (p == Paging.FIRST_PAGE) {
                    binding.recyclerView.scrollToPosition(0);
                    adapter.clearPending();

                    if (notifications.getItems() == null || notifications.getItems().size() == 0) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                        adapter.applyDiff();
                        return;
                    }
                }
                // refresh인 경우 paging 정보를 초기화 해줌줌.
                if(!forRefresh){
                    // For a non-refresh load, the server's paging becomes the cursor for the next
                    // request. For a refresh, the cursor is set back to FIRST_PAGE instead of
                    // advancing.
                    paging = notifications.getPaging();
                }else{
                    paging = Paging.FIRST_PAGE;
                }
                binding.emptyView.setVisibility(View.GONE);

                // Stages this page's items and then applies them. On first-page loads clearPending
                // has already run; on next-page loads it has not.
                adapter.setItems(notifications.getItems());
                adapter.applyDiff();
           }
        };
        // Reads the paging field, which for a non-null p was just replaced by p, and builds the
        // request parameters with getNextPageParams.
        ApiCallExecutor.getInstance().enqueue(service.getNews(paging.getNextPageParams()), o);
    }
}
