/*
 * Holds the three views of the email input row, the icon, the EmailEdit field and the error text,
 * as public final fields for callers. It passes the binding component, root and local field count
 * on to ViewDataBinding, and a subclass supplies the resolved views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.intro.EmailEdit;

public abstract class ViewInputEmailBinding extends ViewDataBinding {

    public final ImageView icon;

    public final EmailEdit emailEdit;

    public final TextView errorText;

    protected ViewInputEmailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView icon, EmailEdit emailEdit, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.emailEdit = emailEdit;
        this.errorText = errorText;
    }
}
