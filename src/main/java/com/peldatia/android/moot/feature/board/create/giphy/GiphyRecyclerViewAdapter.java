/*
 * Lists GIF results in a RecyclerView and asks for more when the user scrolls near the end. Models
 * are appended one at a time through addItem, and each is bound to its holder through data
 * binding. Any bind within the last three items calls LoadMoreListener.onNearEnd. The holder
 * classes pass the click callback and the model into the layout as binding variables.
 */
package com.peldatia.android.moot.feature.board.create.giphy;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemGifSearchResultBinding;
import com.peldatia.android.moot.entity.board.create.GiphyViewModel;
import com.peldatia.android.moot.util.binding.BindingViewHolder;

import java.util.ArrayList;

public class GiphyRecyclerViewAdapter extends RecyclerView.Adapter {
    private Logger logger = Logger.forTag("GiphyRecyclerViewAdapter");
    protected ArrayList<GiphyViewModel> items = new ArrayList<>();
    protected GiphyItemClickListener clickListener;
    protected LoadMoreListener loadMoreListener;

    public GiphyRecyclerViewAdapter(LoadMoreListener loadMoreListener, GiphyItemClickListener clickListener) {
        super();
        this.loadMoreListener = loadMoreListener;
        this.clickListener = clickListener;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * The cast assumes every holder comes from createItemHolder; a holder of any other class fails
     * here.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GiphyBindingViewHolder) holder, position);
    }

    public GiphyBindingViewHolder createItemHolder(ViewGroup parent, int viewType) {
        ItemGifSearchResultBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_gif_search_result, parent, false);
        return new GiphyItemViewHolder(binding, this.clickListener);
    }

    /**
     * executePendingBindings applies the new model at once instead of on the next frame, and
     * requestLayout then lets the grid remeasure the cell for its new content. With 20 items,
     * binding position 17, 18 or 19 calls onNearEnd, and it is called again on each such bind, so
     * the listener must tolerate repeated calls.
     */
    public void bindItem(GiphyBindingViewHolder holder, int position) {
        holder.bindModel(getItem(position));
        holder.getBinding().executePendingBindings();
        holder.getBinding().getRoot().requestLayout();

        if (position >= items.size() - 3) {
            loadMoreListener.onNearEnd();
        }
    }

    public GiphyViewModel getItem(int position) {
        ensureItems();
        return this.items.get(position);
    }

    public void addItem(GiphyViewModel vm) {
        ensureItems();
        int position = items.size();
        items.add(vm);
        // Notifies an insert at the new last position.
        notifyItemInserted(position);
    }

    /**
     * Only the list is cleared here; paging lives in the loader, which the activity resets
     * alongside this call.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }


    @Override public int getItemCount() {
        ensureItems();
        return items.size();
    }

    /**
     * Recreates the list if it was set to null, so counts and lookups see an empty list instead of
     * failing.
     */
    private void ensureItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    /**
     * Generic holder that gives the layout the callback through a fixed binding variable id in its
     * constructor, before any model is bound, and sets each model under another id on bind. T is
     * only used to type getBinding.
     */
    public class GiphyBindingViewHolder<T extends ViewDataBinding> extends BindingViewHolder {
        public GiphyBindingViewHolder(T binding, GiphyCallback callback) {
            super(binding);
            binding.setVariable(410, callback);
        }

        public void bindModel(GiphyViewModel vm) {
            this.binding.setVariable(306, vm);
        }

        @Override
        public T getBinding() {
            // Unchecked cast; it holds as long as the holder was built with a binding of type T.
            return (T) super.getBinding();
        }
    }


    public class GiphyItemViewHolder extends GiphyBindingViewHolder<ItemGifSearchResultBinding> {

        public GiphyItemViewHolder(ItemGifSearchResultBinding binding, GiphyItemClickListener callback) {
            super(binding, callback);
            // The centered overlay is set once per holder, not on every bind, since holders are
            // reused across positions.
            binding.image.setOverlayDrawable(Gravity.CENTER, R.drawable.ico_gif_check);
        }

        @Override public void bindModel(GiphyViewModel vm) {
            super.bindModel(vm);
        }
    }

    /**
     * Called from bindItem, possibly many times in a row, whenever a bind lands within three items
     * of the end.
     */
    public interface LoadMoreListener {
        void onNearEnd();
    }
}
