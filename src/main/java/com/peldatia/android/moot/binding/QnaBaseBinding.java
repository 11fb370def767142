/*
 * Abstract data-binding base for a Q&A layout that keeps final references to a title text, two
 * images and two texts, plus two bound variables that subclasses use. A subclass constructor
 * supplies the views and hands the binding component, root view and field count to
 * ViewDataBinding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QnaBaseBinding extends ViewDataBinding {

    public final android.widget.TextView titleText;
    public final android.widget.ImageView imageView1;
    public final android.widget.ImageView imageView2;
    public final android.widget.TextView textView1;
    public final android.widget.TextView textView2;
    // variables
    protected com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaItemClickListener mQnaState;
    protected com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionBottomBinder mQnaAction;

    protected QnaBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.ImageView imageView1
        , android.widget.ImageView imageView2
        , android.widget.TextView textView1
        , android.widget.TextView textView2
        ) {
        // Java requires the super call first; the final view fields are assigned after it and
        // cannot be replaced for the binding's lifetime.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }
}
