/*
 * Declares the public views of a countdown verification screen, including the binding of an
 * included step layout. The constructor registers that nested binding with setContainedBinding so
 * it is treated as part of this binding. The subclass supplies every view.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class CountDownVerifyBinding extends ViewDataBinding  {

    // views
    public final TextView countDown;
    public final CustomStyleTextView desc;
    public final TextView nextButton;
    public final AbstractCountBinding layoutVerifyStep;
    public final TextView statusText;

    protected CountDownVerifyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView countDown, CustomStyleTextView desc, TextView nextButton, AbstractCountBinding layoutVerifyStep, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.countDown = countDown;
        this.desc = desc;
        this.nextButton = nextButton;
        this.layoutVerifyStep = layoutVerifyStep;
        // This call must come after the assignment above, because it registers the stored nested
        // binding with this one.
        setContainedBinding(this.layoutVerifyStep);
        this.statusText = statusText;
    }

}
