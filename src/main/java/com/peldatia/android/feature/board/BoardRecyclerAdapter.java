/*
 * Adapts a BoardItemStore to a RecyclerView. The store supplies the item count, each position's
 * view type and the item itself, and the ViewHolderFactory builds a holder for a view type. The
 * type from getItemViewType comes from the store's getOrderAt and is handed back to createHolder,
 * so the store and the factory must number types the same way. Binding fills the holder's data
 * binding, gives it a lifecycle owner, tags the row view with its item and reports the bind and
 * any paging row's load state to the optional callback.
 */
package com.peldatia.android.feature.board;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.holder.BoardTypes;
import com.peldatia.android.feature.board.holder.BoardTypes.PagingItem.LoadState;
import com.peldatia.android.feature.board.holder.ViewHolderFactory;
import com.peldatia.android.feature.board.item.BoardItem;

class BoardRecyclerAdapter<T extends BoardItem> extends RecyclerView.Adapter {

    /**
     * Built in the constructor from this adapter and the holder factory, and handed to package
     * code through getItemStore.
     */
    private final BoardItemStore<T> store;

    private final BoardCallback<BinderViewHolder<T, ViewDataBinding>> pagingListener;

    /**
     * Taken from the first parent context that is a LifecycleOwner and reused for every later
     * bind; stays null when no parent context qualifies.
     */
    private LifecycleOwner lifecycleOwner;

    public BoardRecyclerAdapter(ViewHolderFactory holderFactory, BoardCallback pagingListener) {
        this.holderFactory = holderFactory;

        this.pagingListener = pagingListener;
        this.store = new BoardItemStore<T>(this, holderFactory);
    }

    private final ViewHolderFactory holderFactory;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BinderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachHolder((BinderViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((BinderViewHolder) holder);
    }

    public BinderViewHolder createHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        if (context instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) context;
        }

        return holderFactory.createHolder(parent, viewType);
    }

    public void bindHolder(BinderViewHolder holder, int position) {
        T item = store.getItemAtPosition(position);

        // apply data to view with binder
        holder.bind(item, holder.getBinding());

        try {
            // Uses the owner captured at holder creation and otherwise the binding root's own
            // context. Any failure here is logged, so the tag and the callbacks below still run.
            if (lifecycleOwner != null) {
                holder.getBinding().setLifecycleOwner(lifecycleOwner);
            } else {
                if (holder.getBinding().getRoot().getContext() instanceof LifecycleOwner) {
                    holder.getBinding().setLifecycleOwner(
                            (LifecycleOwner) holder.getBinding().getRoot().getContext());
                }
            }
        } catch (Throwable e) {
            Logger.forTag("RecyclerAdapter").logError(e);
        }

        // item 과 비교하기 위해서...
        holder.itemView.setTag(item);

        // pagingListener
        if (pagingListener != null) {
            // Passes the index the store reports for the item, not the adapter position the row
            // was bound at.
            pagingListener.onBindItem(store.indexOfItem(item), item, holder);
        }

        // Loading item 이면서 끝에 도달한 데이터의 타입이 아니면.... event 날림.
        if (holder instanceof BoardTypes.PagingItem &&
                ((BoardTypes.PagingItem) holder).getLoadState() == LoadState.END) {
            // A paging row whose state is END sends no loading event.
            return;
        } else if (holder instanceof BoardTypes.PagingItem &&
                ((BoardTypes.PagingItem) holder).getLoadState() == LoadState.LOADING_NEXT) {
            // LOADING_NEXT reports true and LOADING_PREV reports false to onLoadingChanged; these
            // calls are skipped when pagingListener is null.
            if (pagingListener != null) {
                pagingListener.onLoadingChanged(true);
            }
        } else if (holder instanceof BoardTypes.PagingItem &&
                ((BoardTypes.PagingItem) holder).getLoadState() == LoadState.LOADING_PREV) {
            if (pagingListener != null) {
                pagingListener.onLoadingChanged(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return store.getTotalCount();
    }

    @Override
    public int getItemViewType(int position) {
        // This value becomes the viewType given to onCreateViewHolder, which BinderRegistry uses
        // as an index into its binder list.
        return store.getOrderAt(position);
    }

    BoardItemStore<T> getItemStore() {
        return store;
    }

    public void attachHolder(BinderViewHolder<T, ViewDataBinding> holder) {
        // The base call runs before the holder hook on attach and after it on detach, so the hooks
        // always run while the row is attached.
        super.onViewAttachedToWindow(holder);
        holder.onAttached();
    }

    public void detachHolder(BinderViewHolder<T, ViewDataBinding> holder) {
        holder.onDetached();
        super.onViewDetachedFromWindow(holder);
    }

}
