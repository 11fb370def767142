/*
 * Holds the image view and the two variables that a sticker picker cell binds; the subclass fills
 * the variables through the abstract setters and tracks which views need updating.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.popup.sticker.StickerPickerItem;
import com.peldatia.android.moot.feature.popup.sticker.StickerPickerDialog;

/**
 * Base for one sticker picker cell: an image bound to a StickerPickerItem and a handler for taps.
 */
public abstract class PopupItemBindingBase extends ViewDataBinding {
    // fields
	@NonNull
    public final ImageView imageView;
    // variables
	@Nullable
   protected StickerPickerItem mViewModel;
	@Nullable
   protected StickerPickerDialog.StickerClickListener mHandler;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots the subclass may register;
     * the image view is one the subclass has already mapped.
     */
    protected PopupItemBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , @NonNull android.widget.ImageView imageView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setViewModel(@Nullable StickerPickerItem ViewModel);

    public abstract void setHandler(@Nullable StickerPickerDialog.StickerClickListener Handler);

}
