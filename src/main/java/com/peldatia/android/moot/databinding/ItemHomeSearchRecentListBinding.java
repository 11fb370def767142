/*
 * Declares the typed base for a recent-search row binding. It exposes the image and title views
 * and holds the TextCardBinder item and the ItemEventListener that the Impl binds and reads on
 * click.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.ItemEventListener;

public abstract class ItemHomeSearchRecentListBinding extends ViewDataBinding {
    protected CardBinder.TextCardBinder item;
    protected ItemEventListener listener;
    public final ImageView imageView;
    public final TextView titleText;

    /**
     * The views are assigned once to final fields here, so the references stay fixed for the life
     * of the binding.
     */
    protected ItemHomeSearchRecentListBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            ImageView imageView, TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
    }
}
