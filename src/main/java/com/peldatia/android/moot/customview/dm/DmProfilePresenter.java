/*
 * Click handler contract for a single profile view; it receives the clicked view and the profile
 * that view shows.
 */
package com.peldatia.android.moot.customview.dm;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.moot.util.binding.Presenter;

public interface DmProfilePresenter extends Presenter {
    void onProfileClick(View v, BaseUserProfile item);
}
