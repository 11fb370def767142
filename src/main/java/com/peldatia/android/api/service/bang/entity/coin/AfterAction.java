/*
 * Carries the coin-change popups and the quest popups that follow an action, as two separately
 * typed lists.
 */
package com.peldatia.android.api.service.bang.entity.coin;

import java.util.List;

public class AfterAction {
    List<CoinPopup> coinPopups;    //코인 변화내역 팝업
    List<QuestPopup> questPopups;

    public List<CoinPopup> getCoinPopups() {
        return coinPopups;
    }

    public List<QuestPopup> getQuestPopups() {
        return questPopups;
    }
}
