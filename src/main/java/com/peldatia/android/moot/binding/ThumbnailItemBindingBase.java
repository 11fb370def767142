/*
 * Holds the item and handler fields that ThumbnailItemBinding sets and reads. It also keeps public
 * final references to five of that row's views: divider, thumbnail, first action area, icon and
 * subtitle, each assigned once in the constructor. The remaining views stay private in the
 * subclass.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailItemBindingBase extends ViewDataBinding {
    protected com.peldatia.android.moot.feature.board.binders.common.UpcomingReleaseBinder item;
    protected com.peldatia.android.moot.feature.board.binders.common.UpcomingReleaseListener handler;
    public final View divider;
    public final ImageView thumbnail;
    public final View firstActionArea;
    public final android.widget.ImageView iconImage;
    public final TextView subtitleText;

    /**
     * localFieldCount passes to ViewDataBinding to size the observable slots; the subclass passes
     * 0, so none are used.
     */
    protected ThumbnailItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, View divider, ImageView thumbnail, View firstActionArea, android.widget.ImageView iconImage, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.firstActionArea = firstActionArea;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

}
