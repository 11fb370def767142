/*
 * Abstract binding for a GIF-results cell driven by a more-click listener: a plain image view
 * inside a frame, with the listener kept as a protected field for the subclass to set and bind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.create.giphy.GiphyMoreClickListener;

public abstract class ItemGifSearchResultSimpleMoreBinding extends ViewDataBinding {
    protected GiphyMoreClickListener itemListener;
    public final ImageView imageView;
    public final FrameLayout container;

    /**
     * The subclass supplies both views from the inflated layout.
     */
    protected ItemGifSearchResultSimpleMoreBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            ImageView imageView, FrameLayout container) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.container = container;
    }
}
