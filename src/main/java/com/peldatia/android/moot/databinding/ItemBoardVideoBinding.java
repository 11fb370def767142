/*
 * Holds the three views of a board video item and the two variables that a binding subclass reads
 * when it binds and when it handles taps. The constructor passes the binding component, root view
 * and observed-field count to ViewDataBinding. It then keeps the views in final fields, so they
 * never change after construction.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.VideoClickListener;
import com.peldatia.android.moot.feature.board.binders.common.VideoBinder;
import com.peldatia.android.urlmedialoader.player.CropPlayerFrame;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public abstract class ItemBoardVideoBinding extends ViewDataBinding {

    /**
     * The subclass reads item and handler both when it binds and when a tap arrives. Each stays
     * null until a subclass setter assigns it.
     */
    protected VideoBinder item;
    protected VideoClickListener handler;

    // controls

    public final ImageView thumbnailImage;
    public final AspectRatioFrameLayout playerContainer;
    public final CropPlayerFrame playerFrame;

    /**
     * The subclass takes these views out of the array filled by mapBindings and passes them in
     * this order.
     */
    protected ItemBoardVideoBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount
            , final ImageView thumbnailImage // 0
            , final AspectRatioFrameLayout playerContainer// 1
            , final CropPlayerFrame playerFrame// 2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.playerContainer = playerContainer;
        this.playerFrame = playerFrame;
    }

}
