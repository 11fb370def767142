package com.peldatia.android.moot.binding;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.input.text.TextInputViewModel;

/**
 * Base binding for the text edit popup: it holds the view fields and leaves the variable setters
 * to a generated subclass.
 */
public abstract class EditPopupBinding extends ViewDataBinding {
    // variables
    protected DialogInterface dialog;
    protected TextInputViewModel viewModel;
    /**
     * Despite its name, this holds a TextInputListener, not a mode value.
     */
    protected TextInputViewModel.TextInputListener viewModelMode;
    // views
    public final ConstraintLayout rootLayout;
    public final CustomStyleTextView titleText;
    public final LinearLayout contentContainer;
    public final ImageView closeImage;
    public final CustomStyleTextView confirmText;
    public final View divider;
    public final CustomStyleEditText inputEdit;
    public final CustomStyleTextView cancelText;

    /**
     * @param bindingComponent   The binding component.
     * @param root               The root view.
     * @param localFieldCount    The number of observed fields.
     * @param rootLayout The view to bind.
     * @param titleText The view to bind.
     * @param contentContainer The view to bind.
     * @param closeImage The view to bind.
     * @param confirmText The view to bind.
     * @param divider The view to bind.
     * @param inputEdit The view to bind.
     * @param cancelText The view to bind.
     */
    protected EditPopupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount , ConstraintLayout rootLayout, CustomStyleTextView titleText, LinearLayout contentContainer, ImageView closeImage, CustomStyleTextView confirmText, View divider, CustomStyleEditText inputEdit, CustomStyleTextView cancelText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentContainer = contentContainer;
        this.closeImage = closeImage;
        this.confirmText = confirmText;
        this.divider = divider;
        this.inputEdit = inputEdit;
        this.cancelText = cancelText;
    }
    /**
     * Returns the stored view model, which is null until setViewModel has been called.
     */
    public TextInputViewModel getViewModel() {
      return viewModel;
    }
    public abstract void setDialog(@Nullable DialogInterface Dialog);
    /**
     * Takes the listener type stored in viewModelMode.
     */
    public abstract void setViewModelMode(@Nullable TextInputViewModel.TextInputListener ViewModelMode);
    public abstract void setViewModel(@Nullable TextInputViewModel viewModel);
}
