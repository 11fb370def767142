/*
 * Maps a currency type name to a pair of drawables for its on and off states, with NONE as the
 * fallback.
 */
package com.peldatia.android.moot.entity.coin;

import androidx.annotation.DrawableRes;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;

public enum CurrencyIcon {
    NONE(R.drawable.ico_cp_stemp_on, R.drawable.ico_cp_stemp_off),
    COIN(R.drawable.ico_cp_coin_on, R.drawable.ico_cp_coin_off),
    TICKET(R.drawable.ico_cp_ticket_on, R.drawable.ico_cp_ticket_off),
    ITEM(R.drawable.ico_cp_item_on, R.drawable.ico_cp_item_off),;

    @DrawableRes
    int onResId;

    @DrawableRes
    int offResId;

    /**
     * Matches the whole constant name through StringUtils.isEqual. "TICKET" gives TICKET, while
     * null or any name that matches no constant gives NONE, which has its own stamp icons.
     */
    public static CurrencyIcon fromName(final String name) {
        if (name == null) {
            return NONE;
        }
        for (CurrencyIcon item : values()) {
            if (StringUtils.isEqual(name, item.name())) {
                return item;
            }
        }
        return NONE;
    }

    CurrencyIcon(int onResId, int offResId) {
        this.onResId = onResId;
        this.offResId = offResId;
    }

    @DrawableRes
    public int getOnResId() {
        return onResId;
    }

    @DrawableRes
    public int getOffResId() {
        return offResId;
    }
}
