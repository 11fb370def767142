/*
 * Data-binding model for the direct-message toolbar, built around one Channel. Its font style and
 * title text color are fixed at construction, while online state is worked out on each call from
 * the channel's member list.
 */
package com.peldatia.android.moot.feature.toolbar.profile.channel;

import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.user.BaseUserNoProfile;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.ToolbarViewModel;
import com.peldatia.android.moot.util.UserInfo;

import java.util.List;

/**
 * Dm profile toolbar databing 을 위한 data model
 */
public class DMProfileModel extends ToolbarViewModel {
    private CustomStyleTextView.TextFontStyle textStyle;
    private BaseUserNoProfile.OnlineStatus onlineStatus;
    private int textColor;
    private Channel channel;

    /**
     * Only sets the Roboto medium font style; the public constructor chains to it, so every
     * instance gets that style.
     */
    private DMProfileModel() {
        textStyle = CustomStyleTextView.TextFontStyle.ROBOTO_MEDIUM;
    }

    public DMProfileModel(Channel channel) {
        this();
        this.channel = channel;
        initTextColor();
    }

    private void initTextColor() {
        // The title color is read once through ResourceUtil and is not refreshed afterwards.
        textColor = ResourceUtil.getColor(R.color.text_toolbar_title);
    }

    public Channel getChannel() {
        return channel;
    }

    public boolean isOnline(){
        // Only personal channels can show the other person as online; any other channel gives
        // false without reading its members.
        boolean isPersonaChannel = channel.isPersonal();
        if (!isPersonaChannel){
            return false;
        }
        List<ChannelUserProfile> profileList = channel.getMessageUserResponseList();
        // Skips the current user and decides on the first other member; for members [me, A, B]
        // only A's status counts, and a list holding just the current user gives false.
        for(ChannelUserProfile profile : profileList){
            if(UserInfo.isCurrentUser(profile.getUserNo())){
                continue;
            }
            // A member with no online status counts as offline.
            return profile.getOnlineStatus() != null && profile.getOnlineStatus().showOnlineState();
        }
        return false;
    }

    public int getOnlineColor(){
        // Gives 0 when no online status is held, otherwise that status's color.
        if(onlineStatus == null){
            return 0;
        }
        return onlineStatus.getColor();
    }

    public CustomStyleTextView.TextFontStyle getTextStyle() {
        return textStyle;
    }
}
