package com.peldatia.android.api.service.bang.entity.user;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of users who reacted, with the paging to the next one and the total count.
 */
public class EmotionUsers extends Pageable<EmotionUserProfile> {

    public EmotionUsers(List<EmotionUserProfile> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
