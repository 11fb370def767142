package com.peldatia.android.moot.feature.dm.request;

import androidx.databinding.BaseObservable;

/**
 * Whether the request list shows plain rows or rows with a check box for choosing several.
 */
public class RequestChannelViewMode extends BaseObservable {

    public enum ViewModeType { NORMAL, SELECTABLE }

    private ViewModeType mode = ViewModeType.NORMAL;

    public ViewModeType getMode() {
        return mode;
    }

    public void setMode(ViewModeType mode) {
        this.mode = mode;
        notifyPropertyChanged(296);
    }

    public boolean isSelectable() {
        return mode == ViewModeType.SELECTABLE;
    }
}
