/*
 * Full-screen viewer for a user's profile: the profile goes in as an Intent extra, and on first
 * creation it is handed to a ProfileViewerImageFragment placed in the layout's container. The
 * toolbar's close icon finishes the activity.
 */
package com.peldatia.android.moot.feature.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ActProfileViewerBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;

/**
 * Shows a user's profile picture full screen, under a toolbar that closes it.
 */
public class ProfileViewerActivity extends BaseToolbarActivity<TextToolbar> {

    /** Which part of the profile the viewer opens on. */
    public enum ViewerSection { PROFILE_IMAGE }

    ActProfileViewerBinding binding;

    /**
     * Opens on PROFILE_IMAGE, the only section the enum offers.
     */
    public static void start(Activity activity, UserProfile userProfile) {
        start(activity, userProfile, ViewerSection.PROFILE_IMAGE);
    }

    public static void start(Activity activity, UserProfile userProfile, ViewerSection section) {
        Intent intent = new Intent(activity, ProfileViewerActivity.class);
        intent.putExtra("user_profile", userProfile);
        // The section travels as its enum name under "viewer_section".
        intent.putExtra("viewer_section", section.name());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_profile_viewer);
        // The navigation icon is a close mark, and tapping it finishes the activity.
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_close, v -> finish()));
        // After a recreation the fragment manager restores the fragment it already holds, so it is
        // added only when there is no saved state; adding it again would put a second one in the
        // container.
        if (savedInstanceState == null) {
            UserProfile userProfile = getIntent().getParcelableExtra("user_profile");
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fragmentContainer.getId(), ProfileViewerImageFragment.newInstance(userProfile))
                    .commit();
        }
    }
}
