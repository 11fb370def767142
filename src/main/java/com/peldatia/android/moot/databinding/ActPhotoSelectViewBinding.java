/*
 * Holds six views of the photo pager layout as public final fields with no setters, assigned once
 * through the protected constructor. A subclass casts each entry of its mapped view array and
 * passes it by position. The parameter order here therefore decides which view lands in which
 * field.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.moot.feature.toolbar.TextToolbar;

/**
 * Base binding for the photo pager layout; subclasses pass the views in from their bindings
 * arrays.
 */
public abstract class ActPhotoSelectViewBinding extends ViewDataBinding {

    public final LinearLayout bottomBackground;
    public final Button checkButton;
    public final ImageView rotateIcon;
    public final ImageView cutIcon;
    public final ViewPager photoPager;
    public final TextToolbar toolbar;

    protected ActPhotoSelectViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout bottomBackground
            , Button checkButton
            , ImageView rotateIcon
            , ImageView cutIcon
            , ViewPager photoPager
            , TextToolbar toolbar
    ) {
        // localFieldCount is the number of observable slots the subclass uses.
        super(bindingComponent, root, localFieldCount);
        // The six assignments run after super, so the base binding is set up before the fields are
        // filled, and none of them is ever reassigned.
        this.bottomBackground = bottomBackground;
        this.checkButton = checkButton;
        this.rotateIcon = rotateIcon;
        this.cutIcon = cutIcon;
        this.photoPager = photoPager;
        this.toolbar = toolbar;
    }
}
