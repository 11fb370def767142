/*
 * Supplies EtcService by taking the ETC entry of BangApiCaller's direct services and casting it.
 */
package com.peldatia.android.moot.base.injection.module;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.EtcService;

public class EtcServiceModule {

    static EtcService provideEtcService() {
        return (EtcService) BangApiCaller.DirectService.ETC.get();
    }
}
