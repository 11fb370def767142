/*
 * Lets the user report another user. It loads the user report types and shows them under a header
 * with the user name and its content hidden. The chosen type is posted for that user right away,
 * with no confirmation step. Success shows a fixed toast and returns RESULT_OK with no data;
 * errors show the server's message and keep the screen open. Launch extras and the saved bundle
 * use the same keys.
 */
package com.peldatia.android.moot.feature.report.user;

import android.os.Bundle;
import android.widget.Toast;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.etc.ReportOption;
import com.peldatia.android.api.service.bang.entity.user.UserReportParams;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.report.BaseReportActivity;
import com.peldatia.android.moot.feature.report.ReportHeaderViewModel;

import java.util.List;

public class UserReportActivity extends BaseReportActivity {

    long userNo;
    String userName;

    ReportHeaderViewModel header;

    UserService userService = (UserService) BangApiCaller.DirectService.USER.get();

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // A null bundle means a fresh launch read from the intent; otherwise the values saveState
        // wrote are used, with 0 as the userNo default.
        if (savedInstanceState == null) {
            userNo = getIntent().getLongExtra("user_no", 0);
            userName = getIntent().getStringExtra("user_name");
        } else {
            userNo = savedInstanceState.getLong("user_no", 0);
            userName = savedInstanceState.getString("user_name");
        }
    }

    @Override
    protected void saveState(Bundle outState) {
        outState.putLong("user_no", userNo);
        outState.putString("user_name", userName);
    }

    @Override
    protected void onReportOptionSelected(final ReportOption option) {
        // The user number goes as its own argument; the request body carries the option's
        // other-reason text and its type number.
        ApiCallExecutor.getInstance().enqueue(userService.postUserReport(userNo,
                new UserReportParams(option.getReasonOther(), option.getTypeNo())),
                new ProgressApiCallback<Void>(this) {
                    @Override
                    public void onSuccess(Void result) {
                        super.onSuccess(result);

                        // The toast text is the literal "success", not a string resource.
                        ToastUtil.show("success", Toast.LENGTH_SHORT);

                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
                    }
                });
    }

    @Override
    protected String getTitleText() {
        return ResourceUtil.getString(R.string.lounge_profile_button_report_user);
    }

    @Override
    protected String getButtonText() {
        return ResourceUtil.getString(R.string.done);
    }

    @Override
    protected ApiCallImpl<List<ReportOption>> getOptionsCall() {
        return userService.getUserReportTypes();
    }

    @Override
    public void onOptionsLoaded(List<ReportOption> options) {
        header = new ReportHeaderViewModel(userName);
        // The header shows only the user name; this class does not override hasSelection, so
        // header content is not checked here as it is in the DM screens.
        header.setContentVisible(false);
        header.setFocusOnBind(false);
        // The header is added whether or not options is null, so the list is never empty.
        items.add(header);
        if (options != null) {
            for (ReportOption option : options) {
                items.add(new ReportOptionItem(option));
            }
        }
        adapter.setItems(items);
    }
}
