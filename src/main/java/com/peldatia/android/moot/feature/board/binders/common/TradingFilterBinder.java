/*
 * Board item holding a trading filter for a board. bind records the board and creates a default
 * filter on first use. applyFilterParam then replaces the filter, derives the tri-state trading
 * selection and rebuilds the list of tag items from the filter's fields before raising change
 * notifications.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.feature.lounge.LoungeItem;
import com.peldatia.android.moot.feature.lounge.TradingFilterParam;

import java.util.ArrayList;

public class TradingFilterBinder extends BaseObservable implements BoardItem {

    TradingFilterParam filterParam;
    Board              board;
    long               boardNo;
    Boolean            tradingFilterState;
    String             tag;

    public ArrayList<LoungeItem> filterTags = new ArrayList<>();

    public TradingFilterParam getFilterParam() {
        return filterParam;
    }

    /**
     * bind must run before applyFilterParam(null), whose branch reads the trading type from the
     * current filter; a second bind keeps the existing filter.
     */
    public void bind(long boardNo, Board board) {
        this.boardNo = boardNo;
        this.board = board;
        if (filterParam == null) {
            filterParam = new TradingFilterParam();
        }
    }

    public void applyFilterParam(TradingFilterParam filterParam) {
        // The tag list is rebuilt from scratch each call, so tags never pile up across calls.
        filterTags.clear();
        if (filterParam != null) {
            this.filterParam = new TradingFilterParam(filterParam);
        } else {
            // 필터 입력 없음
            int tradingType = this.filterParam.getTradingType();
            this.filterParam = new TradingFilterParam();
            this.filterParam.setTradingType(tradingType);
        }
        // Type 2 (Sell) maps to true, which shows the Sell tab chosen, and type 1 (Buy) to false.
        // Any other value maps to null, meaning no trading filter.
        if (this.filterParam.getTradingType() == 2) {
            tradingFilterState = true;
        } else if (this.filterParam.getTradingType() == 1) {
            tradingFilterState = false;
        } else {
            tradingFilterState = null;
        }
        // A form code above zero adds a tag showing the search keyword, and a goods number above
        // zero adds one with the seller name and category, in that order before any property tags.
        if (this.filterParam.getTradingFormCode() > 0) {
            filterTags.add(new LoungeItem("TAG", this.filterParam.getSearchKeyword(), null, false));
        }
        if (this.filterParam.getGoodsNo() > 0) {
            filterTags.add(new LoungeItem("TAG", this.filterParam.getSellerName(), this.filterParam.getCategory(), false));
        }
        if (this.filterParam.getFilterProperties() != null) {
            for (TradingFilterParam.FilterProperty filter : this.filterParam.getFilterProperties()) {
                // Null entries are skipped; a property with value text shows its label, otherwise
                // its extra text.
                if (filter != null) {
                    if (StringUtils.isNotEmpty(filter.getValueText())) {
                        filterTags.add(new LoungeItem("TAG", filter.getLabel(), null, false));
                    } else {
                        filterTags.add(new LoungeItem("TAG", filter.getExtra(), null, false));
                    }
                }
            }
        }
        // Change notifications come last, after tradingFilterState and filterTags are both
        // updated.
        notifyPropertyChanged(439);
        notifyPropertyChanged(267);
    }

    public Boolean getTradingFilterState() {
        return tradingFilterState;
    }

    public boolean hasFilterTags() {
        return (filterTags != null && !filterTags.isEmpty());
    }

    public long getBoardNo() {
        return boardNo;
    }

    public Board getBoard() {
        return board;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_TRADING_FILTER_CARD;
    }

    @Override
    public String getKey() {
        return tag;
    }
}
