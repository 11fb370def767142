/*
 * Shows a user's Q&A tab: a fragment that sets up a BoardComponent-backed RecyclerView, and an
 * inner controller that loads the user's questions and pushes header, card and footer updates
 * through a BoardAdapter. The first page is fetched as a two-request batch, sages and questions,
 * and rebuilds the whole list: Q&A profile header, sage header, a category label, then the
 * question cards. Later pages are fetched alone and appended. The controller's volatile paging
 * field is the cursor shared between the response callbacks and onLoadingChanged, which asks for
 * more by passing null. updateProfile stores the profile for the next first-page rebuild and also
 * pushes its Q&A header at once.
 */
package com.peldatia.android.moot.feature.lounge.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.RatingService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.Posts;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.holder.BoardTypes;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.utils.StickyHeaderDecoration;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.QnaHeaderBinder;
import com.peldatia.android.moot.feature.board.binders.common.QnaSageBinder;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailQnAActivity;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabFragment;
import com.peldatia.android.moot.feature.qna.QnaActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserQnaFragment extends BoardTabFragment implements BoardCallback<BinderViewHolder> {

    /**
     * Inflated layout. The controller uses it to toggle the no-Q&A views by id, and the
     * sticky-header listener uses it to read the tab's height.
     */
    View rootView;
    /**
     * Read only in onRefreshingChanged, which does nothing unless both empty views are set.
     */
    View myEmptyView;
    View otherEmptyView;
    UserQnAHolderFactory holderFactory;
    UserQnaController qnaController;
    BoardComponent boardAdapter;
    RecyclerView recyclerView;

    /**
     * The same list is handed to both BoardComponent.setup and the BoardAdapter, so both work from
     * one loading state.
     */
    BoardItemList loadingState = new BoardItemList();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_board_user_qna, container, false);
        // The holder factory is created before the controller, because the controller's
        // constructor registers the Q&A binders on it.
        holderFactory = new UserQnAHolderFactory(getActivity());
        boardAdapter = new BoardComponent<>(holderFactory, this);
        qnaController = new UserQnaController(new BoardAdapter<>(boardAdapter, loadingState), holderFactory);
        recyclerView = rootView.findViewById(R.id.board_view);

        // Opens QnaActivity with FLAG_ACTIVITY_CLEAR_TOP. If an instance is already in the task,
        // the activities above it are cleared instead of stacking a new copy.
        rootView.findViewById(R.id.qna_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QnaActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivity(intent);
            }
        });

        // Set up before the decoration listener is attached and before the first load fills the
        // list.
        boardAdapter.setup(recyclerView, loadingState);
        boardAdapter.setDecorationListener(new StickyHeaderDecoration.StickyHeaderListener() {
            @Override
            public void onHeaderLayout(RecyclerView parent, RecyclerView.ViewHolder header, int headerOffset) {
                // stretch the spacing item so the list fills the view below the profile's minimum height
                if (header instanceof BoardTypes.SpacingProvider) {
                    BoardTypes.SpacingProvider spacingProvider = (BoardTypes.SpacingProvider) header;
                    if (spacingProvider.getSpacingType() == BoardTypes.SpacingProvider.SpacingType.Spacing) {
                        // The spacing item grows to fill the space between its top and the line
                        // that sits profile_minimum_height above the bottom of the root view.
                        // Example: root 1000 px, minimum 200 px gives 800; a header at offset 300
                        // gets height 500. At offset 800 or more nothing changes. Layout params
                        // are written only when the height differs, which avoids repeated
                        // relayout.
                        int savedHeight = ResourceUtil.getDimensionPixelSize(R.dimen.profile_minimum_height);
                        int top = rootView.getHeight() - savedHeight;
                        if (headerOffset < top) {
                            int height = top - headerOffset;
                            ViewGroup.LayoutParams p = header.itemView.getLayoutParams();
                            if (height > 0 && p.height != height) {
                                p.height = height;
                                header.itemView.setLayoutParams(p);
                            }
                        }
                    }
                }
            }

            @Override
            public void layoutHeader(BoardTypes.SpacingProvider spacingItem, int top, int bottom, int left, int right) {

            }
        });

        // The worker starts before the first load, whose list work runs through executeOnWorker.
        qnaController.startWorker();
        // FIRST_PAGE takes the batch path, so the first load fetches both sages and questions.
        qnaController.loadPosts(userNo, Paging.FIRST_PAGE);

        return rootView;
    }

    public void updateProfile(UserProfile profile) {
        // The controller exists only after onCreateView, so a profile that arrives earlier is
        // dropped.
        if (qnaController != null) {
            qnaController.updateProfile(profile);
        }
    }

    @Override
    public View getScrollingView() {
        return null;
    }

    @Override
    public void onBindItem(int position, Object binder, BinderViewHolder holder) {

    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // The loading flag is ignored. Passing null makes loadPosts continue from the controller's
        // stored cursor.
        qnaController.loadPosts(userNo, null);
    }

    @Override
    public void onRefreshingChanged(boolean loading) {
        // A true flag shows the empty view for whose profile this is: the "my" view for the
        // current user, the "other" view for anyone else. The opposite view is always hidden.
        if (otherEmptyView != null && myEmptyView != null) {
            if (UserInfo.isCurrentUser(userNo)) {
                myEmptyView.setVisibility(loading ? View.VISIBLE : View.GONE);
                otherEmptyView.setVisibility(View.GONE);
            } else {
                otherEmptyView.setVisibility(loading ? View.VISIBLE : View.GONE);
                myEmptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onReload() {
        // Reload passes FIRST_PAGE, which forces the batch path and a full rebuild of headers and
        // cards.
        if (qnaController != null) {
            qnaController.loadPosts(userNo, Paging.FIRST_PAGE);
        }
    }

    /**
     * Inner class, so it can use the fragment's rootView and getActivity() directly.
     */
    public class UserQnaController extends BoardAdapterHelper<BoardItem> implements BinderCallback, BoardItemEventHandler {
        UserProfile profile;
        /**
         * The loader is 15dp and the divider 20.5dp, rounded up to pixels. The same two instances
         * are reused for every response, so footer change and remove ops always target the same
         * items.
         */
        BoardItem loaderItem = new CardBinder.ImageCardBinder(CommonBinderType.TYPE_LOADER).setHeight(ScreenUtil.getInstance().dpToPxCeil(15));
        BoardItem dividerItem = new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setHeight(ScreenUtil.getInstance().dpToPxCeil(20.5f));

        /**
         * Volatile because it is written on the adapter worker and read by loadPosts on the
         * calling thread.
         */
        volatile Paging paging = Paging.FIRST_PAGE;

        @Override
        public void onLikeClick(View view, BoardItem itemViewModel) {
            // Like, comment, share and dislike clicks go to empty handlers, so they do nothing on
            // this tab.
            onItemAttached(view, (PostCardBinder) itemViewModel);
        }

        @Override
        public void onPostCardClick(View view, BoardItem itemViewModel) {
            openPostDetail(view, (PostCardBinder) itemViewModel);
        }

        @Override
        public void onCommentClick(View view, BoardItem itemViewModel) {
            onItemDetached(view, (PostCardBinder) itemViewModel);
        }

        @Override
        public boolean onLongClick(View view, BoardItem itemViewModel) {
            // Returns false from onItemLongClick, so the long press is not consumed.
            return onItemLongClick(view, (PostCardBinder) itemViewModel);

        }

        @Override
        public void onShareClick(View view, BoardItem itemViewModel) {
            onItemRecycled(view, (PostCardBinder) itemViewModel);
        }

        @Override
        public void onDislikeClick(View view, BoardItem itemViewModel) {
            onItemBound(view, (PostCardBinder) itemViewModel);
        }

        protected UserQnaController(BoardAdapter adapter, UserQnAHolderFactory qnAHolderFactory) {
            super(adapter);
            // Registers this controller on the factory as the callback for the Q&A binders.
            qnAHolderFactory.registerQnaBinders(this);
        }

        public void updateProfile(UserProfile profile) {
            // The profile is stored at once so a later first-page rebuild includes its header. The
            // immediate header push happens only when a Q&A profile is present, applied with
            // dispatchPendingSync(false).
            this.profile = profile;
            if (profile != null) {
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        if (profile.getQnaProfile() != null) {
                            QnaHeaderBinder binder = new QnaHeaderBinder(profile.getQnaProfile());
                            adapter.resetPending();
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, binder);
                            adapter.dispatchPendingSync(false);
                        }
                    }
                });
            }
        }

        public void loadPosts(final long userNo, Paging paging) {
            RatingService ratingService = BangApiCaller.getInstance().create(RatingService.class);
            // A null argument continues from the stored cursor.
            if (paging == null) {
                paging = this.paging;
            }
            // Identity check against FIRST_PAGE: only that exact constant selects the batch path.
            // For example, onLoadingChanged passes null; if no next page was ever stored, the
            // cursor is still FIRST_PAGE, so the batch path runs again and rebuilds the list.
            boolean fr = paging == Paging.FIRST_PAGE;
            if (fr) {
                BatchRequest br = new BatchRequest();
                // Results are read back by position: index 0 holds the sages and index 1 holds the
                // posts, so the add order must match.
                br.add(ratingService.getUserQnaSages(userNo), null);
                br.add(ratingService.getUserQnas(userNo, paging.getNextPageParams()), null);

                ApiCallExecutor.getInstance().executeBatch(ApiOptions.DEFAULT_API_OPTIONS, br, new SimpleApiCallback() {
                    @Override
                    public void onBatchSuccess(final List list) {
                        super.onBatchSuccess(list);
                        // Any result count other than two drops the response without touching the
                        // list or the empty views.
                        if (list.size() != 2) {
                            return;
                        }
                        final Posts posts = (Posts) list.get(1);

                        // The empty views are set on the callback thread before the worker runs.
                        // With posts, both are hidden. Without posts, only the view for the
                        // current or other user is shown, and the other one is not touched.
                        if (posts != null && posts.getItems() != null && posts.getItems().size() > 0) {
                            rootView.findViewById(R.id.no_qna_my).setVisibility(View.GONE);
                            rootView.findViewById(R.id.no_qna_other).setVisibility(View.GONE);
                        } else {
                            if (UserInfo.isCurrentUser(userNo)) {
                                rootView.findViewById(R.id.no_qna_my).setVisibility(View.VISIBLE);
                            } else {
                                rootView.findViewById(R.id.no_qna_other).setVisibility(View.VISIBLE);
                            }
                        }

                        adapter.executeOnWorker(new Runnable() {
                            @Override
                            public void run() {
                                if (list.size() != 2) {
                                    return;
                                }

                                ArrayList<BoardItem> headers = new ArrayList<>();

                                // The Q&A profile header appears only if updateProfile already
                                // stored a profile with a Q&A profile.
                                if (profile != null && profile.getQnaProfile() != null) {
                                    headers.add(new QnaHeaderBinder(profile.getQnaProfile()));
                                }
                                List sages = (List) list.get(0);
                                if (sages != null && !sages.isEmpty()) {
                                    headers.add(new QnaSageBinder(sages));
                                }

                                // A null second batch result leaves the list with the headers
                                // and no cards.
                                List<Post> items = posts != null ? posts.getItems() : null;
                                ArrayList<BoardItem> cards = new ArrayList<>(items != null ? items.size() : 0);
                                if (items != null && items.size() > 0) {
                                    // The category label is added only when at least one question
                                    // card follows it.
                                    cards.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_PROFILE_QNA_CATEGORY).setText("Your Q&A"));
                                    for (Post ps : items) {
                                        cards.add(PostCardBinder.create(getActivity(), ps, PostCardBinder.PostCardType.QUESTION, true, false));
                                    }
                                }

                                adapter.resetPending();
                                // CLEAR_ALL removes headers as well, which is why the headers are
                                // rebuilt above. All queued ops are applied together by
                                // dispatchPending.
                                adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, (List) headers);
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, (List) cards);
                                if (posts != null && posts.getPaging().hasNextPage()) {
                                    // Stored before dispatch, so a load triggered by the dispatch
                                    // sees the new cursor.
                                    UserQnaController.this.paging = posts.getPaging();
                                    adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, loaderItem);
                                    adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, dividerItem);
                                } else {
                                    // Without a next page the loader is removed and the divider
                                    // stays. The cursor is left unchanged.
                                    adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loaderItem);
                                    adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, dividerItem);
                                }
                                adapter.dispatchPending();
                            }
                        });
                    }
                }, true);
            } else {
                // Later pages fetch only the questions. posts is not null-checked in onComplete.
                ApiCallExecutor.getInstance().enqueue(ratingService.getUserQnas(userNo, paging.getNextPageParams()), new ToastApiCallback<Posts>() {

                    @Override
                    public void onComplete(final Posts posts) {
                        super.onComplete(posts);
                        adapter.executeOnWorker(new Runnable() {
                            @Override
                            public void run() {
                                List<Post> items = posts.getItems();
                                ArrayList<BoardItem> cards = new ArrayList<>(items != null ? items.size() : 0);
                                if (items != null && items.size() > 0) {
                                    for (Post ps : items) {
                                        cards.add(PostCardBinder.create(getActivity(), ps, PostCardBinder.PostCardType.QUESTION, true, false));
                                    }
                                }

                                adapter.resetPending();
                                // Appended below the existing cards; the headers and the category
                                // label are left as they are.
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, (List) cards);

                                if (posts.getPaging().hasNextPage()) {
                                    // The cursor moves only when there is a next page, so after
                                    // the last page it keeps the previous value.
                                    UserQnaController.this.paging = posts.getPaging();
                                    adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, loaderItem);
                                    adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, dividerItem);
                                } else {
                                    adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loaderItem);
                                    adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, dividerItem);
                                }
                                adapter.dispatchPending();
                            }
                        });

                    }
                });
            }
        }

        public void openPostDetail(View view, PostCardBinder binder) {
            // Opens the detail only for a card whose post is present, not hidden and not deleted.
            // A null binder or post also gets the deleted-post toast.
            if (binder != null && binder.getPost() != null && !binder.getPost().isHidden() && !binder.getPost().isDeleted()) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_QNA_ITEM);
                Intent intent = new Intent(getActivity(), BoardDetailQnAActivity.class);
                // Only the question number is passed to the Q&A detail screen.
                intent.putExtra("question_no", binder.getQuestionNo());
                getActivity().startActivity(intent);
            } else {
                ToastUtil.show(R.string.board_post_deleted);
            }
        }

        /**
         * Empty handlers for the routed like, comment, share and dislike clicks.
         */
        public void onItemAttached(View view, PostCardBinder binder) {

        }

        public void onItemDetached(View view, PostCardBinder binder) {

        }

        public boolean onItemLongClick(View view, PostCardBinder binder) {
            return false;
        }

        public void onItemRecycled(View view, PostCardBinder binder) {

        }

        public void onItemBound(View view, PostCardBinder binder) {

        }
    }
}
