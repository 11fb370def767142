/*
 * Lazily created singleton over the private "COMMON" preference file. It stores, per sticker pack,
 * the time a sticker was last selected from it.
 */
package com.peldatia.android.moot.base.preference;

import android.content.Context;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.preference.PreferenceModel;

public class CommonPreference extends PreferenceModel {

    private static final Logger LOG = Logger.forTag("CommonPreference");

    private static CommonPreference instance = null;

    public static CommonPreference prefs() {
        if (instance == null) {
            instance = new CommonPreference();
        }
        return instance;
    }

    private CommonPreference() {}

    public long getLastSelectedStickerAt(long packId) {
        // The key embeds the pack id, so pack 12 uses "last_selected_sticker_12_at". A pack with
        // no stored value returns 0.
        return get(String.format("last_selected_sticker_%d_at", packId), 0L);
    }

    public void setLastSelectedStickerAt(long packId) {
        // Pack ids of zero or below are ignored, so this method never writes a key for them.
        if (packId <= 0) {
            return;
        }

        putLong(String.format("last_selected_sticker_%d_at", packId), System.currentTimeMillis());
    }

    @Override
    public String getPreferenceName() {
        return "COMMON";
    }

    @Override
    public int getPreferenceMode() {
        return Context.MODE_PRIVATE;
    }
}
