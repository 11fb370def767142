/*
 * Holds the three views of the name input row, the icon, the error text and the AccountNameEdit
 * field, as public final fields. It passes the binding component, root and local field count on to
 * ViewDataBinding, and a subclass supplies the resolved views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.intro.AccountNameEdit;

public abstract class ViewInputNameBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView errorText;

    public final AccountNameEdit accountNameEdit;

    protected ViewInputNameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView errorText, AccountNameEdit accountNameEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.errorText = errorText;
        this.accountNameEdit = accountNameEdit;
    }
}
