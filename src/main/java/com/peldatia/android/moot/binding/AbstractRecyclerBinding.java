/*
 * Base for data binding classes of a layout with a description text view and a recycler view. Both
 * are public final fields fixed in the constructor. It also holds a header binder and a list
 * listener, which a subclass such as DescriptionRecyclerBinding stores through its setters.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.EditorPickListener;
import com.peldatia.android.moot.feature.board.binders.common.EditorsPickBinder;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {
    public final CustomStyleTextView description;
    public final RecyclerView recyclerView;

    protected EditorsPickBinder headerBinder;

    /**
     * Typed as a listener although named as a binder; DescriptionRecyclerBinding assigns it for
     * variable id 410.
     */
    protected EditorPickListener listBinder;

    protected AbstractRecyclerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CustomStyleTextView description
            , RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.description = description;
        this.recyclerView = recyclerView;
    }
}
