package com.peldatia.android.api.service.bang.entity.dm;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;

import java.util.List;

/**
 * A page of user profiles, with the paging to the next one and the total count.
 */
public class UserProfiles extends Pageable<UserProfile> {

    public UserProfiles(List<UserProfile> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
