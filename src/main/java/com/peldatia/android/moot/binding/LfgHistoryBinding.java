/*
 * Declares the views of the Lfg history layout as final public fields, set once by the protected
 * constructor: two text views, a container, an edit text and a recycler view. It also has a
 * bindable LfgHistoryBinder slot for subclasses to fill. No setter for the binder is declared
 * here.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder;

public abstract class LfgHistoryBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final EditText editText;
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected LfgHistoryBinder historyBinder;

    protected LfgHistoryBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount,
                             final TextView titleText, final TextView subtitleText, final LinearLayout container,
                             final EditText editText, final RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.editText = editText;
        this.recyclerView = recyclerView;
    }
}
