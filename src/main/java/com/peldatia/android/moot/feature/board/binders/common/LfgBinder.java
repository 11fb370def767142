/*
 * Turns a board post that carries a looking-for-group block into a list card. The static create
 * builds an LfgData snapshot from the post, the lounge's platform list and its LFG property list.
 * It then wraps that snapshot in a PostViewModel made for the fragment's activity. Post-level
 * getters read the post through that view model, while the delegation getters read the LfgData
 * kept from construction. getKind picks the home or the regular card type from the homeStyle flag.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.graphics.Color;
import android.util.LongSparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge.LoungeGamePlatform;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge.Property;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.LfgUserProfile;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.board.PostViewModel;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.board.binders.normal.PostBoardItem;
import com.peldatia.android.moot.feature.lounge.LoungeItem;
import com.peldatia.android.moot.util.UserInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * LFG 카드 바인더
 */
public class LfgBinder implements PostBoardItem {

    /**
     * Holder created from the activity and the snapshot; getPost and getDataLiveData read from it,
     * not from the data field.
     */
    private PostViewModel<LfgData> viewModelHolder;
    /**
     * Snapshot built once in create; the delegation getters read this object, not whatever value
     * the live data later holds.
     */
    private LfgData  data;
    private boolean  highlighted;
    private boolean  homeStyle;

    /**
     * Private, so instances come only from create, which builds the LfgData first.
     */
    private LfgBinder(FragmentActivity activity, LfgData data, boolean highlighted, boolean homeStyle) {
        this.viewModelHolder = PostViewModel.create(activity, data, LfgBinder.class);
        this.data = data;
        this.highlighted = highlighted;
        this.homeStyle = homeStyle;
    }

