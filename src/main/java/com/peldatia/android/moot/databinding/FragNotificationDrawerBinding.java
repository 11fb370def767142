/*
 * Declares an abstract binding that keeps four final view references, so screen code reaches the
 * drawer views without id lookups. A subclass resolves the views and passes them through the
 * protected constructor, which forwards the component, root and field count to ViewDataBinding
 * before storing each view.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.feature.lounge.DrawerMenuLayout;

/**
 * Base for the drawer screen with a menu layout, a banner container and a notification list with
 * empty-state text.
 */
public abstract class FragNotificationDrawerBinding extends ViewDataBinding {

    public final DrawerMenuLayout drawerMenuLayout;
    public final FrameLayout bannerLayout;
    public final TextView noNotificationText;
    public final RecyclerView notificationRecyclerView;

    /**
     * The super call has to run first; each view is then stored exactly as passed, with no null
     * checks.
     */
    protected FragNotificationDrawerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , DrawerMenuLayout drawerMenuLayout
        , FrameLayout bannerLayout
        , TextView noNotificationText
        , RecyclerView notificationRecyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.drawerMenuLayout = drawerMenuLayout;
        this.bannerLayout = bannerLayout;
        this.noNotificationText = noNotificationText;
        this.notificationRecyclerView = notificationRecyclerView;
    }

}
