/*
 * Declares the sticker image view and the three variables a profile sticker cell binds: the
 * sticker, the selection view model and the click handler. The subclass stores them through the
 * abstract setters, marks its own dirty bits, and reads the variables back when binding or
 * handling a tap.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.sticker.ProfileSticker;
import com.peldatia.android.moot.feature.popup.profile.ProfileStickerDialog;
import com.peldatia.android.moot.feature.popup.profile.SelectProfileStickerViewModel;

public abstract class ProfileStickerItemBindingBase extends ViewDataBinding {
    // fields
	@NonNull
    public final ImageView stickerImage;
    // variables
	@Nullable
   protected ProfileSticker mSticker;
	@Nullable
   protected SelectProfileStickerViewModel mViewModel;
	@Nullable
   protected ProfileStickerDialog.OnStickerClickListener mHandler;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots the subclass may register;
     * stickerImage is the view the subclass mapped at index 1.
     */
    protected ProfileStickerItemBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , @NonNull android.widget.ImageView stickerImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.stickerImage = stickerImage;
    }
    public abstract void setSticker(@Nullable ProfileSticker Sticker);

    public abstract void setViewModel(@Nullable SelectProfileStickerViewModel ViewModel);

    public abstract void setHandler(@Nullable ProfileStickerDialog.OnStickerClickListener Handler);

}
