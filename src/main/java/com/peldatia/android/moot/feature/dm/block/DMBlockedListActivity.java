/*
 * Shows the user's blocked accounts as a paged list with pull-to-refresh, and lets each one be
 * unblocked or opened as a profile. Pages come from DMService.getBlocks on an IO thread and are
 * delivered to the main thread, where the PagingAdapter appends them and the empty view is
 * updated; the adapter requests further pages through onLoadNext. Each row binds a
 * BlockedUserViewModel kept in the activity's ViewModelStore under the user's number. A successful
 * unblock removes the row and marks the screen changed, so finish reports RESULT_OK to the caller.
 */
package com.peldatia.android.moot.feature.dm.block;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.BlockUserRequestParams;
import com.peldatia.android.api.service.bang.entity.dm.UserProfiles;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemDmBlockedUserBinding;
import com.peldatia.android.moot.databinding.ActDmBlockedListBinding;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;

public class DMBlockedListActivity extends BaseToolbarActivity<TextToolbar> implements PagingAdapter.LoadListener {
    private Logger logger = Logger.forTag("DMBlockedListActivity");

    /**
     * One service instance per activity, created from the shared API caller.
     */
    DMService dmService = BangApiCaller.getInstance().create(DMService.class);
    BlockedUserAdapter adapter;

    /**
     * Starts false; set after a successful unblock and read by finish.
     */
    boolean changed;

    ActDmBlockedListBinding binding;

