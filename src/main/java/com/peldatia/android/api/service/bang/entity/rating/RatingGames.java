package com.peldatia.android.api.service.bang.entity.rating;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of rated games, with the paging to the next one and the total count.
 */
public class RatingGames extends Pageable<RatingGame> {

    public RatingGames(List<RatingGame> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
