/*
 * Lets the user pick one of their DM channels and post the shared URL, with optional text in
 * front, into it as a text message. loadChannels refills the shared channels list from one batch
 * of two calls, and the adapter reads that list by position. The selected channel number lives in
 * one ShareChannelHandler shared by all rows and by send: 0 means nothing is picked, and the send
 * button is enabled only after a row tap. Switching mode resets the pick and reloads. A successful
 * send sets RESULT_OK and closes the screen.
 */
package com.peldatia.android.moot.feature.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.dm.Channels;
import com.peldatia.android.api.service.bang.entity.dm.Message;
import com.peldatia.android.api.service.bang.entity.dm.MessageBase;
import com.peldatia.android.api.service.bang.entity.dm.MessageCreateParams;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.binding.ShareToDMItemBinding;
import com.peldatia.android.moot.binding.ShareToDmBinding;
import com.peldatia.android.moot.feature.dm.ChannelItemModel;
import com.peldatia.android.moot.feature.dm.ChannelViewModel;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a link as a direct message: lists the user's DM channels (filtered by the view mode tabs),
 * one channel is picked, and send posts the link into it as a text message. Written from its
 * callers (PostMenuHelper, HistoryWebviewActivity) and its bindings (ShareToDmBinding on
 * act_dm_share_selcect_channel, ShareToDMItemBinding on item_dm_channel_select).
 */
public class ShareToDMActivity extends BaseActivity {

    /** The mode tabs of the screen. */
    public interface ViewModeListener {
        /**
         * Called with the tapped tab's mode; the binding is given an implementation through
         * setShareTarget.
         */
        void onClickViewMode(View view, ChannelViewModel.ChannelListMode mode);
    }

    /** A tap on a channel row. */
    public interface ShareViewModeHandler {
        void onChannelSelected(View view, Channel channel);
    }

    /** The channel picked so far, observed by the rows' check marks (field id 83). */
    public static class ShareChannelHandler extends BaseObservable {
        /**
         * 0 means no channel is picked; send does nothing while it is 0.
         */
        long selectedChannelNo;

        public long getSelectedChannelNo() {
            return selectedChannelNo;
        }

        /**
         * All row bindings hold this same instance (see onCreateViewHolder), so one notification
         * updates every row's check mark at once.
         */
        public void setSelectedChannelNo(long selectedChannelNo) {
            this.selectedChannelNo = selectedChannelNo;
            notifyPropertyChanged(83);
        }
    }

    /**
     * The URL and text are stored as extras and read back only when the message is sent.
     */
    public static void start(Activity activity, String url, String text) {
        Intent intent = new Intent(activity, ShareToDMActivity.class);
        intent.putExtra("share_url", url);
        intent.putExtra("share_text", text);
        activity.startActivity(intent);
    }

    DMService dmService = BangApiCaller.getInstance().create(DMService.class);
    ShareToDmBinding binding;
    /**
     * The screen opens in ALL mode.
     */
    ChannelViewModel viewModel = new ChannelViewModel(ChannelViewModel.ChannelListMode.ALL);
    ShareChannelHandler selection = new ShareChannelHandler();
    /**
     * Filled in place by the two batch callbacks and read by the adapter by position, so the
     * adapter must be notified after each change.
     */
    List<Channel> channels = new ArrayList<>();

    final ViewModeListener modeListener = new ViewModeListener() {
        @Override
        public void onClickViewMode(View view, ChannelViewModel.ChannelListMode mode) {
            // The pick is cleared and send is disabled before the reload, because the picked
            // channel may not be in the new mode's list.
            viewModel.setMode(mode);
            selection.setSelectedChannelNo(0);
            binding.sendText.setEnabled(false);
            loadChannels();
        }
    };

