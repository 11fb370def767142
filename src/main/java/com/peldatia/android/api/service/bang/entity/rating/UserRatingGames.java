package com.peldatia.android.api.service.bang.entity.rating;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of games a user rated, with the paging to the next one and the total count.
 */
public class UserRatingGames extends Pageable<UserRatingGame> {

    public UserRatingGames(List<UserRatingGame> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
