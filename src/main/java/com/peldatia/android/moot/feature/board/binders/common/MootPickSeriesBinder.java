/*
 * Wraps one pick series as a board item, copying its title, posts and author and choosing the
 * layout it is shown with. The constructor derives layoutType from the feed flag or from the
 * series' own layout type. getKind maps that number to a card, list or feed-list kind. The key is
 * built from the author's user number, so formatBinderKey can rebuild it to find the item. A null
 * series leaves every field null and keeps the default list layout.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.api.service.bang.entity.board.Feed;
import com.peldatia.android.api.service.bang.entity.board.MootPickSeries;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;

public class MootPickSeriesBinder extends BaseObservable implements BoardItem {
	
	MootPickSeries series;
	String title;
	ArrayList<EditorPick> posts;
    // 0: 카드, 1: 리스트, 2·3: 피드 시리즈 리스트
    int layoutType = 1;
    UserProfile user;
    String key;

    public MootPickSeriesBinder(MootPickSeries series, boolean isFeedSerise) {
        if(series != null) {
            this.series = series;
            this.title = series.getTitle();
            this.posts = series.getMootPickPostResponseList();
            this.user = series.getUser();
            if (this.user!=null) {
                // Copies the series' follower count onto the author profile object itself, so any
                // other holder of that profile sees the new count.
                this.user.setFollowerCount(series.getFollowerCount());
            }
            // Without an author the key uses 0, so all such series share the key
            // "TYPE_PICK_MEMBER_SERIES_0".
            this.key = formatBinderKey(this.user!=null? this.user.getUserNo() : 0L);
            if (isFeedSerise) {
                this.layoutType = 3;
            } else {
                if (series.getLayoutType() != null) {
                    // LIST_HORIZONTAL selects card layout 0. Any other layout type gives list
                    // layout 1, and a null one keeps the default of 1.
                    this.layoutType = series.getLayoutType() == Feed.LAYOUT_TYPE.LIST_HORIZONTAL ? 0 : 1;
                }
            }
        }
    }

    /**
     * Example: user number 42 gives "TYPE_PICK_MEMBER_SERIES_42", the same key the constructor
     * assigns.
     */
    public static String formatBinderKey(long userNo) {
        return String.format("TYPE_PICK_MEMBER_SERIES_%d", userNo);
    }

    /**
     * series에 new mark 표시 여부를 설정한다.
     */
    public MootPickSeriesBinder(MootPickSeries series, boolean isFeedSeries, boolean isNewMark) {
        this(series, isFeedSeries);
        if (series != null) {
            // Writes the flag onto the series object, and isNewMark reads it back from there.
            series.setNewMark(isNewMark);
        }
    }
	
	public MootPickSeries getSeries() {
		return series;
	}

	public String getTitle() {
		return title;
	}

    public void setTitle(String title) {
        this.title = title;
    }

	public ArrayList<EditorPick> getPosts() {
		return posts;
	}

    public boolean isNewMark() {
        return series != null && series.isNewMark();
    }

    /**
     * Key of the follow button's background in ViewStyles' drawable cache, one per follow state.
     */
    public String getButtonText() {
        return series != null && series.isFollowing() ? "pick_series_following" : "pick_series_follow";
    }
	
	@Override
	public ItemBinder getKind() {
        switch (layoutType) {
            case 0 :
            // Any value outside 0 to 3 falls through to the list kind below.
            case 1 : return layoutType == 0 ? CommonBinderType.TYPE_PICK_MEMBER_SERIES_CARD : CommonBinderType.TYPE_PICK_MEMBER_SERIES_LIST;
            case 2:
            case 3 : return CommonBinderType.TYPE_FEED_MEMBER_SERIES_LIST;
            default: break;
        }
        return CommonBinderType.TYPE_PICK_MEMBER_SERIES_LIST;
	}

	@Override
	public String getKey() {
		return key;
	}

    public UserProfile getUser() {
        return user;
    }
}
