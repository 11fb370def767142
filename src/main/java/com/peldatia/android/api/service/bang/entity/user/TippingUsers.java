package com.peldatia.android.api.service.bang.entity.user;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of users who tipped, with the paging to the next one and the total count.
 */
public class TippingUsers extends Pageable<TippingUserProfile> {

    public TippingUsers(List<TippingUserProfile> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
