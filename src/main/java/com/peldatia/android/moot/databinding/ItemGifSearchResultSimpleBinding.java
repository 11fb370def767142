/*
 * Abstract binding for a simpler GIF result cell: an aspect-ratio image inside a frame container,
 * with the click listener and view model kept as protected fields for the subclass's binding code.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.entity.board.create.GiphyViewModel;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyItemClickListener;

public abstract class ItemGifSearchResultSimpleBinding extends ViewDataBinding {
    /**
     * Set through the subclass's setItemListener and read when the image is tapped.
     */
    protected GiphyItemClickListener itemListener;
    protected GiphyViewModel viewModel;
    public final AspectRatioImageView imageView;
    public final FrameLayout container;

    protected ItemGifSearchResultSimpleBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            AspectRatioImageView imageView, FrameLayout container) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.container = container;
    }
}
