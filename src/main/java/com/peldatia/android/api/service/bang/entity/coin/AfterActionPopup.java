/*
 * Shared message getter implemented by both CoinPopup and QuestPopup.
 */
package com.peldatia.android.api.service.bang.entity.coin;

public interface AfterActionPopup {
    String getMessage();
}
