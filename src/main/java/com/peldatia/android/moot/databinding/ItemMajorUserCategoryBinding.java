/*
 * Abstract binding for a user category header row that exposes only its title text view; the
 * implementation class has no variables to bind into it.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class ItemMajorUserCategoryBinding extends ViewDataBinding {
    public final CustomStyleTextView titleText;

    protected ItemMajorUserCategoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CustomStyleTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
