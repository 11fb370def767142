/*
 * Lists the users blocked from direct messages, page by page, and lets the viewer unblock them.
 * onCreate binds the layout, builds the toolbar and list, wires pull-to-refresh, shows a progress
 * dialog and loads the first page. Each loaded page goes to the adapter, which asks for later
 * pages through loadNextPage. An unblock calls the delete-block endpoint, drops the row and sets
 * changed. finish then returns RESULT_OK to the activity that opened this screen with start.
 */
package com.peldatia.android.moot.feature.dm;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.api.call.ApiCaller;
import com.peldatia.android.api.call.ApiCallback;
import com.peldatia.android.api.call.ApiErrorCallback;
import com.peldatia.android.api.call.ApiServiceFactory;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.BlockUserRequestParams;
import com.peldatia.android.api.service.bang.entity.dm.UserProfiles;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.recycler.CustomRecyclerAdapter;
import com.peldatia.android.moot.databinding.ActDmBlockedListBinding;
import com.peldatia.android.moot.databinding.ItemDmBlockedUserBinding;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarButtonFactory;
import com.peldatia.android.moot.feature.toolbar.ToolbarViewModel;

public class DMBlockedListActivity extends BaseToolbarActivity<TextToolbar> implements CustomRecyclerAdapter.AdapterCallback {

    /**
     * Assigned in onCreate by setContentView; every view step reads it afterwards.
     */
    ActDmBlockedListBinding binding;
    BlockedUserAdapter adapter;

    /**
     * Becomes true after any successful unblock and stays true; finish reads it to decide the
     * result.
     */
    boolean changed;

    /**
     * The caller must check request code 3047 in onActivityResult. CLEAR_TOP clears any activities
     * above an existing instance of this screen in the task.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DMBlockedListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 3047);
    }

    /**
     * Created by the field initializer at construction, so it is ready before onCreate starts any
     * request.
     */
    DMService dmService = ApiServiceFactory.getInstance().create(DMService.class);

    /**
     * Both setup steps read binding, so this must run after setContentView.
     */
    protected void initViews() {
        setUpToolbar();
        setUpRecyclerView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_dm_blocked_list);

        initViews();
        setUpListeners();
        // The dialog is closed in the load callback's onPostExecute, together with the refresh
        // spinner.
        ProgressDialogHelper.show(this);
        loadBlockedUsers(Paging.FIRST_PAGE);
    }

    protected void setUpToolbar() {

        // left icon
        setLeftToolbarButton(ToolbarButtonFactory.createButton(binding.toolbar, R.drawable.ico_navibar_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));

        getToolbar().setContentViewGravity(Gravity.CENTER);
        getToolbar().setViewModel(new ToolbarViewModel(getResources().getString(R.string.dm_blocked_list_title)));
    }

    protected void setUpRecyclerView() {
        // The guard keeps one adapter if setup runs again. The layout manager is attached first
        // because the adapter constructor takes it back from the RecyclerView.
        if (this.adapter == null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new BlockedUserAdapter(this, (LinearLayoutManager) binding.recyclerView.getLayoutManager());
            binding.recyclerView.setAdapter(adapter);
        }
    }

    protected void setUpListeners() {
        // Pull-to-refresh starts only when the list sits at offset 0. Any scroll offset makes this
        // return true, so the gesture scrolls the list instead.
        binding.swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                if (binding.recyclerView.computeVerticalScrollOffset() != 0) {
                    return true;
                }
                return false;
            }
        });

        // Refresh Listener
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always requests the first page again.
                loadBlockedUsers(Paging.FIRST_PAGE);
            }
        });
    }

    protected void loadBlockedUsers(final Paging paging) {
        // The same paging object both builds the request parameters and is passed to setData, so
        // the adapter knows which page the result belongs to.
        ApiCaller.getInstance().enqueue(dmService.getBlocks(paging.getNextPageParams()), new ApiCallback<UserProfiles>() {
            @Override
            public void onSuccess(UserProfiles data) {
                super.onSuccess(data);
                adapter.setData(data, paging);
                // Rechecked after each page, because a first page with no users must switch to the
                // empty view.
                updateEmptyState();
            }

            @Override
            public void onPostExecute(boolean hasError) {
                super.onPostExecute(hasError);
                // Both the spinner and the dialog are cleared here, for first loads, refreshes and
                // later pages alike.
                binding.swipeRefreshLayout.setRefreshing(false);
                ProgressDialogHelper.dismiss();
            }
        });
    }

    protected void updateEmptyState() {
        // A count of 0 shows the empty view and removes the list from layout; any other count does
        // the reverse.
        if (adapter.getItemCount() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        // Without a change no result is set, so the caller gets Android's default RESULT_CANCELED.
        // The empty intent carries no data.
        if (changed) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        super.finish();
    }

    @Override
    public void loadNextPage(Paging paging) {
        loadBlockedUsers(paging);
    }

    /**
     * It is an inner class so it can reach the activity's dmService, updateEmptyState and changed
     * field.
     */
    class BlockedUserAdapter extends CustomRecyclerAdapter {

        public BlockedUserAdapter(AdapterCallback adapterCallback, LinearLayoutManager linearLayoutManager) {
            super(adapterCallback, linearLayoutManager);
        }

        @Override
        public void onBindItem(RecyclerView.ViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public BlockedUserViewHolder createHolder(ViewGroup parent, int viewType) {
            final ItemDmBlockedUserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dm_blocked_user, parent, false);
            return new BlockedUserViewHolder(binding);
        }

        public void bindHolder(DMBlockedListActivity.BlockedUserAdapter.BlockedUserViewHolder holder, int position) {
            holder.bind(getItem(position));
        }

        class BlockedUserViewHolder extends RecyclerView.ViewHolder {

            ItemDmBlockedUserBinding binding;

            public BlockedUserViewHolder(ItemDmBlockedUserBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * Each holder keeps one listener. The profile arrives as a parameter, so rebinding the
             * holder to another row needs no new listener.
             */
            final UserActionListener listener = new UserActionListener() {
                @Override
                public void onProfileClicked(View view, final UserProfile userProfile) {
                    LoungeProfileActivity.start(DMBlockedListActivity.this, -1L, userProfile.getUserNo());
                }

                @Override
                public void onUnblockClicked(View view, final UserProfile userProfile) {
                    // The profile captured here is the one removed once the request succeeds.
                    ApiCaller.getInstance().enqueue(dmService.deleteBlock(new BlockUserRequestParams(userProfile.getUserNo())), new ApiErrorCallback(DMBlockedListActivity.this) {
                        @Override
                        public void onResult(Object data) {
                            handleUnblocked((Void) data);
                        }

                        public void handleUnblocked(Void voidData) {
                            // The parent's result handling runs first. Then the row is dropped,
                            // the empty state is rechecked, since the last unblock can empty the
                            // list, and changed is set so that closing reports RESULT_OK.
                            super.onResult(voidData);
                            BlockedUserAdapter.this.removeItem(userProfile);
                            updateEmptyState();
                            changed = true;
                        }
                    });
                }
            };

            public void bind(UserProfile userProfile) {
                binding.setUserProfile(userProfile);
                binding.setListener(listener);
                // Applies the new profile and listener at once, rather than on the next frame, so
                // a recycled row does not briefly show the previous user.
                binding.executePendingBindings();
            }
        }
    }

    /**
     * Click callbacks that the row layout receives through binding.setListener, each given the
     * clicked view and the row's profile.
     */
    public interface UserActionListener {
        void onProfileClicked(View view, UserProfile userProfile);

        void onUnblockClicked(View view, UserProfile userProfile);
    }
}
