/*
 * Process-wide map from a Class key to one object, reached through a lazily created single
 * instance. register replaces any earlier object for that key, and get returns null when nothing
 * is registered.
 */
package com.peldatia.android.moot.application;

import java.util.HashMap;

public class ObjectRegistry {
    private static ObjectRegistry instance;

    HashMap<Class, Object> objects = new HashMap<>();

    public static ObjectRegistry getInstance() {
        if (instance == null) {
            instance = new ObjectRegistry();
        }
        return instance;
    }

    public <T> void register(Class clazz, T object) {
        objects.put(clazz, object);
    }

    public <T> T get(Class clazz, Class<T> clazzType) {
        try {
            return (T) objects.get(clazz);
        } catch (Throwable t) {
            return null;
        }
    }

    public <T> void unregister(Class clazz) {
        objects.remove(clazz);
    }
}
