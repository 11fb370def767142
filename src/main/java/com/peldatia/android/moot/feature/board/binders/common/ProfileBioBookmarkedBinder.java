/*
 * Board item for the bookmarked bio description: a text and a count set together by one chained
 * setter, reported under the bookmarked-bio kind with a null key. Before that call, text is null
 * and count is 0.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

public class ProfileBioBookmarkedBinder implements BoardItem {
    private CharSequence text;
    private int count;

    public ProfileBioBookmarkedBinder setTextAndCount(String text, int count) {
        this.text = text;
        this.count = count;
        return this;
    }

    public CharSequence getText() {
        return text;
    }

    public int getCount() {
        return count;
    }

    @Override public ItemBinder getKind() {
        return CommonBinderType.TYPE_PROFILE_BIO_BOOKMARKED_DESC;
    }

    @Override public String getKey() {
        return null;
    }
}
