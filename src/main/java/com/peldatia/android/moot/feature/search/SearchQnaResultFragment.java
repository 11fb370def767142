/*
 * Shows question-and-answer posts that match a search keyword in a paged list under a collapsing
 * app bar, optionally narrowed to one category and sorted by a chosen order. updateSearch stores
 * the keyword and category and, once the view exists, calls loadQnas. loadQnas batches the keyword
 * query with a category query on the first page; the results feed QnaCardAdapter and the category
 * list used by the filter dialogs. SearchFilterState is bound to the layout and writes the
 * selected category back into the fragment's categoryNo field, so the two stay in step. A local
 * broadcast receiver, registered between onStart and onStop, and activity results from the detail
 * screen refresh or remove single cards after changes made elsewhere.
 */
package com.peldatia.android.moot.feature.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.QnaService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.Posts;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.qna.QnaCategory;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.SearchQnaItemBaseBinding;
import com.peldatia.android.moot.binding.SearchCollapsingBinding;
import com.peldatia.android.moot.customview.MultilineHorizontalDataBindingViewHolder;
import com.peldatia.android.moot.customview.adapter.DataBindingViewHolder;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.customview.coordinator.AppBarStateChangeListener;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.create.QuestionCreateActivity;
import com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailQnAActivity;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;
import com.peldatia.android.moot.feature.qna.QnaListFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.PostMenuHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 제목, 내용에 keyword가 포함된 작성글 목록을 출력한다.
 */
public class SearchQnaResultFragment extends Fragment implements BoardCallback, PagingAdapter.LoadListener, BoardTabContract {

    /**
     * Data-binding object for the layout. It is null until onCreateView, which is why updateSearch
     * checks it before loading.
     */
    SearchCollapsingBinding binding;
    /**
     * Optional listener given the total result count after each loaded page; it may stay null.
     */
    SearchResultFragment.ScrollOffsetListener resultListener;

    /**
     * Tracks the app bar's collapse state. Its isExpanded() decides whether swipe-to-refresh may
     * start, and setupListeners creates it only while it is null.
     */
    AppBarStateChangeListener coordinatorHelper;
    /**
     * Holds the loaded posts and asks for further pages through onLoadNext. setupRecyclerView
     * creates it only while it is null.
     */
    QnaCardAdapter adapter;

    /**
     * Builds the overflow menu for each post. It is created once, with an interceptor and a filter
     * that limit the actions offered.
     */
    PostMenuHelper postActionHelper;

    /**
     * Receiver for the posting-completed local broadcast. setupListeners creates it, onStart
     * registers it and onStop unregisters it.
     */
    BroadcastReceiver postCompleteReceiver;

    /**
     * Keyword handed to updateSearch before the view existed; onCreateView replays it and then
     * clears it.
     */
    String pendingKeyword = "";

    /**
     * Current search keyword, reused by refresh, paging and reload.
     */
    String keyword = "";
    /**
     * Current category number. A value of 0 or less sends no category to the server, so every
     * category is searched.
     */
    long categoryNo = 0;

    /**
     * Filter state bound to the layout as the search item. Its category setter also rewrites
     * categoryNo.
     */
    SearchFilterState filterState = new SearchFilterState();

    /**
     * API proxy created when the fragment instance is constructed. It serves keyword search,
     * categories, single questions and wonder calls.
     */
    QnaService qnaService = BangApiCaller.getInstance().create(QnaService.class);

    /**
     * Board API proxy, used only to reload a single post by post number.
     */
    BoardService boardService = BangApiCaller.getInstance().create(BoardService.class);

    /**
     * Categories returned by the last first-page search. It stays null until that answer arrives
     * and is read by updateSearch and the category picker.
     */
    List<QnaCategory> categories;

    /**
     * Sort orders offered in the order dialog. The code is sent to the server, and the title is
     * the localized label that is shown and matched back by fromTitle. Titles are read from
     * resources when the enum class initializes.
     */
    public enum OrderType {
        TIME_DESC("TIME_DESC", ResourceUtil.getString(R.string.question_list_order_type_time_desc), "ReleaseDate"),
        NO_ANSWER_DESC("NO_ANSWER_DESC", ResourceUtil.getString(R.string.question_list_order_type_no_answer_desc), "RegisterDate"),
        ANSWER_COUNT_DESC("ANSWER_COUNT_DESC", ResourceUtil.getString(R.string.question_list_order_type_answer_count_desc), "RegisterDate"),
        WONDER_COUNT_DESC("WONDER_COUNT_DESC", ResourceUtil.getString(R.string.question_list_order_type_wonder_count_desc), "RegisterDate");

