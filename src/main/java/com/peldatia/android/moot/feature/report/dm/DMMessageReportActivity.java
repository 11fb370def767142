/*
 * Lets the user report a single direct message. It lists report types under a header that shows
 * the user name and the message text, and asks for confirmation in a dialog. It then posts the
 * message number together with the chosen type number. The request goes through ApiCallExecutor
 * with a ProgressApiCallback. On success the screen returns RESULT_OK with the message and
 * finishes; on error it shows the server's text and stays open. Launch extras and saved state
 * share keys, so the three fields survive recreation.
 */
package com.peldatia.android.moot.feature.report.dm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.Message;
import com.peldatia.android.api.service.bang.entity.dm.MessageReportParams;
import com.peldatia.android.api.service.bang.entity.etc.ReportOption;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.report.BaseReportActivity;
import com.peldatia.android.moot.feature.report.ReportHeaderViewModel;

import java.util.List;

public class DMMessageReportActivity extends BaseReportActivity {

    long userNo;
    String userName;
    Message message;

    ReportHeaderViewModel header;

    DMService dmService = BangApiCaller.getInstance().create(DMService.class);

    /**
     * Request code 3046 is shared with DMChannelReportActivity; the result carries "message_obj",
     * so the caller can tell which message was reported.
     */
    public static void start(Activity activity, long userNo, String userName, Message message) {
        Intent intent = new Intent(activity, DMMessageReportActivity.class);
        intent.putExtra("user_no", userNo);
        intent.putExtra("user_name", userName);
        intent.putExtra("message_obj", message);

        activity.startActivityForResult(intent, 3046);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // On a fresh launch the fields come from the intent; on recreation they come from the
        // bundle written by saveState, and userNo falls back to 0 if the key is absent.
        if (savedInstanceState == null) {
            userNo = getIntent().getLongExtra("user_no", 0);
            userName = getIntent().getStringExtra("user_name");
            message = getIntent().getParcelableExtra("message_obj");
        } else {
            userNo = savedInstanceState.getLong("user_no", 0);
            userName = savedInstanceState.getString("user_name");
            message = savedInstanceState.getParcelable("message_obj");
        }
    }

    @Override
    protected void saveState(Bundle outState) {
        outState.putLong("user_no", userNo);
        outState.putString("user_name", userName);
        outState.putParcelable("message_obj", message);
    }

    @Override
    protected void onReportOptionSelected(final ReportOption option) {
        DialogHelper.showConfirm(DMMessageReportActivity.this, R.string.dm_report_dialog_desc, R.string.report_title,
                (dialog, which) -> {

                    // This is enqueued only from the confirm button; the body pairs the message's
                    // number with the option's type number.
                    ApiCallExecutor.getInstance().enqueue(dmService.messageReport(new MessageReportParams(message.getMessageNo(), option.getTypeNo())),
                            new ProgressApiCallback<Void>(DMMessageReportActivity.this) {
                                @Override
                                public void onSuccess(Void result) {
                                    // The super call keeps ProgressApiCallback's own success
                                    // handling ahead of this screen's toast, result and finish.
                                    super.onSuccess(result);

                                    ToastUtil.show(R.string.request_success, Toast.LENGTH_SHORT);

                                    Intent data = new Intent();
                                    data.putExtra("message_obj", message);
                                    setResult(RESULT_OK, data);
                                    finish();
                                }

                                @Override
                                public void onError(ApiError error) {
                                    // The activity is not finished on failure; after the base
                                    // handling, the server's error message is shown as a short
                                    // toast.
                                    super.onError(error);
                                    ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
                                }
                            });
                    // The dialog is dismissed right after enqueueing, without waiting for the
                    // response.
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
        header = new ReportHeaderViewModel(userName);
        header.setContentVisible(true);
        header.setFocusOnBind(false);
        // The header's content is the message text; the header is added only when options is
        // non-null, yet setItems runs either way and leaves an empty list on null.
        header.setContent(message.getText());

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
        // A message with empty text never counts as selected, whichever option is chosen.
        return super.hasSelection() && header.getContent().length() > 0;
    }
}
