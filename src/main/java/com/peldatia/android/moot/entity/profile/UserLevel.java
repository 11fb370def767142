/*
 * Maps each user level to a display label, an icon drawable and a point color resource, and
 * resolves a level from a label string. Several levels share an icon or a color, and Unknown
 * reuses the Lurker look.
 */
package com.peldatia.android.moot.entity.profile;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;

/**
 * 유저 레벨 객체
 */
public enum UserLevel {
    Mootie("Mootie", R.drawable.level_up_green,R.color.profile_user_lurker_point_color),
    Lurker("Lurker", R.drawable.level_up_green,R.color.profile_user_lurker_point_color),
    Normad("Normad", R.drawable.level_up_blue,R.color.profile_user_normad_point_color),
    Chief("Chief", R.drawable.level_up_red,R.color.profile_user_chief_point_color),
    Sage("Sage", R.drawable.level_up_purple,R.color.profile_user_sage_point_color),
    S("S", R.drawable.level_up_purple,R.color.profile_user_sage_point_color),
    Warrior("Warrior", R.drawable.img_lv_01,R.color.profile_user_lurker_point_color),
    Hero("Hero", R.drawable.img_lv_02,R.color.profile_user_chief_point_color),
    Legend("Legend", R.drawable.img_lv_03,R.color.profile_user_sage_point_color),
    Mythic("Mythic", R.drawable.img_newlv_04,R.color.profile_user_mythic_point_color),
    Master("Master", R.drawable.img_newlv_05,R.color.profile_user_master_point_color),
    DiamondMaster("Diamond Master", R.drawable.img_newlv_06,R.color.profile_user_diamond_master_point_color),
    Admin("Admin", R.drawable.level_up_purple,R.color.profile_user_admin_point_color),
    Mod("Mod", R.drawable.level_up_purple,R.color.profile_user_moderator_point_color),
    Unknown("Unknown", R.drawable.level_up_green,R.color.profile_user_lurker_point_color);


    /**
     * Used only by findByLabel for matching. It can differ from the constant name, as with
     * "Diamond Master" for DiamondMaster.
     */
    private String label;
    private int iconResId;
    private int colorResId;

    UserLevel(String label, int iconResId, int colorResId) {
        this.label = label;
        this.iconResId = iconResId;
        this.colorResId = colorResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    /**
     * Returns Unknown for an empty label or when no label matches. Matching compares the
     * upper-cased forms, so "diamond master" and "DIAMOND MASTER" both give DiamondMaster, while
     * "DiamondMaster" without the space gives Unknown. The scan follows declaration order and
     * stops at the first match.
     */
    public static UserLevel findByLabel(String label) {
        UserLevel level = UserLevel.Unknown;

        // Runs before label.toUpperCase() is called below and returns Unknown without scanning.
        if (StringUtils.isEmpty(label)) {
            return level;
        }

        UserLevel[] levels = UserLevel.values();
        for (int i = 0; i < levels.length; i++) {
            if (StringUtils.isEqual(levels[i].label.toUpperCase(), label.toUpperCase())) {
                level = levels[i];
                break;
            }
        }

        return level;
    }
}
