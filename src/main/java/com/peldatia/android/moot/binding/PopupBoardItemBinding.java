/*
 * Declares the abstract binding for one popup board row. It exposes the row's title text view and
 * icon image view as public final fields. It also holds two bound variables, a sound-search entry
 * and the popup item, which subclasses store and apply through the two abstract setters.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.board.ItemSearchDialog.PopupBoardItem;

public abstract class PopupBoardItemBinding extends ViewDataBinding {

    protected SoundSearchAware mSearchAware;
    protected PopupBoardItem mPopupItem;

    public final CustomStyleTextView titleText;
    public final ImageView iconView;

    protected PopupBoardItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            CustomStyleTextView titleText, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconView = iconImage;
    }

    public abstract void setSearchAware(SoundSearchAware aware);

    public abstract void setPopupItem(PopupBoardItem item);

}
