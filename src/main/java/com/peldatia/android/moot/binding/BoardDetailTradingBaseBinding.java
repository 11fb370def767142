/*
 * Abstract data-binding base for a trading entry. The constructor receives every view, from
 * buttons and thumbnail to tag and option areas and the enclosing section, and keeps each in a
 * public final field. The protected item and action-listener variables start as null. A subclass's
 * setters fill them in and read them when it binds and when it handles clicks.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.boarddetail.binders.ItemActionListener;
import com.peldatia.android.moot.feature.boarddetail.binders.TradingBinder;

public abstract class BoardDetailTradingBaseBinding extends ViewDataBinding {
    public final CustomStyleTextView actionButton;
    public final View divider;
    public final CustomStyleTextView titleView;
    public final ImageView thumbnailView;
    public final CustomStyleTextView optionButton;
    public final LinearLayout optionArea;
    public final MultilineHorizontalView tagArea;
    public final ConstraintLayout tradingSection;
    /**
     * Written by the subclass setter and read during binding and click dispatch, possibly while
     * still null.
     */
    protected TradingBinder tradingItem;
    protected ItemActionListener tradingActionBinder;

    /**
     * The subclass pulls each view out of its bindings array and passes it here in this order. The
     * id argument goes straight to ViewDataBinding.
     */
    protected BoardDetailTradingBaseBinding(DataBindingComponent bindingComponent, View view, int id, CustomStyleTextView actionButton, View divider, CustomStyleTextView titleView, ImageView thumbnailView, CustomStyleTextView optionButton, LinearLayout optionArea, MultilineHorizontalView tagArea, ConstraintLayout tradingSection) {
        super(bindingComponent, view, id);
        this.actionButton = actionButton;
        this.divider = divider;
        this.titleView = titleView;
        this.thumbnailView = thumbnailView;
        this.optionButton = optionButton;
        this.optionArea = optionArea;
        this.tagArea = tagArea;
        this.tradingSection = tradingSection;
    }
}
