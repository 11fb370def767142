/*
 * Lets code outside the activity assign its package-private etcService field, which the activity
 * itself never sets.
 */
package com.peldatia.android.moot.feature.settings.notification;

import com.peldatia.android.api.service.bang.EtcService;

public final class SettingsNotificationsActivityHelper {

    public static void setEtcService(SettingsNotificationsActivity instance, EtcService etcService) {
        instance.etcService = etcService;
    }
}
