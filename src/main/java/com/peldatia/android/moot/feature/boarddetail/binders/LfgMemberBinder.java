/*
 * Display data for one member row of an Lfg post. bind captures the group number, host user
 * number, platform, closed flag and region code, and builds the name label once. Most getters read
 * the profile live and return a placeholder, null, 0 or false when the profile is null.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.LfgUserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.UserInfo;

public class LfgMemberBinder implements PostBinder {
    long lfgNo;
    long hostUserNo;
    LfgUserProfile profile;
    String nameText;
    String platform;
    boolean closed;

    Post post;
    boolean reopen; 
    boolean profileImageGif;
    long gameRegionCode;


    public LfgMemberBinder bind(Post.Content.Lfg lfg, Post post, LfgUserProfile profile) {
        this.lfgNo = lfg.getLfgNo();
        this.hostUserNo = lfg.getHostUserNo();
        this.post = post;
        this.profile = profile;
        // Must follow the hostUserNo and profile assignments above, because buildNameText reads
        // both; set earlier, the label would be built from stale values.
        this.nameText = buildNameText();
        this.closed = lfg.isClosed();
        this.platform = lfg.getPlatform();
        // With a null profile, profileImageGif keeps its previous value, which is false on a fresh
        // instance.
        if (profile != null) {
            this.profileImageGif = profile.isProfileImageGif();
        }
        this.gameRegionCode = lfg.getGameRegionCode();
        return this;
    }

    public void setReopen(boolean updateInfo) {
        this.reopen = updateInfo;
    }

    public long getLfgNo() {
        return lfgNo;
    }

    public long getUserNo() {
        // A null profile gives 0 instead of throwing, so callers that key members by user number
        // get 0 for such rows.
        return profile == null ? 0 : profile.getUserNo();
    }

    public LfgUserProfile getProfile() {
        return profile;
    }

    public String getPlatform() {
        return platform;
    }

    public String buildNameText() {
        if (profile== null) return ResourceUtil.getString(R.string.no_user);

        // The host check comes first, so a host who is also the current user gets the host suffix,
        // not the me suffix. Any other member gets the plain name.
        return (profile.getUserNo() == hostUserNo ? String.format("%s %s", profile.getUserName(), ResourceUtil.getString(R.string.lfg_host)) :
                (UserInfo.isCurrentUser(profile.getUserNo()) ? String.format("%s %s", profile.getUserName(), ResourceUtil.getString(R.string.lfg_me)) : profile.getUserName()));
    }

    public String getNameText() {
        return nameText;
    }

    public String getProfileImageUrl() {
        return profile == null ? null : profile.getProfileImageUrl();
    }

    public String getBadgeImageUrl() {
        return profile == null ? null :
                (profile.getBadge() != null ? profile.getBadge().getAosSmallImage() : null);
    }

    public String getGameIdText() {
        // Only a null profile gives the no-data text. Unlike the body binder's version, the game
        // id itself is formatted without an emptiness check.
        return (profile == null ?
                ResourceUtil.getString(R.string.no_data) :
                String.format("Game ID: %s", profile.getGameId()));
    }

    public String getPropertyText(){
        if(profile == null){
            return null;
        }
        if(profile.getProperties() == null || profile.getProperties().isEmpty()){
            return null;
        }
        // Only the first property is shown, as "label: value", for example "Rank: Gold".
        return String.format("%s: %s", profile.getProperties().get(0).getLabel(), profile.getProperties().get(0).getValue());
    }


    public long getGameRegionCode() {
        return gameRegionCode;
    }

    public boolean isEnableApi() {
        return profile == null ? false : profile.isEnableApi();
    }

    public boolean isRemovable() {
        // Removable only while the group was open at bind time, when the row is not the current
        // user and the current user is the host.
        return profile == null ? false :
                (!closed && !UserInfo.isCurrentUser(profile.getUserNo()) && UserInfo.isCurrentUser(hostUserNo));
    }

    public boolean isNotMe(){
        return profile == null ? false : !UserInfo.isCurrentUser(profile.getUserNo());
    }

    public boolean isProfileImageGif() {
        return profileImageGif;
    }

    public boolean showOnlineStatus() {
        return profile != null && profile.showOnlineStatus();
    }

    public int getOnlineStatusColor() {
        return profile == null ? 0 : profile.getOnlineStatusColor();
    }

    @Override
    public Post getPost() {
        return post;
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailBinderType.TYPE_BODY_LFG_MEMBER;
    }


    @Override
    public String getKey() {
        // Keyed by group id, like the other parts of the same post.
        return post.getGroupId();
    }
}
