/*
 * Holds the bio text and color for a user page bio card. setBio fills both and returns the same
 * instance for chaining, and the board reads them back through the getters under a fixed item kind
 * with no key.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

/**
 * 유저 페이지 바이오 데이터 바인더
 */
public class BioBinder implements BoardItem {

    private CharSequence text;
    private int color;

    public BioBinder setBio(String text, int color) {
        this.text = text;
        this.color = color;

        return this;
    }

    public CharSequence getText() {
        return this.text;
    }

    public int getColor() {
        return this.color;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_PROFILE_BIO_NO_HASH_AND_CONTENT;
    }

    @Override
    public String getKey() {
        return null;
    }
}
