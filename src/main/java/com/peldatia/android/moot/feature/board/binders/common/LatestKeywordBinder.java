/*
 * Board item for recent search keywords that reads through to a LatestKeywords holder and
 * tolerates a null holder.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.feature.search.LatestKeywords;

/**
 * 최근 검색어
 */
public class LatestKeywordBinder implements BoardItem {
    LatestKeywords keywords;
    String         tag;       //구분자

    public LatestKeywordBinder(String tag, LatestKeywords keywords) {
        this.tag = tag;
        this.keywords = keywords;
    }

    /**
     * Returns null for any position when no keywords holder was given.
     */
    public String getKeyword(int pos) {
        return keywords != null ? keywords.getKeyword(pos) : null;
    }

    /**
     * A null holder counts as zero keywords.
     */
    public int getKeywordCount() {
        return keywords != null ? keywords.getKeywordCount() : 0;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_LATEST_KEYWORD_TAG;
    }

    @Override
    public String getKey() {
        // The caller-supplied tag doubles as the list key.
        return tag;
    }
}
