package com.peldatia.android.moot.feature.coin;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.coin.CoinBinderType;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;

/**
 * The view holders of the goals screen: every coin row type (coupon books, quests, titles, the
 * shop button ...) and the dividers between them, all reporting to the listener set with setListener.
 */
public class CoinAchievementHolderFactory extends BinderRegistry {

    CoinAchievementHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    public void registerBinders(BinderCallback listener) {
        for (CoinBinderType type : CoinBinderType.values()) {
            register(type, listener);
        }
        register(CommonBinderType.TYPE_DIVIDER, listener);
    }
}
