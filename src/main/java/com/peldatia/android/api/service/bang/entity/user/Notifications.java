package com.peldatia.android.api.service.bang.entity.user;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of notifications, with the paging to the next one and the total count.
 */
public class Notifications extends Pageable<Notification> {

    public Notifications(List<Notification> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
