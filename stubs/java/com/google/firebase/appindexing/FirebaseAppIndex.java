// Stand-in for Firebase App Indexing's on-device index (firebase-appindexing: no registry serves it,
// and it needs Play services): keeps the indexables the app updates, by url, in memory, with the
// called members only; getIndexedUrls lets a test read them.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAppIndex {
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();
    private final Map<String, Indexable> indexed = new LinkedHashMap<>();

    public static synchronized FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            indexed.put(indexable.url, indexable);
        }
        return Tasks.forResult(null);
    }

    public synchronized List<String> getIndexedUrls() {
        return new ArrayList<>(indexed.keySet());
    }
}
