/*
 * Exposes a profile-edit view's LinearLayout container as a final public field, set once by a
 * subclass constructor.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewProfileEditEtcBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;

    /**
     * _localFieldCount is forwarded unchanged to the base class as the number of observable slots.
     */
    protected ViewProfileEditEtcBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
