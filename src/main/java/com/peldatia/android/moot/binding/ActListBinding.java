/*
 * Declares the public view references of a list screen layout: a RecyclerView, a LinearLayout and
 * a CustomStyleTextView. The subclass finds these views and passes them to the constructor, which
 * stores them only after the base class has been set up with the root view.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class ActListBinding extends ViewDataBinding  {

    // views
    public final RecyclerView actListRv;
    public final LinearLayout actListSearchNoDataLl;
    public final CustomStyleTextView actListSearchNoDataTv;

    protected ActListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView actListRv, LinearLayout actListSearchNoDataLl, CustomStyleTextView actListSearchNoDataTv) {
        super(bindingComponent, root, localFieldCount);
        this.actListRv = actListRv;
        this.actListSearchNoDataLl = actListSearchNoDataLl;
        this.actListSearchNoDataTv = actListSearchNoDataTv;
    }

}
