/*
 * Board item carrying a profile's hashtag list, reported under the bio-hash kind with a null key.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class ProfileBioHashTagBinder implements BoardItem {
    ArrayList<String> hashTags;

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_PROFILE_BIO_HASH;
    }

    public ProfileBioHashTagBinder setHashTags(List<String> hashTags) {
        // The list is created on the first call and reused afterwards. Clearing it before addAll
        // makes each call replace the tags rather than append to them. Until the first call,
        // getHashTags returns null.
        if (this.hashTags == null) {
            this.hashTags = new ArrayList<>();
        }
        this.hashTags.clear();
        this.hashTags.addAll(hashTags);
        return this;
    }

    public ArrayList<String> getHashTags() {
        return hashTags;
    }

    @Override
    public String getKey() {
        return null;
    }
}
