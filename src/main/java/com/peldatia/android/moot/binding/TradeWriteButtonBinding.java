/*
 * Declares the abstract binding for a trade-write button row. It exposes the thumbnail image view
 * and the title text view as public final fields. It also holds a text-property item as its view
 * model plus the trade-write listener, both stored by subclasses through the two abstract setters.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.TradeWriteActivity;

public abstract class TradeWriteButtonBinding extends ViewDataBinding {

    protected TradeWriteActivity.TextPropertyItem mViewModel;
    protected TradeWriteActivity.TradeWriteListener mListener;

    public final ImageView thumbnailView;
    public final CustomStyleTextView titleText;

    protected TradeWriteButtonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
             ImageView thumbnailImage, CustomStyleTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailImage;
        this.titleText = titleText;
    }

    public abstract void setViewModel(TradeWriteActivity.TextPropertyItem item);

    public abstract void setListener(TradeWriteActivity.TradeWriteListener listener);

}
