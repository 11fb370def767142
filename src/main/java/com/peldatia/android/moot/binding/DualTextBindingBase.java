/*
 * Abstract data-binding base that exposes a title CustomStyleTextView and a subtitle
 * DrawableTextView as public final fields. It also holds a QnaBinderBase listener and a
 * QuestionTextBinder model for a subclass to set and bind.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaBinderBase;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionTextBinder;

public abstract class DualTextBindingBase extends ViewDataBinding {

    public final com.peldatia.android.moot.customview.CustomStyleTextView title;
    public final com.peldatia.android.moot.customview.DrawableTextView subtitle;

    // variables
    protected QnaBinderBase mListener;
    protected QuestionTextBinder mModel;

    /**
     * localFieldCount is the number of observable slots handed on to ViewDataBinding; the two
     * child views come already resolved from the subclass's binding array.
     */
    protected DualTextBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.peldatia.android.moot.customview.CustomStyleTextView title
            , com.peldatia.android.moot.customview.DrawableTextView subtitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
    }
}
