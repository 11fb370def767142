package com.peldatia.android.api.service.bang.entity.board;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of LFG histories, with the paging to the next one and the total count.
 */
public class LfgHistories extends Pageable<LfgHistory> {

    public LfgHistories(List<LfgHistory> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
