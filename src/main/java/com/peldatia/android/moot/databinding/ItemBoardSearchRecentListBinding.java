/*
 * Abstract data-binding base for a row that exposes a delete image and a keyword text view as
 * public fields and keeps the text card item that subclasses assign.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.CardBinder;

/**
 * Base for image-plus-text card bindings, holding the text card item they render.
 */
public abstract class ItemBoardSearchRecentListBinding extends ViewDataBinding {
    public final ImageView deleteButton;
    public final TextView keywordText;

    protected CardBinder.TextCardBinder item;

    /**
     * The subclass passes the btn_delete view as deleteButton and the title view as keywordText,
     * with a local field count of one.
     */
    protected ItemBoardSearchRecentListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView deleteButton, TextView keywordText) {
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = deleteButton;
        this.keywordText = keywordText;
    }
}
