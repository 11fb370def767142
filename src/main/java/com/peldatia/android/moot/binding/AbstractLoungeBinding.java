/*
 * Abstract base for a binding that shows a LoungeItem: a subclass supplies the title view, which
 * stays fixed, and its setItem fills the protected item field.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.LoungeItem;

public abstract class AbstractLoungeBinding extends ViewDataBinding {

    public final CustomStyleTextView title;

    protected LoungeItem item;

    protected AbstractLoungeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomStyleTextView title) {
        super(bindingComponent, root, localFieldCount);

        this.title = title;
    }

    /**
     * LoungeItemBinding6 implements this by observing the new item, storing it and requesting a
     * rebind.
     */
    public abstract void setItem(LoungeItem item);
}
