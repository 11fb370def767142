/*
 * Board item for a card saying a binder's data set is empty; its view type is the ItemBinder given
 * at construction. Only the one-argument constructor picks the empty text: the open-chat message
 * for the open-chat empty type, the default message otherwise. Only the span-count constructor
 * sets spanCount and a 20 dp padding. Each constructor leaves the other's fields at their
 * defaults.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import androidx.databinding.BaseObservable;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;

import java.util.List;

/**
 * 해당 binder 가 처리하는 데이터셋이 없는 것을 표시하는 Card View Item
 */
public class EmptyCardBinder<T> extends BaseObservable implements BoardItem {
    ItemBinder type;
    List<T> items;
    boolean expanded = false;
    int spanCount;
    String emptyKey;
    int paddingPx;
    String emptyText;

    public EmptyCardBinder(ItemBinder type) {
        this.type = type;

        if (type == CommonBinderType.TYPE_LOUNGE_HOME_OPEN_CHAT_EMPTY_CARD) {
            emptyText = ResourceUtil.getString(R.string.lounge_home_empty_open_chat);
        } else {
            emptyText = ResourceUtil.getString(R.string.lounge_home_empty_default);
        }
    }

    public EmptyCardBinder(ItemBinder type, int spanCount) {
        this.type = type;
        this.spanCount = spanCount;
        paddingPx = ScreenUtil.getInstance().dpToPx(20.0f);
    }

    /**
     * Converts through ScreenUtil, so paddingPx always holds pixels and getPaddingPx returns it as
     * stored.
     */
    public void setPaddingDp(float dp) {
        paddingPx = ScreenUtil.getInstance().dpToPx(dp);
    }

    public int getPaddingPx() {
        return paddingPx;
    }

    /**
     * Stores the key and list as given and returns this, so the call can be chained after a
     * constructor.
     */
    public EmptyCardBinder setItems(String emptyKey, List<T> items) {
        this.emptyKey = emptyKey;
        this.items = items;
        return this;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public String getEmptyKey() {
        return emptyKey;
    }

    @Override
    public ItemBinder getKind() {
        return type;
    }

    @Override
    public String getKey() {
        return null;
    }

    public String getEmptyText() {
        return emptyText;
    }
}
