/*
 * Shows a list of news notifications fetched from the user service, with a header that opens the
 * sign-up menu. When the fragment becomes visible through onResume or onHiddenChanged, it calls
 * onShowFragment, which logs a scene event and loads the first page once the view binding exists.
 * The load is queued on ApiCallExecutor, and its callback marks every returned notification as
 * read before handing the list to the adapter's setItems and applyDiff. The adapter gets this
 * fragment as its listener, so row taps open lounge profiles and long taps open posts, links or
 * the store page.
 */
package com.peldatia.android.moot.feature.lounge.news;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.Notification;
import com.peldatia.android.api.service.bang.entity.user.Notifications;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.RecyclerBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LinkNavigator;

import java.util.concurrent.atomic.AtomicBoolean;

public class NewsFragment extends ToolbarFragment implements BoardTabContract, NotificationContentListener {
    /**
     * Stays null until onCreateView inflates it; onShowFragment and the load callback both check
     * it before touching the list.
     */
    RecyclerBinding binding;
    NewsAdapters.NewsAdapter adapter;
    boolean refreshPending = false;
    /**
     * onShowFragment loads the first page only while this is false.
     */
    AtomicBoolean firstPageLoaded = new AtomicBoolean(false);
    /**
     * Set when onShowFragment runs before the view exists; compareAndSet leaves a flag that is
     * already true unchanged.
     */
    AtomicBoolean loadPending = new AtomicBoolean(false);

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    // Applies the news times passed in the arguments.
    public void loadNewsTimes() {
        // Arguments are null for an instance made by newInstance, and then no badge data is
        // applied.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Absent key yields null here, which is still passed on to updateBadges with forced
            // set to false.
            AppBadges oldData = bundle.getParcelable("news_times");
            updateBadges(oldData, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflateer, ViewGroup container, Bundle savedInstanceState) {
        // inflate layout.
        binding = (RecyclerBinding) DataBindingUtil.inflate(inflateer, R.layout.frag_main_login_inbox, container, false);
        // Runs after the binding is inflated and before the recycler view is set up.
        loadNewsTimes();
        setupRecyclerView();
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from AccountActivity's request code switches to tab index 4; canceled
        // results and other codes are ignored.
        if (requestCode == AccountActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                getTabNavigator().selectTab(4);
            }
        }
    }

    @Override
    public void onRefresh() {
        // 새로고침 시 처음부터 다시 받아옴
        loadPage(Paging.FIRST_PAGE, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires while the fragment is hidden, so this check keeps a hidden tab from
        // logging the scene event or loading.
        if (!isHidden()) {
            onShowFragment(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            onHideFragment();
        } else {
            onShowFragment(true);
        }
    }

    @Override
    public void onShowFragment(boolean reset) {
        // A call with reset false does nothing.
        if (reset) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.NEWS_NOT_LOGGED_IN);
            // The view is not ready yet, so loading is marked as pending.
            if (binding == null || binding.recyclerView == null) {
                loadPending.compareAndSet(false, true);
                return;
            }

            // load data.
            if (!firstPageLoaded.get()) {
                loadPage(Paging.FIRST_PAGE, false);
            }
        }
    }

    @Override
    public void onHideFragment() {

    }

