/*
 * Maps each binder type of the LFG home screen to one of five callbacks passed in by the caller.
 * The types cover the tab and filters, empty states, the read view, profile history tabs and the
 * list's loader, divider and footer. One callback can serve several types. Card rows from both
 * LfgBinderType and CommonBinderType go to cardAdapter, and history rows go to callbackHistory.
 */
package com.peldatia.android.moot.feature.lfg;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.lfg.LfgBinderType;

public class LfgHomeHolderFactory extends BinderRegistry {
    /**
     * Package-private constructor; the inflater comes from the given context.
     */
    LfgHomeHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    @SuppressWarnings("unchecked")
    public void registerBinders(BinderCallback callbackHome, BinderCallback callbackCategory, BinderCallback cardAdapter, BinderCallback emptyCallback, BinderCallback callbackHistory) {

        /** LFG Home - common binderTypes */
        register(LfgBinderType.TYPE_LFG_HOME_TAB, callbackHome);
        // List filter and recent event rows go to cardAdapter, not to callbackHome, which serves
        // the tab row.
        register(LfgBinderType.TYPE_LFG_HOME_LIST_FILTER, cardAdapter);
        register(LfgBinderType.TYPE_LFG_HOME_RECENT_EVENT, cardAdapter);
        register(LfgBinderType.TYPE_LFG_HOME_HISTORY_FILTER, callbackHistory);

        /** EMPTY binderTypes */
        register(LfgBinderType.TYPE_LFG_HOME_EMPTY_HEADER, emptyCallback);
        register(LfgBinderType.TYPE_LFG_HOME_EMPTY_SEARCH, emptyCallback);

        /** LFG Read binderTypes **/
        register(CommonBinderType.TYPE_HOME_LFG_HEADER, callbackHome);
        register(CommonBinderType.TYPE_HOME_LFG_CATEGORY, callbackCategory);
        register(CommonBinderType.TYPE_HOME_LFG_RECOMMEND, callbackCategory);
        register(CommonBinderType.TYPE_FEED_RECENT_TEAMMATES, callbackCategory);
        // The lounge row goes to emptyCallback, like the empty-state types, rather than to
        // callbackCategory.
        register(LfgBinderType.TYPE_LFG_HOME_LOUNGE, emptyCallback);
        register(CommonBinderType.TYPE_HOME_LFG_CARD, cardAdapter);
        register(CommonBinderType.TYPE_LFG_CARD, cardAdapter);

        /** profile history binderTypes **/
        register(CommonBinderType.TYPE_PROFILE_LFG_TAB, callbackHistory);
        register(CommonBinderType.TYPE_PROFILE_LFG_HISTORY_CARD, callbackHistory);
        register(CommonBinderType.TYPE_PROFILE_LFG_FAVORITE_CARD, callbackHistory);

        // LFG 1tab
        register(CommonBinderType.TYPE_DIVIDER, callbackHome);
        // Here loader, divider and footer go to callbackHome; LfgBoardHolderFactory sends them to
        // its single board callback instead.
        register(CommonBinderType.TYPE_LOADER, callbackHome);
        register(CommonBinderType.TYPE_FOOTER, callbackHome);
    }
}
