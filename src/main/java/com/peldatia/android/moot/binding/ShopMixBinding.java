/*
 * Abstract data-binding base that exposes the popup's views as final public fields and keeps a
 * handler and a mix state for implementations to read. The constructor passes the root to
 * ViewDataBinding first, then assigns each view exactly once. The two abstract setters are the
 * declared way to supply the handler and the state, so callers can set them without knowing the
 * concrete binding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog;

/**
 * The name-colour mix popup: the item name, the three step labels, the two colour selectors with
 * their previews, the mixed preview, and the description, reset and toggle views. It binds the
 * popup's MixStepState and its click handler.
 */
public abstract class ShopMixBinding extends ViewDataBinding {
    public final TextView descriptionView;

    public final CustomStyleTextView toggleView;

    public final View dimmed;

    public final FrameLayout header;

    public final TextView resetView;

    public final TextView zeroStepView;

    public final TextView oneStepView;

    public final TextView twoStepView;

    public final ImageView selectView;

    public final ImageView secondSelectView;

    public final ImageView previewView;

    public final ImageView secondPreviewView;

    public final ImageView stepImage03;

    public final ImageView mixedPreviewView;

    public final ImageView stepImageEqual;

    public final ImageView stepImagePlus;

    public final CustomStyleTextView itemNameView;

    /**
     * Null until a handler is supplied; implementations read this field when wiring clicks.
     */
    protected ShopMixNameColorPopupDialog.MixNameColorClickListener mHandler;
    /**
     * Null until a mix state is supplied; this protected field is what implementations bind from.
     */
    protected ShopMixNameColorPopupDialog.MixStepState mState;

    /**
     * Each view argument is stored as given with no null check, so a missing view only fails when
     * it is first used.
     */
    protected ShopMixBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView descriptionView
            , CustomStyleTextView toggleView
            , View dimmed
            , FrameLayout header
            , TextView resetView
            , TextView zeroStepView
            , TextView oneStepView
            , TextView twoStepView
            , ImageView selectView
            , ImageView secondSelectView
            , ImageView previewView
            , ImageView secondPreviewView
            , ImageView stepImage03
            , ImageView mixedPreviewView
            , ImageView stepImageEqual
            , ImageView stepImagePlus
            , CustomStyleTextView itemNameView) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its table of
        // observed-field slots from it.
        super(bindingComponent, root, localFieldCount);
        this.descriptionView = descriptionView;
        this.toggleView = toggleView;
        this.dimmed = dimmed;
        this.header = header;
        this.resetView = resetView;
        this.zeroStepView = zeroStepView;
        this.oneStepView = oneStepView;
        this.twoStepView = twoStepView;
        this.selectView = selectView;
        this.secondSelectView = secondSelectView;
        this.previewView = previewView;
        this.secondPreviewView = secondPreviewView;
        this.stepImage03 = stepImage03;
        this.mixedPreviewView = mixedPreviewView;
        this.stepImageEqual = stepImageEqual;
        this.stepImagePlus = stepImagePlus;
        this.itemNameView = itemNameView;
    }

    /**
     * The listener type comes from ShopMixNameColorPopupDialog; mHandler is the field declared to
     * hold it.
     */
    public abstract void setHandler(ShopMixNameColorPopupDialog.MixNameColorClickListener handler);

    /**
     * Takes the popup's MixStepState; mState is the field declared to hold it.
     */
    public abstract void setMixState(ShopMixNameColorPopupDialog.MixStepState mixState);
}
