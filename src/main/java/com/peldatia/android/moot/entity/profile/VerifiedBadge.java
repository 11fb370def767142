/*
 * Lists the kinds of verification badge and, for each, the drawable ids of its icon at several
 * sizes, some in white variants. NONE has no icons, so its ids stay 0 and its Drawable getters
 * return null. findByName turns a name string into a badge and defaults to NONE.
 */
package com.peldatia.android.moot.entity.profile;

import android.graphics.drawable.Drawable;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;

/**
 * 유저 인증 배지 객체
 */
public enum VerifiedBadge {
    NONE,
    CELEB(
            R.drawable.ico_verified_m_12_g,
            R.drawable.ico_verified_m_14,
            R.drawable.ico_verified_m_14_w,
            R.drawable.ico_verified_m_16,
            R.drawable.ico_verified_m_18_w,
            R.drawable.ico_verified_m_20,
            R.drawable.ico_verified_m_24
    ),
    SPONSOR(
            R.drawable.ico_verified_c_12_g,
            R.drawable.ico_verified_c_14,
            R.drawable.ico_verified_c_14_w,
            R.drawable.ico_verified_c_16,
            R.drawable.ico_verified_c_18_w,
            R.drawable.ico_verified_c_20,
            R.drawable.ico_verified_c_24
    );

    /**
     * 0 marks "no icon". NONE keeps these defaults because it uses the empty constructor.
     */
    int icon12 = 0;
    int icon14 = 0;
    int icon14White = 0;
    int icon16 = 0;
    int icon18White = 0;
    int icon20 = 0;
    int icon24 = 0;

    VerifiedBadge() {
    }

    /**
     * Arguments must come in the size order 12, 14, 14 white, 16, 18 white, 20, 24, matching the
     * lists given for CELEB and SPONSOR.
     */
    VerifiedBadge(int icon12, int icon14, int icon14White, int icon16, int icon18White, int icon20, int icon24) {
        this.icon12 = icon12;
        this.icon14 = icon14;
        this.icon14White = icon14White;
        this.icon16 = icon16;
        this.icon18White = icon18White;
        this.icon20 = icon20;
        this.icon24 = icon24;
    }

    public int getIcon12Res() {
        return icon12;
    }

    public int getIcon14Res() {
        return icon14;
    }

    /**
     * Skips the resource lookup and returns null when the id is 0, as for NONE. The other Drawable
     * getters follow the same rule.
     */
    public Drawable getIcon14Drawable() {
        return icon14 == 0 ? null : ResourceUtil.getDrawable(icon14);
    }

    public int getIcon14WhiteRes() {
        return icon14White;
    }

    public Drawable getIcon14WhiteDrawable() {
        return icon14White == 0 ? null : ResourceUtil.getDrawable(icon14White);
    }

    public Drawable getIcon16Drawable() {
        return icon16 == 0 ? null : ResourceUtil.getDrawable(icon16);
    }

    public int getIcon18WhiteRes() {
        return icon18White;
    }

    public int getIcon20Res() {
        return icon20;
    }

    public Drawable getIcon24Drawable() {
        return icon24 == 0 ? null : ResourceUtil.getDrawable(icon24);
    }

    /**
     * Compares each constant's name() with the given string through StringUtils.isEqual, so
     * "SPONSOR" gives SPONSOR. Any unmatched string gives NONE.
     */
    public static VerifiedBadge findByName(String name) {
        for (VerifiedBadge badge : values()) {
            if (StringUtils.isEqual(badge.name(), name)) {
                return badge;
            }
        }

        return VerifiedBadge.NONE;
    }
}
