/*
 * Base binding for the captured photo screen that keeps a content layout, three images and a
 * toolbar as public final fields, assigned once by the constructor from views that the subclass
 * locates.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class ActPhotoCapturedBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final TextToolbar toolbar;

    /**
     * The views are stored in the order received, so the subclass decides which view becomes the
     * first, second or third image.
     */
    protected ActPhotoCapturedBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout contentLayout
            , ImageView firstImage
            , ImageView secondImage
            , ImageView thirdImage
            , TextToolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.toolbar = toolbar;
    }
}
