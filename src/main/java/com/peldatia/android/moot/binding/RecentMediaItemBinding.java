/*
 * Declares the one image view of a recent media item and two bound variables, a click listener and
 * a RecentMedia. RecentMediaItemBindingImpl supplies the view and implements both setters, each of
 * which stores its value and schedules a rebind.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.RecentMedia;
import com.peldatia.android.moot.customview.image.AspectRatioIRoundRectmageView;
import com.peldatia.android.moot.feature.popup.board.RecommendMediaDialog;

abstract public class RecentMediaItemBinding extends ViewDataBinding {
    // views
    public final AspectRatioIRoundRectmageView mediaImage;

    // variables
    protected RecommendMediaDialog.RecentMediaClickListener popupListener;
    /**
     * Stays null until setMedia is called; while it is null, RecentMediaItemBindingImpl passes a
     * null image URL to the loader.
     */
    protected com.peldatia.android.api.service.bang.entity.board.RecentMedia media;

    public abstract void setPopupListener(RecommendMediaDialog.RecentMediaClickListener popupListener);

    public abstract void setMedia(RecentMedia media);

    protected RecentMediaItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     AspectRatioIRoundRectmageView mediaImage) {
        super(bindingComponent, root, localFieldCount);
        this.mediaImage = mediaImage;
    }

}
