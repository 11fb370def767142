package com.peldatia.android.api.service.bang.entity.dm;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of messages of a channel, with the paging to the next one and the total count.
 */
public class Messages extends Pageable<Message> {

    public Messages(List<Message> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
