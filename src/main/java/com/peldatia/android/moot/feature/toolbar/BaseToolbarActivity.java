/*
 * Activity base that installs a BaseToolbar as the support action bar from a ToolbarBuilder's
 * settings. When a drawer controller is present, the activity forwards post-create sync,
 * configuration changes and menu selections to it before its own handling.
 */
package com.peldatia.android.moot.feature.toolbar;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.feature.toolbar.drawer.DrawerToolbarController;

/**
 * Base Activity class for using toolbar
 *
 */
public abstract class BaseToolbarActivity<T extends BaseToolbar> extends BaseActivity {
    private static Logger logger = Logger.forTag("LoungeHomeActivity");
    protected T toolbar;

    private DrawerToolbarController drawerController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Home-as-up is enabled on both navigation paths. With a listener, clicks go to that listener;
     * without one, the home icon is also shown and a click arrives as android.R.id.home in
     * onOptionsItemSelected.
     */
    public T setupToolbar(ToolbarBuilder builder) {

        toolbar = (T) builder.toolbar;
        setSupportActionBar(toolbar);
        if (builder.hasNavigation) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (builder.navigationIconRes != 0) {
                getSupportActionBar().setHomeAsUpIndicator(builder.navigationIconRes);
            }
            if (builder.navigationListener != null) {
                toolbar.setNavigationOnClickListener(builder.navigationListener);
            } else {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // This description is one of the strings BaseToolbar.isNavigationIconView matches, so the
        // navigation button can be identified during measure.
        toolbar.setNavigationContentDescription(toolbar.getNavigationOpenStrRes());
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        return toolbar;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after restore so the drawer indicator matches the restored drawer state.
        if (drawerController != null) {
            drawerController.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != drawerController) {
            drawerController.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The controller is asked first; if it consumes the item, nothing else runs.
        if (drawerController != null) {
            if (drawerController.onOptionsItemSelected(item)) {
                return true;
            }
        }

        // Home triggers back handling, and the item still passes to super afterwards, whose result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public T getToolbar() {
        return toolbar;
    }

}
