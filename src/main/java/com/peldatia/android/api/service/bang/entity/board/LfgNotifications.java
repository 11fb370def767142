/*
 * Holds the result of listing LFG notification settings: the lounges involved and a list of
 * setting entries, of which callers get only the first. Each entry uses nullable boxed values, so
 * an unset mode, region or mic choice can be told apart from a set one through the has methods.
 */
package com.peldatia.android.api.service.bang.entity.board;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.util.StringUtils;

import java.util.ArrayList;

/**
 * lfg 알림 설정 리스트 결과
 */
public class LfgNotifications {

    ArrayList<Lounge> lfgLounges;
    ArrayList<LfgNotificationCreateParams> lfgNotifications;

    public ArrayList<Lounge> getLfgLounges() {
        return lfgLounges;
    }

    /**
     * 첫 번째 알림 설정만 반환
     */
    public LfgNotificationCreateParams getLfgNotifications() {
        // Returns null when the list is null or empty, otherwise element 0. Later entries cannot
        // be reached through this class.
        return (lfgNotifications == null || lfgNotifications.isEmpty()) ? null : lfgNotifications.get(0);
    }

    /**
     * lfg 알림 설정 param
     */
    public static class LfgNotificationCreateParams {
        long loungeNo;
        String gamePlatform;
        Long gameModeNo;
        Long regionCode;
        Boolean mic;
        boolean push;

        /**
         * The argument order differs from the storage order: regionCode is passed last, after
         * push, but it is stored next to gameModeNo.
         */
        public LfgNotificationCreateParams(long loungeNo, String gamePlatform, Long gameModeNo, Boolean mic, boolean push, Long regionCode) {
            this.loungeNo = loungeNo;
            this.gamePlatform = gamePlatform;
            this.gameModeNo = gameModeNo;
            this.regionCode = regionCode;
            this.mic = mic;
            this.push = push;
        }

        public boolean hasGameMode() {
            return gameModeNo != null;
        }

        public boolean hasGamePlatform() {
            return StringUtils.isNotEmpty((CharSequence) gamePlatform);
        }

        public long getGameModeNo() {
            // Maps an unset mode to 0, so a result of 0 does not tell a missing mode from mode 0.
            // Use hasGameMode for that.
            return gameModeNo == null ? 0L : gameModeNo;
        }

        public boolean hasRegionCode() {
            return regionCode != null;
        }

        /**
         * Unboxes regionCode, which throws NullPointerException when it is null. Call it only
         * after hasRegionCode returns true.
         */
        public long getRegionCode() {
            return regionCode;
        }

        public String getGamePlatform() {
            return gamePlatform;
        }

        public long getLoungeNo() {
            return loungeNo;
        }

        public boolean hasMic() {
            return mic != null;
        }

        public boolean isMic() {
            // An unset mic choice reads as false.
            return mic != null && mic;
        }

        public boolean isPush() {
            return push;
        }

    }


}
