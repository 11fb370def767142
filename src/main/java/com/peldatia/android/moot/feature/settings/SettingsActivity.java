/*
 * Builds the settings screen: hides and styles groups of buttons by whether the user has a
 * nickname, fills in account state from the server, and sends each button to another screen, a
 * link, an email chooser or an API call. onCreate sets the layout, restores a saved AccountInfo,
 * sets up the toolbar, visibility and listeners, and then does one of two things. Users with a
 * nickname get one batch that loads account info and the show-online flag. Other users only get
 * the fixed state texts. The accountInfo field is shared by the load callbacks, the saved state
 * and the account button's intent, and the show-online switch is set only in server success or
 * load callbacks.
 */
package com.peldatia.android.moot.feature.settings;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ActivityApiCallback;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.intro.AccountInfo;
import com.peldatia.android.api.service.bang.AccountService;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.application.BangApplication;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActSettingsBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.account.manager.AccountSessionManager;
import com.peldatia.android.moot.feature.dm.block.DMBlockedListActivity;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.settings.account.SettingsAccountActivity;
import com.peldatia.android.moot.feature.settings.lounge.HomePreferencesActivity;
import com.peldatia.android.moot.feature.settings.notification.SettingsNotificationsActivity;
import com.peldatia.android.moot.feature.settings.profile.SettingsProfileInformationActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.util.DeviceInfo;
import com.peldatia.android.moot.util.SnackbarHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.util.HashMap;

public class SettingsActivity extends BaseToolbarActivity<TextToolbar> {

    /**
     * Starts this screen so its result comes back to the caller with request code 3031.
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing settings screen in the task,
     * so a second copy is not stacked on top.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 3031);
    }

    /**
     * Set in onCreate before anything else reads it, so every view access below depends on
     * setContentView having run first.
     */
    ActSettingsBinding binding;
    /**
     * Null until the server answers or a saved instance state supplies it. It is saved in
     * onSaveInstanceState and handed to the account settings screen as an extra.
     */
    AccountInfo accountInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter animation pairs with the exit animation set in finish, so opening and closing
        // slide from and to the right.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.splash_finish_in);
        binding = DataBindingUtil.setContentView(this, R.layout.act_settings);
        // Restoring before the branch below lets a recreated screen for a user without a nickname
        // show the saved auth icon without any request. For users with a nickname the value is
        // replaced when the load answers.
        restoreState(savedInstanceState);
        initView();

        // For users with a nickname, updateAccountInfo runs from the load callbacks once the
        // server answers. Otherwise it runs at once with whatever accountInfo was restored.
        if (UserInfo.hasNickname()) {
            loadAccountSettings();
        } else {
            updateAccountInfo();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including coming back from a child settings
        // screen, so the enter event can be logged more than once per instance.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SETTINGS);
    }

    @Override
    public void finish() {
        // Set after super.finish so this exit animation replaces the default one, mirroring the
        // enter animation from onCreate.
        super.finish();
        overridePendingTransition(R.anim.splash_finish_in, R.anim.slide_out_to_right);
    }

