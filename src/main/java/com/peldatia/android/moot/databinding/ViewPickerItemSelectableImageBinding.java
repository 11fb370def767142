/*
 * Exposes the image view and the selection mark of a selectable picker image as final public
 * fields, filled once by a subclass constructor from the mapped view array.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract  class ViewPickerItemSelectableImageBinding extends ViewDataBinding {
    public final android.widget.TextView selectedMark;
    public final com.peldatia.android.moot.customview.image.CollageViewItem selectableImage;

    /**
     * The subclass passes zero for localFieldCount because it registers no observables.
     */
    protected ViewPickerItemSelectableImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView selectedMark, com.peldatia.android.moot.customview.image.CollageViewItem selectableImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.selectedMark = selectedMark;
        this.selectableImage = selectableImage;
    }
}
