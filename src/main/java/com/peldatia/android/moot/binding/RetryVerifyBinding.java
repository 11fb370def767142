/*
 * Declares the public views of a retry verification screen: a description, a next button, a retry
 * button and the binding of the included step layout. The constructor stores each view and
 * registers the nested binding with setContainedBinding so it belongs to this binding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class RetryVerifyBinding extends ViewDataBinding  {

    // views
    public final CustomStyleTextView desc;
    public final CustomStyleTextView nextButton;
    public final CustomStyleTextView retryButton;

    public final AbstractCountBinding layoutVerifyStep;

    protected RetryVerifyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomStyleTextView desc, CustomStyleTextView nextButton, CustomStyleTextView retryButton, AbstractCountBinding layoutVerifyStep) {
        super(bindingComponent, root, localFieldCount);
        this.desc = desc;
        this.nextButton = nextButton;
        this.retryButton = retryButton;
        this.layoutVerifyStep = layoutVerifyStep;
        setContainedBinding(this.layoutVerifyStep);
    }

}
