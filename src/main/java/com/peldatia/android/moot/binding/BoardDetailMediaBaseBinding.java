/*
 * Abstract data-binding base for a media entry. The constructor stores the aspect-ratio frame and
 * player frame once. The protected video item and click listener are left for a subclass to set
 * and bind.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.VideoClickListener;
import com.peldatia.android.moot.feature.board.binders.common.VideoBinder;
import com.peldatia.android.urlmedialoader.player.CropPlayerFrame;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public abstract class BoardDetailMediaBaseBinding extends ViewDataBinding {
    public final AspectRatioFrameLayout aspectFrame;
    /**
     * Unset until a subclass assigns it, so binding code must handle null here and in
     * mediaActionBinder.
     */
    protected VideoBinder mediaItem;
    protected VideoClickListener mediaActionBinder;
    public final CropPlayerFrame playerFrame;

    protected BoardDetailMediaBaseBinding(DataBindingComponent bindingComponent, View view, int id, AspectRatioFrameLayout aspectFrame, CropPlayerFrame playerFrame) {
        super(bindingComponent, view, id);
        this.aspectFrame = aspectFrame;
        this.playerFrame = playerFrame;
    }
}
