/*
 * Declares four lounge notifications for a listener: a liked-flag change, lounges loaded for a
 * board, a removal, and a move given by board and lounge numbers.
 */
package com.peldatia.android.moot.feature.lounge;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;

import java.util.List;

public interface LoungeCallback {
    void onLoungeFlagChanged(long loungeNo, boolean likedLounge);
    void onLoungesLoaded(long boardNo, List<Lounge> lounges);
    void onLoungeRemoved(long loungeNo);
    void onLoungeMoved(long boardNo, long loungeNo);
}
