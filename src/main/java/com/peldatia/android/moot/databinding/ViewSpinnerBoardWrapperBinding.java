/*
 * Holds non-null references to a BoardListSpinner and a companion dummy view for subclasses
 * binding the spinner wrapper layout. ViewSpinnerBoardWrapperBindingImpl supplies the dummy view
 * from binding index 2 and the spinner from index 1, with no observed fields.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.spinner.dropdown.categori.BoardListSpinner;

public abstract class ViewSpinnerBoardWrapperBinding extends ViewDataBinding {

    @NonNull
    public final View dummyView;
    @NonNull
    public final BoardListSpinner spinner;

    protected ViewSpinnerBoardWrapperBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View dummyView,
                                          BoardListSpinner spinner) {
        super(bindingComponent, root, localFieldCount);
        this.dummyView = dummyView;
        this.spinner = spinner;
    }
}
