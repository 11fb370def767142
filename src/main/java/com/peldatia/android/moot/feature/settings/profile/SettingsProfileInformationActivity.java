/*
 * Shows a settings screen with one checkbox that switches the user's profile-information keep
 * option on the server. The profile comes from the launching intent's "user_profile" extra, from
 * saved state after recreation, or, when neither has one, from a getMyProfile request. Each of
 * these paths ends in refreshViews, which copies the profile's keep flag onto the checkbox.
 * Tapping the checkbox sends the keep-on or keep-off call and updates the local profile only after
 * the server reports success.
 */
package com.peldatia.android.moot.feature.settings.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ActSettingsProfileInformationBinding;
import com.peldatia.android.moot.feature.settings.SettingsHelper;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.util.UserInfo;

public class SettingsProfileInformationActivity extends BaseToolbarActivity<TextToolbar> {

    private EtcService etcService = (EtcService) BangApiCaller.DirectService.ETC.get();
    private UserService userService = (UserService) BangApiCaller.DirectService.USER.get();

    /**
     * Null until a profile arrives from the intent, saved state or the network. The click handler
     * and refreshViews check for null before reading it.
     */
    private UserProfile userProfile;

    private ActSettingsProfileInformationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_settings_profile_information);

        // Users without a nickname are sent away at once. The return stops the toolbar, listener
        // and profile load from running on an activity that is finishing.
        if (!UserInfo.hasNickname()) {
            finish();
            return;
        }

        // A fresh start reads the profile handed over by the caller, while a recreated activity
        // uses the copy stored in onSaveInstanceState. The network load therefore runs only when
        // neither source has one.
        if (savedInstanceState == null) {
            userProfile = getIntent().getParcelableExtra("user_profile");
        } else {
            userProfile = savedInstanceState.getParcelable("user_profile");
        }

        initToolbar();
        bindKeepButtonListener();
        loadProfile();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeping the profile here lets loadProfile skip the getMyProfile request after the
        // activity is recreated.
        outState.putParcelable("user_profile", userProfile);
    }

    private void bindKeepButtonListener() {
        binding.keepButton.setCheckBoxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the stored flag back onto the checkbox before any request, so the box
                // shows the model's state until a successful response changes it.
                refreshViews();

                if (userProfile == null) {
                    return;
                }

                // The requested state is the opposite of the stored one: with keep currently true,
                // keep becomes false and profileInfoKeepOff is sent.
                final boolean keep = !userProfile.isProfileInfoKeep();

                ApiCallExecutor.getInstance().enqueue((keep) ? etcService.profileInfoKeepOn() : etcService.profileInfoKeepOff(), new ProgressApiCallback<Void>(SettingsProfileInformationActivity.this) {
                    @Override
                    public void onSuccess(Void aVoid) {
                        super.onSuccess(aVoid);
                        // The model changes only on success; after an error it is untouched, so
                        // the box keeps its old state.
                        userProfile.setProfileInfoKeep(keep);
                        refreshViews();

                        // RESULT_OK, with an empty intent, is set only when the option was turned
                        // off. Turning it on leaves the activity result as it was.
                        if (!keep) {
                            Intent result = new Intent();
                            setResult(RESULT_OK, result);
                        }
                    }

                    @Override
                    public void onError(ApiError e) {
                        super.onError(e);
                    }
                });
            }
        });

    }

    private void loadProfile() {
        // A null profile triggers the request; the MyProfile result is stored straight into the
        // UserProfile field.
        if (userProfile == null) {
            ApiCallExecutor.getInstance().enqueue(userService.getMyProfile(), new ProgressApiCallback<MyProfile>(this) {
                @Override
                public void onSuccess(MyProfile myProfile) {
                    super.onSuccess(myProfile);
                    userProfile = myProfile;
                    refreshViews();
                }

                @Override
                public void onError(ApiError apiError) {
                    super.onError(apiError);
                }
            });
        } else {
            refreshViews();
        }
    }

    private void initToolbar() {
        bindToolbar();
    }

    private void bindToolbar() {

        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navi_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }));

        binding.toolbar.setViewModel(new ToolbarTitle(getResources().getString(R.string.settings_title_profile_information)));
    }


    private void updateNoticeView() {
        // Restyles the title view and the keep button as one group on every refresh, even before a
        // profile has loaded.
        SettingsHelper.styleButtonGroup(binding.dummyTitleView, binding.keepButton);
    }

    private void refreshViews() {
        // The button and its description are made visible only once a profile exists, so before
        // loading they keep whatever visibility the layout gives them.
        if (userProfile != null) {
            binding.keepButton.setVisibility(View.VISIBLE);
            binding.keepDescView.setVisibility(View.VISIBLE);
            binding.keepButton.setChecked(userProfile.isProfileInfoKeep());
        }

        updateNoticeView();
    }
}
