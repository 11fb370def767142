/*
 * Bans a user in a lounge. It loads the ban types offered for that user and lists them under a
 * header titled with the period label. Selecting or clicking an option copies that option's period
 * into the header. Choosing an option posts the ban right away with the lounge number, the user
 * number and the type number, with no confirmation dialog. Success shows a message built from the
 * option's reason and returns RESULT_OK without data; an error shows the server's message and
 * leaves the screen open.
 */
package com.peldatia.android.moot.feature.report.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.etc.ReportOption;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.report.BaseReportActivity;
import com.peldatia.android.moot.feature.report.ReportHeaderViewModel;

import java.util.List;

public class UserBanActivity extends BaseReportActivity {

    long loungeNo;
    long userNo;
    String userName;

    ReportHeaderViewModel header;

    UserService userService = (UserService) BangApiCaller.DirectService.USER.get();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Values always come from the launching intent and the saved bundle is not read, so
        // recreation depends on Android keeping the original intent; missing numbers default to 0.
        loungeNo = getIntent().getLongExtra("lounge_no", 0);
        userNo = getIntent().getLongExtra("user_no", 0);
        userName = getIntent().getStringExtra("user_name");
    }

    @Override
    protected void saveState(Bundle outState) {
        outState.putLong("lounge_no", loungeNo);
        outState.putLong("user_no", userNo);
        outState.putString("user_name", userName);
    }

    @Override
    protected void onReportOptionSelected(final ReportOption option) {
        // The ban types come from getUserBanTypes(userNo), so the option's type number sent here
        // matches that user's list.
        ApiCallExecutor.getInstance().enqueue(userService.postBan(loungeNo, userNo, option.getTypeNo()),
                new ProgressApiCallback<Void>(this) {
                    @Override
                    public void onSuccess(Void result) {
                        super.onSuccess(result);

                        // The option's reason fills the format argument of user_ban_success.
                        ToastUtil.show(ResourceUtil.getString(R.string.user_ban_success, option.getReason()), Toast.LENGTH_SHORT);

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
        return ResourceUtil.getString(R.string.board_user_ban);
    }

    @Override
    protected String getButtonText() {
        return ResourceUtil.getString(R.string.done);
    }

    @Override
    protected ApiCallImpl<List<ReportOption>> getOptionsCall() {
        return userService.getUserBanTypes(userNo);
    }

    @Override
    public OptionListener createOptionListener() {
        // Both callbacks mark the item selected before recomputing the toolbar's enabled state, so
        // hasSelection sees the new item; both copy the option's period into the header, and only
        // a click also opens the keyboard for the tapped view.
        return new OptionListener() {
            @Override
            public void onOptionSelected(View view, ReportOptionItem item) {
                selection.setSelected(item);
                toolbarController.setEnabled(hasSelection());
                header.setContent(item.getOption().getPeriod());
            }

            @Override
            public void onOptionClicked(View view, ReportOptionItem item) {
                selection.setSelected(item);
                toolbarController.setEnabled(hasSelection());
                header.setContent(item.getOption().getPeriod());
                showKeyboard(view);
            }
        };
    }

    @Override
    public void onOptionsLoaded(List<ReportOption> options) {
        // Unlike the DM screens, the header is added even when options is null, so the list always
        // holds at least the header.
        header = new ReportHeaderViewModel(userName);
        header.setCustomTitle(ResourceUtil.getString(R.string.period));
        header.setContentVisible(true);
        header.setFocusOnBind(false);
        items.add(header);
        if (options != null) {
            for (ReportOption option : options) {
                items.add(new ReportOptionItem(option));
            }
        }
        adapter.setItems(items);
    }
}
