/*
 * Declares the injector for the notification settings activity, plus the builder that
 * DaggerBangApplicationComponent subclasses to create one per activity.
 */
package com.peldatia.android.moot.base.injection;

import com.peldatia.android.moot.feature.settings.notification.SettingsNotificationsActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule {
    public interface SettingsNotificationsActivitySubcomponent extends AndroidInjector<SettingsNotificationsActivity> {
        abstract class Builder extends AndroidInjector.Builder<SettingsNotificationsActivity> {
        }
    }
}
