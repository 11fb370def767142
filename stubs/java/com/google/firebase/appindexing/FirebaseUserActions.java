// Stand-in for Firebase App Indexing's user actions (firebase-appindexing: no registry serves it, and
// it needs Play services): keeps the actions started and not yet ended in memory, with the called
// members only; getActionUrlsInProgress lets a test read their objects' urls.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUserActions {
    private static final FirebaseUserActions INSTANCE = new FirebaseUserActions();
    private final List<String> inProgress = new ArrayList<>();

    public static synchronized FirebaseUserActions getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> start(Action action) {
        inProgress.add(action.url);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> end(Action action) {
        inProgress.remove(action.url);
        return Tasks.forResult(null);
    }

    public synchronized List<String> getActionUrlsInProgress() {
        return new ArrayList<>(inProgress);
    }
}