    private void loadAccountSettings() {
        // This guard also covers the snackbar retry path, which calls this method directly rather
        // than through onCreate.
        if (!UserInfo.hasNickname()) {
            return;
        }

        // Both requests go into one batch that is run once at the end. Each keeps its own
        // callback, and the ActivityApiCallback passed to execute is told when the whole batch has
        // finished.
        BatchRequest batchRequest = new BatchRequest();

        AccountService accountService = (AccountService) BangApiCaller.DirectService.ACCOUNT.get();
        batchRequest.add(accountService.getAccountInfo(DeviceInfo.getInstance().getDeviceId()), new ProgressApiCallback<AccountInfo>(this) {
            @Override
            public void onSuccess(AccountInfo data) {
                // Delegates to onAccountInfo, which runs the parent's onSuccess first and then
                // stores the result.
                onAccountInfo(data);
            }

            public void onAccountInfo(AccountInfo data) {
                super.onSuccess(data);
                // Fills the shared field that onSaveInstanceState saves and the account button
                // passes on. updateAccountInfo then shows the matching auth icon.
                accountInfo = data;
                updateAccountInfo();
            }

            @Override
            public void onError(ApiError errorInfo) {
                super.onError(errorInfo);
                // errorInfo may be null. In that case no toast is shown, but the parent handling
                // and updateAccountInfo still run.
                if (errorInfo != null) {
                    ToastUtil.show(errorInfo.getErrorMessage(), Toast.LENGTH_SHORT);
                }
                // On error the state texts are still filled, and any icon comes from accountInfo
                // as it was before the request: null, or the restored value.
                updateAccountInfo();
            }

            @Override
            public void onNetworkDisconnected() {
                super.onNetworkDisconnected();
                // The snackbar's retry action calls loadAccountSettings again, which rebuilds the whole
                // batch, both requests included.
                SnackbarHelper.showError(SettingsActivity.class, binding.getRoot(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadAccountSettings();
                    }
                });
            }
        });

        EtcService etcService = (EtcService) BangApiCaller.DirectService.ETC.get();
        batchRequest.add(etcService.getShowOnline(), new ToastApiCallback<HashMap<String, Boolean>>() {
            @Override
            public void onComplete(HashMap<String, Boolean> map) {
                super.onComplete(map);
                // A null map leaves the switch in the state it has from the layout.
                if (map == null) {
                    return;
                }
                boolean checked = map.get("showOnline");
                binding.showOnlineButton.setChecked(Boolean.valueOf(checked));
            }
        });

