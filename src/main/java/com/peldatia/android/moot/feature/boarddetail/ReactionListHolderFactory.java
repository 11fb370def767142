package com.peldatia.android.moot.feature.boarddetail;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;

/**
 * The holders of ReactionDetailActivity's lists; every row's actions go to the list's presenter.
 */
public class ReactionListHolderFactory extends BinderRegistry {

    public ReactionListHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    public void registerBinders(ReactionDetailActivity.ReactionListPresenter presenter) {
        for (ReactionListBinderType type : ReactionListBinderType.values()) {
            register(type, presenter);
        }
        register(CommonBinderType.TYPE_LOADER, presenter); // the spinner at a list's end while more users are there
    }
}
