/*
 * Holds references to the views of a recommendation input layout: a header with a close button and
 * title, a filter label, a platform filter area, a text input with its background, and a save
 * button over a dimmed view and a content background. No variables are bound here. A subclass
 * passes the inflated views to the constructor, and each one is stored under its matching public
 * field.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;

public abstract class ActLfgRecommendInputBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LinearLayout platformFilterLayout;
    @NonNull
    public final FrameLayout contentBackground;
    @NonNull
    public final View dimmedView;
    @NonNull
    public final TextView filterLabel;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final View inputBackground;
    /**
     * Holds the editable text field of the input area.
     */
    @NonNull
    public final CustomStyleEditText inputEdit;
    @NonNull
    public final MultilineHorizontalView platformFilterView;
    @NonNull
    public final CustomStyleTextView saveButton;
    @NonNull
    public final TextView titleView;

    protected ActLfgRecommendInputBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
                                       ImageView closeButton,
                                       LinearLayout platformFilterLayout,
                                       FrameLayout contentBackground,
                                       View dimmedView,
                                       TextView filterLabel,
                                       ConstraintLayout headerLayout,
                                       View inputBackground,
                                       CustomStyleEditText inputEdit,
                                       MultilineHorizontalView platformFilterView,
                                       CustomStyleTextView saveButton,
                                       TextView titleView) {
        super(bindingComponent, root_, localFieldCount);
        this.closeButton = closeButton;
        this.platformFilterLayout = platformFilterLayout;
        this.contentBackground = contentBackground;
        this.dimmedView = dimmedView;
        this.filterLabel = filterLabel;
        this.headerLayout = headerLayout;
        this.inputBackground = inputBackground;
        this.inputEdit = inputEdit;
        this.platformFilterView = platformFilterView;
        this.saveButton = saveButton;
        this.titleView = titleView;
    }
}
