/*
 * One kind of board row: a type name quoted in registry error messages, and creation of its holder
 * with the callback registered for it.
 */
package com.peldatia.android.feature.board.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderViewHolder;

public interface ItemBinder {

    String getTypeName();

    BinderViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, BinderCallback config);

}
