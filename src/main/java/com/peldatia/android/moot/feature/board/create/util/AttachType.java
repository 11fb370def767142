/*
 * Lists the attachment kinds a post can carry, each with the most items of that kind one post may
 * hold, and maps drag-drop item view types onto these kinds.
 */
package com.peldatia.android.moot.feature.board.create.util;

import com.peldatia.android.api.entity.DragDropItemViewType;

public enum AttachType {
    PHOTO(100),
    VIDEO(3),
    SNIPPET(10000),
    POLL(1),
    LFG(1),
    TRADING(1);

    public final int maxCount;

    AttachType(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Returns null for a null input or for any view type not listed. POST_SNIPPET and
     * POST_SNIPPET_VIDEO both map to SNIPPET, so together they share its cap of 10000.
     */
    public static AttachType fromViewType(DragDropItemViewType dragDropItemViewType) {
        if (dragDropItemViewType == null) {
            return null;
        }

        AttachType attachType = null;
        switch (dragDropItemViewType) {
            case POST_PHOTO:
                attachType = PHOTO;
                break;
            case POST_VIDEO:
                attachType = VIDEO;
                break;
            case POST_POLL:
                attachType = POLL;
                break;
            case POST_SNIPPET:
                attachType = SNIPPET;
                break;
            case POST_SNIPPET_VIDEO:
                attachType = SNIPPET;
                break;
            case POST_LFG:
                attachType = LFG;
                break;
            case POST_TRADING:
                attachType = TRADING;
                break;
        }
        return attachType;
    }
}
