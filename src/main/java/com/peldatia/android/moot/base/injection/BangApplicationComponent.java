/*
 * Declares the application-wide injector for BangApplication and the builder that
 * DaggerBangApplicationComponent implements.
 */
package com.peldatia.android.moot.base.injection;

import com.peldatia.android.moot.application.BangApplication;

import dagger.android.AndroidInjector;

public interface BangApplicationComponent extends AndroidInjector<BangApplication> {
    abstract class Builder extends AndroidInjector.Builder<BangApplication> {
    }
}
