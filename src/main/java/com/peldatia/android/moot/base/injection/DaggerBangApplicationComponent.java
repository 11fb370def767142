/*
 * Wires the application's dependency graph. A builder seeded with the BangApplication creates the
 * component, and injecting the application gives it one dispatching injector per Android component
 * type. Only the activity map has an entry, which maps SettingsNotificationsActivity to a provider
 * of new subcomponent builders. Receivers, platform fragments, services, content providers and
 * support fragments all get empty maps. When that activity is injected, its subcomponent gives it
 * two empty fragment injectors and the EtcService, which is created once and then shared.
 */
package com.peldatia.android.moot.base.injection;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.moot.application.BangApplication;
import com.peldatia.android.moot.base.injection.module.EtcServiceModule_ProvideEtcServiceFactory;
import com.peldatia.android.moot.feature.settings.notification.SettingsNotificationsActivity;
import com.peldatia.android.moot.feature.settings.notification.SettingsNotificationsActivityHelper;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerBangApplicationComponent implements BangApplicationComponent {

    /**
     * Each get() returns a new builder, so no seeded activity is carried over from one build to
     * the next.
     */
    private Provider<ActivityModule.SettingsNotificationsActivitySubcomponent.Builder> settingsNotificationsActivitySubcomponentBuilderProvider;
    /**
     * Wrapped in DoubleCheck: the first get() calls the factory, and every later call returns that
     * same EtcService.
     */
    private Provider<EtcService> etcServiceProvider;

    private DaggerBangApplicationComponent(BangApplicationBuilder builder) {
        this.initialize(builder);
    }

    public static BangApplicationComponent.Builder builder() {
        return new BangApplicationBuilder();
    }

    /**
     * Keyed by activity class. The raw Provider cast lets a provider of the concrete builder stand
     * in for a provider of generic injector factories. Because the map is a singleton,
     * SettingsNotificationsActivity is the only activity class with an entry.
     */
    private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectors() {
        return Collections.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>singletonMap(
            SettingsNotificationsActivity.class, (Provider) settingsNotificationsActivitySubcomponentBuilderProvider);
    }

    /**
     * Builds a new dispatching injector on each call, and injectApplication calls it once per
     * inject.
     */
    private DispatchingAndroidInjector<Activity> activityInjector() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectors());
    }

    /**
     * Empty map, so no broadcast receiver has an injector here. The same holds for the platform
     * fragment, service, content provider and support fragment injectors below.
     */
    private DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>emptyMap());
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private DispatchingAndroidInjector<Service> serviceInjector() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>emptyMap());
    }

    private DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap());
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> supportFragmentInjector() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>emptyMap());
    }

    private void initialize(final BangApplicationBuilder builder) {
        // Anonymous inner provider, so each builder it creates, and each subcomponent built from
        // that, can reach this component's fragment injectors and EtcService provider.
        this.settingsNotificationsActivitySubcomponentBuilderProvider = new Provider<ActivityModule.SettingsNotificationsActivitySubcomponent.Builder>() {
            @Override
            public ActivityModule.SettingsNotificationsActivitySubcomponent.Builder get() {
                return new SettingsNotificationsActivitySubcomponentBuilder();
            }
        };
        // The factory is one shared instance, and DoubleCheck keeps its first result, so
        // EtcService is fetched from the module only on first use.
        this.etcServiceProvider = dagger.internal.DoubleCheck.provider(EtcServiceModule_ProvideEtcServiceFactory.create());
    }

    @Override
    public void inject(BangApplication application) {
        injectApplication(application);
    }

    /**
     * Assigns the five platform injectors, then calls injectSetInjected, then assigns the support
     * fragment injector. Every injector is built fresh for this call.
     */
    private BangApplication injectApplication(BangApplication instance) {
        DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjector());
        DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector());
        DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
        DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjector());
        DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjector());
        DaggerApplication_MembersInjector.injectSetInjected(instance);
        // The support package's members injector sets the support fragment field, and the raw cast
        // bridges its generic type.
        dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, (DispatchingAndroidInjector) supportFragmentInjector());
        return instance;
    }

    /**
     * Not static, so the subcomponent it builds can use the outer component's state. seedInstance
     * must be called before build, or buildImpl throws.
     */
    private final class SettingsNotificationsActivitySubcomponentBuilder extends ActivityModule.SettingsNotificationsActivitySubcomponent.Builder {
        private SettingsNotificationsActivity activity;

        @Override
        public AndroidInjector build() {
            return buildImpl();
        }

        /**
         * Throws IllegalStateException naming the activity class if seedInstance was never called.
         * Apart from this check, the seeded activity is not used, because the Impl constructor
         * ignores the builder.
         */
        public ActivityModule.SettingsNotificationsActivitySubcomponent buildImpl() {
            if (activity == null) {
                throw new IllegalStateException(SettingsNotificationsActivity.class.getCanonicalName() + " must be set");
            }
            return new SettingsNotificationsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SettingsNotificationsActivity activity) {
            // Preconditions.checkNotNull makes a null activity fail here rather than later in
            // buildImpl.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class SettingsNotificationsActivitySubcomponentImpl
        implements ActivityModule.SettingsNotificationsActivitySubcomponent {
        private SettingsNotificationsActivitySubcomponentImpl(SettingsNotificationsActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(SettingsNotificationsActivity activity) {
            injectSettingsNotificationsActivity(activity);
        }

        /**
         * Sets both fragment injectors, each freshly built with an empty map, and then the shared
         * EtcService through SettingsNotificationsActivityHelper.
         */
        private SettingsNotificationsActivity injectSettingsNotificationsActivity(SettingsNotificationsActivity instance) {
            DaggerAppcompatActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerAppcompatActivityInjector.injectFragmentInjector(instance, fragmentInjector());
            SettingsNotificationsActivityHelper.setEtcService(instance, etcServiceProvider.get());
            return instance;
        }
    }

    /**
     * Static, unlike the activity builder, because it runs before any component exists.
     * AndroidInjector.Builder's create(app) seeds the instance and then calls build.
     */
    private static final class BangApplicationBuilder extends BangApplicationComponent.Builder {
        private BangApplication application;

        @Override
        public AndroidInjector build() {
            return buildImpl();
        }

        public BangApplicationComponent buildImpl() {
            if (application == null) {
                throw new IllegalStateException(BangApplication.class.getCanonicalName() + " must be set");
            }
            return new DaggerBangApplicationComponent(this);
        }

        @Override
        public void seedInstance(BangApplication application) {
            this.application = Preconditions.checkNotNull(application);
        }
    }

}
