/*
 * Shows a paged feed of questions under a header that filters by category, picks a sort order and
 * cycles through top rankers. Every reload goes through loadPosts, which reads category and order
 * from QnaFilterViewModel. On the first page it batches the question page with category and
 * ranking requests, and the results fill QuestionAdapter. Each bound row gets a new
 * QuestionItemViewModel whose clicks go to itemListener. The fragment's disposable field holds
 * only the ranker rotation timer, which starts in onStart and when shown and stops in onStop and
 * when hidden. A local broadcast and activity results with request code 1203 refresh single rows
 * after a post is written, edited or deleted.
 */
package com.peldatia.android.moot.feature.qna;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.QnaService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.Posts;
import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.api.service.bang.entity.lounge.majorusers.RankingUserProfile;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.qna.QnaCategory;
import com.peldatia.android.api.service.bang.entity.qna.QnaRankings;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.QnaBindingBase;
import com.peldatia.android.moot.binding.QnaItemBaseBinding;
import com.peldatia.android.moot.customview.MultilineHorizontalDataBindingViewHolder;
import com.peldatia.android.moot.customview.adapter.DataBindingViewHolder;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.customview.coordinator.AppBarStateChangeListener;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.create.QuestionCreateActivity;
import com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailQnAActivity;
import com.peldatia.android.moot.feature.popup.board.ItemSearchDialog;
import com.peldatia.android.moot.feature.search.SearchHomeActivity;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.feature.toolbar.menu.BaseMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.PostMenuHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the adapter's LoadListener, so onLoadNext requests later pages, and as the toolbar's
 * OptionClickListener, so onOptionSelected handles the search option.
 */
public class QnaListFragment extends ToolbarFragment implements PagingAdapter.LoadListener, BaseMenuOption.OptionClickListener {
    private static Logger logger = Logger.forTag("DMChannelListFragment");
    AppBarStateChangeListener appBarListener;
    QnaBindingBase binding;
    QuestionAdapter adapter;
    /**
     * Both service proxies are built once, when the fragment is constructed, from the shared API
     * caller.
     */
    QnaService qnaService = BangApiCaller.getInstance().create(QnaService.class);
    BoardService boardService = BangApiCaller.getInstance().create(BoardService.class);
    /**
     * Written only by QnaFilterViewModel.startRankingRotation, so it always refers to the ranker
     * rotation timer and never to a list request. The inner filter model reads and replaces it
     * directly.
     */
    private Disposable disposable;

    final int index = 0;

