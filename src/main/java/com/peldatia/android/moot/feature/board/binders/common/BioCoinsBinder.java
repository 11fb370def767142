/*
 * Board item that holds a title and two coin figures, all set in one chained bind call, and
 * reports the profile bio coins item kind.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

public class BioCoinsBinder implements BoardItem {
    String title;
    long coinBalance;
    long coinCount;

    /**
     * Mind the argument order: the second argument becomes coinCount and the third becomes
     * coinBalance.
     */
    public BioCoinsBinder bind(String title, long coin, long coinBalance) {
        this.title = title;
        this.coinCount = coin;
        this.coinBalance = coinBalance;
        return this;
    }

    public long getCoinCount() {
        return coinCount;
    }

    public long getCoinBalance() {
        return coinBalance;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_PROFILE_BIO_COINS;
    }

    @Override
    public String getKey() {
        return null;
    }
}
