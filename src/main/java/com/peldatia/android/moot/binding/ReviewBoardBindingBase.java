/*
 * Holds four views of a review board layout in public final fields set once by the constructor.
 * ReviewBoardBinding casts them from its bindings array and passes them in, with its
 * observed-field count going on to ViewDataBinding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReviewBoardBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.TextView noReviewOtherText;
    public final android.widget.TextView reviewButtonText;


    protected ReviewBoardBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , android.widget.LinearLayout linearLayout
            , android.widget.TextView noReviewOtherText
            , android.widget.TextView reviewButtonText
    ) {
        // The root and the observed-field count go to ViewDataBinding; the views are only stored
        // here.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
        this.noReviewOtherText = noReviewOtherText;
        this.reviewButtonText = reviewButtonText;
    }
}
