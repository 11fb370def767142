/*
 * Callback for a tag tap, receiving the tapped view and the tag text.
 */
package com.peldatia.android.moot.customview.profile.userTag;

import android.view.View;

import com.peldatia.android.moot.util.binding.Presenter;

public interface UserTagPresenter extends Presenter {
    void onUserTagClick(View v, String userTag);
}
