/*
 * Declares the abstract binding for an always-available shop items row, exposing its RecyclerView
 * and an items field that the subclass's setItems assigns.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItems;

public abstract class ItemShopAllTiemsAlwaysBinding extends ViewDataBinding {
    // fields
	@NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
	@Nullable
   protected AlwaysAvailableItems items;

    /**
     * localFieldCount goes straight to ViewDataBinding; ItemShopAllTiemsAlwaysBindingImpl passes
     * 0.
     */
    protected ItemShopAllTiemsAlwaysBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , @NonNull androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setItems(@Nullable AlwaysAvailableItems Items);

}
