/*
 * Holds the two views of a board toolbar entry, fixed at construction, plus the item and click
 * handler fields that a subclass assigns and binds to those views.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.TitleItem;
import com.peldatia.android.moot.feature.toolbar.ViewClickListener;

public abstract class AbstractBoardBinding extends ViewDataBinding {

    /**
     * Both fields stay null until a subclass setter assigns them, so binding code checks for null
     * before reading them.
     */
    protected TitleItem boardItem;
    protected ViewClickListener clickHandler;

    public final CustomStyleTextView textView;
    public final LinearLayout container;
    protected AbstractBoardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   CustomStyleTextView textView, LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
        this.container = container;
    }
}