    @Override
    public void updateBadges(AppBadges newData, boolean forced) {
        super.updateBadges(newData, forced);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Passing this as the listener routes row taps back to onContentClicked, onHeaderClicked
        // and onContentLongClicked.
        adapter = new NewsAdapters.NewsAdapter(getActivity(), this, true);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Lets the RecyclerView skip relayout of itself when adapter contents change.
        binding.recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onContentClicked(View v, Notification notification, Notification.Content content) {
        // user 프로필로 이동
        if (content instanceof Notification.CommentContent) {
            Notification.CommentContent commentContent = (Notification.CommentContent) content;
            LoungeProfileActivity.start(getActivity(), commentContent.getLoungeNo(), commentContent.getActorUserNo());
        } else if (content instanceof Notification.BoardLikeContent) {
            Notification.BoardLikeContent likeContent = (Notification.BoardLikeContent) content;
            LoungeProfileActivity.start(getActivity(), likeContent.getLoungeNo(), likeContent.getActorUserNo());
        } else if (content instanceof Notification.QnAContent) {
            Notification.QnAContent qnaContent = (Notification.QnAContent) content;
            LoungeProfileActivity.start(getActivity(), -1L, qnaContent.getActorNo());
        }
    }

    @Override
    public void onHeaderClicked(View v) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.NOT_LOGGED_NEWS_STARTED);
        // 회원가입 메뉴 화면
        AccountActivity.startAt(getActivity(), AccountActivity.InitialScreen.SIGN_UP_MENU);
    }

    @Override
    public void onContentLongClicked(View v, Notification notification, Notification.Content content) {
        // Logging depends only on the substitute news type, matched without case, and runs before
        // any navigation; a null type logs nothing.
        String type = notification.getSubstituteNewsType();

        if (type != null) {
            if (type.equalsIgnoreCase("faq")) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.NOT_LOGGED_NEWS_FAQ);
            } else if (type.equalsIgnoreCase("start_quest")) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.NOT_LOGGED_NEWS_QUEST);
            }
        }

        // The follow button is checked first, so tapping it always goes to sign-up whatever the
        // content type.
        if (v.getId() == R.id.follow_button) {
            onHeaderClicked(v);
        } else if (content instanceof Notification.PostPickedContent) {
            Notification.PostPickedContent post = (Notification.PostPickedContent) content;
            Intent intent = new Intent(getActivity(), BoardDetailActivity.class);
            // from_where 4 plus the lounge, board and post numbers tell BoardDetailActivity which
            // post to open.
            intent.putExtra("from_where", 4);
            intent.putExtra("lounge_no", post.getLoungeNo());
            intent.putExtra("board_no", post.getBoardNo());
            intent.putExtra("post_no", post.getPostNo());
            startActivity(intent);

            // Rebinds every row after the new screen is launched.
            adapter.notifyDataSetChanged();

        } else if (content instanceof Notification.AdminContent) {
            Notification.AdminContent vector = (Notification.AdminContent) content;
            // The landing scheme is handed to LinkNavigator, as in the coin and item wish branches
            // below.
            LinkNavigator.openUrl(getActivity(), vector.getLandingScheme());
            adapter.notifyDataSetChanged();
        } else if (content instanceof Notification.CoinContent) {
            Notification.CoinContent vector = (Notification.CoinContent) content;
            LinkNavigator.openUrl(getActivity(), vector.getLandingScheme());
            adapter.notifyDataSetChanged();
        } else if (content instanceof Notification.ItemWishContent) {
            Notification.ItemWishContent vector = (Notification.ItemWishContent) content;
            LinkNavigator.openUrl(getActivity(), vector.getLandingScheme());
            adapter.notifyDataSetChanged();
        } else if (content instanceof Notification.UnknownContent) {
            // 알 수 없는 타입은 마켓 페이지로 연결한다.
            Intent intent = new Intent();
            // Opens the app's store listing in a new task; if no app handles the market URI, the
            // exception is swallowed and nothing happens.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=com.peldatia.android.moot"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    @Override
    public void scrollToTop(boolean smoothScroll) {

    }

    public void loadPage(Paging pagingInfo, boolean showLoading) {
        // Same load with no completion callback.
        loadPageWithCallback(pagingInfo, showLoading, null);
    }

    public void loadPageWithCallback(Paging pagingInfo, boolean showLoading, BaseActivity.CompletionCallback completionCallback) {
        // The service comes from the USER entry of BangApiCaller.PreloadSkipService and is cast to
        // UserService.
        UserService userService = (UserService) BangApiCaller.PreloadSkipService.USER.get();

        // The request is always built from Paging.FIRST_PAGE's next-page params, and the callback
        // below runs when the queued call returns.
        ApiCallExecutor.getInstance().enqueue(userService.getNews(Paging.FIRST_PAGE.getNextPageParams()), new ToastApiCallback<Notifications>() {
            // Per-request flag, so the completion callback fires only if onPreExecute ran first.
            AtomicBoolean preExecuted = new AtomicBoolean(false);

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                preExecuted.set(true);
            }

            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);
                // compareAndSet clears the flag, so a repeated onPostExecute cannot call
                // completionCallback twice.
                if (preExecuted.compareAndSet(true, false) && (completionCallback != null)) {
                    completionCallback.onComplete();
                }
            }

            @Override
            public void onComplete(Notifications result) {
                super.onComplete(result);

                // The response can arrive after the view is destroyed or the activity is
                // finishing; then it returns without touching the adapter.
                if (binding != null && getActivity() != null && !getActivity().isFinishing()) {
                    binding.recyclerView.scrollToPosition(0);
                    // Pending adapter state is cleared before a new list is applied, so each
                    // response replaces the previous one.
                    adapter.clearPending();

                    // With null or no items, applyDiff runs with nothing set and the method
                    // returns before the read-marking loop, which would throw on a null list.
                    if (result.getItems() == null || result.getItems().size() == 0) {
                        // 목록 초기화 해야 함.
                        adapter.applyDiff();
                        return;
                    }
                } else {
                    return;
                }

                // 읽음 표시
                for (Notification notification : result.getItems()) {
                    // Every notification is flagged read on the client before display.
                    notification.setReadFlag(true);
                }

                // setItems must come before applyDiff so that the diff uses the new list.
                adapter.setItems(result.getItems());
                adapter.applyDiff();
            }
        });
    }
}
