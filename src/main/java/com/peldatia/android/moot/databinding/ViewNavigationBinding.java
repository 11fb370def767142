/*
 * Holds final references to eighteen views that a subclass constructor hands in once, so callers
 * reach them as fields instead of looking them up by id. The superclass is set up first, and then
 * each argument is stored in the field with the same name. Nothing here reads or writes view
 * state, and the fields cannot be reassigned after construction.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The bottom navigation menu: for each tab its clickable area, its icon and its new-mark. The
 * layout binds no variables.
 */
public abstract class ViewNavigationBinding extends ViewDataBinding {
    /**
     * The tap target is typed as a plain View, so only View methods such as setting a click
     * listener are available without a cast.
     */
    public final View menuDiscover;

    public final ImageView menuDiscoverIcon;

    public final View menuFeed;

    public final ImageView menuFeedIcon;

    public final View menuHome;

    public final ImageView menuHomeIcon;

    public final View menuInbox;

    public final ImageView menuInboxIcon;

    public final View menuLfg;

    public final ImageView menuLfgIcon;

    public final View menuProfile;

    public final ImageView menuProfileIcon;

    /**
     * The marker is a TextView, not an ImageView, so it can carry text as well as a background.
     */
    public final TextView newDiscover;

    public final TextView newFeed;

    public final TextView newHome;

    public final TextView newInbox;

    public final TextView newLfg;

    public final TextView newProfile;

    /**
     * Parameters follow alphabetical field order, not lookup order. Swapping two views of the same
     * type would still compile and attach the wrong tab's view to a field.
     */
    protected ViewNavigationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , View menuDiscover
            , ImageView menuDiscoverIcon
            , View menuFeed
            , ImageView menuFeedIcon
            , View menuHome
            , ImageView menuHomeIcon
            , View menuInbox
            , ImageView menuInboxIcon
            , View menuLfg
            , ImageView menuLfgIcon
            , View menuProfile
            , ImageView menuProfileIcon
            , TextView newDiscover
            , TextView newFeed
            , TextView newHome
            , TextView newInbox
            , TextView newLfg
            , TextView newProfile) {
        // The base setup has to run before any field assignment, as Java requires.
        super(bindingComponent, root, localFieldCount);
        this.menuDiscover = menuDiscover;
        this.menuDiscoverIcon = menuDiscoverIcon;
        this.menuFeed = menuFeed;
        this.menuFeedIcon = menuFeedIcon;
        this.menuHome = menuHome;
        this.menuHomeIcon = menuHomeIcon;
        this.menuInbox = menuInbox;
        this.menuInboxIcon = menuInboxIcon;
        this.menuLfg = menuLfg;
        this.menuLfgIcon = menuLfgIcon;
        this.menuProfile = menuProfile;
        this.menuProfileIcon = menuProfileIcon;
        this.newDiscover = newDiscover;
        this.newFeed = newFeed;
        this.newHome = newHome;
        this.newInbox = newInbox;
        this.newLfg = newLfg;
        this.newProfile = newProfile;
    }
}