        private String code;
        private String title;
        private String sortField;

        OrderType(String code, String title, String sortField) {
            this.code = code;
            this.title = title;
            this.sortField = sortField;
        }

        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }

        /**
         * Maps a dialog label back to its order by comparing it with each title in turn. An empty
         * label, or one matching no title, falls back to TIME_DESC, so the result is never null.
         */
        public static OrderType fromTitle(String title) {
            if (StringUtils.isEmpty(title)) {
                return TIME_DESC;
            } else {
                for (OrderType type : OrderType.values()) {
                    if (StringUtils.isEqual(type.getTitle(), title)) {
                        return type;
                    }
                }
            }

            return TIME_DESC;
        }

    }

    public void setResultListener(SearchResultFragment.ScrollOffsetListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment framework attaches the
        // returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_search_result_qna_board, container, false);

        initViews();
        setupListeners();

        // The filter state must be bound before the pending search below, because loadQnas reads
        // binding.getSearchItem() for the sort order.
        binding.setSearchItem(filterState);
        binding.setListener(filterClickListener);
        binding.executePendingBindings();

        // A search requested before the view existed runs now with the stored category. Clearing
        // pendingKeyword stops a later view creation from repeating it.
        if (StringUtils.isNotEmpty(pendingKeyword)) {
            updateSearch(pendingKeyword, categoryNo);
            pendingKeyword = "";
        }

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering here and unregistering in onStop limits post-completion updates to while the
        // fragment is started. The receiver already exists because onCreateView ran
        // setupListeners.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(postCompleteReceiver, new IntentFilter("com.nhn.android.band.posting.COMPLETED"));
    }

    @Override
    public void onStop() {
        super.onStop();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(postCompleteReceiver);
    }

    /**
     * 화면 컴포넌트를 초기화 한다. (한번만)
     */
    public void initViews() {
        setupRecyclerView();
    }

    /**
     * 서버에서 받아온 데이터를 바인딩 하기 위해 RecyclerView 를 초기 셋팅한다.
     */
    public void setupRecyclerView() {
        // Only the first call configures the list: a linear layout manager, a fixed top gap per
        // item, and the paging adapter, which is given that same layout manager.
        if (null == adapter) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // Every item, the first included, gets a 27dp gap above it. The other sides
                    // keep whatever the base class set.
                    outRect.top = ScreenUtil.getInstance().dpToPx(27);
                }
            });

            adapter = new QnaCardAdapter(this, (LinearLayoutManager) binding.recyclerView.getLayoutManager());
            binding.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Wires the app bar tracker, pull-to-refresh, the post menu helper and the broadcast receiver.
     * The tracker, helper and receiver are created only when still null, while the two refresh
     * callbacks are set on every call.
     */
    protected void setupListeners() {
        if (coordinatorHelper == null) {
            // Both state callbacks are empty; the listener is kept for its isExpanded() query.
            coordinatorHelper = new AppBarStateChangeListener(binding.collapsingToolbar) {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, ScrimState scrimState) {

                }

                @Override
                public void onOffsetDelta(AppBarLayout appBarLayout, int offset, int delta) {

                }
            };
            binding.appBar.addOnOffsetChangedListener(coordinatorHelper);
        }

        binding.swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Reporting that the child can scroll up whenever the app bar is not fully
                // expanded blocks the pull gesture until the bar is open, so a refresh starts only
                // from the top.
                return !coordinatorHelper.isExpanded();
            }
        });
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads page one with the current keyword and category.
                loadQnas(keyword, categoryNo, Paging.FIRST_PAGE);
            }
        });

        if (null == postActionHelper) {
            // Edit and delete are handled here and return true; every other action returns false.
            postActionHelper = new PostMenuHelper(this, null, new PostMenuHelper.PostActionInterceptor() {
                @Override
                public boolean interceptEdit(Post post) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // The question editor opens only while the host activity is alive, yet
                        // true is returned either way.
                        QuestionCreateActivity.startUpdate(getActivity(), post);
                    }
                    return true;
                }

                @Override
                public boolean interceptDelete(Post post) {
                    // Deletion only drops the card from the adapter; the list is not reloaded.
                    adapter.removeItem(post);
                    return true;
                }

                @Override
                public boolean interceptReport(Post post) {
                    return false;
                }

                @Override
                public boolean interceptHide(Post post) {
                    return false;
                }

                @Override
                public boolean interceptCopy(Post post) {
                    return false;
                }

                @Override
                public boolean interceptShare(Post post) {
                    return false;
                }

                @Override
                public boolean interceptMove(Post post) {
                    return false;
                }

                @Override
                public boolean interceptBookmark(Post post, boolean isAdd) {
                    return false;
                }

                @Override
                public boolean interceptNoticeSet(Post post) {
                    return false;
                }

                @Override
                public boolean interceptNoticeDelete(Post post) {
                    return false;
                }

                @Override
                public boolean interceptDeleteReport(Post post) {
                    return false;
                }
            });

            // Only the two sharing entries are allowed. Notice, move, pick, hide, bookmark and
            // translation entries are all turned off.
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
                public boolean canMoveBoard() {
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
                public boolean canHideTarget() {
                    return false;
                }

                @Override
                public boolean canSharePost() {
                    return true;
                }

                @Override
                public boolean canShareCopy() {
                    return true;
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
                public boolean canSeeTranslation() {
                    return false;
                }
            });
        }

        if (null == postCompleteReceiver) {
            postCompleteReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // The broadcast can arrive while the host activity is gone or finishing, and
                    // nothing is updated then.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    CoinPopupHelper.showAfterActions(getActivity());

                    final Post post = intent.getParcelableExtra("post_obj");
                    // The edit flag defaults to false when the intent does not carry it.
                    final boolean postUpdate = intent.getBooleanExtra("write_mode_edit", false);

                    final boolean isAnswer = post.isAnswerPost();
                    final long questionNo = post.getQuestionNo();

                    // An answer, or an edited question, refreshes just that question's card by its
                    // question number. A newly written question is fetched through
                    // loadPreviousQnas with the adapter's previous-page paging.
                    if (isAnswer) {
                        loadQna(questionNo);
                    } else if (postUpdate) {
                        loadQna(questionNo);
                    } else {
                        loadPreviousQnas(keyword, categoryNo, adapter.getPreviousPaging());
                    }
                }
            };
        }
    }

    /**
     * Starts a search for the keyword in categoryNo, where 0 means all categories. With no view
     * yet, it only stores the values for onCreateView to replay.
     */
    public void updateSearch(String keyword, long categoryNo) {
        if (binding != null) {
            this.keyword = keyword;
            this.categoryNo = categoryNo;
            // setCategory(null) also resets the categoryNo field to 0. The loop restores it when
            // the number is in the cached category list; otherwise the first-page category
            // callback in loadQnas restores it once the fresh list arrives. The request itself
            // uses the parameter, so it is not affected.
            binding.getSearchItem().setCategory(null);

            if (categoryNo > 0 && categories != null && !categories.isEmpty()) {
                for (QnaCategory category : categories) {
                    if (category.getCategoryNo() == categoryNo) {
                        binding.getSearchItem().setCategory(category);
                        break;
                    }
                }
            }

            loadQnas(keyword, categoryNo, Paging.FIRST_PAGE);

        } else {
            pendingKeyword = keyword;
            this.keyword = keyword;
            this.categoryNo = categoryNo;
        }
    }

    /**
     * Observable filter state shown by the layout. It holds the selected category, where null
     * means all, and the sort order, which defaults to TIME_DESC.
     */
    public class SearchFilterState extends BaseObservable {
        private QnaCategory category;

        private OrderType order = OrderType.TIME_DESC;

        public QnaCategory getCategory() {
            return category;
        }

        public void setCategory(QnaCategory category) {
            this.category = category;
            // Writing categoryNo here keeps the outer fragment's field, used by refresh and
            // paging, equal to the selected category. A null category maps to 0.
            SearchQnaResultFragment.this.categoryNo = category == null ? 0 : category.getCategoryNo();

            // refresh the bindings that depend on the selected category
            notifyPropertyChanged(433);
            notifyPropertyChanged(94);
        }

        /**
         * A null category is shown with the "all" label.
         */
        public CharSequence getCategoryTitle() {
            if (category == null) {
                return ResourceUtil.getString(R.string.all);
            } else {
                return category.getTitle();
            }
        }

        /**
         * The null branch repairs a missing order through setOrder, which also notifies the
         * binding.
         */
        public OrderType getOrder() {
            if (order == null) {
                setOrder(OrderType.TIME_DESC);
            }

            return order;
        }

        public void setOrder(OrderType order) {
            // Null becomes TIME_DESC, so getOrder and loadQnas always have a code to send.
            this.order = order == null ? OrderType.TIME_DESC : order;

            notifyPropertyChanged(135);
        }
    }

    /**
     * Fetches one page of matching questions as one batch, adding the category list when paging is
     * the FIRST_PAGE instance. A first page expands the app bar, and every page goes to the
     * adapter and reports the total count. The batch callback shows the refresh spinner before the
     * calls; afterwards it toggles the header by whether the adapter is empty and stops the
     * spinner.
     */
    protected void loadQnas(final String keyword, final long categoryNo, final Paging paging) {
        final OrderType order = binding.getSearchItem().getOrder();

        BatchRequest batchRequest = new BatchRequest();
        // A category of 0 or less is sent as null, and the order code comes from the bound filter
        // state.
        batchRequest.add(qnaService.getQnasByKeyword(keyword, categoryNo > 0 ? categoryNo : null, order.getCode(), paging.getNextPageParams()),
                new ToastApiCallback<Posts>() {
                    @Override
                    public void onComplete(Posts response) {
                        super.onComplete(response);
                        // The comparison is by identity, so only the shared FIRST_PAGE object
                        // counts as a first page. Pulls, reloads, new searches and order changes
                        // pass it; onLoadNext passes the adapter's paging instead.
                        if (paging == Paging.FIRST_PAGE)
                            binding.appBar.setExpanded(true, true);

                        adapter.addPage(response, paging);

                        if (resultListener != null) {
                            resultListener.onScrollOffsetChanged(1, response.getTotalCount());
                        }
                    }
                });

        if (paging == Paging.FIRST_PAGE) {
            // The categories for the keyword are requested with no category, so the list covers
            // all of them. The cached list feeds the picker, and the loop re-selects the category
            // whose number equals this load's categoryNo.
            batchRequest.add(qnaService.getQnaCategoriesByKeyword(keyword, null, order.getCode()),
                    new ToastApiCallback<List<QnaCategory>>() {
                        @Override
                        public void onComplete(List<QnaCategory> response) {
                            super.onComplete(response);

                            categories = response;
                            if (response != null) {
                                for (QnaCategory category : response) {
                                    if (category.getCategoryNo() == categoryNo) {
                                        binding.getSearchItem().setCategory(category);
                                        break;
                                    }
                                }
                            }
                        }
                    });
        }

        ApiCallExecutor.getInstance().execute(batchRequest, new SimpleApiCallback() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();

                // The check avoids restarting the indicator when the pull gesture has already
                // turned it on.
                if (!binding.swipeRefresh.isRefreshing()) {
                    binding.swipeRefresh.setRefreshing(true);
                }

                // Creates the adapter if loading begins before one exists.
                if (null == adapter) {
                    setupRecyclerView();
                }
            }

            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);

                // An empty list after the batch shows the title and hides the divider through
                // onRefreshingChanged, and a non-empty list does the reverse. This runs whether or
                // not the batch succeeded.
                onRefreshingChanged(adapter.getItemCount() == 0);

                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Requests the page before the earliest loaded one with the same keyword, category and order.
     * A non-null answer goes to addPreviousPage; the receiver uses this after a new question is
     * posted.
     */
    public void loadPreviousQnas(final String keyword, final long categoryNo, final Paging paging) {
        final OrderType order = binding.getSearchItem().getOrder();

        // Uses the previous-page parameters of the given paging rather than the next-page ones
        // that loadQnas uses.
        ApiCallExecutor.getInstance().enqueue(qnaService.getQnasByKeyword(keyword, categoryNo > 0 ? categoryNo : null, order.getCode(), paging.getPreviousPageParams()),
                new ToastApiCallback<Posts>() {
                    @Override
                    public void onComplete(Posts response) {
                        super.onComplete(response);
                        if (response == null) {
                            return;
                        }

                        adapter.addPreviousPage(response);
                    }
                });
    }

    /**
     * Fetches one question by number and hands it to the adapter to replace the matching card; a
     * null answer changes nothing.
     */
    public void loadQna(long questionNo) {
        ApiCallExecutor.getInstance().enqueue(qnaService.getQna(questionNo),
                new ToastApiCallback<Post>() {
                    @Override
                    public void onComplete(Post response) {
                        super.onComplete(response);
                        if (response == null) {
                            return;
                        }

                        // The freshly loaded question replaces the card with the same post number.
                        adapter.updateItem(response);
                    }
                });
    }

    /**
     * Works like loadQna, but reads the post through the board service by post number; it is used
     * for result code 1004.
     */
    public void loadPost(long postNo) {
        ApiCallExecutor.getInstance().enqueue(boardService.getPost(postNo),
                new ToastApiCallback<Post>() {
                    @Override
                    public void onComplete(Post response) {
                        super.onComplete(response);
                        if (response == null) {
                            return;
                        }

                        adapter.updateItem(response);
                    }
                });
    }

    /**
     * Handles results for request code 1203, the code used when the item listener opens the
     * question detail screen. With a positive post_no, result code 1004 reloads that post and 1000
     * removes every card with that post number. Other codes, a missing intent or a post_no of 0 do
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1203) {
            if (data == null) {
                return;
            }

            long postNo = data.getLongExtra("post_no", 0);
            if (postNo > 0) {
                if (resultCode == 1004) {
                    loadPost(postNo);
                } else if (resultCode == 1000) {
                    List<Post> posts = adapter.getAllItems();
                    for (Post post : posts) {
                        if (post.getPostNo() == postNo) {
                            adapter.removeItem(post);
                        }
                    }
                }
            }
        }
    }


    /**
     * Paging adapter with a single card type: every position is created and bound as a
     * QnaCardViewHolder. The cast in bindItem relies on createQnaCard being the only factory.
     */
    public class QnaCardAdapter extends PagingAdapter {

        public QnaCardAdapter(LoadListener loadListener, LinearLayoutManager layoutManager) {
            super(loadListener, layoutManager);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createQnaCard(parent, viewType);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder ignores viewType and always returns a
            // QnaCardViewHolder.
            bindQnaCard((QnaCardViewHolder) holder, position);
        }

        public void bindQnaCard(QnaCardViewHolder holder, int position) {
            // Items are stored as Object and cast to Post here.
            holder.bind((Post) getItem(position));
        }

        public QnaCardViewHolder createQnaCard(ViewGroup parent, int viewType) {
            SearchQnaItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_board_list_search_qna_card, parent, false);

            return new QnaCardViewHolder(binding);
        }
    }

    /**
     * Binds one post as a question item view model and gives it the shared qnaItemListener for its
     * clicks.
     */
    public class QnaCardViewHolder extends DataBindingViewHolder<SearchQnaItemBaseBinding, Post> {

        public QnaCardViewHolder(SearchQnaItemBaseBinding binding) {
            super(binding);
        }

        @Override
        public void bind(Post post) {
            // A null item returns early, so the holder keeps whatever it showed before.
            if (post == null) {
                return;
            }

            getBinding().setItem(new QnaListFragment.QuestionItemViewModel(post));
            getBinding().setHandler(qnaItemListener);
        }
    }

    /**
     * Callbacks that the layout invokes for the two filter buttons, receiving the bound filter
     * state.
     */
    public interface FilterClickListener {

        void onCategoryFilterClick(View view, SearchFilterState filterState);

        void onOrderFilterClick(View view, SearchFilterState filterState);

    }

    /**
     * Handles the category and order buttons. Each logs an analytics click and then shows a list
     * dialog.
     */
    FilterClickListener filterClickListener = new FilterClickListener() {
        @Override
        public void onCategoryFilterClick(View view, SearchFilterState filterState) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_CLICK_QNAS_FILTER_CATEGORY);

            // When a category is already chosen, the dialog offers to change or remove it; with
            // none chosen, the picker opens directly.
            if (binding.getSearchItem().getCategory() != null) {
                List<String> options = new ArrayList<>();
                options.add(ResourceUtil.getString(R.string.question_search_category_change_title));
                options.add(ResourceUtil.getString(R.string.question_search_category_remove_title));

                DialogHelper.showList(getActivity(), options, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The option is identified by the clicked view's tag, compared with the
                        // same resource strings used to build the list.
                        String tag = (String) v.getTag();

                        if (StringUtils.isEqual(tag, ResourceUtil.getString(R.string.question_search_category_change_title))) {
                            showCategoryPicker();
                        } else if (StringUtils.isEqual(tag, ResourceUtil.getString(R.string.question_search_category_remove_title))) {
                            // Removing the category means searching again with category 0, that
                            // is, all categories.
                            updateSearch(keyword, 0);
                        }
                    }
                });
            } else {
                showCategoryPicker();
            }
        }

        // Lists the titles of the categories from the last first-page load; before any load, the
        // dialog has no entries.
        private void showCategoryPicker() {
            List<String> titles = new ArrayList<>();

            if (categories != null) {
                for (QnaCategory category : categories) {
                    titles.add(category.getTitle());
                }
            }

            DialogHelper.showList(getActivity(), titles, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) v.getTag();

                    // The tapped title is matched against the category titles, and each category
                    // with that title starts a new search with its number.
                    for (QnaCategory category : categories) {
                        if (StringUtils.isEqual(category.getTitle(), tag)) {
                            updateSearch(keyword, category.getCategoryNo());
                        }
                    }
                }
            });
        }

        @Override
        public void onOrderFilterClick(View view, SearchFilterState filterState) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_CLICK_QNAS_ORDER);

            List<String> titles = new ArrayList<>();
            // Titles are listed for every OrderType, in declaration order.
            for (OrderType orderType : OrderType.values()) {
                titles.add(orderType.getTitle());
            }

            DialogHelper.showList(getActivity(), titles, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen label is read from the view's text and mapped through fromTitle.
                    // The list reloads from page one only when the order actually changes, so
                    // reselecting the current order does nothing.
                    if (v instanceof TextView) {
                        OrderType orderType = OrderType.fromTitle(((TextView) v).getText().toString());
                        if (binding.getSearchItem().getOrder() != orderType) {
                            binding.getSearchItem().setOrder(orderType);

                            loadQnas(keyword, categoryNo, Paging.FIRST_PAGE);
                        }
                    }
                }
            });
        }
    };

    /**
     * Handles taps inside a question card: tags, the card itself, the reply and answer buttons,
     * wonder, and the overflow menu.
     */
    public QnaListFragment.QuestionItemListener qnaItemListener = new QnaListFragment.QuestionItemListener() {
        @Override
        public DragDropQuestionViewHolder.RecommendedHashTagViewHolder getViewHolder() {
            return createRecommendedTagHolder();
        }

        @Override
        public void onTagClick(View view, DragDropQuestionViewHolder.RecommendedHashTagViewModel tagViewModel) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // A tag carrying a category searches the current keyword in that category, while a
            // plain tag searches its text within the currently selected category. Both go through
            // the host activity when it implements the search listener, so this fragment is not
            // updated directly.
            if (tagViewModel.hasCategory()) {
                if (getActivity() instanceof SearchPrepareQnaPresenter.SearchListener && !getActivity().isFinishing()) {
                    ((SearchPrepareQnaPresenter.SearchListener) getActivity()).onSearch(keyword, tagViewModel.getCategory());
                }
            } else {
                if (getActivity() instanceof SearchPrepareQnaPresenter.SearchListener && !getActivity().isFinishing()) {
                    ((SearchPrepareQnaPresenter.SearchListener) getActivity()).onSearch(tagViewModel.getText(), binding.getSearchItem().getCategory());
                }
            }
        }

        public DragDropQuestionViewHolder.RecommendedHashTagViewHolder createRecommendedTagHolder() {
            // Recommended-tag holders are built on the application context with a fixed 19dp
            // height and margins of 0dp left, 6dp right and 4dp top and bottom.
            DragDropQuestionViewHolder.RecommendedHashTagViewHolder holder = new DragDropQuestionViewHolder.RecommendedHashTagViewHolder(ApplicationHolder.getApplication());
            //홀더 마진 변경
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.getInstance().dpToPx(19));
            params.leftMargin = ScreenUtil.getInstance().dpToPx(0);
            params.rightMargin = ScreenUtil.getInstance().dpToPx(6);
            params.topMargin = ScreenUtil.getInstance().dpToPx(4);
            params.bottomMargin = ScreenUtil.getInstance().dpToPx(4);
            holder.getBinding().container.setLayoutParams(params);

            return holder;
        }

        @Override
        public void onPostClick(View view, QnaListFragment.QuestionItemViewModel itemViewModel) {

            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_CLICK_QNAS_ITEM);

            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // The detail screen is opened with request code 1203, the code checked in
            // onActivityResult.
            Intent targetIntent = new Intent(getActivity(), BoardDetailQnAActivity.class);
            targetIntent.putExtra("question_no", itemViewModel.getPost().getQuestionNo());
            getActivity().startActivityForResult(targetIntent, 1203);

        }

        // A reply tap opens the same detail screen as a card tap and logs the same event.
        @Override
        public void onReplyClick(View view, QnaListFragment.QuestionItemViewModel item) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.HOME_SEARCH_RESULT_CLICK_QNAS_ITEM);

            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            Intent targetIntent = new Intent(getActivity(), BoardDetailQnAActivity.class);
            targetIntent.putExtra("question_no", item.getPost().getQuestionNo());
            getActivity().startActivityForResult(targetIntent, 1203);
        }

        @Override
        public void onWonderClick(View view, QnaListFragment.QuestionItemViewModel item) {

            // Users without a nickname are sent to account setup instead. Questions without a
            // positive number, and the user's own questions, are ignored.
            if (!UserInfo.hasNickname()) {
                AccountActivity.startForResult(getActivity());
                return;
            }

            if (item.getQuestionNo() <= 0) {
                return;
            }

            if (item.getPost().getAuthor() != null && UserInfo.isCurrentUserProfile(item.getPost().getAuthor())) {
                return;
            }

            // The current wondered state picks the call: a wondered question has its wonder
            // deleted, and any other gets one created. The card toggles only after the server
            // succeeds and while the activity is alive; creating also shows a toast.
            boolean wondered = item.isWondered();
            if (wondered) {
                ApiCallExecutor.getInstance().executeSync(qnaService.deleteWonder(item.getQuestionNo()),
                        new ProgressApiCallback(getActivity()) {
                            @Override
                            public void onSuccess(Object response) {
                                super.onSuccess(response);

                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }

                                item.toggleWonder(null);
                            }
                        });
            } else {

                ApiCallExecutor.getInstance().executeSync(qnaService.createWonder(item.getQuestionNo()),
                        new ProgressApiCallback(getActivity()) {
                            @Override
                            public void onSuccess(Object response) {
                                super.onSuccess(response);

                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }

                                item.toggleWonder(Post.Viewer.EMOTION.WONDER);

                                ToastUtil.show(ResourceUtil.getString(R.string.question_list_item_wonder_enable), Toast.LENGTH_SHORT);
                            }
                        });
            }
        }

        @Override
        public void onMoreClick(View view, QnaListFragment.QuestionItemViewModel item) {
            // The options come from postActionHelper's menu filter, and edit and delete go through
            // its interceptor.
            postActionHelper.showPostMenu(item.getPost(), item.getPost().getAuthor());
        }

        @Override
        public void onAnswerClick(View view, QnaListFragment.QuestionItemViewModel item) {

            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            Intent targetIntent = new Intent(getActivity(), BoardDetailQnAActivity.class);
            targetIntent.putExtra("question_no", item.getPost().getQuestionNo());

            getActivity().startActivityForResult(targetIntent, 1203);

        }
    };

    /**
     * Loading state changes are ignored.
     */
    @Override
    public void onLoadingChanged(boolean loading) {

    }

    /**
     * The adapter asks for the next page, which is loaded with the current keyword and category.
     */
    @Override
    public void onLoadNext(Paging paging) {
        loadQnas(keyword, categoryNo, paging);
    }

    /**
     * Called by loadQnas with whether the list is empty: true shows the title and hides the header
     * divider, and false does the reverse.
     */
    @Override
    public void onRefreshingChanged(boolean refreshing) {
        if (refreshing) {
            binding.title.setVisibility(View.VISIBLE);
            binding.headerDivider.setVisibility(View.GONE);
        } else {
            binding.title.setVisibility(View.GONE);
            binding.headerDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Board item binding is not used here; cards are bound by QnaCardViewHolder.
     */
    @Override
    public void onBindItem(int position, Object item, BinderViewHolder holder) {

    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Tab show, hide and scroll-to-top calls do nothing; among the tab callbacks, only onReload
     * starts loading.
     */
    @Override
    public void onShowFragment(boolean needRefresh) {

    }

    @Override
    public void onHideFragment() {

    }

    /**
     * A reload restarts from page one with the current keyword and category.
     */
    @Override
    public void onReload() {
        loadQnas(keyword, categoryNo, Paging.FIRST_PAGE);
    }

    @Override
    public void scrollToTop(boolean needRefresh) {

    }
}
