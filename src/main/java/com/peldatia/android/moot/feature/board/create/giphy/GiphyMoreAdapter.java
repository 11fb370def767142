/*
 * Shows GIF search results followed by one extra cell at the end, whose taps go to a separate
 * GiphyMoreClickListener. It reuses the base adapter's list, binding and near-end loading, and
 * changes only the count, the view type for each position and the holder chosen for each type.
 */
package com.peldatia.android.moot.feature.board.create.giphy;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.board.create.GiphyViewModel;

public class GiphyMoreAdapter extends GiphyRecyclerViewAdapter {
    private final int TYPE_ITEM = 0;
    private final int TYPE_MORE = 1;
    GiphyMoreClickListener moreListener;

    public GiphyMoreAdapter(LoadMoreListener loadMoreListener, GiphyItemClickListener clickListener, GiphyMoreClickListener moreListener) {
        super(loadMoreListener, clickListener);
        this.moreListener = moreListener;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Result cells use the simple layout with a plain GiphyBindingViewHolder, so they lack the
     * centered overlay that GiphyItemViewHolder adds. Any other type gets the extra-cell layout
     * wired to moreListener.
     */
    @Override public GiphyBindingViewHolder createItemHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_gif_search_result_simple, parent, false);
            return new GiphyBindingViewHolder(binding, this.clickListener);
        } else {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_gif_search_result_simple_more, parent, false);
            return new GiphyBindingViewHolder(binding, moreListener);
        }
    }

    /**
     * The last position is the extra cell and has no model, so the base bindItem binds null into
     * it.
     */
    @Override public GiphyViewModel getItem(int position) {
        if (position == getItemCount() - 1) return null;

        return super.getItem(position);
    }

    /**
     * An empty list shows nothing at all, not a lone extra cell. Otherwise there is one more
     * position than items: 4 results give 5 positions, 0 to 3 for items and 4 for the extra cell.
     */
    @Override public int getItemCount() {
        return this.items == null || this.items.isEmpty() ? 0 : super.getItemCount() + 1;
    }

    @Override public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? TYPE_MORE : TYPE_ITEM;
    }
}
