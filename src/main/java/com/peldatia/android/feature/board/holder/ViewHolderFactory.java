/*
 * Combines holder creation with the order resolution inherited from ItemOrderResolver, so one
 * object both numbers the view types and builds holders for them.
 */
package com.peldatia.android.feature.board.holder;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.feature.board.BoardItemStore;
import com.peldatia.android.feature.board.item.BoardItem;

public interface ViewHolderFactory<T extends BoardItem> extends BoardItemStore.ItemOrderResolver {

    BinderViewHolder<T, ViewDataBinding> createHolder(ViewGroup parent, int viewType);
}
