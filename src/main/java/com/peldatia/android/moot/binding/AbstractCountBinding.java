/*
 * Base binding for a layout with three text views and two image views. It exposes each view as a
 * public final field and keeps the Integer count for subclasses, which implement setCount.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCountBinding extends ViewDataBinding {

    public final TextView firstText;
    public final ImageView firstImage;
    public final TextView secondText;
    public final ImageView secondImage;
    public final TextView thirdText;
    /**
     * Shared with subclasses for use when binding; it starts null.
     */
    protected Integer count;

    protected AbstractCountBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, TextView firstText, ImageView firstImage, TextView secondText,
            ImageView secondImage, TextView thirdText) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.firstImage = firstImage;
        this.secondText = secondText;
        this.secondImage = secondImage;
        this.thirdText = thirdText;
    }

    public abstract void setCount(Integer count);
}
