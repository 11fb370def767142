/*
 * Maps view types to item binders by registration order. A binder's view type is its index in the
 * list. Creating a holder looks the binder up by that index and passes the callback stored for it.
 * Binders must be registered before any type is resolved.
 */
package com.peldatia.android.feature.board.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.HashMap;

public class BinderRegistry implements ViewHolderFactory<BoardItem> {

    protected ArrayList<ItemBinder> binders = new ArrayList<>();
    protected HashMap<ItemBinder, BinderCallback> configs = new HashMap<>();

    protected LayoutInflater inflater;

    public BinderRegistry(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public BinderViewHolder createHolder(ViewGroup parent, int viewType) {
        final ItemBinder binder = getBinder(viewType);

        return binder.createHolder(inflater, parent, getConfig(binder));
    }

    /**
     * Registering the same binder twice adds a second list entry, but getOrder still returns the
     * first index, and the map keeps only the later callback.
     */
    protected void register(ItemBinder binder, BinderCallback config) {
        binders.add(binder);
        configs.put(binder, config);
    }

    @Override
    public int getOrder(ItemBinder binder) {
        // A binder that is not in the list gives -1 here and is rejected rather than turned into a
        // view type.
        int order = binders.indexOf(binder);

        if (order < 0) {
            throw new IllegalStateException(String.format("%s - Not registered binder type(%s.%s)",
                    getClass().getSimpleName(), binder.getClass().getSimpleName(), binder.getTypeName()));
        } else {
            return order;
        }
    }

    public ItemBinder getBinder(int order) {
        if (order < 0) {
            if (binders == null || binders.size() <= 0) {
                // 이전 클레스 네임을 가져올 수 없음.
                throw new IllegalStateException("Unknown class - Not registered binder type");
            } else {
                final String className = getClass().getSimpleName();
                if (className != null) {
                    throw new IllegalStateException(String.format("%s - Not registered binder type", className));
                }
                throw new IllegalStateException("Unknown class - Not registered binder type");
            }
        }

        // Negative orders are rejected above; an order at or past the list size fails inside
        // ArrayList.get with an index error.
        return binders.get(order);
    }

    public BinderCallback getConfig(ItemBinder binder) {
        return configs.get(binder);
    }
}
