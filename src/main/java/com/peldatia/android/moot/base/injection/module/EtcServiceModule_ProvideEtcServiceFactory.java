/*
 * Adapts EtcServiceModule.provideEtcService to Dagger's Factory interface through a single shared
 * instance. DaggerBangApplicationComponent wraps it in DoubleCheck, so the service is normally
 * fetched once.
 */
package com.peldatia.android.moot.base.injection.module;

import com.peldatia.android.api.service.bang.EtcService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EtcServiceModule_ProvideEtcServiceFactory implements Factory<EtcService> {

    private static final EtcServiceModule_ProvideEtcServiceFactory instance = new EtcServiceModule_ProvideEtcServiceFactory();

    @Override
    public EtcService get() {
        return provideEtcService();
    }

    public EtcService provideEtcService() {
        // A null from the module becomes a NullPointerException carrying this message instead of a
        // null service.
        return Preconditions.checkNotNull(EtcServiceModule.provideEtcService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static EtcServiceModule_ProvideEtcServiceFactory create() {
        return instance;
    }
}
