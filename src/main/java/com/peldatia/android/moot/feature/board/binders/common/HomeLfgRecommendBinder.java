/*
 * Board item holding a title and a list of recommended user profiles for the home LFG
 * recommendation row. It is reported under its own kind, and every instance returns one fixed key.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class HomeLfgRecommendBinder implements BoardItem {
    ArrayList<UserProfile> users;
    String title;
    boolean visible = true;

    public HomeLfgRecommendBinder(String title, List<UserProfile> users) {
        this.title = title;
        this.users = new ArrayList<>();
        // The constructor copies the elements into a new list, so later changes to the caller's
        // list do not reach this item. A null list makes addAll throw NullPointerException.
        this.users.addAll(users);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_HOME_LFG_RECOMMEND;
    }

    public ArrayList<UserProfile> getUsers() {
        return users;
    }


    @Override
    public String getKey() {
        return "TYPE_HOME_LFG_RECOMMEND";
    }
}
