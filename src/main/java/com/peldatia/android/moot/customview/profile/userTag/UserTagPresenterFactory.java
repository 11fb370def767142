/*
 * Supplies the UserTagPresenter that each newly created tag view receives.
 */
package com.peldatia.android.moot.customview.profile.userTag;

import com.peldatia.android.moot.util.binding.Presenter;

public interface UserTagPresenterFactory extends Presenter {
    UserTagPresenter getPresenter();
}
