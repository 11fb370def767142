package com.peldatia.android.moot.feature.toolbar;

import android.os.Bundle;
import android.view.Gravity;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.feature.toolbar.drawer.DrawerLayout;

/**
 * Base Activity class for using drawer
 *
 */
public abstract class BaseDrawerToolbarActivity<T extends BaseToolbar, D extends DrawerLayout> extends BaseToolbarActivity<T> {
    /**
     * The subclass sets drawerLayout to its drawer; while it is null, back falls through to the
     * superclass.
     */
    private static Logger logger = Logger.forTag("LoungeHomeActivity");
    protected D drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onBackPressed() {
        //If drawer layout is open, close it instead of finishing activity
        if (drawerLayout != null && (drawerLayout.isDrawerOpen(Gravity.LEFT) || drawerLayout.isDrawerOpen(Gravity.RIGHT))) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

}
