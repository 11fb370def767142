/*
 * Declares a home tab item's views (avatar and badge images, divider, title and subtitle text) as
 * fixed references, plus the tab item and tab state that subclasses bind into them. Only the tab
 * item has a getter; both values are supplied through abstract setters.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;

public abstract class HomeTabItemBinding extends ViewDataBinding {

    public final AspectRatioImageView avatarImage;
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AspectRatioImageView badgeImage;

    protected HomeTabLayout.TabItem tabItem;
    protected HomeTabLayout.HomeTabState tabListener;

    protected HomeTabItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AspectRatioImageView avatarImage, View divider
            , TextView titleText, TextView subtitleText, AspectRatioImageView badgeImage) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
    }

    public abstract void setTabListener(HomeTabLayout.HomeTabState tabState);

    /**
     * Returns the stored tab item; subclasses fill it through setTabItem.
     */
    public HomeTabLayout.TabItem getTabItem() {
        return tabItem;
    }

    public abstract void setTabItem(HomeTabLayout.TabItem tabItem);
}
