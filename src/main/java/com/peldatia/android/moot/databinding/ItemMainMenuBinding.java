/*
 * Abstract binding for a side-bar main menu row: it holds the icon, arrow and title views found in
 * the row layout, plus the item and listener variables that the implementation class reads when it
 * binds the views and handles clicks.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarMainMenuModel;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarMenuClickListener;

public abstract class ItemMainMenuBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final ImageView arrowImage;
    /**
     * Read by the implementation during binding and at click time; it stays null until a value is
     * set.
     */
    protected SideBarMainMenuModel item;
    protected SideBarMenuClickListener listener;
    public final CustomStyleTextView titleText;

    protected ItemMainMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView iconImage
            , ImageView arrowImage
            , CustomStyleTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.titleText = titleText;
    }
}
