/*
 * Binding base that declares only the ResultCountBinder item slot for subclasses. The constructor
 * just forwards to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.ResultCountBinder;

public abstract class ItemBoardResultCountBinding extends ViewDataBinding {

	/* 렌더링할 아이템 데이터 원본 */
	protected ResultCountBinder item;

	protected ItemBoardResultCountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
