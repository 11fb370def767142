/*
 * Holds direct references to the two views of a tags row, a list container and an image, which the
 * subclass constructor passes in while the rest of its arguments go to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBoardTagsBinding extends ViewDataBinding {
    // views
    public final LinearLayout contentListView;
    public final ImageView moreTag;
    /**
     * The subclass passes localFieldCount through; for this row it is 0, because nothing is
     * observed.
     */
    protected ItemBoardTagsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout contentListView, ImageView moreTag) {
        super(bindingComponent, root, localFieldCount);
        this.contentListView = contentListView;
        this.moreTag = moreTag;
    }
}
