/*
 * Abstract binding base that exposes a single TextView as text and holds a QnaBinderBase listener
 * and a QuestionTextBinder model. QnaTextBinding sets both through its setters, reads the model
 * when binding the text, and passes both to the listener on a long click.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaBinderBase;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionTextBinder;

public abstract class TextBindingBase extends ViewDataBinding {

    public final TextView text;

    // variables
    protected QnaBinderBase mListener;
    protected QuestionTextBinder mModel;

    protected TextBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView text
    ) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }
}
