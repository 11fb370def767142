/*
 * Abstract binding for the banner shown when no games are pinned, exposing its title and
 * description text views. The implementation has no variables, so this binding never writes text
 * into these views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class ItemNotPinnedGamesBannerBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CustomStyleTextView descriptionText;
    @NonNull
    public final CustomStyleTextView titleText;


    protected ItemNotPinnedGamesBannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CustomStyleTextView descriptionText
        , CustomStyleTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

}
