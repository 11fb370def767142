/*
 * Holds the state for the board's sort-order selector row: the selected SortOrder stored as its
 * ordinal, whether the control is enabled, and a TimeFactor whose label is appended as a
 * description when the top order is selected. Changing the index notifies data binding so the row
 * redraws. The key is null.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import androidx.databinding.BaseObservable;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardController.SortOrder;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardController.TimeFactor;

public class OrderTypeBinder extends BaseObservable implements BoardItem {

    boolean enabled = true;
    int orderTypeIndex = 0;
    SortOrder orderType = null;
    TimeFactor descriptionSource = null;

    /**
     * Defaults to enabled.
     */
    public OrderTypeBinder(SortOrder orderType, TimeFactor descriptionSource) {
        super();
        this.orderTypeIndex = orderType.ordinal();
        this.orderType = orderType;
        this.descriptionSource = descriptionSource;
        this.enabled = true;
    }

    public OrderTypeBinder(boolean enabled, SortOrder orderType, TimeFactor descriptionSource) {
        super();
        this.enabled = enabled;
        this.orderTypeIndex = orderType.ordinal();
        this.orderType = orderType;
        this.descriptionSource = descriptionSource;
    }

    public int getOrderTypeIndex() {
        return orderTypeIndex;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only the index changes here; orderType keeps the value given at construction.
     */
    public void setOrderTypeIndex(int index) {
        this.orderTypeIndex = index;
        // generated binding field id
        notifyPropertyChanged(90);
    }

    /**
     * With TOP selected, the result is "- " followed by the time factor's label; any other index
     * gives an empty string.
     */
    public String getDescription() {
        if (orderTypeIndex == SortOrder.TOP.ordinal()) {
            return "- " + descriptionSource.getLabel();
        } else {
            return "";
        }
    }

    @Override
    public ItemBinder getKind() {
        return NormalBoardBinderType.TYPE_NORMAL_ORDER_TYPE;
    }

    @Override
    public String getKey() {
        return null;
    }
}
