/*
 * Board item holding a title and a list of recommended user profiles for a feed row, reported
 * under the feed recommend-user kind. Every instance returns the same fixed key. Visibility starts
 * true and can be switched through a setter that returns this for chaining.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class FeedRecommendUserBinder implements BoardItem {
    ArrayList<UserProfile> users;
    String title;
    boolean visible = true;

    public FeedRecommendUserBinder(String title, List<UserProfile> users) {
        this.title = title;
        // The constructor copies the elements into a new list, so later changes to the caller's
        // list do not reach this item. A null list makes addAll throw NullPointerException.
        this.users = new ArrayList<>();
        this.users.addAll(users);
    }

    public FeedRecommendUserBinder setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_FEED_RECOMMEND_USER;
    }

    public ArrayList<UserProfile> getUsers() {
        return users;
    }


    @Override
    public String getKey() {
        return "TYPE_FEED_RECOMMEND_USER";
    }
}
