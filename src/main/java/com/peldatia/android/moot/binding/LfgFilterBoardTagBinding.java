/*
 * Declares the views of the board tag layout (a text view and its container) and the lounge item
 * variable, leaving setLoungeItem and all binding logic to a subclass that must pass in the
 * already-located views.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LfgFilterBoardTagBinding extends ViewDataBinding {

    public final com.peldatia.android.moot.customview.CustomStyleTextView titleText;

    public final android.widget.LinearLayout container;

    protected com.peldatia.android.moot.feature.lounge.LoungeItem mLoungeItem;

    protected LfgFilterBoardTagBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, com.peldatia.android.moot.customview.CustomStyleTextView titleText, android.widget.LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
    }

    public abstract void setLoungeItem(com.peldatia.android.moot.feature.lounge.LoungeItem LoungeItem);
}
