/*
 * Carries the query parameters for fetching the next and previous pages as two string maps. A page
 * exists in a given direction only when that map is non-null and non-empty. init creates both maps
 * empty, and FIRST_PAGE is built that way, so it reports no next or previous page.
 */
package com.peldatia.android.api.service.bang.entity.paging;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 데이타 페이징을 위한 클래스
 */
public class Paging implements Serializable {

    Map<String, String> next;

    Map<String, String> prev;

    public interface Pageable {
        Map<String, String> getNextPage();

        Map<String, String> getPreviousPage();
    }

    public static final Paging FIRST_PAGE = new Paging().init();

    public boolean hasPreviousPage() {
        return prev != null && prev.size() > 0;
    }

    public boolean hasNextPage() {
        return next != null && next.size() > 0;
    }

    /**
     * Returns this so calls can be chained; the next map must already exist, as it does after
     * init.
     */
    public Paging putCustomParams(boolean next_, String key, String value) {
        if (next_) {
            this.next.put(key, value);
        }
        return this;
    }

    public String getCustomParams(boolean next_, String key) {
        if (next_) {
            return this.next.get(key);
        } else {
            return this.prev.get(key);
        }
    }

    public Paging init() {
        prev = new HashMap<>();
        next = new HashMap<>();
        return this;
    }

    public Map<String, String> getNextPageParams() {
        return next;
    }

    public Map<String, String> getPreviousPageParams() {
        return prev;
    }

    /**
     * The "limit" value is replaced only when the key is present. For example, {limit=20} with
     * newLimit 50 becomes {limit=50}, while a map without "limit" is left unchanged.
     */
    public static void editLimit(Map<String, String> params, int newLimit) {
        if (params.containsKey("limit")) {
            params.remove("limit");
            params.put("limit", String.valueOf(newLimit));
        }
    }
}
