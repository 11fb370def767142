/*
 * Maps each reaction row type to its layout. createHolder inflates that layout with data binding,
 * sets the list's callback on it as variable 410 and wraps it in the shared DefaultViewHolder.
 * getTypeName returns the constant's name.
 */
package com.peldatia.android.moot.feature.boarddetail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.binders.BoardDetailBinderType;

/**
 * Rows of ReactionDetailActivity's lists: the upvote and tipping banners and the users who
 * upvoted or tipped. Each row's binding gets the list's ReactionActionListener (variable 410) and
 * its ReactionItem (113).
 */
public enum ReactionListBinderType implements ItemBinder {
    REACTION_HEADER_UPVOTE(R.layout.item_board_reaction_banner_upvote),
    REACTION_HEADER_TIPPING(R.layout.item_board_reaction_banner_tipping),
    REACTION_ITEM_UPVOTE(R.layout.item_board_reaction_user_upvote),
    REACTION_ITEM_TIPPING(R.layout.item_board_reaction_user_tipping);

    private final int layoutId;

    ReactionListBinderType(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public String getTypeName() {
        // The type name is the constant's name as declared, e.g. "REACTION_ITEM_UPVOTE".
        return name();
    }

    @Override
    public BinderViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, BinderCallback config) {
        // attachToParent is false because the RecyclerView adds the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        // Only the callback is set when the holder is created; the same config then serves every
        // row bound to this holder.
        binding.setVariable(410, config);
        return new BoardDetailBinderType.DefaultViewHolder(binding);
    }
}
