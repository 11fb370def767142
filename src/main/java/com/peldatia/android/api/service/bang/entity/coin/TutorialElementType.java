/*
 * Names the tutorial elements a response can list, and converts raw strings into these constants.
 */
package com.peldatia.android.api.service.bang.entity.coin;

import com.peldatia.android.commons.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public enum  TutorialElementType {
    QUEST,
    SHOP,
    UNKNOWN;

    /**
     * Keeps input order and duplicates but drops unknown strings, so ["SHOP", "X", "QUEST"]
     * becomes [SHOP, QUEST]; null or empty input gives a new empty list.
     */
    public static List<TutorialElementType> parseOf(List<String> types) {
        if(types == null || types.isEmpty()) return new ArrayList<>();
        List<TutorialElementType> tutorialList = new ArrayList<>();
        for(String type : types) {
            for (TutorialElementType tutorialElementType : TutorialElementType.values()) {
                if (StringUtils.isEqual(type, tutorialElementType.name())) {
                    tutorialList.add(tutorialElementType);
                }
            }
        }

        return tutorialList;
    }
}
