/*
 * Declares the base for a streaming-account edit row. It exposes the id edit text and stores the
 * StreamingAccount that a concrete subclass binds. Callers assign the account through setAccount,
 * which each subclass implements.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleEditText;

public abstract class ItemProfileEditStreamingAccountBinding extends ViewDataBinding {
    public final CustomStyleEditText idEdit;
    /**
     * Kept by setAccount and read by the subclass when bindings run; it may be null.
     */
    protected com.peldatia.android.api.service.bang.entity.profile.account.StreamingAccount account;

    protected ItemProfileEditStreamingAccountBinding(final DataBindingComponent _bindingComponent, final View _root, final int _localFieldCount
        , final CustomStyleEditText idEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idEdit = idEdit;
    }

    public abstract void setAccount(final com.peldatia.android.api.service.bang.entity.profile.account.StreamingAccount account);

}
