/*
 * Shows one user's profile, starting from the profile passed in by the launching screen (or saved
 * state) and then replacing it with a fresh copy from the user service. onCreate restores userNo
 * and userProfile, builds the toolbar and click handlers, binds whatever profile is already held,
 * and then starts a fetch; each non-null response replaces the profile and rebinds the views.
 * Results from other screens either save a new name to the server, refetch, or copy fields from a
 * returned profile, and each path sets profileChanged. finish() reads that flag to hand the
 * updated profile back to the caller.
 */
package com.peldatia.android.moot.feature.profile;

import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.peldatia.android.api.call.ActivityApiCallback;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.user.MyProfileParams;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActProfileDetailBinding;
import com.peldatia.android.moot.feature.lounge.profile.ProfilePhotoMenuListener;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.urlmedialoader.ImageLoader;

/**
 * 유저정보 페이지
 */

public class ProfileDetailActivity extends BaseToolbarActivity {
    private static Logger logger = Logger.forTag("ProfileDetailActivity");

    private ActProfileDetailBinding binding;

    private TextMenuOption optionsMenu;

    /**
     * Obtained once when the activity is constructed and shared by fetchProfile and saveProfile.
     */
    private UserService userService = (UserService) BangApiCaller.DirectService.USER.get();

    // parameters
    private long userNo;
    /**
     * May be null until the first fetch completes; bindProfile and the image click handler check
     * for that.
     */
    private UserProfile userProfile;
    /**
     * Set only after a save, refetch or returned edit succeeds; kept across recreation so finish()
     * still reports the change.
     */
    private boolean profileChanged;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the edit or viewer screens logs the scene
        // again.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.MY_PROFILE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the toolbar, click-listener and bind steps, which all read
        // views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.act_profile_detail);
        // May call finish() when no valid user number is found; the setup steps below still run in
        // this call.
        restoreState(savedInstanceState);
        setupToolbar();
        setupClickListeners();
        setupPlaceholder();
        // Binding the profile already held before fetching shows the passed-in data at once; the
        // network result then overwrites it.
        bindProfile();
        loadProfile();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match the ones restoreState reads back.
        outState.putLong("user_no", userNo);
        outState.putParcelable("user_profile", userProfile);
        outState.putBoolean("changeProfile", profileChanged);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // A missing extra yields -1, which the check below turns into an error toast and
            // closing the screen.
            userNo = intent.getLongExtra("user_no", -1);
            userProfile = intent.getParcelableExtra("user_profile");
        } else {
            userNo = savedInstanceState.getLong("user_no", -1);
            userProfile = savedInstanceState.getParcelable("user_profile");
            // Only restored from saved state; a fresh launch keeps the default false.
            profileChanged = savedInstanceState.getBoolean("changeProfile", false);
        }
        // Only negative numbers are rejected; 0 passes.
        if (userNo < 0) {
            ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_SHORT);
            finish();
        }
    }

    private void setupToolbar() {
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navi_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By default onBackPressed ends in finish(), so leaving through the arrow still
                // returns the changed profile.
                ProfileDetailActivity.this.onBackPressed();
            }
        }));
        binding.toolbar.setViewModel(new ToolbarTitle(getResources().getString(R.string.profile_title)));
        // add options menu
        optionsMenu = new TextMenuOption(0, new TextMenuOption.TextMenuOptionListener() {
            @Override
            public void onOptionSelected(int buttonId) {
                ProfileEditActivity.start(ProfileDetailActivity.this, userProfile);
            }
        }, R.string.edit, true);
        optionsMenu.setEnabledColor(R.color.common_write_text_color_1);
    }

    private void setupPlaceholder() {
    }

    private void setupClickListeners() {
        // The name's drawable, the edit button and the menu option all open the same edit screen.
        binding.userNameView.setOnDrawableClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileEditActivity.start(ProfileDetailActivity.this, userProfile);
            }
        });
        binding.profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the profile is not loaded yet, fetch it first and open the viewer only once
                // a non-null response arrives; a failed fetch opens nothing.
                if (userProfile == null) {
                    fetchProfile(new BaseActivity.OnReadyListener() {
                        @Override
                        public void onReady() {
                            ProfileViewerActivity.start(ProfileDetailActivity.this, userProfile);
                        }
                    });
                } else {
                    ProfileViewerActivity.start(ProfileDetailActivity.this, userProfile);
                }
            }
        });

        binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileEditActivity.start(ProfileDetailActivity.this, userProfile);
            }
        });
    }

    private void bindProfile() {
        // Called again after every fetch and edit; with no profile the views keep their inflated
        // state.
        if (userProfile == null) {
            return;
        }
        binding.setVariable(151, userProfile);
        binding.levelTextView.setText(getResources().getString(R.string.lounge_profile_level_format, String.valueOf(userProfile.getLevel())));
        binding.userNameView.setTextWithDrawable(userProfile.getUserName());
        // Stores the image URL on the view under ProfilePhotoMenuListener's tag key.
        binding.userNameView.setTag(ProfilePhotoMenuListener.TAG_IMAGE_URL, userProfile.getProfileImageUrl());

        binding.bioTextView.setUrlText(userProfile.getBio());

        // 현재와 같지 않을때만 교체해 준다.
        if (!StringUtils.isEqual(userProfile.getProfileImageUrl(), binding.profileImageView.getUrl())) {
            binding.profileImageView.setUrl(userProfile.getProfileImageUrl());
        }
    }

    private void loadProfile() {
        fetchProfile(null);
    }

    private void fetchProfile(final BaseActivity.OnReadyListener callback) {
        // The callback is tied to this activity, and onComplete may receive null.
        ApiCallExecutor.getInstance().enqueue(userService.getBaseUser(userNo), new ActivityApiCallback<UserProfile>(this) {
            @Override
            public void onComplete(@Nullable UserProfile response) {
                super.onComplete(response);
                // A null response is ignored there, and the ready callback runs only for a
                // non-null one.
                onReceiveUserProfile(response);
                if (response != null && callback != null) {
                    callback.onReady();
                }
            }

            @Override
            public void onError(@NonNull ApiError apiError) {
                // Errors go only to the base handler; the held profile and any pending callback
                // are left untouched.
                super.onError(apiError);
            }
        });

    }

    private void onReceiveUserProfile(UserProfile response) {
        if (response == null) {
            return;
        }
        // The user number is taken from the response, so later fetches and the saved state use it.
        this.userNo = response.getUserNo();
        this.userProfile = response;
        bindProfile();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The edit option appears only when the held profile belongs to the signed-in user.
        if (UserInfo.isCurrentUserProfile(userProfile)) {
            optionsMenu.addToMenu(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3030) {
                // Only the name comes from the result; the image URL and bio are resent from the
                // held profile, because the save call sends all three fields.
                saveProfile(data.getStringExtra("edit_profile_name"), userProfile.getProfileImageUrl(), userProfile.getBio());

            } else if (requestCode == 3038) {
                // The flag is set only if the refetch returns a profile.
                fetchProfile(new BaseActivity.OnReadyListener() {
                    @Override
                    public void onReady() {
                        profileChanged = true;
                    }
                });

            } else if (requestCode == 3039) {
                // Copies just the name, bio and image URL into the held profile and rebinds; no
                // server call is made.
                UserProfile profile = data.getParcelableExtra("user_profile");
                if (profile != null) {
                    userProfile.setUserName(profile.getUserName());
                    userProfile.setBio(profile.getBio());
                    userProfile.setProfileImageUrl(profile.getProfileImageUrl());
                    bindProfile();
                    profileChanged = true;
                }
            }
        }
    }

    /**
     * Sends all three fields as one MyProfileParams; the response body is ignored.
     */
    protected void saveProfile(final String userName, final String profileImageUrl, final String bio) {
        ApiCallExecutor.getInstance().enqueue(userService.setMyProfile(new MyProfileParams(userName, profileImageUrl, bio)), new ActivityApiCallback(ProfileDetailActivity.this) {
            @Override
            public void onComplete(@Nullable Object response) {
                super.onComplete(response);
                // The local copy changes only in the completion callback, never before the request
                // is answered.
                userProfile.setProfileImageUrl(profileImageUrl);
                userProfile.setUserName(userName);
                userProfile.setBio(bio);
                profileChanged = true;
                bindProfile();
            }

            @Override
            public void onError(@NonNull ApiError apiError) {
                super.onError(apiError);
            }
        });
    }

    @Override
    public void finish() {
        // Without a change no result is set, so the caller gets the default cancelled result.
        if (profileChanged == true) {
            Intent intent = new Intent();
            intent.putExtra("user_profile", userProfile);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
