package com.peldatia.android.api.service.bang.entity.board;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of LFG detail histories, with the paging to the next one and the total count.
 */
public class LfgDetailHistories extends Pageable<LfgDetailHistory> {

    public LfgDetailHistories(List<LfgDetailHistory> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
