/*
 * Describes one quest as received: its code, title, progress points against a goal, reward amount
 * and type, completed and clear flags, guide link and boost percentage. The code is kept as a raw
 * long, and the reward type is kept as a raw string that is converted to REWARD_TYPE on each read.
 */
package com.peldatia.android.api.service.bang.entity.coin;

import com.peldatia.android.commons.util.StringUtils;

public class QuestV2 {

    long questCode;
    String title;
    long point;
    long goalPoint;
    long reward; // 보상코인 수치
    String rewardType;
    boolean completed; // 보상 받았을때 true
    boolean clear; // 목표 달성했을때 true
    String guideLink; // guide link
    long boostingPercent; // 부스팅 수치( xx %)


    /**
     * Maps each quest to its numeric code. Declaration order differs from code order because
     * LAUNCH_APP and NOTIFICATION sit in the middle, so ordinal() is not the code: for example,
     * GET_LIKE has ordinal 37 but code 36.
     */
    public enum QUEST_CODE {
        READ_POST(1),
        LIKE_POST(2),
        BOOKMARK_POST(3),
        SHARE_POST(4),
        USE_FILTER(5),
        CHANGE_NAME(6),
        CHANGE_COLOR(7),
        WISH_ITEM(8),
        VISIT_FAQ(9),
        FOLLOW_MOOT_TEAM(10),
        FOLLOW_TREASURE_HUNTER(11),
        BLOCK_LOUNGE(12),
        VISIT_LOUNGE(13),
        PIN_LOUNGE(14),
        SEARCH(15),
        VOTE(16),
        FOLLOW(17),
        SEND_OPENCHAT_MESSAGE(18),
        RATE_GAME(19),
        SUBSCRIBE_SCHEDULE(20),
        USE_TICKET(21),
        OWN_USER_NAME_COLOR(22),
        OWN_BADGE(23),
        OWN_TITLE(24),
        MAKE_ACCOUNT(25),
        COMMENT(26),
        JOIN_LFG(27),
        INVITE_LFG(28),
        SET_LFG_FAVORITE(29),
        SET_LFG_PRESET(30),
        GAME_REVIEW(31),
        INVITE_MOOT(32),
        REGISTER_BY_INVITE(33),
        LINK_ACCOUNT(34),
        TIPPING_COIN(35),

        LAUNCH_APP(1001),
        NOTIFICATION(1002),


        GET_LIKE(36),
        GET_COMMENT(37),
        GET_FOLLOW(38),
        GET_TIPPED(39),
        GET_RANKED_LOUNGE(40),
        GET_RANKED_QNA(41),
        OWN_COIN(42),
        OWN_TICKET(43);

        long questCode;

        QUEST_CODE(long i) {
            this.questCode = i;
        }

        public long getCode() {
            return this.questCode;
        }
    }


    /**
     * 퀘스트 보상 type
     */
    public enum REWARD_TYPE {
        COIN, XP, TICKET, UNKNOWN;

        /**
         * Unmatched names fall back to UNKNOWN, unlike the money-type parsers in this package,
         * which fall back to COIN.
         */
        public static REWARD_TYPE nameOf(String name) {
            for (REWARD_TYPE rewardType : REWARD_TYPE.values()) {
                if (StringUtils.isEqual(rewardType.name(), name)) {
                    return rewardType;
                }
            }
            return REWARD_TYPE.UNKNOWN;
        }
    }

    /**
     * Returns the raw long, which callers can compare against QUEST_CODE.getCode().
     */
    public long getQuestCode() {
        return questCode;
    }
    public String getTitle() {
        return title;
    }
    public long getPoint() {
        return point;
    }
    public long getGoalPoint() {
        return goalPoint;
    }
    public REWARD_TYPE getRewardType() {
        return REWARD_TYPE.nameOf(rewardType);
    }
    public long getReward() {
        return reward;
    }
    public boolean isCompleted() {
        return completed;
    }
    public boolean isClear() {
        return clear;
    }
    public String getGuideLink() {
        return guideLink;
    }
    public long getBoostingPercent() { return boostingPercent; }
}