        // Outer callback for the whole batch. Its onPostExecute only passes the result on to the
        // parent.
        ApiCallExecutor.getInstance().execute(batchRequest, new ActivityApiCallback(this) {
            @Override
            public void onPostExecute(boolean isSuccess) {
                super.onPostExecute(isSuccess);
            }

        });


    }


    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // This key is also used by onSaveInstanceState and as the extra name sent to
            // SettingsAccountActivity.
            accountInfo = savedInstanceState.getParcelable("settings_account_info");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("settings_account_info", accountInfo);
    }

    private void initView() {
        initToolbar();
        // Visibility is decided once here, from hasNickname at creation time. It is not recomputed
        // in onResume.
        updateVisibility();
        initClickListeners();
    }

    private void initToolbar() {
        // The close icon calls finish, so the slide-out animation set there also runs for this
        // button.
        setupToolbar(ToolbarBuilder
                .forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navi_close2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }));
        binding.toolbar.setViewModel(new ToolbarTitle(getResources().getString(R.string.settings_title)));
    }

    private void updateVisibility() {
        // The FAQ button is shown only when a FAQ scheme is set. This runs before the groups are
        // styled, so a hidden FAQ button takes no position in its group.
        binding.faqButton.setVisibility(StringUtils.isNotEmpty(BangApplication.getFaqScheme()) ? View.VISIBLE : View.GONE);

        // Logged Out state UI
        if (!UserInfo.hasNickname()) {
            binding.logoutButton.setVisibility(View.GONE); // Logout
            binding.accountButton.setVisibility(View.GONE); //Account Settings
            binding.blockedUsersButton.setVisibility(View.GONE); // Blocked Users
            binding.notificationsButton.setVisibility(View.GONE); // Notifications
            binding.showOnlineButton.setVisibility(View.GONE); // Show online
            binding.lfgNotificationsButton.setVisibility(View.GONE); // LFG
            binding.homePreferencesButton.setVisibility(View.GONE); // Home Preferences
            binding.customerServiceButton.setVisibility(View.GONE); // CS
            binding.profileInformationButton.setVisibility(View.GONE); // Profile Information

            // Without a nickname, only FAQ and contact-us are grouped under the top header. Each
            // button hidden above is also skipped by the last group below.
            SettingsHelper.styleButtonGroup(binding.topSectionHeader, binding.faqButton, binding.contactUsButton);
        } else {
            // Logged In state UI
            SettingsHelper.styleButtonGroup(binding.topSectionHeader, binding.accountButton);
            // A null header makes styleButtonGroup give the first visible button a 10 dp top
            // margin, which separates this group from the one above.
            SettingsHelper.styleButtonGroup(null, binding.blockedUsersButton);
            SettingsHelper.styleButtonGroup(null, binding.notificationsButton, binding.showOnlineButton, binding.lfgNotificationsButton);
            SettingsHelper.styleButtonGroup(null, binding.homePreferencesButton);
            SettingsHelper.styleButtonGroup(null, binding.noticeButton, binding.faqButton, binding.contactUsButton, binding.customerServiceButton);
        }
        // Logout and Profile Information may already be GONE here. Positions are counted among the
        // visible buttons.
        SettingsHelper.styleButtonGroup(null, binding.termsButton, binding.contentPolicyButton, binding.privacyPolicyButton, binding.profileInformationButton, binding.openSourceLicenceButton, binding.versionButton, binding.logoutButton);
    }

    private void updateAccountInfo() {
        // This state text also serves as the mailto address that the contact-us listener reads
        // back.
        binding.contactUsButton.setStateText(R.string.settings_contact_us_email);
        binding.versionButton.setStateText("3.8.1");

        if (accountInfo != null) {
            final int authIconId = SettingsHelper.getAuthIcon(accountInfo.getAuthType());
            // getAuthIcon returns 0 for a null or unmapped auth type, and in that case the account
            // button keeps its current image.
            if (authIconId != 0) {
                binding.accountButton.setStateImageDrawable(getResources().getDrawable(authIconId));
            }
        }
    }

    private void initClickListeners() {
        binding.notificationsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap without a nickname opens the account screen for a result instead of the
                // notification settings.
                if (!UserInfo.hasNickname()) {
                    AccountActivity.startForResult(SettingsActivity.this);
                    return;
                }
                Intent intent = new Intent(SettingsActivity.this, SettingsNotificationsActivity.class);
                // The notification settings screen is opened with request code 3032.
                startActivityForResult(intent, 3032);
            }
        });
        binding.lfgNotificationsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LfgNotificationSettingsActivity.startForResult(SettingsActivity.this);
            }
        });
        binding.showOnlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the switch is checked, turning online status off asks for confirmation first.
                // If it is unchecked, turning it on posts at once with no dialog.
                if (binding.showOnlineButton.isChecked()) {
                    DialogHelper.showConfirm(
                            SettingsActivity.this,
                            R.string.settings_title_show_online_status_alert_title,
                            R.string.settings_title_show_online_status_alert_message,
                            R.string.settings_title_show_online_status_alert_turn_off,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    EtcService etcService = (EtcService) BangApiCaller.DirectService.ETC.get();
                                    HashMap<String, Boolean> body = new HashMap<String, Boolean>();
                                    body.put("showOnline", false);
                                    // The switch is cleared only in onSuccess, after the server
                                    // accepts false. The analytics event below is logged as soon
                                    // as the call is started, whatever its outcome.
                                    ApiCallExecutor.getInstance().execute(etcService.postShowOnline(body),
                                            new ProgressApiCallback(SettingsActivity.this) {
                                                @Override
                                                public void onSuccess(Object data) {
                                                    super.onSuccess(data);
                                                    binding.showOnlineButton.setChecked(false);
                                                }
                                            });
                                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SETTING_CHANGE_ONLINE_STATUS, new Pair<>("online", "false"));
                                }
                            },
                            R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                // Cancel leaves both the switch and the server value unchanged.
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            }
                    );
                } else {
                    EtcService etcService = (EtcService) BangApiCaller.DirectService.ETC.get();
                    HashMap<String, Boolean> body = new HashMap<String, Boolean>();
                    body.put("showOnline", true);
                    // On this path the event is logged before the request starts. The switch is
                    // checked only after the post succeeds.
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SETTING_CHANGE_ONLINE_STATUS, new Pair<>("online", "true"));
                    ApiCallExecutor.getInstance().execute(etcService.postShowOnline(body), new ProgressApiCallback(SettingsActivity.this) {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            binding.showOnlineButton.setChecked(true);
                        }
                    });
                }

            }
        });
        binding.accountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserInfo.hasNickname()) {
                    AccountActivity.startForResult(SettingsActivity.this);
                    return;
                }
                Intent intent = new Intent(SettingsActivity.this, SettingsAccountActivity.class);
                // Passes the current accountInfo, which is still null if the load has not
                // answered, failed, or was never made.
                intent.putExtra("settings_account_info", accountInfo);
                startActivityForResult(intent, 3033);
            }
        });
        binding.blockedUsersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserInfo.hasNickname()) {
                    AccountActivity.startForResult(SettingsActivity.this);
                    return;
                }
                // The blocked-users list opens only for users with a nickname, as checked above.
                DMBlockedListActivity.start(SettingsActivity.this);
            }
        });
        binding.contentPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkNavigator.openUrl(SettingsActivity.this, LinkNavigator.contentPolicyUrl);
            }
        });
        binding.homePreferencesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomePreferencesActivity.startForResult(SettingsActivity.this);
            }
        });
        binding.termsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkNavigator.openUrl(SettingsActivity.this,LinkNavigator.termsUrl);
            }
        });
        binding.openSourceLicenceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivity.this, OpenSourceLicenceActivity.class);
                startActivity(intent);
            }
        });
        binding.privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkNavigator.openUrl(SettingsActivity.this, LinkNavigator.privacyUrl);
            }
        });
        binding.profileInformationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivity.this, SettingsProfileInformationActivity.class);
                startActivity(intent);
            }
        });
        binding.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SETTING_LOGOUT);
                // The event is logged before the session manager logs out with this activity.
                AccountSessionManager.logout(SettingsActivity.this);
            }
        });
        binding.noticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkNavigator.openUrl(SettingsActivity.this, BangApplication.getNoticeScheme());
            }
        });
        binding.faqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkNavigator.openUrl(SettingsActivity.this, BangApplication.getFaqScheme());
            }
        });
        binding.contactUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address comes from the contact-us state text set in updateAccountInfo. The
                // subject and body are left empty.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", binding.contactUsButton.getStateText(), null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // If starting the chooser throws, the user gets a toast and the address is copied
                // to the clipboard with the app name as the clip label, so it can still be pasted
                // by hand.
                try {
                    startActivity(Intent.createChooser(intent, "Send email..."));
                } catch (Throwable t) {
                    ToastUtil.show(R.string.err_email_no_receiver, Toast.LENGTH_SHORT);

                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(ResourceUtil.getString(R.string.app_name_generated), binding.contactUsButton.getStateText());
                    clipboard.setPrimaryClip(clip);
                }
            }
        });
        binding.customerServiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserService userService = (UserService) BangApiCaller.DirectService.USER.get();
                // Fetches the customer-service user's profile first, then opens a direct message
                // with that profile.
                ApiCallExecutor.getInstance().execute(userService.getCsUser(), new ProgressApiCallback<BaseUserProfile>(SettingsActivity.this) {
                    @Override
                    public void onSuccess(BaseUserProfile baseUserProfile) {
                        // As in loadAccountSettings, the work lives in onComplete, and super.onSuccess runs
                        // exactly once there.
                        onCsUser(baseUserProfile);
                    }

                    // Runs the parent's onSuccess before opening the conversation, the same
                    // delegation onAccountInfo uses.
                    public void onCsUser(BaseUserProfile baseUserProfile) {
                        super.onSuccess(baseUserProfile);
                        DMMessageListActivity.openDirectMessage(SettingsActivity.this, baseUserProfile);
                    }
                });
            }
        });
    }
}
