/*
 * Holds the seven views of a post-write snippet card as final public fields, set once by a
 * subclass constructor from the mapped view array. The root field is the card's ConstraintLayout
 * held as a typed field, kept apart from the untyped _root view that the base class receives.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.image.IconOverdrawImageView;

public abstract class ViewPostWriteSnippetBinding extends ViewDataBinding {


    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    @NonNull
    public final LinearLayout bodyArea;
    @NonNull
    public final IconOverdrawImageView icon;
    @NonNull
    public final View outline;
    @NonNull
    public final TextView body;
    @NonNull
    public final TextView source;
    @NonNull
    public final TextView title;


    /**
     * Arguments arrive in field order; the subclass passes zero for _localFieldCount because it
     * observes nothing.
     */
    protected ViewPostWriteSnippetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout root
            , LinearLayout bodyArea
            , IconOverdrawImageView icon
            , View outline
            , TextView body
            , TextView source
            , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.bodyArea = bodyArea;
        this.icon = icon;
        this.outline = outline;
        this.body = body;
        this.source = source;
        this.title = title;
    }
}
