/*
 * Abstract binding for one GIF search result: an aspect-ratio image inside a frame, plus a click
 * listener and a view model that the subclass stores and binds.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.entity.board.create.GiphyViewModel;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyItemClickListener;

public abstract class ItemGifSearchResultBinding extends ViewDataBinding {
    protected GiphyItemClickListener mListener;

    protected GiphyViewModel mViewModel;
    public final AspectRatioImageView image;
    public final FrameLayout root;

    protected ItemGifSearchResultBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, AspectRatioImageView image, FrameLayout root2) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        // The View passed as root goes to the superclass, while root2 is stored in the field named
        // root.
        this.root = root2;
    }
}
