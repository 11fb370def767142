/*
 * Fixed list of main-menu entries, each with a title string, an icon drawable and a showBadge
 * flag. isBadgeVisible returns the separate badgeVisible field, which starts false.
 */
package com.peldatia.android.moot.feature.board.binders.sidebar;

import com.peldatia.android.moot.R;

public enum SideBarMenuItem {
    NEWS_FEED(R.string.sidebar_main_menu_news_feed, R.drawable.ico_gm_feed, true),
    NOTIFICATIONS(R.string.sidebar_main_menu_notifications, R.drawable.ico_gm_noti, true),
    MESSAGES(R.string.sidebar_main_menu_messages, R.drawable.ico_gm_dm, true),
    GAMES(R.string.sidebar_main_menu_games, R.drawable.ico_gm_game, false),
    ACHIEVEMENTS(R.string.sidebar_main_menu_achievements, R.drawable.ico_gm_ach, false),
    SHOP(R.string.sidebar_main_menu_shop, R.drawable.ico_gm_shop, false),
    SETTING(R.string.sidebar_main_menu_settings, R.drawable.ico_gm_set, false);

    int titleRes;
    int iconRes;
    boolean showBadge;
    /**
     * Enum constants are single shared instances, so this field holds one value per entry for the
     * whole process.
     */
    boolean badgeVisible;

    SideBarMenuItem(int titleRes, int iconRes, boolean showBadge) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.showBadge = showBadge;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isBadgeVisible() {
        return badgeVisible;
    }
}
