package com.peldatia.android.moot.feature.toolbar.drawer;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;

import com.peldatia.android.moot.R;

/**
 * Ties a drawer to the toolbar's navigation button: the button opens and closes the drawer and
 * shows its state.
 */
public class DrawerToolbarController extends ActionBarDrawerToggle {

    public DrawerToolbarController(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, R.string.toolbar_navigation_icon_desc_click, R.string.toolbar_navigation_icon_desc_close);
    }
}
