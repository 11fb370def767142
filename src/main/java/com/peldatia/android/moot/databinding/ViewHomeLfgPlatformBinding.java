/*
 * Holds a lounge-item row's description text and container layout, plus the item and click
 * listener that a concrete subclass stores through the abstract setters and reads when binding or
 * handling a click.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.LfgRecommendInputActivity;
import com.peldatia.android.moot.feature.lounge.LoungeItem;

/**
 * Base for a lounge-item row with a selection listener.
 */
public abstract class ViewHomeLfgPlatformBinding extends ViewDataBinding {

    public final CustomStyleTextView descriptionText;
    public final LinearLayout container;

    /**
     * Observed for property changes once a subclass registers it, so edits to the item can update
     * the row without a new setItem call.
     */
    protected LoungeItem item;
    /**
     * Called with the clicked view and the current item; clicks do nothing while it is null.
     */
    protected LfgRecommendInputActivity.ItemClickListener listener;

    /**
     * localFieldCount goes straight to ViewDataBinding; the implementation passes 1 so it can
     * observe the item.
     */
    protected ViewHomeLfgPlatformBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CustomStyleTextView descriptionText, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
        this.container = container;
    }

    /**
     * Listener and item setters are abstract; subclasses mark dirty and rebind.
     */
    public abstract void setListener(LfgRecommendInputActivity.ItemClickListener itemClickListener);

    public abstract void setItem(LoungeItem loungeItem);
}
