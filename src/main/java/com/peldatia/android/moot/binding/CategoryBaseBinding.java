package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

/**
 * Base binding for the category layout. It exposes only the title view and binds no variables.
 */
public abstract class CategoryBaseBinding extends ViewDataBinding {
    public final CustomStyleTextView titleText;

    protected CategoryBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CustomStyleTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