    /**
     * The snapshot is built before the holder because PostViewModel.create takes it as its model;
     * the fragment is used only to reach its activity.
     */
    public static LfgBinder create(Fragment fragment, Post post, boolean highlighted, boolean homeStyle,
                                   List<LoungeGamePlatform> platformList, List<Property> lfgPropertyList) {
        LfgData data = new LfgData(post, platformList, lfgPropertyList);
        return new LfgBinder(fragment.getActivity(), data, highlighted, homeStyle);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Looks the model up by the LfgData type and this binder's class, the same class key passed to
     * PostViewModel.create in the constructor.
     */
    public androidx.lifecycle.MutableLiveData<LfgData> getDataLiveData() {
        return viewModelHolder.getModel(LfgData.class, getClass());
    }

    public LfgData getData() {
        return data;
    }

    @Override
    public Post getPost() {
        // The author, ids, request params and key below all come from the post the holder returns
        // here.
        return viewModelHolder.getPost();
    }

    @Override
    public LoungeUserProfile getAuthor() {
        return getPost().getAuthor();
    }

    @Override
    public long getLoungeNo() {
        return getPost().getLoungeNo();
    }

    @Override
    public long getBoardNo() {
        return getPost().getBoardNo();
    }

    @Override
    public long getPostNo() {
        return getPost().getPostNo();
    }

    @Override
    public HashMap getPostRequestParams() {
        return getPost().getPostRequestParams();
    }

    @Override
    public ItemBinder getKind() {
        // homeStyle true gives the home LFG card type; false gives the regular LFG card.
        if (homeStyle) {
            return CommonBinderType.TYPE_HOME_LFG_CARD;
        }
        return CommonBinderType.TYPE_LFG_CARD;
    }

    @Override
    public String getKey() {
        // The post's group id serves as the list identity key.
        return getPost().getGroupId();
    }


    /* delegations */
    public long getLfgNo() {
        // Stays 0 when the post had no LFG content block.
        return data.getLfgNo();
    }

    public LongSparseArray<LfgUserProfile> getMembers() {
        return data.getMembers();
    }

    public String getGameId() {
        return data.getGameId();
    }

    public LoungeItem getPlatformTag() {
        // Null when no lounge platform code matched the LFG block's platform.
        return data.getPlatformTag();
    }

    public List<LoungeGamePlatform> getPlatforms() {
        return data.getPlatforms();
    }

    public boolean isApiEnabled() {
        return data.isApiEnabled();
    }

    public long getRegionCode() {
        // Region code from the LFG block; 0 when the post had no LFG content.
        return data.getGameRegionCode();
    }

    public String getRecommendedLabelCode() {
        // Null when the LFG block had no recommended label.
        return data.getRecommendedCode();
    }

    /**
     * Display-ready copy of one post's author and LFG block, filled in the constructor; the
     * getters only read these fields or look up resource strings.
     */
    public static class LfgData extends PostViewModel.PostModel {
        LoungeUserProfile author;
        long              createdAt;
        String            profileImageUrl;
        boolean           profileGif;
        VerifiedBadge     verifiedBadge;
        String            userName;
        long              lfgNo;
        String            title;
        String            slotsText;
        String            slotsNeededText;
        String            gameMode;
        LoungeItem        platformTag;
        List<LoungeGamePlatform> platforms;
        boolean           closed;
        boolean           mic;
        boolean           hostFiltered;

        boolean joined;
        boolean full;
        /**
         * Set from the same LFG block as slotsText; for example 3 members of 4 give 3 and 4 here
         * and "3/4" there.
         */
        int memberCount, maxMemberCount;
        boolean hostOnline;
        long startAt;

        String recommendedImageUrl;
        String recommendedCode;
        int onlineColor;

        /**
         * Keyed by user number; stays null if the post has no LFG content.
         */
        LongSparseArray<LfgUserProfile> members;

        String        gameId;
        boolean       apiEnabled;
        String        gameRegion;
        long          gameRegionCode;

        boolean verified;
        List<Lounge.Property> properties;
        String                hostPropertyLabel;
        String                hostPropertyValue;

        /**
         * Walks every content block but acts only on LFG ones; if there are several, each
         * overwrites the fields, so the last one wins.
         */
        public LfgData(Post post, List<LoungeGamePlatform> platformList, List<Property> lfgPropertyList) {
            super(post);
            this.author = post.getAuthor();
            this.createdAt = post.getCreatedAt();
            // Without an author only the name falls back to the no-user string; image URL, badge
            // and gif flag keep their defaults.
            if (author != null) {
                this.profileImageUrl = author.getProfileImageUrl();
                this.userName = author.getUserName();
                this.verifiedBadge = VerifiedBadge.findByName(author.getVerifiedType());
                this.profileGif = author.isProfileImageGif();
            } else {
                this.userName = ResourceUtil.getString(R.string.no_user);
            }

            this.platforms = platformList;
            this.properties = lfgPropertyList;
            this.title = post.getTitle();
            for (Post.Content content : post.getContents()) {
                switch (content.getContentType()) {
                    case LFG:
                        Post.LfgContent lfgContent = (Post.LfgContent) content;
                        Post.Content.Lfg lfg = lfgContent.getContent();
                        this.lfgNo = lfg.getLfgNo();
                        this.gameMode = lfg.getGameMode();

                        // Scans every platform without stopping, so if two share the LFG code the
                        // later one becomes the tag; with no match the tag stays null.
                        for (LoungeGamePlatform loungeGamePlatform : platformList) {
                            if (StringUtils.isEqual(loungeGamePlatform.getCode(), lfg.getPlatform())) {
                                this.platformTag = new LoungeItem("PLATFORM", loungeGamePlatform.getName(),
                                        loungeGamePlatform.getTagIconUrl(), true).withLabel(loungeGamePlatform.getCode());
                            }
                        }

                        this.mic = lfg.isMic();
                        this.closed = lfg.isClosed();
                        this.gameRegion = lfg.getGameRegion();
                        this.gameRegionCode = lfg.getGameRegionCode();
                        // A null member list counts as zero members.
                        List<LfgUserProfile> memberList = lfg.getMemberList() != null ? lfg.getMemberList() : Collections.<LfgUserProfile>emptyList();
                        // Example: 3 members and a maximum of 4 give "3/4" and full false; 4 or
                        // more members of 4 give full true.
                        this.slotsText = String.format("%d/%d", memberList.size(), lfg.getMaxMemberCount());
                        this.slotsNeededText = ResourceUtil.getString(R.string.lfg_slots_player_need, memberList.size(), lfg.getMaxMemberCount());
                        this.full = memberList.size() >= lfg.getMaxMemberCount();
                        this.memberCount = memberList.size();
                        this.maxMemberCount = lfg.getMaxMemberCount();
                        this.startAt = lfg.getStartAt();

                        long hostUserNo = lfg.getHostUserNo();
                        // Reset before the member scan, which sets it when any member is the
                        // signed-in user.
                        joined = false;
                        // True when the host is the signed-in user.
                        hostFiltered = UserInfo.isCurrentUser(hostUserNo);
                        if (lfg.getRecommendedLabel() != null) {
                            recommendedImageUrl = lfg.getRecommendedLabel().getImageUrl();
                            recommendedCode = lfg.getRecommendedLabel().getCode();
                        }

                        // append keys entries by user number; a repeated user number replaces the
                        // earlier entry instead of adding a second one.
                        members = new LongSparseArray<>();
                        for (LfgUserProfile member : memberList) {
                            members.append(member.getUserNo(), member);
                            if (UserInfo.isCurrentUser(member.getUserNo())) {
                                joined = true;
                            }

                            //set host's game status
                            if (member.getUserNo() == hostUserNo) {
                                hostOnline = member.showOnlineStatus();
                                onlineColor = member.getOnlineStatusColor();
                                gameId = member.getGameId();
                                apiEnabled = member.isEnableApi();
                                verified = member.isVerified();
                                // Only the host's first property is kept for display.
                                if (member.getProperties() != null && !member.getProperties().isEmpty()) {
                                    hostPropertyLabel = member.getProperties().get(0).getLabel();
                                    hostPropertyValue = member.getProperties().get(0).getValue();
                                }
                            }

                        }
                        break;
                }
            }
        }

        public long getLfgNo() {
            return lfgNo;
        }

        public boolean canJoin() {
            return full && !joined;
        }

        public boolean isHostFiltered() {
            return hostFiltered;
        }

        public String getJoinLabel() {
            // Checked in the order full, closed, joined; a group that is both full and closed
            // shows the slot-full text with counts such as 4 and 4, not the closed text.
            if (full) {
                return ResourceUtil.getString(R.string.lfg_slot_full, memberCount, maxMemberCount);
            }
            if (closed) {
                return ResourceUtil.getString(R.string.closed);
            }
            if (joined) {
                return ResourceUtil.getString(R.string.joined);
            }
            return ResourceUtil.getString(R.string.join);
        }

        public boolean isJoined() {
            return joined;
        }

        public LongSparseArray<LfgUserProfile> getMembers() {
            return members;
        }

        public String getRecommendedImageUrl() {
            return recommendedImageUrl;
        }

        public String getRecommendedCode() {
            return recommendedCode;
        }

        public List<LoungeGamePlatform> getPlatforms() {
            return platforms;
        }

        public boolean isClosed() {
            return closed;
        }

        /**
         * Returns a single white entry when the author's color array equals the default profile
         * color array, the author's own array otherwise, and null with no author.
         */
        public int[] getNameColors() {
            if (author != null) {
                int[] defaultColor = BaseUserProfile.getDefaultProfileNameColor();
                int[] designatedColor = author.getProfileNameColor();
                if (Arrays.equals(defaultColor, designatedColor)) {
                    //system color
                    return new int[]{
                            Color.parseColor("#ffffff")
                    };
                }

                return designatedColor;
            } else {
                return null;
            }
        }

        /**
         * Compares only the first entry of the author's name colors with a fixed color; a match,
         * or no author, gives the lfg_default_bg resource color.
         */
        public int getNameColor() {
            if (author != null) {
                int systemDefaultColor = Color.parseColor("#C5C7D6");
                int designatedColor = author.getProfileNameColor()[0];
                if (systemDefaultColor == designatedColor) {
                    return ResourceUtil.getColor(R.color.lfg_default_bg);
                } else {
                    return designatedColor;
                }
            } else {
                return ResourceUtil.getColor(R.color.lfg_default_bg);
            }
        }

        public boolean isHostOnline() {
            return hostOnline;
        }

        public int getOnlineColor() {
            return onlineColor;
        }

        public String getProfileImageUrl() {
            return profileImageUrl;
        }

        public String getDisplayName() {
            // A null or empty name, which covers the no-author case as well, falls back to the
            // no-user string.
            if (StringUtils.isEmpty(userName)) {
                return ResourceUtil.getString(R.string.no_user);
            } else {
                return userName;
            }
        }

        public VerifiedBadge getProfileBadge() {
            return verifiedBadge;
        }

        public String getGameIdText() {
            // A missing author or an empty game id gives the no-data string; otherwise an id such
            // as abc becomes "Game ID: abc".
            if (author == null) {
                return ResourceUtil.getString(R.string.no_data);
            }

            if (StringUtils.isEmpty(gameId)) {
                return ResourceUtil.getString(R.string.no_data);
            } else {
                return String.format("Game ID: %s", gameId);
            }
        }

        public List<Property> getProperties() {
            return properties;
        }

        public String getHostPropertyText() {
            // Null unless an author exists and both host label and value are non-empty; label Rank
            // and value Gold give "Rank: Gold".
            if (author == null) {
                return null;
            }

            if (StringUtils.isEmpty(this.hostPropertyLabel) || StringUtils.isEmpty(this.hostPropertyValue)) {
                return null;
            }

            return String.format("%s: %s", hostPropertyLabel, hostPropertyValue);
        }

        public String getGameId() {
            // Unlike getGameIdText, returns the raw id whenever an author exists, which may be
            // null or empty.
            if (author == null) {
                return ResourceUtil.getString(R.string.no_data);
            } else {
                return gameId;
            }
        }

        public String getSlotsNeededText() {
            return slotsNeededText;
        }

        public String getSlotsText() {
            return slotsText;
        }

        public String getGameMode() {
            return gameMode;
        }

        public String getTitle() {
            return title;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public boolean isStartAtNow() {
            // True only for the exact value 1; startAt stays 0 when the post had no LFG content.
            return startAt == 1;
        }

        public LoungeItem getPlatformTag() {
            return platformTag;
        }

        public boolean isApiEnabled() {
            return apiEnabled;
        }

        public boolean isMic() {
            return mic;
        }

        public String getGameRegion() {
            return gameRegion;
        }

        public long getGameRegionCode() {
            return gameRegionCode;
        }
    }


}
