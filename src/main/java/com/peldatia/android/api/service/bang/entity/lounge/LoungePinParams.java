/*
 * Carries the lounge numbers to pin; the constructor copies each element into its own list, so
 * later changes to the caller's list do not reach this object.
 */
package com.peldatia.android.api.service.bang.entity.lounge;

import java.util.ArrayList;
import java.util.List;

public class LoungePinParams {
    ArrayList<Long> loungeNoList = new ArrayList<>();

    public LoungePinParams (List<Long> loungeNoList) {
        for(Long loungleNo: loungeNoList) {
            this.loungeNoList.add(loungleNo);
        }
    }
}