    QnaFilterViewModel filterViewModel = new QnaFilterViewModel();
    /**
     * Bound as the header's presenter in onCreateView. Each branch that changes the filter reloads
     * from the first page.
     */
    QnaHeaderListener headerListener = new QnaHeaderListener() {
        @Override
        public void onCategoryClick(View view, QnaFilterViewModel filter) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_HOME_LIST_CLICK_CATEGORY);
            // The category chip acts as a toggle. With no category it opens a picker over the
            // loaded categories; with one selected, a tap clears it.
            if (filter.getSelectedCategory() == null) {
                ItemSearchDialog.showWithRecommended(getActivity(), categories, new ItemSearchDialog.BoardPopupListener<QnaCategory>() {
                    @Override
                    public void onItemSelected(DialogInterface dialog, QnaCategory value) {
                        dialog.dismiss();
                        filter.setSelectedCategory(value);
                        // Reloading from the first page keeps the list in step with the new
                        // filter, and it also refreshes the categories and rankings.
                        loadPosts(Paging.FIRST_PAGE);
                    }
                });
            } else {
                filter.setSelectedCategory((QnaCategory) null);
                QnaListFragment.this.loadPosts(Paging.FIRST_PAGE);
            }
        }

        @Override
        public void onOrderClick(View view, QnaFilterViewModel filter) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_HOME_LIST_CLICK_ORDER);

            // Labels are listed in enum order. The tapped row is mapped back with fromLabel, which
            // takes the first constant whose label matches, so two equal labels would always
            // resolve to the earlier constant.
            List<String> orderTypes = new ArrayList<>();
            for (QnaOrderType order : QnaOrderType.values()) {
                orderTypes.add(order.getLabel());
            }

            DialogHelper.showList(getActivity(), orderTypes, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only TextView rows carry a label to map back to an order; taps on any other
                    // view are ignored.
                    if (view instanceof TextView) {
                        QnaOrderType order = QnaOrderType.fromLabel(((TextView) view).getText().toString());
                        // Picking the order that is already active changes nothing and starts no
                        // request.
                        if (QnaListFragment.this.binding.getViewModel().getOrder() != order) {
                            QnaListFragment.this.binding.getViewModel().setOrder(order);
                            QnaListFragment.this.loadPosts(Paging.FIRST_PAGE);
                        }
                    }
                }
            });
        }

        @Override
        public void onRankingClick(View view, QnaFilterViewModel filter) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_HOME_LIST_CLICK_RANKING);
            QnaRankingActivity.start(getActivity());
        }
    };

    PostMenuHelper postActionHelper;
    BroadcastReceiver postCompletedReceiver;
    List<QnaCategory> categories;
    AppBadges appBadges;

    /**
     * Used when the fragment opens with a category number before categories are loaded: fetches
     * the list first, then selects the matching entry, which reloads the posts.
     */
    private void loadCategory(long categoryNo) {
        disposables.add(qnaService.getQnaCategories().toObservableOnMain().subscribe(l -> applyCategories(categoryNo, l), ApiCallExceptionHandler::new));
    }

    /**
     * Replaces the cached categories with the raw response list before searching it, so
     * selectCategory never sees a stale list.
     */
    private void applyCategories(long categoryNo, List l) throws Exception {
        categories = l;
        selectCategory(categoryNo);
    }

    /**
     * Scans the cached categories for the number. With no match the filter stays as it was; with
     * several matches the filter is set and a first-page load starts once per match. The list must
     * not be null.
     */
    private void selectCategory(long categoryNo) {
        for (QnaCategory category : categories) {
            if (category.getCategoryNo() == categoryNo) {
                filterViewModel.setSelectedCategory(category);
                loadPosts(Paging.FIRST_PAGE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated without attaching to the parent; the root is returned at the end for the
        // framework to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_qna_list, parent, false);

        initViews();

        setupListeners();

        // The model and presenter are bound only after the views and listeners exist.
        // executePendingBindings applies the header values now, not on the next frame.
        binding.setViewModel(filterViewModel);
        binding.setPresenter(headerListener);
        binding.executePendingBindings();

        // Shown for the first load and hidden again by onLoadFinished once the batch ends, whether
        // it succeeded or failed.
        binding.progressBar.setVisibility(View.VISIBLE);

        Bundle args = getArguments();
        if (args != null) {
            // The argument is a single category number, and 0 means none. For example, 7 with no
            // cached categories calls loadCategory(7), which selects category 7 and reloads once
            // the list arrives.
            long categoryNo = args.getLong("qna_categories", 0);
            if (categoryNo != 0) {
                // categories lives on the fragment rather than the view, so it can already be
                // filled when the view is built again.
                if (categories == null || categories.isEmpty()) {
                    loadCategory(categoryNo);
                } else {
                    selectCategory(categoryNo);
                }
            }
        }

        // Runs in every case. With a category argument the list is requested more than once: here
        // with the current filter, and again from selectCategory.
        loadPosts(Paging.FIRST_PAGE);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so post-completion broadcasts reach
        // the list only while the fragment is started.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(postCompletedReceiver, new IntentFilter("com.nhn.android.band.posting.COMPLETED"));
        // Starts the header's ranker rotation from whatever rankings are already cached.
        refreshIfVisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(postCompletedReceiver);
        // Stops only the ranker rotation; requests held in the inherited disposables collection
        // are not disposed here.
        disposeRequests();
    }

    /**
     * Disposes the rotation timer without resetting rotationIndex, unlike stopRankingRotation, so
     * a later restart goes on from the next ranker rather than the first.
     */
    protected void disposeRequests() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Restarts the rotation without checking visibility; the callers choose when to call it.
     */
    private void refreshIfVisible() {
        binding.getViewModel().startRankingRotation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment can still be resumed with its host, so the scene event is logged only
        // when it is actually shown.
        if (!isHidden()) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.QNA_HOME_LIST);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment is shown and the host reports a positive badge count at index 2, the
        // list reloads from the first page.
        if (!hidden && getLoungeHost() != null) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.QNA_HOME_LIST);
            if (getLoungeHost().getBadgeCount(2) > 0) {
                loadPosts(Paging.FIRST_PAGE);
            }
        }

        // Hiding stops the rotation timer and showing restarts it, so the timer runs only while
        // the list is visible.
        if (hidden) {
            disposeRequests();
        } else {
            refreshIfVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void updateBadges(AppBadges b, boolean hasHandledExtra) {
        super.updateBadges(b, hasHandledExtra);

        if (b != null && b.getChannelCount() > 0) {
            int channelCount = b.getChannelCount();
            // Posts are reloaded only when the channel count moves from one positive value to
            // another. appBadges keeps the last badges received, for comparison with the next.
            if (channelCount > 0 && appBadges != null && appBadges.getChannelCount() > 0 && appBadges.getChannelCount() != channelCount) {
                loadPosts(Paging.FIRST_PAGE);
            }
        }
        // Stored even when b is null or its count is 0. For example, counts of 3, then 0, then 5
        // cause no reload at 5, because the stored count is 0 by then.
        appBadges = b;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void initViews() {
        setupRecyclerAndAppBar();
    }

    /**
     * Each part is guarded by a null check, so calling this again (as onDisposableReady does) adds
     * no second decoration, adapter or offset listener.
     */
    protected void setupRecyclerAndAppBar() {
        if (adapter == null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every item, including the last, gets a 12 dp gap below it.
                    outRect.bottom = ScreenUtil.getInstance().dpToPx(12);
                }
            });
            // The cast holds because the layout manager was set two lines above. The adapter calls
            // back into this fragment through onLoadNext.
            adapter = new QuestionAdapter(this, (LinearLayoutManager) binding.recyclerView.getLayoutManager());
            binding.recyclerView.setAdapter(adapter);
        }

        if (appBarListener == null) {
            // Both callbacks are left empty. The listener is kept for isExpanded, which the
            // swipe-refresh callback reads.
            appBarListener = new AppBarStateChangeListener(binding.collapsingToolbar) {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, ScrimState scrimState) {
                }

                @Override
                public void onOffsetDelta(AppBarLayout appBarLayout, int verticalOffset, int delta) {

                }
            };
            binding.appBar.addOnOffsetChangedListener(appBarListener);
        }
    }

    protected void setupListeners() {

        binding.floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a detached or finishing activity before starting another screen.
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_HOME_LIST_CLICK_WRITE);
                // When categories are cached they go to the creation screen; otherwise it is
                // opened without them.
                if (categories != null && !categories.isEmpty()) {
                    QuestionCreateActivity.launchWithCategories(getActivity(), null, categories);
                } else {
                    QuestionCreateActivity.start(getActivity());
                }
            }
        });

        // Reporting that the child can scroll up blocks the pull gesture, so pull-to-refresh works
        // only while the app bar is fully expanded.
        binding.swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return !appBarListener.isExpanded();
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadPosts(Paging.FIRST_PAGE);
            }
        });

        if (postActionHelper == null) {
            // Of the interceptors, only edit and delete act here and return true; every other one
            // returns false.
            postActionHelper = new PostMenuHelper(this, null, new PostMenuHelper.PostActionInterceptor() {
                @Override
                public boolean interceptBookmark(Post post, boolean writeModeEdit) {return false;}

                @Override
                public boolean interceptEdit(Post post) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Edits open the question editor in update mode for the chosen post, and
                        // only while the activity is alive.
                        QuestionCreateActivity.startUpdate(getActivity(), post);
                    }
                    return true;
                }

                @Override
                public boolean interceptReport(Post post) {return false;}

                @Override
                public boolean interceptDelete(Post post) {
                    // On delete, the row is updated with the given post instead of being removed
                    // from the adapter.
                    adapter.updateItem(post);
                    return true;
                }

                @Override
                public boolean interceptCopy(Post post) {return false;}

                @Override
                public boolean interceptShare(Post post) {return false;}

                @Override
                public boolean interceptMove(Post post) {return false;}

                @Override
                public boolean interceptNoticeSet(Post post) {return false;}

                @Override
                public boolean interceptNoticeDelete(Post post) {return false;}

                @Override
                public boolean interceptHide(Post post) {return false;}

                @Override
                public boolean interceptDeleteReport(Post post) {return false;}
            });

            // Only the two share options return true. Notice, pick, bookmark, hide, translation
            // and move are all switched off for questions.
            postActionHelper.setMenuFilter(new PostMenuHelper.PostMenuFilter() {
                @Override
                public boolean canSetNotice() {
                    return false;
                }

                @Override
                public boolean canDeleteNotice() {
                    return false;
                }

                @Override
                public boolean canPickPost() {
                    return false;
                }

                @Override
                public boolean canUnpickPost() {
                    return false;
                }

                @Override
                public boolean canBookmark() {
                    return false;
                }

                @Override
                public boolean canUndoBookmark() {
                    return false;
                }

                @Override
                public boolean canHideTarget() {
                    return false;
                }

                @Override
                public boolean canSeeTranslation() {
                    return false;
                }

                @Override
                public boolean canShareCopy() {
                    return true;
                }

                @Override
                public boolean canSharePost() {
                    return true;
                }

                @Override
                public boolean canMoveBoard() {
                    return false;
                }
            });
        }

        if (postCompletedReceiver == null) {
            // Built once and reused on each start. It reads the written post from "post_obj" and
            // the edit flag from "write_mode_edit".
            postCompletedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    // The coin popup is shown before the list is updated, for every completed
                    // post.
                    CoinPopupHelper.showAfterActions(getActivity());

                    Post post = intent.getParcelableExtra("post_obj");
                    boolean edit = intent.getBooleanExtra("write_mode_edit", false);

                    // Answers and edits change an existing question, so only that question is
                    // fetched again by its question number and its row updated.
                    if (post.isAnswerPost()) {
                        loadQuestion(post.getQuestionNo());
                    } else if (edit) {
                        loadQuestion(post.getQuestionNo());
                    } else {
                        // A new question is picked up by fetching the page before the adapter's
                        // current paging and handing it to addPreviousPage.
                        loadPreviousPage(adapter.getPreviousPaging());
                    }
                }
            };
        }
    }

    /**
     * Every list load, whether the first page, a later page or a refresh, uses the category and
     * order held in the header model at the time of the call. A null category sends no category
     * number.
     */
    protected void loadPosts(Paging paging) {
        QnaOrderType order = binding.getViewModel().getOrder();
        QnaCategory category = binding.getViewModel().getSelectedCategory();

        BatchRequest request = new BatchRequest();
        request.add(qnaService.getQnas(category == null ? null : category.getCategoryNo(), order.getKey(), paging.getNextPageParams()),
                new ToastApiCallback<Posts>() {
                    @Override
                    public void onComplete(Posts posts) {
                        super.onComplete(posts);
                        // The paging of this request goes to the adapter along with the result.
                        adapter.addPage(posts, paging);
                    }
                });
        // An identity test on the shared FIRST_PAGE constant, so only calls made with that
        // constant also fetch categories and rankings.
        if (paging == Paging.FIRST_PAGE) {
            request.add(qnaService.getQnaCategories(), new ToastApiCallback<List<QnaCategory>>() {
                @Override
                public void onComplete(List<QnaCategory> items) {
                    super.onComplete(items);
                    // Refreshes the cached categories that the write button, the category picker
                    // and search all read.
                    categories = items;
                }
            });
            request.add(qnaService.getQnaRakings(), new ToastApiCallback<QnaRankings>() {
                @Override
                public void onComplete(QnaRankings rankings) {
                    super.onComplete(rankings);
                    // setRankings also restarts the rotation from the first ranker.
                    filterViewModel.setRankings(rankings);
                }
            });
        }

        // The work is done in each request's own callback, so the subscriber's success body is
        // empty. doFinally runs after success, error or disposal, so the spinners are always
        // cleared.
        disposables.add(request.execute().toObservableOnMain()
                .doOnSubscribe(this::onDisposableReady)
                .doFinally(this::onLoadFinished)
                .subscribe(list -> {
                }, ApiCallExceptionHandler::new));
    }

    /**
     * Makes sure an adapter exists before any callback of the batch tries to use it.
     */
    private void onDisposableReady(Disposable b) throws Exception {
        if(adapter == null) {
            setupRecyclerAndAppBar();
        }
    }

    /**
     * Runs when each batch ends, and updates the empty-state view before the refresh spinner and
     * progress bar are hidden.
     */
    private void onLoadFinished() throws Exception {
        updateEmptyState();
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Uses the same category and order as loadPosts but asks for the previous-page parameters of
     * the given paging.
     */
    public void loadPreviousPage(Paging paging) {
        QnaOrderType order = binding.getViewModel().getOrder();
        QnaCategory category = binding.getViewModel().getSelectedCategory();
        disposables.add(qnaService.getQnas(category == null ? null : category.getCategoryNo(), order.getKey(), paging.getPreviousPageParams())
                .toSingleOnMain()
                .subscribe(this::onPostsLoaded, ApiCallExceptionHandler::new));
    }

    private void onPostsLoaded(Posts posts) throws Exception {
        adapter.addPreviousPage(posts);
    }

    /**
     * Fetches one question by its question number and replaces its row through updateItem.
     */
    public void loadQuestion(long questionNo) {
        disposables.add(qnaService.getQna(questionNo).toSingleOnMain()
                .subscribe(this::onQuestionLoaded, ApiCallExceptionHandler::new));
    }

    private void onQuestionLoaded(Post post) throws Exception {
        adapter.updateItem(post);
    }

    /**
     * Like loadQuestion, but fetches by post number through the board service; used for the 1004
     * result in onActivityResult.
     */
    public void loadPost(long postNo) {
        disposables.add(boardService.getPost(postNo).toSingleOnMain()
                .subscribe(this::onPostLoaded, ApiCallExceptionHandler::new));
    }

    private void onPostLoaded(Post post) throws Exception {
        adapter.updateItem(post);
    }

    /**
     * Runs after each batch: an empty adapter shows the message text in place of the list, and a
     * non-empty one does the reverse.
     */
    protected void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            binding.messageText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.messageText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOptionSelected(int optionMenuId) {
        // Option 0 opens search on tab 1 with the Q&A categories and, when a category is selected,
        // its number. It does nothing until categories have loaded.
        switch (optionMenuId) {
            case 0:
                if(categories == null) {
                    return;
                }

                Intent intent = new Intent(getActivity(), SearchHomeActivity.class);
                intent.putExtra("band_search_back_to_finish", true);
                intent.putExtra("search_from_where", SearchHomeActivity.SearchSource.QNA);
                // Copied into a new ArrayList, which the intent stores as a Serializable extra.
                intent.putExtra("qna_categories", new ArrayList<>(categories));
                intent.putExtra("tab_position", 1);
                if (binding.getViewModel().getSelectedCategory() != null) {
                    intent.putExtra("qna_category_no", binding.getViewModel().getSelectedCategory().getCategoryNo());
                }
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadNext(Paging paging) {
        loadPosts(paging);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results from the detail screen, which itemListener opens with request code 1203.
        // A missing or zero "post_no" is ignored; result 1004 reloads that post and 1000 removes
        // it.
        if (requestCode == 1203 && data != null) {
            long questionNo = data.getLongExtra("post_no", 0);
            if (questionNo > 0) {
                if (resultCode == 1004) {
                    loadPost(questionNo);
                } else if (resultCode == 1000) {
                    // Every row whose post number equals the returned number is removed.
                    for (Post post : (List<Post>) adapter.getAllItems()) {
                        if (post.getPostNo() == questionNo) {
                            adapter.removeItem(post);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void refreshToolbar() {
        super.refreshToolbar();
        if (binding != null) {
            // Posting the scroll makes it run after any pending layout, and the inner null check
            // covers a recycler that is gone by then.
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

    private Object lock = new Object();
    /**
     * Set on every row by QuestionViewHolder.bind. Its navigation handlers do nothing while the
     * activity is missing or finishing.
     */
    public QuestionItemListener itemListener = new QuestionItemListener() {
        @Override
        public void onPostClick(View view, QuestionItemViewModel model) {
            if(getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_HOME_LIST_CLICK_POST);
            Intent intent = new Intent(getActivity(), BoardDetailQnAActivity.class);
            // Post, reply and answer clicks all open the same detail screen by question number,
            // with request code 1203 so that onActivityResult can update the list.
            intent.putExtra("question_no", model.getPost().getQuestionNo());
            getActivity().startActivityForResult(intent, 1203);
        }

        @Override
        public void onReplyClick(View view, QuestionItemViewModel model) {
            if(getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_HOME_LIST_CLICK_ITEM_REPLY);
            Intent intent = new Intent(getActivity(), BoardDetailQnAActivity.class);
            intent.putExtra("question_no", model.getPost().getQuestionNo());
            getActivity().startActivityForResult(intent, 1203);
        }

        @Override
        public void onWonderClick(View view, QuestionItemViewModel model) {
            // A user without a nickname is sent to the account screen first, and no wonder request
            // is sent.
            if (!UserInfo.hasNickname()) {
                AccountActivity.start(getActivity());
                return;
            }

            // Rows with no valid question number (0 or less) cannot be wondered.
            if (model.getQuestionNo() <= 0) {
                return;
            }

            // A user cannot wonder their own question; a question with no author skips this check.
            if (model.getPost().getAuthor() != null) {
                if (UserInfo.isCurrentUserProfile(model.post.getAuthor())) {
                    return;
                }
            }

            // The request follows the row's current state: delete when already wondered, create
            // otherwise. The row is updated in the completion callback, since these calls return
            // no value to the success handler.
            if (model.isWondered()) {
                disposables.add(qnaService.deleteWonder(model.getQuestionNo())
                        .toMaybeWithProgress(getActivity())
                        .subscribe(
                                v -> onDeleteWonderSuccess(v),
                                ApiCallExceptionHandler::new,
                                () -> revertWonder(model))
                );
            } else {
                disposables.add(qnaService.createWonder(model.getQuestionNo())
                        .toMaybeWithProgress(getActivity())
                        .subscribe(
                                v -> onCreateWonderSuccess(v),
                                ApiCallExceptionHandler::new,
                                () -> applyWonder(model))
                );
            }
        }

        // Marks the row as wondered: raises the shown count by one, sets the viewer emotion, shows
        // a toast and logs "on".
        private void applyWonder(QuestionItemViewModel model) throws Exception {
            model.toggleWonder(Post.Viewer.EMOTION.WONDER);
            ToastUtil.show(ResourceUtil.getString(R.string.question_list_item_wonder_enable), Toast.LENGTH_SHORT);
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_HOME_LIST_CLICK_ITEM_WONDER, new Pair[]{Pair.create("on_off", "on")});
        }

        // Undoes the mark: lowers the shown count by one, clears the viewer and logs "off".
        private void revertWonder(QuestionItemViewModel model) throws Exception {
            model.toggleWonder(null);
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_HOME_LIST_CLICK_ITEM_WONDER, new Pair[]{Pair.create("on_off", "off")});
        }

        private void onDeleteWonderSuccess(Void optionalObject) throws Exception {
        }

        private void onCreateWonderSuccess(Void optionalObject) throws Exception {
        }

        @Override
        public void onMoreClick(View view, QuestionItemViewModel model) {
            // Opens the post menu, limited by the filter set in setupListeners, for this question
            // and its author.
            postActionHelper.showPostMenu(model.getPost(), model.getPost().getAuthor());
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_HOME_LIST_CLICK_ITEM_MORE);
        }

        @Override
        public void onAnswerClick(View view, QuestionItemViewModel model) {
            if(getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_HOME_LIST_CLICK_ITEM_ANSWER);
            Intent intent = new Intent(getActivity(), BoardDetailQnAActivity.class);
            intent.putExtra("question_no", model.getPost().getQuestionNo());
            getActivity().startActivityForResult(intent, 1203);
        }

        @Override
        public void onTagClick(View view, DragDropQuestionViewHolder.RecommendedHashTagViewModel viewModel) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // A tag that carries a category sets the header filter and reloads. Any other tag
            // opens search with its text as the query, and only once categories have loaded.
            if (viewModel.hasCategory()) {
                binding.getViewModel().setSelectedCategory(viewModel.getCategory());
                loadPosts(Paging.FIRST_PAGE);
            } else if (categories != null) {
                Intent intent = new Intent(getActivity(), SearchHomeActivity.class);
                intent.putExtra("band_search_back_to_finish", true);
                intent.putExtra("search_from_where", SearchHomeActivity.SearchSource.QNA);
                intent.putExtra("qna_categories", new ArrayList<>(categories));
                intent.putExtra("tab_position", 1);
                intent.putExtra("band_search_query", viewModel.getText());
                if (binding.getViewModel().getSelectedCategory() != null) {
                    intent.putExtra("qna_category_no", binding.getViewModel().getSelectedCategory().getCategoryNo());
                }
                getActivity().startActivity(intent);
            }
        }

        @Override
        public DragDropQuestionViewHolder.RecommendedHashTagViewHolder getViewHolder() {
            return createRecommendedHolder();
        }

        // Builds each hashtag chip on the application context.
        public DragDropQuestionViewHolder.RecommendedHashTagViewHolder createRecommendedHolder() {

            DragDropQuestionViewHolder.RecommendedHashTagViewHolder holder = new DragDropQuestionViewHolder.RecommendedHashTagViewHolder(ApplicationHolder.getApplication());
            // Each chip is 19 dp tall with 3 dp side margins and 4 dp top and bottom margins,
            // converted to pixels for the current screen.
            int height = ScreenUtil.getInstance().dpToPx(19);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height);
            layoutParams.leftMargin = ScreenUtil.getInstance().dpToPx(3);
            layoutParams.rightMargin = ScreenUtil.getInstance().dpToPx(3);
            layoutParams.topMargin = ScreenUtil.getInstance().dpToPx(4);
            layoutParams.bottomMargin = ScreenUtil.getInstance().dpToPx(4);
            holder.getBinding().container.setLayoutParams(layoutParams);

            return holder;
        }
    };

    /**
     * Made for each bind from one Post. The open flag, wonder count, spoiler and accepted flags
     * and the chips are worked out once in the constructor; title, image and answer count are read
     * from the post on each call.
     */
    public static class QuestionItemViewModel extends BaseObservable {
        private Post post;

        private List<DragDropQuestionViewHolder.RecommendedHashTagViewModel> hashtagModels;

        private boolean open;
        private int wonderCount;
        private boolean spoiler;
        private boolean accepted;

        public QuestionItemViewModel(Post post) {
            this.post = post;
            // Every QuestionContent entry overwrites the fields, so the last one wins. When there
            // is none, hashtagModels stays null, which hasHashtags allows for.
            if (post.getContents() != null) {
                for (Post.Content content : post.getContents()) {
                    if (content instanceof Post.QuestionContent) {
                        Post.Content.Question question = ((Post.QuestionContent) content).getContent();
                        // Open is true for an OPEN or REQUESTED status and false for any other
                        // status, including null.
                        open = question.getStatus() != null && (question.getStatus() == Post.Content.Question.STATUS.OPEN || question.getStatus() == Post.Content.Question.STATUS.REQUESTED);
                        wonderCount = question.getWonderCount();
                        spoiler = question.isSpoiler();
                        accepted = question.isHasAccepted();
                        long categoryNo = question.getCategoryNo();
                        String categoryName = question.getCategoryName();
                        String hashtags = question.getHashtags();

                        hashtagModels = new ArrayList<>();
                        if (StringUtils.hasText(hashtags)) {
                            // Splitting on runs of spaces leaves an empty first token when the
                            // text starts with a space; the trim check skips it. For example, " a
                            // b c d" gives "", a, b, c, d and keeps a, b, c.
                            String[] tokens = hashtags.split(" +");
                            if (tokens.length > 0) {
                                int count = 0;
                                for (String token : tokens) {
                                    if (!token.trim().isEmpty()) {
                                        hashtagModels.add(new DragDropQuestionViewHolder.RecommendedHashTagViewModel(token));
                                        count++;
                                    }
                                    // Checked after each token, so at most three non-empty tags
                                    // are kept.
                                    if (count == 3) {
                                        break;
                                    }
                                }
                            }
                        }

                        // The category chip is put at the front, so a row shows at most four
                        // chips: the category, then three tags.
                        if (StringUtils.hasText(categoryName)) {
                            hashtagModels.add(0, new DragDropQuestionViewHolder.RecommendedHashTagViewModel(new QnaCategory(categoryNo, categoryName)));
                        }

                    }
                }
            }
        }

        public boolean isOpen() {
            return open;
        }

        public Post getPost() {
            return post;
        }

        public CharSequence getTitleText() {
            String title = post.getTitle();
            // Spoiler titles are put into a format string and rendered as HTML. A null or empty
            // title is returned as it is, with no spoiler mark.
            if (spoiler && StringUtils.hasText(title)) {
                return Html.fromHtml(ResourceUtil.getString(R.string.question_list_item_title_spoiler_format, title));
            }
            return title;
        }

        public String getPostNoText() {
            return String.valueOf(post.getPostNo());
        }

        /**
         * Key of the card's rounded background in ViewStyles' drawable cache; every question card
         * is drawn alike, so they share one.
         */
        public String getBackgroundColor() {
            return "qna_card_background";
        }

        public String getImageUrl() {
            String imageUrl = null;
            // A post with no contents has no image; the first photo found wins.
            if (post.getContents() == null) {
                return null;
            }
            for (Post.Content content : post.getContents()) {
                if (content.getContent() instanceof Post.Content.Photo) {
                    imageUrl = ((Post.Content.Photo) content.getContent()).getImageUrl();
                    break;
                }
            }
            return imageUrl;
        }

        public List<DragDropQuestionViewHolder.RecommendedHashTagViewModel> getHashtagModels() {
            return hashtagModels;
        }

        public boolean hasHashtags() {
            return hashtagModels != null && !hashtagModels.isEmpty();
        }

        public boolean isAccepted() {
            return accepted;
        }

        /**
         * Takes the answer count from the first QuestionContent entry, and shows "0" when the post
         * has no contents or no question.
         */
        public String getAnswerCountText() {
            if (post.getContents() != null) {
                for (Post.Content content : post.getContents()) {
                    if (content instanceof Post.QuestionContent) {
                        return String.valueOf(((Post.Content.Question) content.getContent()).getAnswerCount());
                    }
                }
            }
            return String.valueOf(0);
        }

        public long getQuestionNo() {
            return post.getQuestionNo();
        }

        public String getWonderCountText() {
            return String.valueOf(wonderCount);
        }

        /**
         * True only when the post has a viewer whose emotion is WONDER; a missing viewer counts as
         * not wondered.
         */
        public boolean isWondered() {
            Post.Viewer viewer = post.getViewer();
            return viewer != null && viewer.getEmotion() == Post.Viewer.EMOTION.WONDER;
        }

        /**
         * WONDER raises the count and any other value, including null, lowers it. For example, at
         * 4, toggleWonder(WONDER) gives 5 with a viewer set, and toggleWonder(null) gives 4 again
         * with no viewer.
         */
        public void toggleWonder(Post.Viewer.EMOTION wonderState) {
            if (wonderState == Post.Viewer.EMOTION.WONDER) {
                wonderCount++;
            } else {
                wonderCount--;
            }
            if (wonderState == null) {
                post.setViewer(null);
            } else {
                post.setViewer(new Post.Viewer(wonderState));
            }
            // Raises two binding change events so that the views bound to this model redraw.
            notifyPropertyChanged(333);
            notifyPropertyChanged(328);
        }
    }

    /**
     * Adds the row's click events to the hashtag click listener it extends, so one object handles
     * a whole question card.
     */
    public static interface QuestionItemListener extends DragDropQuestionViewHolder.RecommendedHashTagClickListener {
        void onPostClick(View view, QuestionItemViewModel item);

        void onReplyClick(View view, QuestionItemViewModel item);

        void onWonderClick(View view, QuestionItemViewModel item);

        void onMoreClick(View view, QuestionItemViewModel item);

        void onAnswerClick(View view, QuestionItemViewModel item);
    }

    /**
     * A non-static inner class, so it reads and replaces the fragment's disposable field for the
     * rotation timer. The order starts as TIME_DESC.
     */
    public class QnaFilterViewModel extends BaseObservable {
        private QnaCategory selectedCategory;
        private QnaOrderType order = QnaOrderType.TIME_DESC;

        private QnaRankings rankings;
        private RankingUserProfile rankingProfile;

        public QnaCategory getSelectedCategory() {
            return selectedCategory;
        }

        /**
         * Raises two change events so that every header view depending on the category redraws.
         * Callers reload the list themselves.
         */
        public void setSelectedCategory(QnaCategory selectedCategory) {
            this.selectedCategory = selectedCategory;
            notifyPropertyChanged(433);
            notifyPropertyChanged(94);
        }

        /**
         * Shows the hint text when no category is selected, and otherwise the category name put
         * into an HTML format string.
         */
        public CharSequence getCategoryLabel() {
            if (selectedCategory == null) {
                return ResourceUtil.getString(R.string.question_list_category_hint);
            } else {
                return Html.fromHtml(ResourceUtil.getString(R.string.question_list_category_format, selectedCategory.getCategoryName()));
            }
        }

        /**
         * Never returns null: a null order is reset to TIME_DESC, which also raises a change
         * event.
         */
        public QnaOrderType getOrder() {
            if (order == null) {
                setOrder(QnaOrderType.TIME_DESC);
            }
            return order;
        }

        public void setOrder(QnaOrderType order) {
            if (order == null) {
                order = QnaOrderType.TIME_DESC;
            }
            this.order = order;
            notifyPropertyChanged(135);
        }

        /**
         * Counts rotation ticks across restarts. Only stopRankingRotation resets it, and only when
         * a timer exists.
         */
        private int rotationIndex = 0;

        public String getRankText() {
            // Shows "-" until the rotation has picked a ranker.
            return rankingProfile == null ? "-" : String.valueOf(rankingProfile.getRankNo());
        }

        public RankingUserProfile getRankingProfile() {
            return rankingProfile;
        }

        public void setRankingProfile(RankingUserProfile rankingProfile) {
            this.rankingProfile = rankingProfile;
            notifyPropertyChanged(418);
            notifyPropertyChanged(362);
        }

        /**
         * Stores the new rankings, then stops the old timer, resetting the index, and starts
         * again, so the new list always begins at its first ranker.
         */
        public void setRankings(QnaRankings rankings) {
            this.rankings = rankings;
            notifyPropertyChanged(112);

            stopRankingRotation();
            startRankingRotation();
        }

        // Shows the top rankers one after another, switching every 2.5 seconds.
        public void startRankingRotation() {
            // Any earlier timer is disposed first, so only one rotation runs at a time.
            if (disposable != null) {
                disposable.dispose();
            }
            // With no rankings, or an empty list, no timer starts and the last shown ranker stays.
            List<RankingUserProfile> rankingProfiles = rankings != null ? rankings.getQnaRankingList() : new ArrayList<RankingUserProfile>();
            if (!rankingProfiles.isEmpty()) {
                // The first tick comes at once and then one every 2500 ms. The profile is set on
                // the main thread because the header binding reads it.
                disposable = Observable.interval(0L, 2500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map((Function<Long, RankingUserProfile>) l -> {
                            // The tick value is ignored; pickRanking uses its own counter so the
                            // rotation can continue across restarts.
                            return pickRanking(rankingProfiles, l);
                        })
                        .subscribe(
                                QnaFilterViewModel.this::setRankingProfile,
                                ApiCallExceptionHandler::new
                        );
            }
        }

        /**
         * Cycles through at most the first ten profiles. With 12 profiles the ticks show indices 0
         * to 9 and then 0 again; with 3 they show 0, 1, 2, 0.
         */
        private RankingUserProfile pickRanking(List<RankingUserProfile> rankingProfiles, Long l) throws Exception {
            int maxCount = rankingProfiles.size() <= 10 ? rankingProfiles.size() : 10;
            return rankingProfiles.get(rotationIndex++ % maxCount);
        }

        /**
         * Disposes the timer and resets the counter, but only if a timer exists.
         */
        public void stopRankingRotation() {
            if (disposable != null) {
                disposable.dispose();
                rotationIndex = 0;
            }
        }
    }

    public static interface QnaHeaderListener {
        void onCategoryClick(View view, QnaFilterViewModel filter);

        void onOrderClick(View view, QnaFilterViewModel filter);

        void onRankingClick(View view, QnaFilterViewModel filter);
    }

    /**
     * key is sent to the server as the order parameter, and label is shown in the order dialog and
     * used to map a tap back to a constant. Labels are read from resources once, when the enum is
     * first used.
     */
    public enum QnaOrderType {
        TIME_DESC("TIME_DESC", ResourceUtil.getString(R.string.question_list_order_type_time_desc), "ReleaseDate"),
        NO_ANSWER_DESC("NO_ANSWER_DESC", ResourceUtil.getString(R.string.question_list_order_type_no_answer_desc), "RegisterDate"),
        RANKING_POINT_DESC("RANKING_POINT_DESC", ResourceUtil.getString(R.string.question_list_order_type_ranking_count_desc), "Alphabetical"),
        ANSWER_COUNT_DESC("ANSWER_COUNT_DESC", ResourceUtil.getString(R.string.question_list_order_type_answer_count_desc), "RegisterDate"),
        WONDER_COUNT_DESC("WONDER_COUNT_DESC", ResourceUtil.getString(R.string.question_list_order_type_wonder_count_desc), "RegisterDate");

        private String key;
        private String label;
        private String sortField;

        QnaOrderType(String key, String label, String sortField) {
            this.key = key;
            this.label = label;
            this.sortField = sortField;
        }

        public String getLabel() {
            return label;
        }

        public String getKey() {
            return key;
        }

        /**
         * Returns the first constant whose label equals the given text, or TIME_DESC when none
         * does.
         */
        public static QnaOrderType fromLabel(String label) {
            return Observable.fromArray(values())
                    .filter((Predicate<QnaOrderType>) order -> isLabelMatch(label, order))
                    .blockingFirst(TIME_DESC);
        }

        private static boolean isLabelMatch(String label, QnaOrderType order) throws Exception {
            return StringUtils.isEqual(order.getLabel(), label);
        }
    }

    /**
     * Uses a single view type for every row, and every item it binds is treated as a Post.
     */
    public class QuestionAdapter extends PagingAdapter {
        public QuestionAdapter(LoadListener listener, LinearLayoutManager llm) {
            super(listener, llm);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createQuestionViewHolder(parent, viewType);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position) {
            bindPost((QuestionViewHolder) holder, position);
        }

        /**
         * The cast assumes every adapter item is a Post.
         */
        public void bindPost(QuestionViewHolder holder, int position) {
            Post post = (Post) getItem(position);
            holder.bind(post);
        }

        public QuestionViewHolder createQuestionViewHolder(ViewGroup parent, int viewType) {
            QnaItemBaseBinding qnaViewItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_board_list_qna_card, parent, false);
            return new QuestionViewHolder(qnaViewItemBinding);
        }
    }

    public class QuestionViewHolder extends DataBindingViewHolder<QnaItemBaseBinding, Post> {
        public QuestionViewHolder(QnaItemBaseBinding binding) {
            super(binding);
        }

        /**
         * A null item leaves the holder's earlier binding in place.
         */
        @Override
        public void bind(Post post) {
            if (post == null) {
                return;
            }

            // A new view model per bind, so its fields are worked out again from the Post each
            // time the row is bound.
            QuestionItemViewModel viewModel = new QuestionItemViewModel(post);

            getBinding().setQnaItem(viewModel);
            getBinding().setQnaHandler(itemListener);
        }
    }
}
