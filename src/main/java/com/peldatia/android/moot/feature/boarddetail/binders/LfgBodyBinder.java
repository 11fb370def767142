/*
 * Holds the display data for the body of an Lfg post. bind copies the author's name, images and
 * name colors. It scans the member list for the host to take the host's online status, game id,
 * API and verified flags and first property. It then matches the group's platform code against the
 * lounge platform list and copies the schedule and slot numbers. The text getters turn these
 * snapshots into localized strings. bind must run before any getter, because post, the counts and
 * the times are only set there.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.user.LfgUserProfile;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.lounge.LoungeItem;
import com.peldatia.android.moot.util.UserInfo;

import java.util.Date;
import java.util.List;

public class LfgBodyBinder implements PostBinder {
    long lfgNo;
    boolean closed, notify, mic;
    String gameMode;
    long gameRegionCode;
    String gameRegion;
    String authorName;
    String authorProfileImageUrl;
    String authorBadgeImageUrl;
    int[] nameColors;
    long createdAt;
    long startAt;
    int memberCount;
    int maxMemberCount;
    boolean hasMultipleMembers;
    LfgUserProfile hostProfile;
    boolean enableApi;
    Post post;
    String firstPropertyLabel;
    String firstPropertyValue;

    String gameId;
    int onlineStatusColor;
    boolean showOnlineStatus;

    boolean verified;
    LoungeItem platformInfo;

    /**
     * Returns this for chaining. Fields are only overwritten and never cleared, so rebinding the
     * same instance keeps the host, property and platform values from an earlier call when the new
     * data lacks them.
     */
    public LfgBodyBinder bind(Post post, Post.Content.Lfg lfgItem, List<Lounge.LoungeGamePlatform> lfgPlatformList) {
        this.post = post;
        // The whole member-list scan sits inside this branch. With a null author, the host fields
        // and hasMultipleMembers keep their defaults, even if members exist.
        if (post.getAuthor() != null) {
            this.authorName = post.getAuthor().getUserName();
            this.authorProfileImageUrl = post.getAuthor().getProfileImageUrl();
            this.authorBadgeImageUrl = (post.getAuthor().getBadge() != null ? post.getAuthor().getBadge().getAosSmallImage() : null);
            // When the author's origin name color equals this value, it is replaced by a
            // single-entry array holding the default Lfg background color. Any other value keeps
            // the author's own color array.
            if (StringUtils.isEqual(post.getAuthor().getProfileNameColorOrigin(), "C5C7D6")) {
                nameColors = new int[]{ResourceUtil.getColor(R.color.lfg_default_bg)};
            } else {
                this.nameColors = post.getAuthor().getProfileNameColor();
            }

            if (lfgItem.getMemberList() != null) {
                for (LfgUserProfile profile : lfgItem.getMemberList()) {
                    // The host is found by user number, with null entries skipped. The loop stops
                    // at the first match, so only that profile supplies the host fields.
                    if (profile != null && profile.getUserNo() == lfgItem.getHostUserNo()) {
                        showOnlineStatus = profile.showOnlineStatus();
                        onlineStatusColor = profile.getOnlineStatusColor();
                        gameId = profile.getGameId();
                        hostProfile = profile;
                        enableApi = profile.isEnableApi();
                        verified = profile.isVerified();
                        // Only the first property is kept, and the fields stay unset when the list
                        // is null or empty.
                        if (profile.getProperties() != null && !profile.getProperties().isEmpty()) {
                            firstPropertyLabel = profile.getProperties().get(0).getLabel();
                            firstPropertyValue = profile.getProperties().get(0).getValue();
                        }
                        break;
                    }
                }
                // Counts every entry, nulls included. For example, a list of the host and one null
                // gives a size of 2 and a value of true.
                hasMultipleMembers = lfgItem.getMemberList().size() > 1;
            }
        }

        // The loop does not break, so when several platforms share the group's code, the last
        // match wins. With no match, platformInfo stays as it was.
        if (lfgPlatformList != null) {
            for (Lounge.LoungeGamePlatform platform : lfgPlatformList) {
                if (StringUtils.isEqual(platform.getCode(), lfgItem.getPlatform())) {
                    platformInfo = new LoungeItem("PLATFORM", platform.getName(), platform.getTagIconUrl(), true).withLabel(platform.getCode());
                }
            }
        }

        // Like the author branch, this checks the member list for null. A null list counts as
        // zero members.
        this.memberCount = lfgItem.getMemberList() != null ? lfgItem.getMemberList().size() : 0;
        this.createdAt = lfgItem.getCreatedAt();
        this.startAt = lfgItem.getStartAt();
        this.maxMemberCount = lfgItem.getMaxMemberCount();
        this.mic = lfgItem.isMic();
        this.lfgNo = lfgItem.getLfgNo();
        this.closed = lfgItem.isClosed();
        this.notify = lfgItem.isNotify();
        this.gameMode = lfgItem.getGameMode();
        this.gameRegion = lfgItem.getGameRegion();
        this.gameRegionCode = lfgItem.getGameRegionCode();
        return this;
    }

    public long getLfgNo() {
        return lfgNo;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isNotify() {
        return notify;
    }

    public boolean isMic() {
        return mic;
    }

    public String getGameMode() {
        return gameMode;
    }

    /**
     * An empty or null game id gives the no-data text; otherwise the result reads, for example,
     * "Game ID: abc".
     */
    public String getGameIdText() {
        if (StringUtils.isEmpty(gameId)) {
            return ResourceUtil.getString(R.string.no_data);
        } else {
            return String.format("Game ID: %s", gameId);
        }
    }

    public String getGameRegion() {
        return gameRegion;
    }

    public long getGameRegionCode() {
        return gameRegionCode;
    }

    public LfgUserProfile getHostProfile() {
        return hostProfile;
    }

    public String getStartTimeText() {
        // A startAt above 1 is formatted as a start date. A value of 0 or 1 falls through to the
        // asap text. isAsap uses the same threshold, so keep the two in step.
        if (startAt > 1) {
            return DateUtils.formatDate(ApplicationHolder.getApplication(), new Date(startAt), R.string.lfg_start_time_format);
    }

        return ResourceUtil.getString(R.string.lfg_asap);
    }

    public boolean isAsap() {
        return startAt <= 1;
    }

    public boolean isAuthorNotMe() {
        // False when the post has no author, so a post without an author never counts as someone
        // else's.
        return post.getAuthor() != null && !UserInfo.isCurrentUserProfile(post.getAuthor());
    }

    public boolean isEnableApi() {
        return enableApi;
    }

    /**
     * Closed takes precedence. Otherwise 3 of 5 members gives the players-needed text with 3 and
     * 5, and 5 of 5, or a count above the maximum, gives the full text.
     */
    public String getSlotStatusText() {
        if (this.isClosed()) {
            return ResourceUtil.getString(R.string.lfg_closed_msg);
        }
        if (memberCount < maxMemberCount) {
            return ResourceUtil.getString(R.string.lfg_slots_player_need, memberCount, maxMemberCount);
        }
        return ResourceUtil.getString(R.string.lfg_slot_full, memberCount, maxMemberCount);
    }

    public String getAuthorNameText() {
        if (StringUtils.isEmpty(authorName)) {
            return ResourceUtil.getString(R.string.no_user);
        }
        return authorName;
    }

    public String getAuthorBadgeImageUrl() {
        return authorBadgeImageUrl;
    }

    public String getAuthorProfileImageUrl() {
        return authorProfileImageUrl;
    }

    public int[] getNameColors() {
        // A null author gives the default color, whatever nameColors holds. This is checked live
        // against the post, not against the state captured at bind time.
        if (post.getAuthor() == null) {
            return new int[]{ResourceUtil.getColor(R.color.lfg_default_bg)};
        }
        return nameColors;
    }

    public LoungeItem getPlatformInfo() {
        return platformInfo;
    }

    public boolean hasMultipleMembers() {
        return hasMultipleMembers;
    }

    public boolean showOnlineStatus() {
        return showOnlineStatus;
    }

    public int getOnlineStatusColor() {
        return onlineStatusColor;
    }

    public String getFirstPropertyLabel() {
        return firstPropertyLabel;
    }

    public String getFirstPropertyValue() {
        return firstPropertyValue;
    }

    @Override
    public Post getPost() {
        return post;
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailBinderType.TYPE_BODY_LFG;
    }


    @Override
    public String getKey() {
        // Keyed by group id, like the other parts of the same post.
        return post.getGroupId();
    }

}
