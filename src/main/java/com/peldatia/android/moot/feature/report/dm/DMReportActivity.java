/*
 * Screen for reporting one direct message. It receives the sender's number and name and the
 * message itself, and restores them when the activity is recreated. It lists a read-only
 * description of the message above the report options loaded through the base class. Choosing an
 * option and confirming a dialog sends the report, and on success the message goes back to the
 * caller as an OK result before the screen closes.
 */
package com.peldatia.android.moot.feature.report.dm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.peldatia.android.api.call.ApiCall;
import com.peldatia.android.api.call.ApiCaller;
import com.peldatia.android.api.call.ApiErrorCallback;
import com.peldatia.android.api.call.ApiServiceFactory;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.Message;
import com.peldatia.android.api.service.bang.entity.dm.MessageReportParams;
import com.peldatia.android.api.service.bang.entity.etc.ReportOption;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.report.BaseReportActivity;
import com.peldatia.android.moot.feature.report.DescriptionItem;

import java.util.List;

public class DMReportActivity extends BaseReportActivity {
    /**
     * Created once per instance from the shared service factory and used only for the report
     * request.
     */
    DMService dmService = ApiServiceFactory.getInstance().create(DMService.class);
    Message message;
    long userNo;
    String userName;
    /**
     * Assigned in onReportTypesLoaded and read by isReportable, which requires its description to
     * be non-empty.
     */
    DescriptionItem descriptionItem;

    /**
     * Starts the screen for a result with request code 3046, so the calling activity receives the
     * reported message in onActivityResult. The extra keys must match the ones initParams reads.
     */
    public static void start(Activity context, long userNo, String userName, Message message) {
        Intent intent = new Intent(context, DMReportActivity.class);
        intent.putExtra("user_no", userNo);
        intent.putExtra("user_name", userName);
        intent.putExtra("message_obj", message);
        context.startActivityForResult(intent, 3046);
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so values come from the launch intent. After
        // recreation they come from the keys written by saveParams, and userNo falls back to 0 if
        // it is absent.
        if (savedInstanceState == null) {
            userNo = getIntent().getLongExtra("user_no", 0L);
            userName = getIntent().getStringExtra("user_name");
            message = getIntent().getParcelableExtra(
                    "message_obj");
        } else {
            userNo = savedInstanceState.getLong("user_no", 0L);
            userName = savedInstanceState.getString("user_name");
            message = savedInstanceState.getParcelable(
                    "message_obj");
        }
    }

    @Override
    protected void saveParams(Bundle outState) {
        // Uses the same three keys as initParams, so a recreated screen reads back the same user
        // and message.
        outState.putLong("user_no", userNo);
        outState.putString("user_name", userName);
        outState.putParcelable("message_obj", message);
    }

    @Override
    protected void onReport(final ReportOption option) {
        // The report is sent only after the user confirms this dialog. The cancel button just
        // closes it.
        DialogHelper.showMessage(this, R.string.dm_report_dialog_desc, R.string.report_title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request carries the message number and the chosen option's type number.
                ApiCaller.getInstance().enqueue(dmService.messageReport(new MessageReportParams(message.getMessageNo(), option.getTypeNo())), new ApiErrorCallback<Void>(DMReportActivity.this) {
                    @Override
                    public void onSuccess(Void result) {
                        super.onSuccess(result);
                        ToastUtil.show(R.string.request_success, Toast.LENGTH_SHORT);
                        // The message goes back in the result intent so the caller can tell which
                        // message was reported.
                        Intent intent = new Intent();
                        intent.putExtra("message_obj", message);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(ApiError e) {
                        super.onError(e);
                        ToastUtil.show(e.getErrorMessage(), Toast.LENGTH_SHORT);
                    }
                });
                // The dialog is dismissed right after the request is queued, without waiting for
                // the response. Success or failure is shown later by a toast.
                dialog.dismiss();
            }
        }, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return ResourceUtil.getString(R.string.report_title);
    }

    @Override
    protected String getConfirmText() {
        return ResourceUtil.getString(R.string.done);
    }

    @Override
    protected ApiCall<List<ReportOption>> getReportTypesCall() {
        // Uses the report service field inherited from the base class rather than dmService.
        return reportService.getReportTypes();
    }

    @Override
    public void onReportTypesLoaded(List<ReportOption> optionList) {
        descriptionItem = new DescriptionItem(userName);
        descriptionItem.setTitleVisible(true);
        descriptionItem.setEditable(false);
        descriptionItem.setMessageText(message.getText());

        // With a null list nothing is added, but setItems still runs with whatever reportItems
        // already holds. Otherwise the description comes first, followed by one row per option in
        // the order received.
        if (optionList != null) {
            reportItems.add(descriptionItem);
            for (ReportOption option : optionList) {
                reportItems.add(new ReportOptionItem(option));
            }
        }

        reportAdapter.setItems(reportItems);
    }

    @Override
    public boolean isReportable() {
        // Both conditions must hold. Because && short-circuits, the description is read only when
        // the base check passes.
        return super.isReportable() && descriptionItem.getDescription().length() > 0;
    }
}
