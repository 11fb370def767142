/*
 * Holds the open chat list's state: the order (HOT by default), search mode, the typed keyword,
 * and a flag set when a search has been submitted. Setting the order, mode or keyword calls the
 * inherited notifyPropertyChanged so bound views update. OpenChatOrder pairs, for each order, a
 * name sent to the API, a display label, and a value used for analytics.
 */
package com.peldatia.android.moot.feature.lounge.openchat;

import android.view.View;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.dm.ChannelItemModel;

/**
 * 오픈 채팅 목록의 정렬 기준, 검색 모드, 검색 키워드 상태.
 */
public class OpenChatViewModel extends ChannelItemModel {

    private String keyword;
    private OpenChatOrder order = OpenChatOrder.HOT;
    private boolean searchMode = false;
    private boolean keywordCleared = false;

    public OpenChatViewModel() {
        // Wraps no channel; only the list state fields are used.
        super(null);
    }

    public OpenChatOrder getOrder() {
        return order;
    }

    public void setOrder(OpenChatOrder order) {
        this.order = order;
        notifyPropertyChanged(246);
    }


    public boolean isSearchMode() {
        return searchMode;
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        notifyPropertyChanged(315);
    }

    public boolean isKeywordCleared() {
        return keywordCleared;
    }

    public void setKeywordCleared(boolean keywordCleared) {
        // Unlike the other setters, this notifies no property change, so bound views do not react
        // to it.
        this.keywordCleared = keywordCleared;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyPropertyChanged(321);
    }

    public interface OpenChatActionListener {

        /**
         * 검색 모드 변경 시 호출
         */
        void onSearchModeChanged(View view, OpenChatViewModel viewModel, boolean enabled);

        /**
         * 정렬 기준 변경 시 호출
         */
        void onOrderSelected(View view, OpenChatViewModel viewModel, OpenChatOrder order);

        void onSearchClick(View view, OpenChatViewModel viewModel);
    }

    public enum OpenChatOrder {

        /**
         * Labels are resolved through ResourceUtil when the enum class is first initialized.
         */
        ALL("ALL", ResourceUtil.getString(R.string.all), "all"),
        PARTICIPATING("PARTICIPATING", ResourceUtil.getString(R.string.participating), "participating"),
        HOT("HOT", ResourceUtil.getString(R.string.order_hot), "hot"),
        RECENT("RECENT", ResourceUtil.getString(R.string.order_recent), "recent");

        private String name;
        private String value;
        /**
         * No getter for label exists here, so only the constructor sets it.
         */
        private String label;

        OpenChatOrder(String name, String label, String value) {
            this.name = name;
            this.label = label;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
