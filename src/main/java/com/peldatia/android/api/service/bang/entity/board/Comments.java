package com.peldatia.android.api.service.bang.entity.board;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of comments, with the paging to the next one and the total count.
 */
public class Comments extends Pageable<Comment> {

    public Comments(List<Comment> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
