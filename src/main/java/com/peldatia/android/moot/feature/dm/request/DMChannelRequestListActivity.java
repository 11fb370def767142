/*
 * Lists message request channels through a PagingAdapter, loading the first page on start and on
 * refresh, and further pages when the adapter calls onLoadNext. Each channel gets one
 * DMChannelRequestItem kept by the adapter. The shared viewMode switches rows between opening a
 * chat on tap and toggling a check, and the menu shows edit or done to match. Accepting or
 * declining calls the DM service; on success the rows are removed and changed is set, which finish
 * turns into RESULT_OK for the caller.
 */
package com.peldatia.android.moot.feature.dm.request;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.MessageRequestAllowParams;
import com.peldatia.android.api.service.bang.entity.dm.MessageRequestDeclineParams;
import com.peldatia.android.api.service.bang.entity.dm.RequestedChannel;
import com.peldatia.android.api.service.bang.entity.dm.RequestedChannels;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.databinding.ActDmChannelRequestListBinding;
import com.peldatia.android.moot.databinding.ItemDmChannelRequestBinding;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Message requests: channels that people the user does not follow opened with them. A request is
 * opened, accepted or declined; the edit menu turns on check boxes and the decline bar to decline
 * several at once.
 * Started by the chat list with request code 3057; RESULT_OK asks it to reload.
 */
