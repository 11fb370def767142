/*
 * Binder registry for the discover list, built on a LayoutInflater taken from the given context.
 */
package com.peldatia.android.moot.feature.discover;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;

public class DiscoverHolderFactory extends BinderRegistry {

    public DiscoverHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    /**
     * Registers seven binder types, each with the same callback; DiscoverPresenter calls this from
     * its constructor and passes itself, so one presenter answers every registered card type.
     */
    public void registerBinders(BinderCallback presenter) {
        register(CommonBinderType.TYPE_HOME_NOTICES, presenter);
        register(CommonBinderType.TYPE_PICK_MEMBER_SERIES_CARD, presenter);
        register(CommonBinderType.TYPE_PICK_MEMBER_SERIES_LIST, presenter);
        register(CommonBinderType.TYPE_DISCOVER_QUICK_LINK, presenter);
        register(CommonBinderType.TYPE_LOADER, presenter);
        register(CommonBinderType.TYPE_DIVIDER, presenter);
        register(CommonBinderType.TYPE_FOOTER, presenter);
    }

}
