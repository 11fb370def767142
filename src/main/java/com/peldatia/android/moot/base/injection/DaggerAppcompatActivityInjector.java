/*
 * Static setters that write the two fragment injectors straight into a DaggerAppcompatActivity's
 * package-private fields. The application component calls both setters when it injects the
 * notification settings activity.
 */
package com.peldatia.android.moot.base.injection;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class DaggerAppcompatActivityInjector {
    public static void injectSupportFragmentInjector(DaggerAppcompatActivity instance, DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
        instance.supportFragmentInjector = supportFragmentInjector;
    }

    public static void injectFragmentInjector(DaggerAppcompatActivity instance, DispatchingAndroidInjector<android.app.Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }
}
