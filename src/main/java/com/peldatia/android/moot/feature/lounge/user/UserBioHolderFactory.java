/*
 * Binder registry for the user bio page that inflates views from the given context;
 * registerBioBinders routes the divider and every bio item type to one BioAdapter.
 */
package com.peldatia.android.moot.feature.lounge.user;

import android.content.Context;
import android.view.LayoutInflater;

import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;

/**
 * 유저 프로파일 페이지의 팩토리
 */

public class UserBioHolderFactory extends BinderRegistry {

    /**
     * Package-private, so only classes in this package can create it.
     */
    UserBioHolderFactory(Context context) {
        super(LayoutInflater.from(context));
    }

    /**
     * All thirteen types share the same BioAdapter as their handler; the blank lines group the
     * hash and content types, the category and item types, and the bookmarked types.
     */
    public void registerBioBinders(UserBioFragment.BioAdapter bioAdapter) {
        register(CommonBinderType.TYPE_DIVIDER, bioAdapter);

        register(CommonBinderType.TYPE_PROFILE_BIO_HASH, bioAdapter);
        register(CommonBinderType.TYPE_PROFILE_BIO_CONTENT, bioAdapter);
        register(CommonBinderType.TYPE_PROFILE_BIO_NO_HASH_AND_CONTENT, bioAdapter);
        register(CommonBinderType.TYPE_PROFILE_BIO_COINS, bioAdapter);
        register(CommonBinderType.TYPE_PROFILE_BIO_URL, bioAdapter);

        register(CommonBinderType.TYPE_PROFILE_BIO_CATEGORY, bioAdapter);
        register(CommonBinderType.TYPE_PROFILE_BIO_DESC, bioAdapter);
        register(CommonBinderType.TYPE_PROFILE_BIO_ITEM, bioAdapter);
        register(CommonBinderType.TYPE_PROFILE_BIO_ITEM_WEBLINK, bioAdapter);
        register(CommonBinderType.TYPE_PROFILE_BIO_ITEM_BOOKMARKED_GAMES, bioAdapter);

        register(CommonBinderType.TYPE_PROFILE_BIO_BOOKMARKED_CATEGORY, bioAdapter);
        register(CommonBinderType.TYPE_PROFILE_BIO_BOOKMARKED_DESC, bioAdapter);
    }
}
