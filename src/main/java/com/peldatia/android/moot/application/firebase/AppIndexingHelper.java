package com.peldatia.android.moot.application.firebase;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;

/**
 * Firebase App Indexing of the lounge pages: a lounge's page puts its share url (with the lounge's
 * name) in the app's index and starts a view action on it while on screen, ended when it leaves;
 * urls handed over directly (a page that could not be loaded) are indexed by themselves.
 */
public class AppIndexingHelper {

    public static void startIndexing(Lounge lounge) {
        if (lounge != null && lounge.getShareUrl() != null) {
            FirebaseAppIndex.getInstance().update(new Indexable.Builder()
                    .setName(lounge.getLoungeName())
                    .setUrl(lounge.getShareUrl())
                    .build());
            FirebaseUserActions.getInstance().start(viewAction(lounge));
        }
    }

    public static void stopIndexing(Lounge lounge) {
        if (lounge != null && lounge.getShareUrl() != null) {
            FirebaseUserActions.getInstance().end(viewAction(lounge));
        }
    }

    public static void indexUrls(String[] urls) {
        Indexable[] indexables = new Indexable[urls.length];
        for (int i = 0; i < urls.length; i++) {
            indexables[i] = new Indexable.Builder().setName(urls[i]).setUrl(urls[i]).build();
        }
        FirebaseAppIndex.getInstance().update(indexables);
    }

    private static Action viewAction(Lounge lounge) {
        return new Action.Builder(Action.Builder.VIEW_ACTION)
                .setObject(lounge.getLoungeName(), lounge.getShareUrl())
                .build();
    }
}
