/*
 * Holds a copied list of recent media for the lounge home card and exposes its first six entries
 * slot by slot. bind stores the identifier, the timestamp and a new list filled from the given
 * one, and it must run before any getter. Each image URL getter returns null, and each video check
 * returns false, when the list is too short for its slot. A card with fewer than six items
 * therefore leaves the remaining slots empty.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.board.RecentMedia;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 라운지 홈 최신 미디어
 */
public class LoungeHomeMediaBinder implements BoardItem {

    String key;
    long id;

    List<RecentMedia> mediaList;

    public LoungeHomeMediaBinder() {
        super();
    }

    /**
     * The list argument must not be null, since addAll reads it. Adding to or removing from the
     * caller's list later does not change this binder's list.
     */
    public LoungeHomeMediaBinder bind(long timestamp, String identifier, List<RecentMedia> mediaList) {
        this.key = identifier;
        this.id = timestamp;
        this.mediaList = new ArrayList<>();
        this.mediaList.addAll(mediaList);
        return this;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_LOUNGE_HOME_MEDIA;
    }

    @Override
    public String getKey() {
        // No key is supplied for this item.
        return null;
    }

    /**
     * Returns the identifier passed to bind, which the card shows as its title, while getKey stays
     * null.
     */
    public String getTitle() {
        return key;
    }

    public List<RecentMedia> getMediaList() {
        return mediaList;
    }

    /**
     * Slots count from 0, so this reads entry 0 and needs at least one entry; each entry must
     * carry media content.
     */
    public String getFirstImageUrl() {
        return mediaList.size() > 0 ? mediaList.get(0).getMediaContent().getImageUrl() : null;
    }

    public String getSecondImageUrl() {
        return mediaList.size() > 1 ? mediaList.get(1).getMediaContent().getImageUrl() : null;
    }

    public String getThirdImageUrl() {
        return mediaList.size() > 2 ? mediaList.get(2).getMediaContent().getImageUrl() : null;
    }

    public String getFourthImageUrl() {
        return mediaList.size() > 3 ? mediaList.get(3).getMediaContent().getImageUrl() : null;
    }

    public String getFifthImageUrl() {
        return mediaList.size() > 4 ? mediaList.get(4).getMediaContent().getImageUrl() : null;
    }

    public String getSixthImageUrl() {
        return mediaList.size() > 5 ? mediaList.get(5).getMediaContent().getImageUrl() : null;
    }

    /**
     * An entry is a video when its content type equals "VIDEO". For example, a list of two entries
     * gives false for slots three to six.
     */
    public boolean isFirstVideo() {
        return mediaList.size() > 0 ? StringUtils.isEqual(mediaList.get(0).getContentType(), "VIDEO") : false;
    }

    public boolean isSecondVideo() {
        return mediaList.size() > 1 ? StringUtils.isEqual(mediaList.get(1).getContentType(), "VIDEO") : false;
    }

    public boolean isThirdVideo() {
        return mediaList.size() > 2 ? StringUtils.isEqual(mediaList.get(2).getContentType(), "VIDEO") : false;
    }

    public boolean isFourthVideo() {
        return mediaList.size() > 3 ? StringUtils.isEqual(mediaList.get(3).getContentType(), "VIDEO") : false;
    }

    public boolean isFifthVideo() {
        return mediaList.size() > 4 ? StringUtils.isEqual(mediaList.get(4).getContentType(), "VIDEO") : false;
    }

    public boolean isSixthVideo() {
        return mediaList.size() > 5 ? StringUtils.isEqual(mediaList.get(5).getContentType(), "VIDEO") : false;
    }

}