    /**
     * Starts the activity for a result with a fixed request code, so the caller can match the
     * RESULT_OK set in finish. CLEAR_TOP clears any activities above an existing instance of this
     * activity instead of stacking a second copy.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DMBlockedListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 3047);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupViews runs, because every init method reaches its
        // views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.act_dm_blocked_list);
        // setupViews sets up the toolbar and list only. The first page is loaded separately, with
        // the progress dialog shown.
        setupViews();
        initSwipeRefresh();
        // The dialog is dismissed in stopRefreshing, which runs when the first load ends, whether
        // it succeeds or fails.
        ProgressDialogHelper.show(this);
        loadBlocks(Paging.FIRST_PAGE);
    }

    protected void setupViews() {
        initToolbar();
        initRecyclerView();
    }

    protected void initToolbar() {
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close
                finish();
            }
        }));
        getToolbar().setContentViewGravity(Gravity.CENTER);
        getToolbar().setViewModel(new ToolbarTitle(getResources().getString(R.string.dm_blocked_list_title)));
    }

    protected void initRecyclerView() {
        // The null check stops a second call from replacing the adapter and discarding pages
        // already loaded.
        if(adapter == null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The activity is passed as the adapter's load listener, so reaching the end of the
            // list calls onLoadNext.
            adapter = new BlockedUserAdapter(this, (LinearLayoutManager) binding.recyclerView.getLayoutManager());
            binding.recyclerView.setAdapter(adapter);
        }
    }

    protected void initSwipeRefresh() {
        binding.refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Reports that the list can scroll up whenever its offset is non-zero, so the pull
                // gesture starts a refresh only when the list is at its very top.
                return binding.recyclerView.computeVerticalScrollOffset() != 0;
            }
        });

        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Requests the first page again; what happens to rows already shown depends on how
                // addPage handles a first-page paging.
                loadBlocks(Paging.FIRST_PAGE);
            }
        });
    }

    protected void loadBlocks(Paging paging) {
        // The paging object supplies the request parameters and is passed to addPage along with
        // the result. doFinally runs after both success and error, so the progress dialog and the
        // refresh spinner are always cleared. Each error constructs an ApiCallExceptionHandler for
        // the throwable.
        disposables.add(dmService.getBlocks(paging.getNextPageParams())
                .toSingle()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> stopRefreshing())
                .subscribe(profiles -> showBlocks(paging, profiles), ApiCallExceptionHandler::new)
        );
    }

    private void stopRefreshing() throws Exception {
        ProgressDialogHelper.dismiss();
        binding.refreshLayout.setRefreshing(false);
    }

    private void showBlocks(Paging paging, UserProfiles profiles) throws Exception {
        adapter.addPage(profiles, paging);
        updateEmptyView();
    }

    protected void updateEmptyView() {
        // Shows exactly one of the empty text and the list. It is also called after each unblock,
        // which can empty the list.
        if(adapter.getItemCount() == 0) {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        // if user unblocked at least 1 user, we return result for reload
        if (changed) {
            // When nothing changed, no result is set and the caller receives the default
            // RESULT_CANCELED.
            setResult(RESULT_OK, new Intent());
        }

        super.finish();
    }

    @Override
    public void onLoadNext(Paging nextPaging) {
        // The PagingAdapter calls this with the paging for the following page.
        loadBlocks(nextPaging);
    }

    class BlockedUserAdapter extends PagingAdapter {
        public BlockedUserAdapter(PagingAdapter.LoadListener loadListener, LinearLayoutManager linearLayoutManager) {
            super(loadListener, linearLayoutManager);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position) {
            bindHolder(((BlockedUserViewHolder) holder), position);
        }

        public BlockedUserViewHolder createHolder(ViewGroup parent, int viewType) {
            return new BlockedUserViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dm_blocked_user, parent, false));
        }

        public void bindHolder(BlockedUserViewHolder holder, int position) {
            // Items come from the adapter's paged data, which here holds UserProfile objects; the
            // cast fails for any other type.
            holder.bind((UserProfile) getItem(position));
        }

        class BlockedUserViewHolder extends RecyclerView.ViewHolder {
            ItemDmBlockedUserBinding binding;

            public BlockedUserViewHolder(ItemDmBlockedUserBinding binding) {
                super(binding.getRoot());

                this.binding = binding;
                // The binding needs a lifecycle owner to observe LiveData such as the model's
                // items.
                this.binding.setLifecycleOwner(DMBlockedListActivity.this);
            }

            public void bind(UserProfile profile) {
                // Keying by user number gives each blocked user one model in the activity's
                // ViewModelStore, reused on every rebind of that user and created by the singleton
                // factory on the first request.
                BlockedUserViewModel model = new ViewModelProvider(DMBlockedListActivity.this, BlockedUserViewModel.BlockedUserViewModelFactory.getInstance(getApplication())).get(String.valueOf(profile.getUserNo()), BlockedUserViewModel.class);
                // Sets the profile on every bind; the click handlers below read it back through
                // getItems.
                model.addProfile(profile);

                binding.setViewModel(model);
                binding.setHandler(listener);
                // Applies the bindings immediately instead of on the next frame, so a recycled row
                // shows the new user's data at once.
                binding.executePendingBindings();
            }

            /**
             * One listener per view holder; the model arrives as a parameter, so the listener acts
             * on whichever user is bound at click time.
             */
            final BlockItemListener listener = new BlockItemListener() {
                @Override
                public void onItemClick(View v, BlockedUserViewModel model) {
                    final long myUserNo = -1L;
                    // Relies on bind having called addProfile on this model before any click.
                    final long theirUserNo = model.getItems().getValue().getUserNo();
                    LoungeProfileActivity.start(DMBlockedListActivity.this, myUserNo, theirUserNo);
                }

                @Override
                public void onUnblockClick(View v, BlockedUserViewModel model) {
                    // The request is bound to the activity lifecycle and added to disposables.
                    // Only completion counts as success: the onNext callback does nothing, and
                    // onUnblocked runs only when the call completes without error.
                    disposables.add(dmService.deleteBlock(new BlockUserRequestParams(model.getItems().getValue().getUserNo()))
                            .bindToLifecycle(DMBlockedListActivity.this)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(v1 -> {
                                // Void
                            }, ApiCallExceptionHandler::new, () -> onUnblocked(model))
                    );
                }

                private void onUnblocked(BlockedUserViewModel model) throws Exception {
                    // Removes the row by the same profile object the adapter holds, then refreshes
                    // the empty state and marks the list changed for finish.
                    BlockedUserAdapter.this.removeItem(model.getItems().getValue().getProfile());
                    updateEmptyView();
                    changed = true;
                }

            };
        }
    }

    public interface BlockItemListener {
        void onItemClick(View v, BlockedUserViewModel model);
        void onUnblockClick(View v, BlockedUserViewModel model);
    }
}
