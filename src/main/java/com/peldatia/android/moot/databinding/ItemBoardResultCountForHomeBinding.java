/*
 * Base binding for a result-count row. It exposes filterArea and spacer, handed in already
 * resolved, and keeps a ResultCountBinder item and a SecondaryActionListener handler that
 * ItemBoardResultCountForHomeBindingImpl sets and reads.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.ResultCountBinder;
import com.peldatia.android.moot.feature.board.binders.common.SecondaryActionListener;

public abstract class ItemBoardResultCountForHomeBinding extends ViewDataBinding {
    /* 좌우 필터 영역 */
    public final LinearLayout filterArea;
    /* 중간 spacer 영역 */
    public final View spacer;

    /* 렌더링할 아이템 데이터 원본 */
    protected ResultCountBinder item;

    /* 이벤트 핸들러 */
    protected SecondaryActionListener handler;

    protected ItemBoardResultCountForHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout filterArea, View spacer) {
        super(bindingComponent, root, localFieldCount);
        this.filterArea = filterArea;
        this.spacer = spacer;
    }
}
