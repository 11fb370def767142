/*
 * Page of DM message item view models on top of Pageable. Parceling writes the superclass data
 * first and then the item list, where each item carries only its Message.
 */
package com.peldatia.android.moot.feature.dm.messages;

import android.os.Parcel;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

public class MessageViewModels extends Pageable<DMMessageItemViewModel> {
    public MessageViewModels(List<DMMessageItemViewModel> items, Paging paging, int unreadCount) {
        super(items, paging, unreadCount);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(getItems());
    }
}
