/*
 * Toolbar presenter callback for a tap on the profile, handing over the clicked view and that
 * user's profile.
 */
package com.peldatia.android.moot.feature.toolbar.profile;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.moot.feature.toolbar.ToolbarPresenter;

public interface ProfileToolbarListener extends ToolbarPresenter {
    void onProfileClick(View v, BaseUserProfile profile);
}
