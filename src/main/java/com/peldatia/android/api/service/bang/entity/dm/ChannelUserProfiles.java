package com.peldatia.android.api.service.bang.entity.dm;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;

import java.util.List;

/**
 * A page of members of a channel, with the paging to the next one and the total count.
 */
public class ChannelUserProfiles extends Pageable<ChannelUserProfile> {

    public ChannelUserProfiles(List<ChannelUserProfile> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
