/*
 * Abstract data-binding base for a user card row: it holds a layout and a name text view plus a
 * listener and a view model, and leaves all binding logic to a subclass, which passes its mapped
 * views up through the constructor.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBoardHomeLfgRecommendUserCardBinding extends ViewDataBinding {

    /**
     * Public view fields exposed to callers holding this abstract type.
     */
    public final android.widget.LinearLayout rootLayout;
    public final com.peldatia.android.moot.customview.CustomStyleTextView nameText;
    /**
     * Both fields are stored by subclass setters; this class declares no setter or abstract method
     * for either.
     */
    protected com.peldatia.android.moot.feature.board.binders.common.UserProfileListener listener;
    protected com.peldatia.android.moot.feature.board.binders.common.HomeLfgRecommendBinder viewModel;

    /**
     * _localFieldCount is the number of observable slots that the subclass registers.
     */
    protected ItemBoardHomeLfgRecommendUserCardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
        , com.peldatia.android.moot.customview.CustomStyleTextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Both view fields are final, so they are set only here, from the views the subclass
        // supplies.
        this.rootLayout = rootLayout;
        this.nameText = nameText;
    }
}
