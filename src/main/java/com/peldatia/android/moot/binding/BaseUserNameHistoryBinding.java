/*
 * Declares a binding for one user-name history row. It keeps the current UserNameHistory in a
 * nullable protected field, which the subclass fills through setUserNameHistory and reads when it
 * updates the views.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.profile.history.UserNameHistory;

public abstract class BaseUserNameHistoryBinding extends ViewDataBinding {
    @Nullable
    protected UserNameHistory userNameHistory;
    protected BaseUserNameHistoryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Implementations store the entry, mark it dirty and request a rebind; passing null clears the
     * shown values.
     */
    public abstract void setUserNameHistory(@Nullable UserNameHistory userNameHistory);
}
