/*
 * Board item for a Q and A entry, reported under the Q-and-A kind with a null key and exposing a
 * title getter.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

public class QnaBinder implements BoardItem {
    private String title;

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_Q_AND_A;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getKey() {
        return null;
    }
}
