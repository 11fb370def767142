/*
 * Author header item of a post. The constructor snapshots the post's creation time and read count.
 * bind takes the lounge profile for the image and badge URLs, wraps it in a UserProfileItem, and
 * clears hasProfile when the profile is null.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.UserProfileItem;

public class ProfileBinder implements PostBinder {
    UserProfileItem profileInfo;
    private String profileImageUrl;
    String badgeImageUrl;
    private boolean hasProfile = true;
    private long createdAt;
    private int readCount;
    Post post;

    public ProfileBinder(Post post) {
        this.post = post;
        this.createdAt = post.getCreatedAt();
        // A snapshot: later changes to the post's read count do not reach getReadCountText.
        readCount = post.getReadCount();
    }

    public BoardItem bind(LoungeUserProfile profile) {
        // With a null profile, the image and badge URLs stay null on a fresh instance, or keep
        // earlier values if bind runs again.
        if (profile != null) {
            profileImageUrl = profile.getProfileImageUrl();
            badgeImageUrl = profile.getBadge() == null ? null : profile.getBadge().getAosSmallImage();
        }
        else{
            hasProfile = false;
        }
        // Built even when the profile is null, so getProfileInfo returns a non-null item after
        // bind.
        profileInfo = new UserProfileItem(profile);

        return this;
    }

    /**
     * Read live from the post, unlike createdAt and readCount, which were copied in the
     * constructor.
     */
    public UserProfile getAuthor() {
        return post.getAuthor();
    }


    @Override
    public ItemBinder getKind() {
        return BoardDetailBinderType.TYPE_PROFILE;
    }


    @Override
    public String getKey() {
        return post.getGroupId();
    }

    @Override
    public Post getPost() {
        return post;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public UserProfileItem getProfileInfo() {
        return profileInfo;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    public String getReadCountText() {
        // Formats the snapshotted count into the localized read-count string; for example, 42 is
        // passed as the format argument.
        return ResourceUtil.getString(R.string.read_count, readCount);
    }
}
