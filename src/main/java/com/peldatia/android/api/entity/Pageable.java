/*
 * Generic Gson response wrapper for paged results: the items payload, a total count and paging
 * details.
 */
package com.peldatia.android.api.entity;

import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.google.gson.annotations.SerializedName;

public class Pageable<T> {

    /**
     * Gson fills this from whichever of the keys "items", "data" or "default" appears in the JSON.
     */
    @SerializedName(value = "items", alternate = {"data", "default"})
    T items;
    int total;

    Paging paging;

    public T getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public Paging getPaging() {
        return paging;
    }
}
