package com.peldatia.android.api.service.bang.entity.rating.home;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of reviews of a game, with the paging to the next one and the total count.
 */
public class RatingGameReviews extends Pageable<RatingGameReview> {

    public RatingGameReviews(List<RatingGameReview> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
