/*
 * Abstract binding base holding the two views shared by image-and-text item rows, a thumbnail and
 * a name label, plus the icon item a subclass binds into them.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class ImageTextBindingBase extends ViewDataBinding {

    public final ImageView thumbnailImage;
    public final CustomStyleTextView nameText;

    /**
     * Set by the subclass setter and read in its executeBindings; null until one is set.
     */
    protected CustomDialog.IconItem mRatingItem;

    protected ImageTextBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView thumbnailImage
            , CustomStyleTextView nameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.nameText = nameText;
    }

}
