/*
 * Declares the keyword tag row binding: public icon and titleText views, plus the mText string and
 * the mBinder StringClickListener that a subclass stores through the two abstract setters. The
 * protected fields let the subclass read the current text and handler both while binding and when
 * a click happens.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLatestKeywordTagItemBinding extends ViewDataBinding {

    public final android.widget.ImageView icon;

    public final com.peldatia.android.moot.customview.CustomStyleTextView titleText;

    protected String mText;
    protected com.peldatia.android.moot.feature.board.binders.common.StringClickListener mBinder;

    protected ViewLatestKeywordTagItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView icon, com.peldatia.android.moot.customview.CustomStyleTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
    }

    public abstract void setBinder(com.peldatia.android.moot.feature.board.binders.common.StringClickListener Binder);

    public abstract void setText(String Text);
}
