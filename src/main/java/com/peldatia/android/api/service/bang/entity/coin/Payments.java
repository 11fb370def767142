package com.peldatia.android.api.service.bang.entity.coin;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of coin payments, with the paging to the next one and the total count.
 */
public class Payments extends Pageable<Payment> {

    public Payments(List<Payment> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
