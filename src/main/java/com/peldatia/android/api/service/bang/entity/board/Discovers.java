package com.peldatia.android.api.service.bang.entity.board;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of discover contents, with the paging to the next one and the total count.
 */
public class Discovers extends Pageable<Discover> {

    public Discovers(List<Discover> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
