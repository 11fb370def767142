/*
 * Holds typed references to the views of the profile-edit popup layout, so callers reach them
 * directly instead of looking them up. A subclass finds the views and passes them to the protected
 * constructor, which stores each one in a final public field. The eleven fields never change after
 * construction. The class declares no bindable variables, so any binding work beyond keeping these
 * references belongs to the subclass.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.intro.NameInputLayout;

public abstract class EditProfilePopupBinding extends ViewDataBinding {
    @NonNull
    public final CustomStyleTextView cancelText;
    @NonNull
    public final LinearLayout nameEditBackground;
    @NonNull
    public final LinearLayout nameColorTitleLayout;
    @NonNull
    public final View nameCover;
    @NonNull
    public final ConstraintLayout nameEditLayout;
    @NonNull
    public final NameInputLayout nameInput;
    @NonNull
    public final CustomStyleTextView nameText;
    @NonNull
    public final CustomStyleTextView saveText;
    @NonNull
    public final LinearLayout colorPickerLayout;
    @NonNull
    public final CustomStyleTextView colorPickerPreTitle;
    @NonNull
    public final CustomStyleTextView colorPickerTitle;

    /**
     * Arguments are matched by position, not by name; for example, the nameColorPickerLayout
     * argument is stored in nameColorTitleLayout. A subclass must therefore pass the views in
     * exactly this order.
     */
    protected EditProfilePopupBinding(final DataBindingComponent bindingComponent, final View root,
                             final int localFieldCount, final CustomStyleTextView cancelText,
                             final LinearLayout nameEditBackground, final LinearLayout nameColorPickerLayout,
                             final View nameCover, final ConstraintLayout nameEditLayout,
                             final NameInputLayout nameInput, final CustomStyleTextView nameText,
                             final CustomStyleTextView saveText, final LinearLayout colorPickerLayout,
                             final CustomStyleTextView colorPickerPreTitle, final CustomStyleTextView colorPickerTitle) {
        // localFieldCount tells the base class how many observable slots to reserve for tracking
        // field changes.
        super(bindingComponent, root, localFieldCount);
        this.cancelText = cancelText;
        this.nameEditBackground = nameEditBackground;
        this.nameColorTitleLayout = nameColorPickerLayout;
        this.nameCover = nameCover;
        this.nameEditLayout = nameEditLayout;
        this.nameInput = nameInput;
        this.nameText = nameText;
        this.saveText = saveText;
        this.colorPickerLayout = colorPickerLayout;
        this.colorPickerPreTitle = colorPickerPreTitle;
        this.colorPickerTitle = colorPickerTitle;
    }
}
