/*
 * Exposes the two views of a board screen, a RecyclerView and a TextView, as public fields that
 * the implementation's constructor sets once.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BoardBinding extends ViewDataBinding  {

    // views
    public final RecyclerView boardView;
    public final TextView noPost;

    /**
     * Hands localFieldCount to ViewDataBinding before the views are stored. The implementation
     * passes zero.
     */
    protected BoardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView boardView, TextView noPost) {
        super(bindingComponent, root, localFieldCount);
        this.boardView = boardView;
        this.noPost = noPost;
    }

}
