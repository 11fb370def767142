/*
 * Builds a request body for deleting several posts under one reason, copying type and detail text
 * from a DeleteReason and, through putPostNoList, a private copy of the post numbers.
 */
package com.peldatia.android.api.service.bang.entity.etc;

import java.util.ArrayList;
import java.util.List;

public class MultiDeletePostReason {
    public long deleteType;
    public String deleteDetailReason;
    public ArrayList<Integer> postNoList;

    public MultiDeletePostReason(DeleteReason deleteReason) {
        this.deleteType = deleteReason.deleteType;
        this.deleteDetailReason = deleteReason.deleteDetailReason;
    }

    public void putPostNoList(List<Integer> postNoList) {
        this.postNoList = new ArrayList<>();
        this.postNoList.addAll(postNoList);
    }
}
