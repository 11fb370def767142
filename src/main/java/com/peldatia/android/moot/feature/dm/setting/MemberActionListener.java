/*
 * Callbacks a member row sends its host: open a member's profile, or show its action menu with
 * kick and appoint permissions.
 */
package com.peldatia.android.moot.feature.dm.setting;

import android.view.View;

public interface MemberActionListener {
    void onProfileClick(View view, ChannelUserViewModel member);

    void showMemberMenu(final View anchorView, final ChannelUserViewModel member, boolean kickoutable, boolean appointable);
}
