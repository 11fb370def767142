/*
 * Abstract base holding the views of the sign-up drawer menu layout and the listener that receives
 * its clicks; a subclass fills the three public view fields through this constructor and stores
 * the listener in the protected field.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;
import com.peldatia.android.moot.feature.lounge.DrawerMenuLayout;

public abstract class FragLoungeSignupMenuBinding extends ViewDataBinding {

    public final DrawerMenuLayout drawerMenu;
    public final ImageView closeImageView;
    public final ImageView settingsImageView;
    /**
     * This base class never sets it; click handlers read it at the moment of each click.
     */
    protected SignUpMenuFragment.SignUpMenuListener accountMenuHandler;

    protected FragLoungeSignupMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , DrawerMenuLayout drawerMenu
            , ImageView closeImageView
            , ImageView settingsImageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.drawerMenu = drawerMenu;
        this.closeImageView = closeImageView;
        this.settingsImageView = settingsImageView;
    }
}
