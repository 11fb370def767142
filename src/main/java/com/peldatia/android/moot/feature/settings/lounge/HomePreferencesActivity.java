/*
 * Lists the lounge exclusions returned by LoungeService and lets the user delete them one row at a
 * time. onCreate builds the toolbar and list first and then loads the exclusions into
 * ExclusionAdapter, so the adapter exists before the load result arrives. Each row's delete action
 * calls the service and, on success, removes that row and sets exclusionChanged. finish turns that
 * flag into RESULT_OK for the activity that opened this screen through startForResult.
 */
package com.peldatia.android.moot.feature.settings.lounge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.lounge.ExclusionLounge;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActHomePreferencesBinding;
import com.peldatia.android.moot.databinding.ItemHomePreferencesBinding;
import com.peldatia.android.moot.customview.adapter.ItemAdapter;
import com.peldatia.android.moot.customview.adapter.ItemViewHolder;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.util.List;

public class HomePreferencesActivity extends BaseToolbarActivity<TextToolbar>{
    Logger logger = Logger.forTag("HomePreferencesActivity");

    ActHomePreferencesBinding binding;
    ExclusionAdapter adapter;
    /**
     * The service proxy is created when the activity instance is constructed, so it is ready
     * before onCreate issues the first request.
     */
    LoungeService loungeService = BangApiCaller.getInstance().create(LoungeService.class);

    /**
     * Set only after a delete request succeeds, and never cleared. Any single successful removal
     * is enough for finish to report a change.
     */
    boolean exclusionChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_home_preferences);

        // Without a nickname the screen cannot be used, so an error toast is shown and the screen
        // is closed.
        if (!UserInfo.hasNickname()) {
            ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_SHORT);
            // finishToMainIfRoot returns false when it did not handle the exit itself. In that
            // case finish() closes the screen directly.
            if (!finishToMainIfRoot()) {
                finish();
            }
        }

        setupViews();
        onViewsReady();

        // Passing null means no follow-up is needed once the list is filled.
        loadExclusions(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.HOME_PREFERENCE);
    }

    /**
     * Fetches the full exclusion list and replaces the adapter's items with it, so calling this
     * again refreshes the list rather than appending to it. The optional callback runs only after
     * a successful load, once the items are in place. It may be null.
     */
    public void loadExclusions(final BaseActivity.CompletionCallback callback) {
        ApiCallExecutor.getInstance().executeSync(loungeService.getExclusion(), new ProgressApiCallback<List<ExclusionLounge>>(this) {

            @Override
            public void onSuccess(List<ExclusionLounge> exclusions) {
                super.onSuccess(exclusions);
                adapter.setItems(exclusions);
                if (callback != null) callback.onComplete();
            }

            @Override
            public void onNetworkDisconnected() {
                super.onNetworkDisconnected();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * An empty hook that runs after setupViews in onCreate, so a subclass can work with fully
     * built views.
     */
    protected void onViewsReady() {

    }

    protected  void setupViews() {
        initToolbar();
        setupRecyclerView();
    }

    protected void initToolbar() {
        // The back arrow goes through finish(), so leaving by the toolbar still reports a change
        // if any deletion succeeded.
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navi_back, new View.OnClickListener
                () {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        getToolbar().setViewModel(new ToolbarTitle(ResourceUtil.getString(R.string.home_preferences_title)));
    }

    protected void setupRecyclerView() {
        // Guarded so a second setupViews keeps the existing adapter and its items instead of
        // resetting the list.
        if (adapter == null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setHasFixedSize(true);

            adapter = new ExclusionAdapter((LinearLayoutManager) binding.recyclerView.getLayoutManager());

            binding.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * If no deletion succeeded, no result is set here, and the caller sees whatever result was set
     * by other means.
     */
    @Override
    public void finish() {
        if (exclusionChanged) {
            setResult(RESULT_OK);
        }

        super.finish();
    }

    /**
     * 홈 설정 화면으로 이동
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, HomePreferencesActivity.class);
        // With CLEAR_TOP, if this activity is already in the task, the activities above it are
        // closed instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The caller's onActivityResult must check for request code 3053 to react to RESULT_OK.
        activity.startActivityForResult(intent, 3053);

    }

    class ExclusionAdapter extends ItemAdapter {
        public ExclusionAdapter(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        /**
         * The cast is valid because onCreateViewHolder always creates an ExclusionViewHolder.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((ItemViewHolder<ExclusionLounge>) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public ItemViewHolder<ExclusionLounge> createItemViewHolder(ViewGroup parent, int viewType) {
            ItemHomePreferencesBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_preferences, parent, false);
            return new ExclusionViewHolder(binding);
        }

        public void bindItemViewHolder(ItemViewHolder<ExclusionLounge> holder, int position) {
            ExclusionLounge exclusion = (ExclusionLounge)getItem(position);
            // A null entry is skipped, so that row keeps whatever it showed before.
            if (exclusion != null) {
                holder.bind(exclusion);
            }
        }

        /**
         * The list has only one row layout, so every position reports view type 0.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        class ExclusionViewHolder extends ItemViewHolder<ExclusionLounge> {

            ItemHomePreferencesBinding binding;

            public ExclusionViewHolder(ItemHomePreferencesBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            @Override
            public void bind(final ExclusionLounge item) {
                binding.setLounge(item);
                // Each holder keeps one listener for its whole life and reuses it across binds.
                // The item to delete comes in as an argument from the row layout, so a recycled
                // holder never deletes an item it showed earlier.
                binding.setListener(deleteListener);
            }

            ExclusionDeleteListener deleteListener = new ExclusionDeleteListener() {
                @Override
                public void onItemDelete(View view, ExclusionLounge item) {
                    if (item == null) return;

                    // Removing the row only inside onSuccess keeps the list in step with the
                    // server. If the request fails, the row stays and exclusionChanged is left
                    // unchanged.
                    ApiCallExecutor.getInstance()
                            .executeSync(loungeService.deleteExclusion(item.getLoungeNo()), new ProgressApiCallback(HomePreferencesActivity.this) {
                                @Override
                                public void onSuccess(Object result) {
                                    super.onSuccess(result);
                                    exclusionChanged = true;
                                    adapter.removeItem(item);
                                }
                            });
                }
            };
        }
    }

    /**
     * The row layout receives this listener through setListener. When its delete control is used,
     * it calls onItemDelete with the bound ExclusionLounge.
     */
    public interface ExclusionDeleteListener {
        void onItemDelete(View view, ExclusionLounge item);
    }
}
