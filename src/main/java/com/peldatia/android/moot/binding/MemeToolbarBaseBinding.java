/*
 * Abstract data-binding base that exposes a meme screen's image view and text toolbar as public
 * final fields, set once by a subclass constructor from its mapped views.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.meme.MemeImageView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class MemeToolbarBaseBinding extends ViewDataBinding {
    @NonNull
    public final MemeImageView memeImage; // 이미지
    @NonNull
    public final TextToolbar toolbar;// 툴바

    /**
     * localFieldCount passes straight to ViewDataBinding, and the two views are stored as given.
     */
    protected MemeToolbarBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
                                     MemeImageView memeImage,
                                     TextToolbar toolbar) {
        super(bindingComponent, root_, localFieldCount);
        this.memeImage = memeImage;
        this.toolbar = toolbar;
    }
}
