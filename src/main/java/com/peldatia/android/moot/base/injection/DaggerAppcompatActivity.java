/*
 * AppCompat activity that exposes two fragment injectors, one for support fragments and one for
 * platform fragments, so the fragments it hosts can be injected. DaggerAppcompatActivityInjector
 * assigns both fields from outside, and until it does, both getters return null.
 */
package com.peldatia.android.moot.base.injection;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;

public class DaggerAppcompatActivity extends AppCompatActivity implements HasFragmentInjector, dagger.android.support.HasSupportFragmentInjector {

    DispatchingAndroidInjector<Fragment> supportFragmentInjector;
    DispatchingAndroidInjector<android.app.Fragment> fragmentInjector;

    @Override
    public AndroidInjector supportFragmentInjector() {
        return supportFragmentInjector;
    }

    @Override
    public AndroidInjector<android.app.Fragment> fragmentInjector() {
        return fragmentInjector;
    }
}
