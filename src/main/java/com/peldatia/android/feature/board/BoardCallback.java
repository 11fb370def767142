package com.peldatia.android.feature.board;

import com.peldatia.android.feature.board.holder.BinderViewHolder;

public interface BoardCallback<VH extends BinderViewHolder> {
    void onRefresh2();

    void onBindItem(int resId, Object item, VH holder);

    void onLoadingChanged(boolean isRefreshing);

    /**
     * Names the parameter isLoading but is invoked from setLoading, while onLoadingChanged takes
     * isRefreshing; pass by call site, not by name.
     */
    void onRefreshingChanged(boolean isLoading);
}