    final ShareViewModeHandler channelListener = new ShareViewModeHandler() {
        @Override
        public void onChannelSelected(View view, Channel channel) {
            // Only the channel number is kept; a tap on any row makes send possible.
            selection.setSelectedChannelNo(channel.getMessageChannelNo());
            binding.sendText.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_dm_share_selcect_channel);
        binding.toolbar.setViewModel(new ToolbarTitle(ResourceUtil.getString(R.string.share_with)));
        binding.setViewModel(viewModel);
        binding.setShareTarget(modeListener);
        binding.setEnabled(true); // the mode tabs; the binding shows its two prompts in their place when false
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(new ChannelAdapter());
        binding.closeText.setOnClickListener(v -> finish());
        binding.sendText.setOnClickListener(v -> send());
        binding.sendText.setEnabled(false); // on once a chat is picked
        loadChannels();
    }

    void loadChannels() {
        // The server lists the pinned chats apart from the others (as the inbox reads them); the
        // pinned come first, then the rest, both answered in this order by one batch.
        BatchRequest batchRequest = new BatchRequest();
        batchRequest.add(dmService.getPinnedChannels(viewModel.getMode().getCode()), new ToastApiCallback<List<Channel>>() {
            @Override
            public void onComplete(List<Channel> pinned) {
                super.onComplete(pinned);
                // The list is cleared here, when the answer arrives, instead of before the batch,
                // so the old rows stay until then; a null pinned answer still leaves the list
                // empty.
                channels.clear();
                if (pinned != null) {
                    channels.addAll(pinned);
                }
            }
        });
        // Only the first page of the other channels is asked for, in the same mode as the pinned
        // ones.
        batchRequest.add(dmService.getChannels(Paging.FIRST_PAGE.getNextPageParams(), viewModel.getMode().getCode()),
                new ToastApiCallback<Channels>() {
                    @Override
                    public void onComplete(Channels result) {
                        super.onComplete(result);
                        if (result != null && result.getItems() != null) {
                            channels.addAll(result.getItems());
                        }
                        // The empty text shows only when both answers added nothing; the adapter
                        // is notified here and not in the pinned callback, so one refresh covers
                        // both parts.
                        binding.emptyText.setVisibility(channels.isEmpty() ? View.VISIBLE : View.GONE);
                        binding.list.getAdapter().notifyDataSetChanged();
                    }
                });
        // The batch's own callback is a plain one; the per-request callbacks above do all the work
        // on the list.
        ApiCallExecutor.getInstance().execute(batchRequest, new SimpleApiCallback());
    }

    void send() {
        long channelNo = selection.getSelectedChannelNo();
        // Without a picked channel nothing is sent.
        if (channelNo == 0) {
            return;
        }
        String url = getIntent().getStringExtra("share_url");
        String text = getIntent().getStringExtra("share_text");
        // With text "Look" and URL u the message is "Look", a line break, then u; a null or empty
        // text sends u alone.
        String message = StringUtils.isNotEmpty(text) ? text + "\n" + url : url;
        MessageCreateParams params = new MessageCreateParams<>(channelNo, 0L, new Message.TextContent(message));
        ApiCallExecutor.getInstance().enqueue(dmService.createMessage(params), new ProgressApiCallback<MessageBase>(this) {
            @Override
            public void onSuccess(MessageBase result) {
                super.onSuccess(result);
                // RESULT_OK is set only after the server accepted the message; on failure the
                // screen stays open.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The handlers are set once per holder because they are the activity's shared
            // instances and do not depend on the row.
            ShareToDMItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dm_channel_select, parent, false);
            itemBinding.setViewModeHandler(channelListener);
            itemBinding.setChannelHandler(selection);
            return new RecyclerView.ViewHolder(itemBinding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShareToDMItemBinding itemBinding = DataBindingUtil.getBinding(holder.itemView);
            // A fresh ChannelItemModel wraps the channel at this position, and
            // executePendingBindings applies it right away so a recycled row never shows its old
            // channel.
            itemBinding.setRequestItemHandler(new ChannelItemModel<>(channels.get(position)));
            itemBinding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }
    }
}
