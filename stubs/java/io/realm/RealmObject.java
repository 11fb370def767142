// Stand-in for Realm (io.realm), which no registry serves: base class of stored objects.
package io.realm;

public abstract class RealmObject {
}
