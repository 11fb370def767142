/*
 * An activity shown as a popup that lists a user's past names. start() launches it for a result
 * with the profile under "event_popup_achievement". initView sets up a single-type list adapter,
 * shows a progress dialog and loads the history with RxJava. The progress dialog is dismissed when
 * loading ends, on success or failure. finish sets a result only when the changed flag is set and
 * then slides out to the bottom.
 */
package com.peldatia.android.moot.feature.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.profile.history.UserNameHistory;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.BaseUserNameHistoryBinding;
import com.peldatia.android.moot.binding.PopupShopItemBinding;
import com.peldatia.android.moot.customview.adapter.DataBindingViewHolder;
import com.peldatia.android.moot.customview.adapter.ItemAdapter;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.List;

public class UserNameHistoryPopupDialog extends BasePopupDialog<BaseUserProfile> {

    NameHistoryAdapter adapter;
    PopupShopItemBinding binding;

    boolean changed;

    /**
     * Created when the instance is built, before onCreate, and used by loadHistory.
     */
    UserService userService = BangApiCaller.getInstance().create(UserService.class);

    public static void start(Activity activity, BaseUserProfile baseUserProfile) {
        Intent intent = new Intent(activity, UserNameHistoryPopupDialog.class);
        intent.putExtra("event_popup_achievement", baseUserProfile);
        // CLEAR_TOP brings an existing instance of this activity to the front instead of stacking
        // a new one above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result comes back to the launching activity's onActivityResult with request code
        // 3092.
        activity.startActivityForResult(intent, 3092);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dlg_popup_user_name_history, null, false);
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
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.USER_NAME_HISTORY);
    }

    protected void initView() {
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            binding.recyclerView.setLayoutManager(layoutManager);
            adapter = new NameHistoryAdapter(layoutManager);
            binding.recyclerView.setAdapter(adapter);
        }
        // The progress dialog shown here is dismissed by hideLoading once the request completes or
        // fails.
        ProgressDialogHelper.show(this);
        loadHistory();
    }

    protected void setupListeners() {
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void loadHistory() {
        // The request runs on the IO scheduler and its results are delivered on the main thread,
        // because showHistory touches the adapter. doFinally dismisses the progress dialog on both
        // success and error, and errors are passed to a new ApiCallExceptionHandler. The
        // subscription is added to disposables.
        disposables.add(userService.getUserNameHistory(getPopupData().getUserNo())
                .toSingle()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(UserNameHistoryPopupDialog::hideLoading)
                .subscribe(this::showHistory, ApiCallExceptionHandler::new)
        );
    }

    private static void hideLoading() throws Exception {
        ProgressDialogHelper.dismiss();
    }

    /**
     * Replaces the adapter's items with the full list from the single response; there is no paging
     * here.
     */
    private void showHistory(List histories) throws Exception {
        adapter.setItems(histories);
    }

    @Override
    public void finish() {
        if (changed) {
            Intent intent = new Intent();
            // Returns the same profile that was passed in start(), under the same key.
            intent.putExtra("event_popup_achievement", getPopupData());
            setResult(RESULT_OK, intent);
        }
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    @Override
    protected float getDimAmount() {
        return 0.7f;
    }

    class NameHistoryAdapter extends ItemAdapter {

        public NameHistoryAdapter(LinearLayoutManager linearLayoutManager) {
            super(linearLayoutManager);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each row is cast to NameHistoryViewHolder, which is valid because only one view type
            // exists.
            bindHistory((NameHistoryViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public NameHistoryViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new NameHistoryViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_user_name_history, parent, false));
        }

        public void bindHistory(NameHistoryViewHolder holderViewHolder, int position) {
            holderViewHolder.bind((UserNameHistory) getItem(position));
        }

        @Override
        public int getItemViewType(int position) {
            // One view type for every row, so createItemHolder always builds the name-history
            // holder.
            return 0;
        }

        public class NameHistoryViewHolder extends DataBindingViewHolder<BaseUserNameHistoryBinding, UserNameHistory> {
            public NameHistoryViewHolder(BaseUserNameHistoryBinding binding) {
                super(binding);
            }

            @Override
            public void bind(UserNameHistory userNameHistory) {
                getBinding().setUserNameHistory(userNameHistory);
                // Applies the binding at once, so a recycled row shows the new name history right
                // away.
                getBinding().executePendingBindings();
            }
        }
    }
}
