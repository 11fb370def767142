/*
 * Data row holding a post number and a copy of its tags, shown with the tags item type and no key.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class TagsItem implements BoardItem {
    long postNo;
    ArrayList<String> tags;

    public TagsItem(long postNo, List<String> tags) {
        this.postNo = postNo;
        // Null or empty input leaves tags null rather than an empty list, so getTags callers must
        // check for null.
        if (tags != null && !tags.isEmpty()) {
            this.tags = new ArrayList<>();
            this.tags.addAll(tags);
        }
    }

    public long getPostNo() {
        return postNo;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    @Override
    public ItemBinder getKind() {
        return NormalBoardBinderType.TYPE_NORMAL_TAGS;
    }

    @Override
    public String getKey() {
        return null;
    }
}
