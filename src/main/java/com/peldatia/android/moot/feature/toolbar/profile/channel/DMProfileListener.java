/*
 * Toolbar presenter callback for a tap that carries the clicked view and a channel id.
 */
package com.peldatia.android.moot.feature.toolbar.profile.channel;

import android.view.View;

import com.peldatia.android.moot.feature.toolbar.ToolbarPresenter;

public interface DMProfileListener extends ToolbarPresenter {
    void onChannelClick(View v, long channelId);
}
