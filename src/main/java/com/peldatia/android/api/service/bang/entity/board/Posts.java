package com.peldatia.android.api.service.bang.entity.board;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of posts of a board or search, with the paging to the next one and the total count.
 */
public class Posts extends Pageable<Post> {

    public Posts(List<Post> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
