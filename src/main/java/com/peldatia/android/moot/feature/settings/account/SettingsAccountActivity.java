/*
 * Shows which sign-in method the current account uses and opens the account-deletion screen when
 * the title text is tapped. onCreate closes the screen if the user has no nickname. Otherwise it
 * takes the account info from the saved state or the launching intent, both under the key
 * "settings_account_info". If that info carries an auth type, the views are drawn at once; if not,
 * the info is fetched from the server first. The field is written back on save, so a recreated
 * screen can skip the fetch.
 */
package com.peldatia.android.moot.feature.settings.account;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Scene;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.intro.AccountInfo;
import com.peldatia.android.api.service.bang.AccountService;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActSettingsAccountBinding;
import com.peldatia.android.moot.feature.settings.SettingsHelper;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.DeviceInfo;
import com.peldatia.android.moot.util.SnackbarHelper;
import com.peldatia.android.moot.util.UserInfo;

public class SettingsAccountActivity extends BaseToolbarActivity<TextToolbar> {

    ActSettingsAccountBinding binding;

    AccountInfo accountInfo;

    public SettingsAccountActivity() {}

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from the deletion screen logs
        // the scene-entry event again.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SETTING_ACCOUNT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before the nickname check; on the early return nothing else is
        // set up.
        binding = DataBindingUtil.setContentView(this, R.layout.act_settings_account);
        if (!UserInfo.hasNickname()) {
            finish();
            return;
        }
        restoreAccountInfo(savedInstanceState);
        setupDeleteButton();
        // Both checks are needed because bindAuthType switches on the auth type, and a Java switch
        // on a null enum throws NullPointerException.
        if (accountInfo != null && accountInfo.getAuthType() != null) {
            updateViews();
        } else {
            loadAccountInfo();
        }
    }

    /**
     * Fetches the account info for this device, then fills in the toolbar and the account button.
     * An error from the server closes the screen.
     */
    private void loadAccountInfo() {
        AccountService service = (AccountService) BangApiCaller.DirectService.ACCOUNT.get();
        // The callback is tied to this activity through ProgressApiCallback; each override calls
        // super first so the base handling runs before the screen-specific step.
        ApiCallExecutor.getInstance().executeSync(service.getAccountInfo(DeviceInfo.getInstance().getDeviceId()), new ProgressApiCallback<AccountInfo>(this) {
            @Override
            public void onSuccess(AccountInfo accountInfo) {
                super.onSuccess(accountInfo);
                // The qualified this is needed because the parameter shadows the field; the field
                // must be set before updateViews, since bindAuthType reads it.
                SettingsAccountActivity.this.accountInfo = accountInfo;
                updateViews();
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
                SettingsAccountActivity.this.finish();
            }

            @Override
            public void onNetworkDisconnected() {
                super.onNetworkDisconnected();
                // Without a network the screen stays, with the error snackbar; its click listener
                // is the retry path.
                SnackbarHelper.showError(SettingsAccountActivity.class, binding.getRoot(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadAccountInfo();
                    }
                });
            }
        });
    }

    /**
     * A null bundle means a fresh launch, so the intent extra is used; otherwise the saved copy
     * wins. Either source may yield null, which sends onCreate to loadAccountInfo.
     */
    private void restoreAccountInfo(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            this.accountInfo = getIntent().getParcelableExtra("settings_account_info");
        } else {
            this.accountInfo = savedInstanceState.getParcelable("settings_account_info");
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores whatever the field holds, null included, under the same key restoreAccountInfo
        // reads.
        outState.putParcelable("settings_account_info", accountInfo);
    }


    @Override
    public Scene getContentScene() {
        return super.getContentScene();
    }

    private void updateViews() {
        // Called only once accountInfo is known, so the toolbar and title appear only after the
        // info is available.
        setupToolbar();
        bindAuthType();
    }

    private void setupToolbar() {
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navi_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        binding.toolbar.setViewModel(new ToolbarTitle(getResources().getString(R.string.settings_title_account)));
    }

    private void bindAuthType() {
        // A result of 0 means no icon for this type, and the button keeps the image it already
        // had.
        int resId = SettingsHelper.getAuthIcon(accountInfo.getAuthType());
        if (resId != 0) {
            binding.settingsButton.setImageResource(resId);
        }

        // FACEBOOK and GOOGLE show a fixed name with the connected state text and enabled style.
        // Every other type shows the account id with blank state text and leaves the state style
        // unchanged.
        switch (accountInfo.getAuthType()) {
            case FACEBOOK:
                binding.settingsButton.setText("Facebook");
                binding.settingsButton.setStateText(R.string.settings_title_account_connected);
                binding.settingsButton.setStateTextStyle(R.style.setting_btn_style_enable);
                break;
            case GOOGLE:
                binding.settingsButton.setText("Google");
                binding.settingsButton.setStateText(R.string.settings_title_account_connected);
                binding.settingsButton.setStateTextStyle(R.style.setting_btn_style_enable);
                break;
            default:
                binding.settingsButton.setText(accountInfo.getId());
                binding.settingsButton.setStateText("");
        }
    }

    private void setupDeleteButton() {
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsAccountActivity.this, SettingsAccountDeleteActivity.class);
                // Starts the deletion screen with request code 3034.
                startActivityForResult(intent, 3034);
            }
        });
    }
}
