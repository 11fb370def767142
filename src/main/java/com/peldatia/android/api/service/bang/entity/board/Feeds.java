package com.peldatia.android.api.service.bang.entity.board;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of feed entries, with the paging to the next one and the total count.
 */
public class Feeds extends Pageable<Feed> {

    public Feeds(List<Feed> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
