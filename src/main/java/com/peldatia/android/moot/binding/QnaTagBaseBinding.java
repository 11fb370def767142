/*
 * Base for a hash tag chip binding. It keeps the tag text and its click handler and leaves both
 * setters abstract, so each concrete binding decides how a new value marks views for rebinding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaHashTagClickListener;

public abstract class QnaTagBaseBinding extends ViewDataBinding {

    protected String text;
    protected QnaHashTagClickListener qnaBinder;

    protected QnaTagBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setQnaBinder(QnaHashTagClickListener QnaBinder);
    public abstract void setText(String Text);
}
