/*
 * Base binding for the game-id input dialog content. It exposes the text field and its title view
 * as public final fields, which the generated subclass looks up and passes in along with the
 * observable field count.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class DlgCustomContentGameIdInputBinding extends ViewDataBinding {
    public final EditText editText;
    public final CustomStyleTextView inputTitleText;

    protected DlgCustomContentGameIdInputBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , EditText editText
        , CustomStyleTextView inputTitleText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.editText = editText;
        this.inputTitleText = inputTitleText;
    }
}
