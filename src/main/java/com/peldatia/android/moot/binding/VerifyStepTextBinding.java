/*
 * Declares the public description and next button views of a verification text screen. Unlike the
 * other step screens, this type does not expose the included step layout; the implementation keeps
 * it private.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class VerifyStepTextBinding extends ViewDataBinding  {

    // views
    public final TextView nextButton;

    public final CustomStyleTextView desc;

    protected VerifyStepTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomStyleTextView desc, TextView nextButton) {
        super(bindingComponent, root, localFieldCount);
        this.desc = desc;
        this.nextButton = nextButton;
    }

}
