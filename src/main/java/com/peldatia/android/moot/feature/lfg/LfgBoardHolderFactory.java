/*
 * Sets up the binder registry for the LFG board list, built on BinderRegistry with an inflater
 * from the given context. registerBoardBinders sends the LFG card type to the board adapter and
 * the eight other binder types to one shared callback, so those rows share a single handler.
 */
package com.peldatia.android.moot.feature.lfg;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.lounge.normal.LoungeBoardAdapter;

public class LfgBoardHolderFactory extends BinderRegistry {
    /**
     * Package-private, so only code in this package can create it.
     */
    LfgBoardHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    @SuppressWarnings("unchecked")
    public void registerBoardBinders(BinderCallback boardCallback2, LoungeBoardAdapter boardAdapter) {
        register(CommonBinderType.TYPE_LFG_NOTI_BANNER, boardCallback2);
        register(CommonBinderType.TYPE_HOME_LFG_HEADER, boardCallback2);
        register(CommonBinderType.TYPE_HOME_LFG_CATEGORY, boardCallback2);
        register(CommonBinderType.TYPE_HOME_LFG_RECOMMEND, boardCallback2);
        register(CommonBinderType.TYPE_FEED_RECENT_TEAMMATES, boardCallback2);

        // Only card rows go to the LoungeBoardAdapter; every row registered above and below uses
        // boardCallback2.
        register(CommonBinderType.TYPE_HOME_LFG_CARD, boardAdapter);

        register(CommonBinderType.TYPE_LOADER, boardCallback2);
        register(CommonBinderType.TYPE_DIVIDER, boardCallback2);
        register(CommonBinderType.TYPE_HOME_LFG_FOOTER, boardCallback2);
    }
}
