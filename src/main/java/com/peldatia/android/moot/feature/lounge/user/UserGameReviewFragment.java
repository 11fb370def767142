/*
 * Shows the games a user has rated as a paged list of review cards. onCreateView inflates the
 * layout and builds the holder factory, the BoardComponent and the inner UserGameReviewAdapter
 * over one BoardItemList. It then starts the adapter worker and requests the first page. Later
 * pages load when onLoadingChanged fires, and onReload starts again from the first page. The inner
 * adapter keeps the next-page cursor and the viewed user's profile, which a card tap needs to open
 * the game detail.
 */
package com.peldatia.android.moot.feature.lounge.user;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.RatingService;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.rating.UserRatingGame;
import com.peldatia.android.api.service.bang.entity.rating.UserRatingGames;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.holder.BoardTypes;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.utils.StickyHeaderDecoration;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.GameReviewCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.ItemBindListener;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabFragment;
import com.peldatia.android.moot.feature.rating.RatingGameListActivity;
import com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 유저 게임 리뷰
 */
public class UserGameReviewFragment extends BoardTabFragment implements BoardCallback<BinderViewHolder> {
    /**
     * The same list is handed to BoardAdapter and to boardPresenter.setup, so both work on one set
     * of items.
     */
    BoardItemList                   itemList    = new BoardItemList();
    BoardComponent<BoardItem> boardPresenter;
    RecyclerView recyclerView;
    View rootView;
    UserGameReviewHolderFactory     holderFactory;
    UserGameReviewAdapter           adapter;
    /**
     * One view is for the profile owner and one for visitors; onRefreshingChanged shows at most
     * one of them.
     */
    View myReviewEmptyView, otherReviewEmptyView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_board_user_review, container, false);

        holderFactory = new UserGameReviewHolderFactory(getActivity());
        boardPresenter = new BoardComponent(holderFactory, this);
        // The UserGameReviewAdapter constructor registers its binders with holderFactory, so the
        // factory must exist before this line.
        adapter = new UserGameReviewAdapter(new BoardAdapter(boardPresenter, itemList), holderFactory);
        recyclerView = rootView.findViewById(R.id.board_view);
        otherReviewEmptyView = rootView.findViewById(R.id.no_review_other);
        myReviewEmptyView = rootView.findViewById(R.id.no_review_my);

        rootView.findViewById(R.id.review_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RatingGameListActivity.start(getActivity());
            }
        });

        boardPresenter.setup(recyclerView, itemList);
        // The sticky-header callback stretches a spacing row so that it fills the space below the
        // fixed profile area.
        boardPresenter.setDecorationListener(new StickyHeaderDecoration.StickyHeaderListener() {
            @Override
            public void onHeaderLayout(RecyclerView parent, RecyclerView.ViewHolder vh, int canvasTop) {
                if (vh instanceof BoardTypes.SpacingProvider) {
                    BoardTypes.SpacingProvider provider = ((BoardTypes.SpacingProvider) vh);
                    if (provider.getSpacingType() == BoardTypes.SpacingProvider.SpacingType.Spacing) {
                        int fixedHeight = ResourceUtil.getDimensionPixelSize(R.dimen.profile_minimum_height);

                        // Worked example: a root height of 1600 px and a profile_minimum_height of
                        // 300 px give 1300. With canvasTop at 400, the row becomes 900 px tall.
                        int spacingHeight = rootView.getHeight() - fixedHeight;

                        if (canvasTop < spacingHeight) {
                            spacingHeight -= canvasTop;
                            ViewGroup.LayoutParams lp = vh.itemView.getLayoutParams();
                            // The height is set only when it is positive and has changed, because
                            // each setLayoutParams call requests a new layout.
                            if (spacingHeight > 0 && lp.height != spacingHeight) {
                                lp.height = spacingHeight;
                                vh.itemView.setLayoutParams(lp);
                            }
                        }
                    }
                }
            }

            // No-op; only onHeaderLayout adjusts the header.
            @Override
            public void layoutHeader(BoardTypes.SpacingProvider callback, int viewLeft, int viewTop, int viewRight, int viewBottom) {

            }
        });
        // Responses post their work to the adapter worker, so the worker must be running before
        // the first load.
        adapter.startWorker();
        adapter.loadRatedGames(userNo, Paging.FIRST_PAGE);
        return rootView;
    }

    /**
     * Calls made before onCreateView find adapter null and drop the profile. Without a profile,
     * card taps do nothing.
     */
    public void setUserProfile(UserProfile profile) {
        if(adapter != null) {
            adapter.setProfile(profile);
        }
    }

    /*==============================================================================================
     Override
     =============================================================================================*/
    @Override
    public void onLoadingChanged(boolean listViewScrolling) {
        // A null page makes loadRatedGames continue from its stored nextPage cursor.
        adapter.loadRatedGames(userNo, null);
    }

    /**
     * The flag is used as the empty view's visibility. True shows the owner's empty view on the
     * current user's own profile, and the visitor's view otherwise; the other view is always
     * hidden.
     */
    @Override
    public void onRefreshingChanged(boolean refreshing) {
        if(otherReviewEmptyView == null || myReviewEmptyView ==null) {
            return;
        }

        if (UserInfo.isCurrentUser(userNo)) {
            myReviewEmptyView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
            otherReviewEmptyView.setVisibility(View.GONE);
        } else {
            otherReviewEmptyView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
            myReviewEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReload() {
        // Passing FIRST_PAGE makes the load clear all existing rows before inserting.
        adapter.loadRatedGames(userNo, Paging.FIRST_PAGE);
    }

    @Override
    public void onBindItem(int position, Object vo, BinderViewHolder binderViewHolder) {
    }

    @Override
    public View getScrollingView() {
        return null;
    }

    /**
     * Paging helper for the rated-games list. It builds a GameReviewCardBinder for each game and
     * handles card taps through onItemBind.
     */
    public class UserGameReviewAdapter extends BoardAdapterHelper<BoardItem> implements BinderCallback, ItemBindListener<GameReviewCardBinder> {
        UserProfile profile;

        // 로딩 카드
        BoardItem loaderBinder = new CardBinder.ImageCardBinder(CommonBinderType.TYPE_LOADER)
                .setValue(ScreenUtil.getInstance().dpToPxCeil(15.0f));

        // 구분 카드
        BoardItem dividerBinder = new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER)
                .setValue(ScreenUtil.getInstance().dpToPxCeil(20.5f));

        /**
         * Advanced only when a response reports another page. Once the last page is reached it
         * keeps its old value.
         */
        Paging    nextPage = Paging.FIRST_PAGE;

        /**
         * Registering this helper with the holder factory routes card binding events to
         * onItemBind.
         */
        protected UserGameReviewAdapter(BoardAdapter adapter, UserGameReviewHolderFactory holderFactory) {
            super(adapter);
            holderFactory.registerGameReviewBinders(this);
        }

        public void setProfile(UserProfile profile) {
            this.profile = profile;
        }

        public void loadRatedGames(long userNo, Paging p) {
            // A null p means continue from nextPage. isFirstPage compares identity with the
            // FIRST_PAGE constant, so only that exact instance counts as the first page.
            RatingService ratingService = BangApiCaller.getInstance().create(RatingService.class);
            if (p == null)
                p = nextPage;
            boolean isFirstPage = (p == Paging.FIRST_PAGE);
            ApiCallExecutor.getInstance().execute(ratingService.getUserRatedGames(userNo, p.getNextPageParams()), new ToastApiCallback<UserRatingGames>() {
                @Override
                public void onComplete(final UserRatingGames games) {
                    super.onComplete(games);

                    // On an empty first page clearItems gets true; in every other case it gets
                    // false.
                    if (isFirstPage && (games.getItems() == null || games.getItems().isEmpty())) {
                        adapter.clearItems(true);
                    } else {
                        adapter.clearItems(false);
                    }

                    adapter.executeOnWorker(new Runnable() {
                        @Override
                        public void run() {
                            // Each game becomes one GameReviewCardBinder, in response order.
                            List<BoardItem> itemBinders = new ArrayList<>();

                            // A null or empty item list adds nothing.
                            if (games.getItems() != null)
                            for (UserRatingGame game : games.getItems()) {
                                itemBinders.add(new GameReviewCardBinder(game));
                            }

                            adapter.resetPending();
                            // The first page clears everything before inserting; later pages
                            // append.
                            if (isFirstPage) {
                                adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, itemBinders);
                            } else {
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, itemBinders);
                            }

                            // While more pages exist, the loader is shown and the divider removed.
                            // After the last page the loader goes and the divider is inserted, so
                            // the divider marks the end of the list.
                            if (games.getPaging().hasNextPage()) {
                                nextPage = games.getPaging();

                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, loaderBinder);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, dividerBinder);
                            } else {
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loaderBinder);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_INSERT, dividerBinder);
                            }

                            // Applies the queued clear, items and footer changes together.
                            adapter.dispatchPending();
                        }
                    });
                }
            });
        }

        /**
         * Without a profile the tap is ignored. With one, the game detail opens in the view-only
         * mode with a second id of 0L.
         */
        @Override
        public void onItemBind(View view, GameReviewCardBinder gameItem) {
            if(profile != null) {
                RatingGameDetailActivity.startGameWithViewMode(getActivity(),
                        gameItem.getGameNo(), 0L, profile, RatingGameDetailActivity.ViewMode.ONLY_VIEWER);

                // The tapped game's number is logged as gameNo.
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_RATING_OPEN_DETAIL,
                        new Pair<String, Object>("gameNo", gameItem.getGameNo()));
            }
        }
    }
}
