package com.peldatia.android.api.service.bang.entity.user;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of followed users, with the paging to the next one and the total count.
 */
public class Followings extends Pageable<LoungeUserProfile> {

    public Followings(List<LoungeUserProfile> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
