// Stand-in for Realm (io.realm), which no registry serves: the objects a query found.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz, List<E> found) {
        super(found);
        this.realm = realm;
        this.clazz = clazz;
    }

    public boolean deleteAllFromRealm() {
        boolean changed;
        synchronized (Realm.class) {
            changed = realm.objects(clazz).removeAll(this);
        }
        clear();
        return changed;
    }
}
