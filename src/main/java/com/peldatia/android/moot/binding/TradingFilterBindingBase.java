/*
 * Declares the views and variables shared by the trading filter binding and leaves the four
 * variable setters to the concrete binding. The constructor stores each view that the subclass
 * resolved from its slot array. The subclass writes the protected listener and item fields from
 * its setters, then reads them in its binding pass and its click handling.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.lounge.TradingFilterActivity;

public abstract class TradingFilterBindingBase extends ViewDataBinding  {

    /**
     * Every view field is final and assigned once in the constructor, so the layout is expected to
     * provide each of these views.
     */
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ScrollView container;
    @NonNull
    public final LinearLayout contentArea;
    @NonNull
    public final View dimmedView;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout header;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView resetButton;
    @NonNull
    public final TextView resultButton;
    @NonNull
    public final ImageView secondValueIcon;
    @NonNull
    public final ConstraintLayout secondItemLayout;
    @NonNull
    public final TextView secondValueView;
    @NonNull
    public final TextView secondLabelView;
    @NonNull
    public final ImageView titleDropDownIcon;
    @NonNull
    public final ConstraintLayout titleInputArea;
    @NonNull
    public final TextView firstValueView;
    @NonNull
    public final TextView firstLabelView;
    // variables
    @Nullable
    protected TradingFilterActivity.FilterClickListener firstListener;
    /**
     * Either listener may be null. The subclass then ignores clicks on the matching value view.
     */
    @Nullable
    protected TradingFilterActivity.FilterClickListener secondListener;
    /**
     * Either item may be null. The subclass then binds empty texts, and for the second item hides
     * its row.
     */
    @Nullable
    protected TradingFilterActivity.FilterItem firstItem;
    @Nullable
    protected TradingFilterActivity.FilterItem secondItem;

    /**
     * localFieldCount is the number of observable fields the subclass registers; the concrete
     * binding passes 2, one for each item.
     */
    protected TradingFilterBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView closeButton, ScrollView container, LinearLayout contentArea, View dimmedView, View divider, FrameLayout header, ImageView iconImage, TextView resetButton, TextView resultButton, ImageView secondValueIcon, ConstraintLayout secondItemLayout, TextView secondValueView, TextView secondLabelView, ImageView titleDropDownIcon, ConstraintLayout titleInputArea, TextView firstValueView, TextView firstLabelView) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.container = container;
        this.contentArea = contentArea;
        this.dimmedView = dimmedView;
        this.divider = divider;
        this.header = header;
        this.iconImage = iconImage;
        this.resetButton = resetButton;
        this.resultButton = resultButton;
        this.secondValueIcon = secondValueIcon;
        this.secondItemLayout = secondItemLayout;
        this.secondValueView = secondValueView;
        this.secondLabelView = secondLabelView;
        this.titleDropDownIcon = titleDropDownIcon;
        this.titleInputArea = titleInputArea;
        this.firstValueView = firstValueView;
        this.firstLabelView = firstLabelView;
    }

    /**
     * Implementations store the value, set its dirty bit, notify the property change and request a
     * rebind.
     */
    public abstract void setFirstListener(@Nullable TradingFilterActivity.FilterClickListener firstListener);

    /**
     * In the concrete binding, setting an item also moves change observation to the new object.
     */
    public abstract void setFirstItem(@Nullable TradingFilterActivity.FilterItem filterItem);

    public abstract void setSecondListener(@Nullable TradingFilterActivity.FilterClickListener secondListener);

    public abstract void setSecondItem(@Nullable TradingFilterActivity.FilterItem filterItem);

}
