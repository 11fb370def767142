/*
 * Base for data binding classes of a layout that holds a single-line horizontal group view and a
 * linear layout. Both views are public final fields, set once in the constructor. It also keeps
 * the item and the listener, which subclasses such as VoteButtonsBinding assign through their
 * setters and read when binding or handling clicks.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.SinglelineHorizontalGroupView;
import com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.TripleActionListener;

public abstract class AbstractHorizontalGroupBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final SinglelineHorizontalGroupView groupView;

    protected ReactionsBinder item;

    protected TripleActionListener listener;

    /**
     * The group view comes before the container, so a subclass must pass its mapped views in that
     * order.
     */
    protected AbstractHorizontalGroupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , SinglelineHorizontalGroupView groupView
            , LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.groupView = groupView;
        this.container = container;
    }
}
