/*
 * Carries a toolbar and optional navigation settings to ToolbarFragment.applyToolbar, which reads
 * the package-private fields directly. Instances come only from the two static factories because
 * the constructor and setNavigation are private, so navigation can only be set at creation.
 */
package com.peldatia.android.moot.feature.toolbar;

import android.view.View;

import com.peldatia.android.moot.feature.toolbar.drawer.DrawerLayout;

public class ToolbarBuilder<T extends BaseToolbar, D extends DrawerLayout> {

    boolean hasNavigation;
    int navigationIconRes;
    View.OnClickListener navigationListener;

    T toolbar;

    private ToolbarBuilder(T toolbar) {
        this.toolbar = toolbar;
    }

    public static <T extends BaseToolbar> ToolbarBuilder forToolbar(T toolbar) {
        return new ToolbarBuilder(toolbar);
    }

    public static <T extends BaseToolbar> ToolbarBuilder forToolbarWithNavigation(T toolbar, int navigationIconRes, View.OnClickListener listener) {
        return new ToolbarBuilder(toolbar).setNavigation(navigationIconRes, listener);
    }

    /**
     * In applyToolbar, a navigationIconRes of 0 keeps the default up indicator, and a null
     * listener leaves navigation clicks to the action bar's home item.
     */
    private ToolbarBuilder setNavigation(int navigationIconRes, View.OnClickListener listener) {
        this.hasNavigation = true;
        this.navigationListener = listener;
        this.navigationIconRes = navigationIconRes;
        return this;
    }
}
