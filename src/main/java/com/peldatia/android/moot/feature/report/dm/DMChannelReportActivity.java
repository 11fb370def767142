/*
 * Lets the user report a direct-message channel. It loads the server's report types and lists them
 * under a header that shows the user name and the channel name. Picking a type opens a
 * confirmation dialog, which then sends the report with the channel number and the type number.
 * When the request completes, the screen returns RESULT_OK with the channel to the caller. Launch
 * data arrives as intent extras and is copied into the saved-state bundle under the same keys.
 */
package com.peldatia.android.moot.feature.report.dm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.dm.ChannelReportParams;
import com.peldatia.android.api.service.bang.entity.etc.ReportOption;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.report.BaseReportActivity;
import com.peldatia.android.moot.feature.report.ReportHeaderViewModel;

import java.util.List;

public class DMChannelReportActivity extends BaseReportActivity {

    long userNo;
    String userName;
    Channel channel;

    ReportHeaderViewModel header;

    DMService dmService = BangApiCaller.getInstance().create(DMService.class);

    /**
     * Starts the screen for a result with request code 3046, the same code
     * DMMessageReportActivity.start uses, so the returned "channel_obj" extra is what marks a
     * channel report.
     */
    public static void start(Activity activity, long userNo, String userName, Channel channel) {
        Intent intent = new Intent(activity, DMChannelReportActivity.class);
        intent.putExtra("user_no", userNo);
        intent.putExtra("user_name", userName);
        intent.putExtra("channel_obj", channel);

        activity.startActivityForResult(intent, 3046);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // A null bundle means a fresh launch, so values come from the intent; after recreation
        // they come from the bundle saveState filled, with 0 as the default userNo.
        if (savedInstanceState == null) {
            userNo = getIntent().getLongExtra("user_no", 0);
            userName = getIntent().getStringExtra("user_name");
            channel = getIntent().getParcelableExtra("channel_obj");
        } else {
            userNo = savedInstanceState.getLong("user_no", 0);
            userName = savedInstanceState.getString("user_name");
            channel = savedInstanceState.getParcelable("channel_obj");
        }
    }

    @Override
    protected void saveState(Bundle outState) {
        outState.putLong("user_no", userNo);
        outState.putString("user_name", userName);
        outState.putParcelable("channel_obj", channel);
    }

    @Override
    protected void onReportOptionSelected(final ReportOption option) {
        DialogHelper.showConfirm(DMChannelReportActivity.this, R.string.dm_report_channel_dialog_desc,
                R.string.report_title,
                (dialog, which) -> {

                    // This runs only after the user confirms; the request pairs the channel's
                    // message-channel number with the option's type number, and the subscription
                    // is kept in the inherited disposables.
                    disposables.add(dmService.messageChannelReport(new ChannelReportParams(channel.getMessageChannelNo(),
                            option.getTypeNo()))
                            .toMaybeWithProgress(DMChannelReportActivity.this)
                            .subscribe(
                                    everything -> {
                                    },
                                    error -> new ApiCallExceptionHandler(error),
                                    () -> {
                                        // Success handling lives in the completion callback; the
                                        // first callback ignores any emitted value, and errors go
                                        // to ApiCallExceptionHandler without finishing the screen.
                                        ToastUtil.show(R.string.request_success, Toast.LENGTH_SHORT);

                                        Intent data = new Intent();
                                        data.putExtra("channel_obj", channel);
                                        setResult(RESULT_OK, data);
                                        finish();
                                    }
                            ));
                    // The dialog closes as soon as the request is started, not when it ends.
                    dialog.dismiss();
                }, R.string.cancel, (dialog, which) -> dialog.dismiss());
    }

    @Override
    protected String getTitleText() {
        return ResourceUtil.getString(R.string.report_title);
    }

    @Override
    protected String getButtonText() {
        return ResourceUtil.getString(R.string.done);
    }

    @Override
    protected ApiCallImpl<List<ReportOption>> getOptionsCall() {
        return etcService.getReportTypes();
    }

    @Override
    public void onOptionsLoaded(List<ReportOption> options) {
        // The header's content is the channel name; the header is built even when options is null,
        // but it joins the list only when options arrive, while setItems runs in both cases.
        header = new ReportHeaderViewModel(userName);
        header.setContentVisible(true);
        header.setFocusOnBind(false);
        header.setContent(channel.getChannelName());

        if (options != null) {
            items.add(header);
            for (ReportOption option : options) {
                items.add(new ReportOptionItem(option));
            }
        }
        adapter.setItems(items);
    }

    @Override
    public boolean hasSelection() {
        // Besides the base selection check, the header content must be non-empty, so a channel
        // with an empty name never counts as selected.
        return super.hasSelection() && header.getContent().length() > 0;
    }
}
