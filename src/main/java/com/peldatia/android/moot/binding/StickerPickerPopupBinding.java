package com.peldatia.android.moot.binding;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.feature.popup.profile.ProfileStickerDialog;
import com.peldatia.android.moot.feature.popup.profile.SelectProfileStickerViewModel;

/**
 * Base binding for the profile sticker popup; the subclass supplies the view lookup and the
 * variable setters.
 */
public abstract class StickerPickerPopupBinding extends ViewDataBinding {
    // variables
    protected DialogInterface dialog;
    protected SelectProfileStickerViewModel viewModel;
    protected ProfileStickerDialog.OnStickerDoneListener stickerHandler;
    // views
    public final ImageView closeImage;
    public final LinearLayout container;
    public final RecyclerView recyclerView;

    /**
     * @param bindingComponent   The binding component.
     * @param root               The root view.
     * @param localFieldCount    The number of observed fields.
     * @param closeImage The view to bind.
     * @param container The view to bind.
     * @param recyclerView The view to bind.
     */
    protected StickerPickerPopupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount , ImageView closeImage, LinearLayout container, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.closeImage = closeImage;
        this.container = container;
        this.recyclerView = recyclerView;
    }
    /**
     * Only setDialog is abstract here; the handler and view model setters exist only on the
     * implementation.
     */
    public abstract void setDialog(@Nullable DialogInterface Dialog);
}
