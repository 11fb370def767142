/*
 * Abstract base for the tag-list binding. It holds the bound SearchQnaTagBinder model and
 * SearchRecommendedTagListener for subclasses to read during their binding passes, and its
 * constructor only passes the observable field count to ViewDataBinding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.SearchQnaTagBinder;
import com.peldatia.android.moot.feature.board.binders.common.SearchRecommendedTagListener;

public abstract class SearchQnaTagListBindingBase extends ViewDataBinding {
    // variables
    protected SearchQnaTagBinder tagListModel;
    protected SearchRecommendedTagListener tagClickHandler;

    protected SearchQnaTagListBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
