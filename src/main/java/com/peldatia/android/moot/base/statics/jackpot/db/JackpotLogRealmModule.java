/*
 * Declares a Realm module whose schema holds only JackpotLogRealm.
 */
package com.peldatia.android.moot.base.statics.jackpot.db;

import io.realm.annotations.RealmModule;

@RealmModule(classes={JackpotLogRealm.class})
public class JackpotLogRealmModule {
}
