/*
 * Holds the view handles and the rating data slot of a rating popup binding. setViewData is left
 * to the subclass, which stores the data and schedules a rebind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class DlgRatingPopupBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final CustomStyleTextView firstButton;
    public final ImageView imageView;
    public final CustomStyleTextView messageText;
    public final CustomStyleTextView secondButton;
    /**
     * Data last passed to setViewData; when it is null the subclass binds null texts and a false
     * second-button flag.
     */
    protected Popup.RatingViewData viewData;

    /**
     * Stores the five views in the order the subclass passes them from its slot array.
     */
    protected DlgRatingPopupBinding(DataBindingComponent dataBindingComponent, View view, int i, ImageView imageView, CustomStyleTextView customStyleTextView, ImageView imageView2, CustomStyleTextView customStyleTextView2, CustomStyleTextView customStyleTextView3) {
        super(dataBindingComponent, view, i);
        this.closeButton = imageView;
        this.firstButton = customStyleTextView;
        this.imageView = imageView2;
        this.messageText = customStyleTextView2;
        this.secondButton = customStyleTextView3;
    }

    public abstract void setViewData(Popup.RatingViewData ratingViewData);
}
