/*
 * Holds the view fields and variable fields shared by sticker-selection dialog bindings. A
 * subclass constructor passes in the views it has already located, and the subclass implements the
 * variable setters.
 */
package com.peldatia.android.moot.binding;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.feature.popup.profile.ProfileStickerDialog;
import com.peldatia.android.moot.feature.popup.profile.SelectProfileStickerViewModel;

public abstract class SelectProfileStickerBaseBinding extends ViewDataBinding  {

    @NonNull
    public final ImageView stickerImage;

    /**
     * Get root container in current dialog.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Get list in current dialog.
     */
    @NonNull
    public final RecyclerView stickerList;

    /**
     * These are set by subclass setters reached from setVariable. They are plain fields with no
     * change observation of their own.
     */
    protected DialogInterface dialog;
    protected SelectProfileStickerViewModel viewModel;
    protected ProfileStickerDialog.OnStickerDoneListener sticker;

    protected SelectProfileStickerBaseBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount
        , final ImageView stickerImage
        , final LinearLayout container
        , final RecyclerView stickerList
        ) {
        // localFieldCount sizes the base class's slots for observed local fields.
        super(bindingComponent, root, localFieldCount);
        this.stickerImage = stickerImage;
        this.container = container;
        this.stickerList = stickerList;
    }

    /**
     * Each subclass decides what storing the dialog does to its bindings.
     */
    public abstract void setDialog(@Nullable DialogInterface dialog);

}
