package com.peldatia.android.feature.board;

import com.peldatia.android.feature.board.holder.BinderViewHolder;

public interface BoardCallback<VH extends BinderViewHolder> {
    void onReload();

    void onBindItem(int resId, Object item, VH holder);

    /**
     * Called when a paging row is bound: true for the next page, false for the previous one.
     */
    void onLoadingChanged(boolean loadingNext);

    /**
     * Called from BoardComponent.setLoading.
     */
    void onRefreshingChanged(boolean isRefreshing);
}
