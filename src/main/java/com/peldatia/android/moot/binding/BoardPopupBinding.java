/*
 * Declares the bindable state of one board popup row: an option listener, the dialog that hosts
 * the row and the row item. Subclasses store each value through the abstract setters and turn it
 * into view updates; only the item can be read back.
 */
package com.peldatia.android.moot.binding;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.popup.board.BoardPopup;

abstract public class BoardPopupBinding extends ViewDataBinding {
    @Bindable
    protected BoardPopup.BoardPopupOptionListener optionListener;

    @Bindable
    protected DialogInterface dialog;

    @Bindable
    protected BoardPopup.BoardPopupItem item;

    protected BoardPopupBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * All three setters take null, so an implementation must handle a missing value.
     */
    public abstract void setOptionListener(@Nullable BoardPopup.BoardPopupOptionListener OptionListener);
    public abstract void setDialog(@Nullable DialogInterface Dialog);
    public abstract void setItem(@Nullable BoardPopup.BoardPopupItem Item);
    @Nullable
    public BoardPopup.BoardPopupItem getItem() {
        return item;
    }
}