public class DMChannelRequestListActivity extends BaseToolbarActivity<TextToolbar>
        implements PagingAdapter.LoadListener, TextMenuOption.TextMenuOptionListener {

    /** Clicks on a request row. */
    public interface RequestListener {
        /**
         * In normal mode a tap opens the chat; in edit mode it toggles the row's check.
         */
        void onItemClick(View view, DMChannelRequestItem item);

        void onCheckClick(View view, DMChannelRequestItem item);

        /**
         * The listener here always returns true after showing the accept or decline dialog.
         */
        boolean onMoreClick(View view, DMChannelRequestItem item);
    }

    /**
     * Menu ids compared in onOptionSelected; any id other than MENU_EDIT leaves edit mode.
     */
    private static final int MENU_EDIT = 1;
    private static final int MENU_DONE = 2;

    DMService dmService = BangApiCaller.getInstance().create(DMService.class);
    ActDmChannelRequestListBinding binding;
    RequestAdapter adapter;
    /**
     * One instance handed to every row binding, so all rows read the same mode.
     */
    final RequestChannelViewMode viewMode = new RequestChannelViewMode();
    TextMenuOption<DMChannelRequestListActivity> editItem;
    TextMenuOption<DMChannelRequestListActivity> doneItem;
    /**
     * Set when a request leaves the list here or in a chat opened from it; finish reports it to
     * the caller as RESULT_OK.
     */
    boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_dm_channel_request_list);
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_close, v -> finish()));
        getToolbar().setContentViewGravity(Gravity.CENTER);
        getToolbar().setViewModel(new ToolbarTitle(getString(R.string.dm_request_list_title)));
        // Both options are built once; onCreateOptionsMenu adds only the one that fits the current
        // mode.
        editItem = new TextMenuOption<>(MENU_EDIT, this, R.string.edit);
        doneItem = new TextMenuOption<>(MENU_DONE, this, R.string.done);
        // The title view serves as the decline bar, hidden until edit mode.
        binding.title.setText(R.string.dm_request_decline);
        binding.title.setVisibility(View.GONE);
        binding.title.setOnClickListener(v -> {
            List<DMChannelRequestItem> selected = getSelectedItems();
            // Tapping the bar with nothing checked sends no request.
            if (!selected.isEmpty()) {
                decline(selected);
            }
        });

        binding.list.setLayoutManager(new LinearLayoutManager(this));
        // The cast holds because the layout manager was set on the previous line.
        adapter = new RequestAdapter(this, (LinearLayoutManager) binding.list.getLayoutManager());
        binding.list.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(() -> loadRequests(Paging.FIRST_PAGE));
        binding.progressBar.setVisibility(View.VISIBLE);
        loadRequests(Paging.FIRST_PAGE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        (viewMode.isSelectable() ? doneItem : editItem).addToMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onOptionSelected(int menuId) {
        setSelectable(menuId == MENU_EDIT);
    }

    void setSelectable(boolean selectable) {
        viewMode.setMode(selectable ? RequestChannelViewMode.ViewModeType.SELECTABLE : RequestChannelViewMode.ViewModeType.NORMAL);
        binding.title.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // Leaving edit mode unchecks every row, so entering it again starts with no selection.
        if (!selectable) {
            for (DMChannelRequestItem item : getAllRows()) {
                item.setSelected(false);
            }
        }
        invalidateOptionsMenu();
    }

    protected void loadRequests(Paging paging) {
        // doFinally hides the progress bar and the refresh spinner whether the call succeeds or
        // fails; an error is handed to a new ApiCallExceptionHandler, and the subscription is kept
        // in disposables.
        disposables.add(dmService.getRequestChannels(paging.getNextPageParams())
                .toSingleOnMain()
                .doFinally(this::stopRefreshing)
                .subscribe(channels -> showRequests(paging, channels), ApiCallExceptionHandler::new));
    }

    private void stopRefreshing() {
        binding.progressBar.setVisibility(View.GONE);
        binding.refreshLayout.setRefreshing(false);
    }

    @SuppressWarnings("unchecked")
    private void showRequests(Paging paging, RequestedChannels channels) {
        // The paging the page was asked with goes to the adapter along with the page.
        adapter.addPage(channels, paging);
    }

    @Override
    public void onLoadNext(Paging nextPaging) {
        loadRequests(nextPaging);
    }

    /**
     * Goes through rowOf, so the returned rows are the same models the visible rows are bound to
     * and carry their checks; channels not yet bound get a fresh row.
     */
    List<DMChannelRequestItem> getAllRows() {
        List<DMChannelRequestItem> rows = new ArrayList<>();
        for (Object channel : adapter.getBody()) {
            rows.add(adapter.rowOf((RequestedChannel) channel));
        }
        return rows;
    }

    List<DMChannelRequestItem> getSelectedItems() {
        List<DMChannelRequestItem> selected = new ArrayList<>();
        for (DMChannelRequestItem item : getAllRows()) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Keeps the order of the items given.
     */
    private static List<Long> channelNos(List<DMChannelRequestItem> items) {
        List<Long> nos = new ArrayList<>();
        for (DMChannelRequestItem item : items) {
            nos.add(item.getMessageChannelNo());
        }
        return nos;
    }

    /**
     * Wrapped in a one-item list to reuse channelNos; the row is removed and the chat opened only
     * after the allow call succeeds.
     */
    void accept(DMChannelRequestItem item) {
        List<DMChannelRequestItem> items = new ArrayList<>();
        items.add(item);
        disposables.add(dmService.allowChannels(new MessageRequestAllowParams(channelNos(items)))
                .toCompletableWithProgress(this)
                .subscribe(() -> {
                    removeRows(items);
                    DMMessageListActivity.startWithChannel(this, item.getChannel());
                }, ApiCallExceptionHandler::new));
    }

    /**
     * Used both by the decline bar for all checked rows and by the dialog for one row; on success
     * setSelectable(false) also clears the remaining checks and hides the bar.
     */
    void decline(List<DMChannelRequestItem> items) {
        disposables.add(dmService.declineChannels(new MessageRequestDeclineParams(channelNos(items)))
                .toCompletableWithProgress(this)
                .subscribe(() -> {
                    removeRows(items);
                    setSelectable(false);
                }, ApiCallExceptionHandler::new));
    }

    @SuppressWarnings("unchecked")
    private void removeRows(List<DMChannelRequestItem> items) {
        for (DMChannelRequestItem item : items) {
            adapter.remove(item.getChannel());
        }
        changed = true;
    }

    final RequestListener requestListener = new RequestListener() {
        @Override
        public void onItemClick(View view, DMChannelRequestItem item) {
            if (viewMode.isSelectable()) {
                item.setSelected(!item.isSelected());
            } else {
                // Opens the chat with the flag set to true and leaves the request in the list; a
                // change made there comes back through onActivityResult.
                DMMessageListActivity.startWithChannelFlag(DMChannelRequestListActivity.this, item.getChannel(), true);
            }
        }

        @Override
        public void onCheckClick(View view, DMChannelRequestItem item) {
            // The check toggles in any mode.
            item.setSelected(!item.isSelected());
        }

        @Override
        public boolean onMoreClick(View view, DMChannelRequestItem item) {
            // The one-item list is built before the dialog so decline gets the same list form the
            // decline bar passes.
            List<DMChannelRequestItem> one = new ArrayList<>();
            one.add(item);
            DialogHelper.showConfirm(DMChannelRequestListActivity.this, R.string.dm_request_accept_message,
                    R.string.dm_request_accept, (dialog, which) -> accept(item),
                    R.string.dm_request_decline, (dialog, which) -> decline(one));
            return true;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request opened from the list (3043) and allowed or declined there is no longer one.
        if (requestCode == 3043 && resultCode == RESULT_OK) {
            // Asks the server for the first page again so the list reflects the request handled in
            // the chat.
            changed = true;
            loadRequests(Paging.FIRST_PAGE);
        }
    }

    @Override
    public void finish() {
        // setResult has to come before super.finish for the result to reach the caller; the
        // toolbar's close button also ends here.
        if (changed) {
            setResult(RESULT_OK, new Intent());
        }
        super.finish();
    }

    class RequestAdapter extends PagingAdapter {
        /**
         * Keyed by message channel number; holds the row model, and with it the check, for each
         * channel seen.
         */
        private final java.util.Map<Long, DMChannelRequestItem> rows = new java.util.HashMap<>();

        RequestAdapter(PagingAdapter.LoadListener listener, LinearLayoutManager layoutManager) {
            super(listener, layoutManager);
        }

        /** One row model per channel, so the check survives scrolling. */
        DMChannelRequestItem rowOf(RequestedChannel channel) {
            DMChannelRequestItem row = rows.get(channel.getMessageChannelNo());
            // A different channel object under the same number, such as one from a new response,
            // gets a fresh unchecked row; the same object keeps its row. Example: channel 42 bound
            // twice from one page reuses one row, but 42 from a refreshed page starts unchecked.
            if (row == null || row.getChannel() != channel) {
                row = new DMChannelRequestItem(channel);
                rows.put(channel.getMessageChannelNo(), row);
            }
            return row;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemDmChannelRequestBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_dm_channel_request, parent, false);
            // A plain holder: bindItem recovers the binding from itemView with
            // DataBindingUtil.getBinding.
            return new RecyclerView.ViewHolder(itemBinding.getRoot()) { };
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position) {
            ItemDmChannelRequestBinding itemBinding = DataBindingUtil.getBinding(holder.itemView);
            // The row comes from rowOf, so a recycled view shows the check state of the channel it
            // now holds.
            itemBinding.setRequestState(rowOf((RequestedChannel) getItem(position)));
            itemBinding.setViewMode(viewMode);
            itemBinding.setActivity(requestListener);
            // Applies the bindings now, so a recycled view does not first draw the previous row.
            itemBinding.executePendingBindings();
        }
    }
}
