/*
 * Declares the title view and bindable variables for a label row in the wish list. The subclass
 * supplies the title view and implements setListener and setItem, which keep their values in the
 * protected fields for binding and click handling.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.calandar.GameWishListActivity;

public abstract class GameWishSheetBinding extends ViewDataBinding {
    protected GameWishListActivity.OnWishListItemClickListener mListener;

    protected GameWishListActivity.LabelItem mItem;
    public final CustomStyleTextView title;

    protected GameWishSheetBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, CustomStyleTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }

    public abstract void setListener(GameWishListActivity.OnWishListItemClickListener listener);

    public abstract void setItem(GameWishListActivity.LabelItem item);
}
