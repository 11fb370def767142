/*
 * Declares the abstract binding for the centred toolbar title layout. It holds the three views
 * passed in by a subclass, plus the click handler and title model that the subclass assigns. The
 * constructor passes the root view and the observable count to ViewDataBinding before it stores
 * the views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.ViewClickListener;

public abstract class ViewToolbarCenterBinding extends ViewDataBinding {
    public final TextView labelText;
    public final CustomStyleTextView styledText;
    public final LinearLayout container;
    /**
     * The handler and model are protected so the concrete binding can read them while binding and
     * when a click arrives.
     */
    protected ViewClickListener toolbarItemHandler;
    protected ToolbarTitle toolbarItemViewModel;

    protected ViewToolbarCenterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView labelText
            , CustomStyleTextView styledText
            , LinearLayout container
            ) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.styledText = styledText;
        this.container = container;
    }
}
