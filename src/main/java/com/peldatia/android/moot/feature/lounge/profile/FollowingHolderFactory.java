package com.peldatia.android.moot.feature.lounge.profile;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;

/**
 * Maps the binder types of a follower or following list to views: user cards send their clicks
 * to the presenter, the loader footer is passive.
 */
public class FollowingHolderFactory extends BinderRegistry {

    public FollowingHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    public void registerBinders(FollowingListPresenter presenter) {
        register(CommonBinderType.TYPE_FOLLOWING_USER, presenter);
        register(CommonBinderType.TYPE_LOADER, null);
    }
}
