/*
 * Holds four views of a board list layout in public final fields, each assigned once in the
 * constructor. A subclass such as QnaBoardBinding finds the views and passes them up, together
 * with its count of observed fields for ViewDataBinding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BoardListBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.TextView textView;
    public final com.peldatia.android.moot.customview.CustomStyleTextView customTextView;


    protected BoardListBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , android.widget.LinearLayout linearLayout
            , android.widget.TextView textView
            , com.peldatia.android.moot.customview.CustomStyleTextView customTextView
    ) {
        // The root and the field count go to ViewDataBinding; the subclass casts the four views
        // from its bindings array.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.customTextView = customTextView;
    }
}
