/*
 * Board item for a result-count header holding a count, query, filter, subtitle and footer, with a
 * null key. A constructor flag decides whether getKind returns the home variant or the plain
 * result-count kind. The query, filter and subtitle/footer setters return this for chaining, but
 * setCount returns nothing, so it must be called as a separate statement.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

public class ResultCountBinder implements BoardItem {
    long count;
    String query;
    String filter;
    String footer;
    String subtitle;
    /**
     * Set only by a constructor. The no-argument constructor leaves it false, so getKind returns
     * TYPE_RESULT_COUNT.
     */
    boolean forHome = false;

    public ResultCountBinder() {
    }

    public ResultCountBinder(boolean forHome) {
        this.forHome = forHome;
    }

    public ResultCountBinder setQuery(String query) {
        this.query = query;
        return this;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public ResultCountBinder setFilter(String filter) {
        this.filter = filter;
        return this;
    }

    public ResultCountBinder setSubtitleAndFooter(String subtitle, String footer) {
        this.subtitle = subtitle;
        this.footer = footer;
        return this;
    }

    public long getCount() {
        return count;
    }

    public String getQuery() {
        return query;
    }

    public String getFilter() {
        return filter;
    }

    public String getFooter() {
        return footer;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override public ItemBinder getKind() {
        if (forHome) {
            return CommonBinderType.TYPE_RESULT_COUNT_FOR_HOME;
        } else {
            return CommonBinderType.TYPE_RESULT_COUNT;
        }
    }

    @Override public String getKey() {
        return null;
    }
}
