/*
 * An activity shown as a popup that lists one user's LFG history in a lounge as a paged list.
 * initContent inflates the layout, binds the LfgHistoryBinder popup data, creates the adapter and
 * requests the first page; later pages come through onLoadNext from the adapter. The status area
 * toggles the user as a favorite on the server. The profile image opens the lounge profile, and
 * the game id opens a stats web page. When a favorite toggle succeeded, finish returns the updated
 * binder as the result.
 */
package com.peldatia.android.moot.feature.popup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.entity.board.LfgDetailHistories;
import com.peldatia.android.api.service.bang.entity.board.LfgDetailHistory;
import com.peldatia.android.api.service.bang.entity.board.LfgFavoriteRequestParam;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ItemDlgLfgHistoryDetailBodyBinding;
import com.peldatia.android.moot.databinding.ItemDlgLfgHistoryDetailHeaderBinding;
import com.peldatia.android.moot.databinding.DlgPopupUserLfgHistoryBinding;
import com.peldatia.android.moot.customview.adapter.DataBindingViewHolder;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LinkNavigator;

public class UserLfgHistoryPopupDialog extends BasePopupDialog<LfgHistoryBinder> implements PagingAdapter.LoadListener {

    LfgHistoryAdapter adapter;
    DlgPopupUserLfgHistoryBinding binding;
    /**
     * Set only after a favorite add or remove succeeds; finish reads it to decide whether to
     * return a result.
     */
    boolean favoriteChanged;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dlg_popup_user_lfg_history, null, false);
        setContentView(binding.getRoot());

        initView();
        setupListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.TEAMMATE_DETAIL);
    }

    protected void initView() {
        binding.setBinder(getPopupData());

        // The adapter is created once; the dialog itself is passed as its LoadListener, so
        // scrolling to the end calls onLoadNext.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setLayoutManager(layoutManager);
            adapter = new LfgHistoryAdapter(this, layoutManager);
            binding.recyclerView.setAdapter(adapter);
        }

        // Always starts from the first page, which also puts the header row in place (see
        // loadHistory).
        loadHistory(Paging.FIRST_PAGE);
    }

    protected void setupListeners() {
        binding.statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LfgHistoryBinder binder = getPopupData();

                // Without a binder or user there is no user number to send, so the click is
                // ignored.
                if (binder == null || binder.getUser() == null) {
                    return;
                }

                BoardService service = BangApiCaller.getInstance().create(BoardService.class);
                // The requested state is the opposite of the current one; the binder is only
                // updated in onSuccess, so a failed call leaves the shown state unchanged.
                final boolean favorite = !binder.isFavorite();

                if (favorite) {
                    ApiCallExecutor.getInstance().enqueue(service.addFavoriteUser(binder.getUser().getUserNo(), new LfgFavoriteRequestParam(binder.getLoungeNo())), new ProgressApiCallback(UserLfgHistoryPopupDialog.this) {
                        @Override
                        public void onSuccess(Object result) {
                            super.onSuccess(result);
                            binder.setFavorite(favorite);
                            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.TEAMMATE_DETAIL_FAVORITE, new Pair[]{new Pair<>("favorite", true)});
                            favoriteChanged = true;
                        }
                    });
                } else {
                    ApiCallExecutor.getInstance().enqueue(service.removeFavoriteUser(binder.getUser().getUserNo(), new LfgFavoriteRequestParam(binder.getLoungeNo())), new ProgressApiCallback(UserLfgHistoryPopupDialog.this) {
                        @Override
                        public void onSuccess(Object result) {
                            super.onSuccess(result);
                            binder.setFavorite(favorite);
                            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.TEAMMATE_DETAIL_FAVORITE, new Pair[]{new Pair<>("favorite", false)});
                            favoriteChanged = true;
                        }
                    });
                }
            }
        });

        // Shows the toolbar shadow whenever the list is scrolled away from its top.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            LinearLayoutManager layoutManager;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The layout manager is looked up lazily and cached on the first scroll event.
                if (layoutManager == null) {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                }

                int position = layoutManager.findFirstVisibleItemPosition();
                View firstView = layoutManager.findViewByPosition(position);

                // Example: first visible position 0 with top -12px means it is partly scrolled
                // off, so the shadow shows; top 0 hides it; any first position above 0 shows it.
                if (position == 0) {
                    if (firstView.getTop() < 0) {
                        binding.toolbarShadow.setVisibility(View.VISIBLE);
                    } else {
                        binding.toolbarShadow.setVisibility(View.GONE);
                    }
                } else {
                    binding.toolbarShadow.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LfgHistoryBinder binder = getPopupData();

                if (binder == null || binder.getUser() == null) {
                    return;
                }

                LoungeProfileActivity.start(UserLfgHistoryPopupDialog.this, binder.getLoungeNo(), binder.getUser().getUserNo());
            }
        });

        binding.gameIdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LfgHistoryBinder binder = getPopupData();

                // A stats page is opened only when the API flag is on, a platform is set and a
                // user exists; otherwise the tap does nothing.
                if (binder == null || !binder.isEnableApi() || StringUtils.isEmpty(binder.getPlatform()) || binder.getUser() == null) {
                    return;
                }

                // Chooses the development or production stats address from the build type.
                Uri.Builder uriBuilder = Uri.parse((BuildEnvironment.getInstance().getBuildType() == BuildEnvironment.BuildType.DEV) ? "http://dev.stats.example/stats" : "http://stats.example/stats").buildUpon();

                // The lounge number becomes a path segment, and the rest of the user data is sent
                // as query parameters.
                uriBuilder.appendPath(String.valueOf(binder.getLoungeNo()));
                uriBuilder.appendQueryParameter("userNo", String.valueOf(binder.getUser().getUserNo()));
                // The platform is upper-cased, so "pc" is sent as "PC".
                uriBuilder.appendQueryParameter("platform", String.valueOf(binder.getPlatform().toUpperCase()));
                uriBuilder.appendQueryParameter("nickname", String.valueOf(binder.getGameId()));
                uriBuilder.appendQueryParameter("regionCode", String.valueOf(binder.getRegionCode()));

                LinkNavigator.openUrl(UserLfgHistoryPopupDialog.this, uriBuilder.build().toString());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.TEAMMATE_DETAIL_STAT);
            }
        });
    }

    @Override
    public void onLoadNext(Paging paging) {
        loadHistory(paging);
    }

    /**
     * Requests the page after the given paging state for this user and lounge;
     * getPopupData().getUser() must be non-null here.
     */
    public void loadHistory(final Paging paging) {
        BoardService boardService = BangApiCaller.getInstance().create(BoardService.class);
        ApiCallExecutor.getInstance().enqueue(boardService.getLfgHistoryDetail(getPopupData().getUser().getUserNo(), getPopupData().getLoungeNo(), paging.getNextPageParams()), new ToastApiCallback<LfgDetailHistories>() {
            @Override
            public void onComplete(LfgDetailHistories histories) {
                super.onComplete(histories);

                // Compared by identity with FIRST_PAGE. A fresh load clears the old header and
                // adds an empty history as the header row, so it stays at position 0 ahead of the
                // page items.
                if (paging == Paging.FIRST_PAGE) {
                    adapter.clearHeaders();
                    adapter.addHeader(new LfgDetailHistory());
                }

                // The adapter appends the page and keeps the paging state used for the next
                // onLoadNext.
                adapter.addPage(histories, paging);
            }
        });
    }

    @Override
    public void finish() {
        // The caller receives the binder with its updated favorite flag only if a toggle succeeded
        // during this visit.
        if (favoriteChanged) {
            Intent intent = new Intent();
            intent.putExtra("event_popup_achievement", getPopupData());
            setResult(RESULT_OK, intent);
        }
        super.finish();
        // Runs after super.finish(), so the closing activity slides out to the bottom with no
        // enter animation.
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    @Override
    protected float getDimAmount() {
        return 0.7f;
    }

    public class LfgHistoryAdapter extends PagingAdapter {
        /**
         * Header rows use view type 0 and every other row uses 1.
         */
        final int headerViewType = 0;

        public LfgHistoryAdapter(LoadListener listener, LinearLayoutManager linearLayoutManager) {
            super(listener, linearLayoutManager);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position) {
            bindHistory((DataBindingViewHolder)holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public void bindHistory(DataBindingViewHolder holder, int position) {
            LfgDetailHistory history = (LfgDetailHistory) getItem(position);

            // Null items are skipped, which leaves the holder as it was.
            if(history != null) {
                holder.bind(history);
            }
        }

        public DataBindingViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Type 0 comes from getItemViewType for position 0 and inflates the header layout; any
            // other type uses the body layout.
            if (viewType == 0) {
                return new HeaderViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dlg_lfg_history_detail_header, parent, false));
            } else {
                return new BodyViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dlg_lfg_history_detail_body, parent, false));
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return headerViewType;
            } else {
                return 1;
            }
        }

        public class HeaderViewHolder extends DataBindingViewHolder<ItemDlgLfgHistoryDetailHeaderBinding, LfgDetailHistory> {
            public HeaderViewHolder(ItemDlgLfgHistoryDetailHeaderBinding binding) {
                super(binding);
            }

            @Override
            public void bind(LfgDetailHistory history) {
                // The header row binds no item data.
            }
        }

        public class BodyViewHolder extends DataBindingViewHolder<ItemDlgLfgHistoryDetailBodyBinding, LfgDetailHistory> {
            public BodyViewHolder(ItemDlgLfgHistoryDetailBodyBinding binding) {
                super(binding);
            }

            @Override
            public void bind(LfgDetailHistory history) {
                getBinding().setHistory(history);
                // Applies the binding at once, so a recycled row does not show the previous item's
                // data for a frame.
                getBinding().executePendingBindings();
            }
        }
    }
}
