/*
 * Registry of the view binders for the welcome follow list. It inflates from the given context,
 * and registerBinders ties the follow-card and divider types to one callback.
 */
package com.peldatia.android.moot.feature.popup.welcome;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;

public class WelcomeFollowHolderFactory extends BinderRegistry {

    WelcomeFollowHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    /**
     * Both types share the same callback; WelcomeFollowHandler passes itself here from its
     * constructor.
     */
    public void registerBinders(BinderCallback boardCallback) {
        register(CommonBinderType.TYPE_WELCOME_FOLLOW_CARD, boardCallback);
        register(CommonBinderType.TYPE_DIVIDER, boardCallback);
    }
}
