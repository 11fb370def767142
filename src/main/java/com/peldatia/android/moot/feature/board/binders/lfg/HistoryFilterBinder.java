/*
 * Observable board item for one entry of the LFG history filter, holding its history number and
 * checked state.
 */
package com.peldatia.android.moot.feature.board.binders.lfg;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import androidx.databinding.BaseObservable;

public class HistoryFilterBinder extends BaseObservable implements BoardItem {
	long historyNo;
	boolean checked = false;

	public void setHistoryNo(long historyNo) {
		this.historyNo = historyNo;
	}

	public long getHistoryNo() {
		return historyNo;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Only the checked state notifies bound views. setHistoryNo stores silently, so set it before
	 * binding.
	 */
	public void setChecked(final boolean checked) {
		this.checked = checked;
		notifyPropertyChanged(403);
	}

	@Override
	public ItemBinder getKind() {
		return LfgBinderType.TYPE_LFG_HOME_HISTORY_FILTER;
	}

	@Override
	public String getKey() {
		return null;
	}
}
