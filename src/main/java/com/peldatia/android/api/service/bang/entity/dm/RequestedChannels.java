package com.peldatia.android.api.service.bang.entity.dm;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of requested channels, with the paging to the next one and the total count.
 */
public class RequestedChannels extends Pageable<RequestedChannel> {

    public RequestedChannels(List<RequestedChannel> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
