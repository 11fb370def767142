/*
 * Declares the abstract binding for the trade-write form. It exposes the thumbnail and badge image
 * views, the title edit field, the subtitle text and the form layout as public final fields, and
 * holds a trading view model plus the trade-write listener for subclasses to bind. Unlike the
 * other abstract bindings here, it declares no setters for them.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.entity.board.create.TradingWriteViewModel;
import com.peldatia.android.moot.feature.board.TradeWriteActivity;

public abstract class TradingWriteFormBinding extends ViewDataBinding {

    protected TradingWriteViewModel mViewModel;
    protected TradeWriteActivity.TradeWriteListener mListener;

    public final ImageView thumbnailView;
    public final ImageView badgeView;
    public final CustomStyleEditText titleEdit;
    public final CustomStyleTextView subtitleText;
    public final LinearLayout formLayout;

    protected TradingWriteFormBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView thumbnailImage, ImageView badgeImage, CustomStyleEditText editText,
            CustomStyleTextView subtitleText, LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailImage;
        this.badgeView = badgeImage;
        this.titleEdit = editText;
        this.subtitleText = subtitleText;
        this.formLayout = linearLayout;
    }

}
