// Stand-in for Realm (io.realm), which no registry serves: a small object store that keeps each
// configuration's objects in memory and writes them to its file as JSON after every transaction.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    static File directory;
    private static final Map<String, Map<String, List<Object>>> stores = new HashMap<>();
    private static final Gson gson = new Gson();

    private final String path;
    private final Map<String, List<Object>> store;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(String path, Map<String, List<Object>> store) {
        this.path = path;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        directory = context.getFilesDir();
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        String path = configuration.getPath();
        Map<String, List<Object>> store = stores.get(path);
        // A store whose file was deleted (for example after an error) starts empty again.
        if (store == null || !new File(path).exists()) {
            store = load(new File(path));
            stores.put(path, store);
        }
        return new Realm(path, store);
    }

    private static Map<String, List<Object>> load(File file) {
        Map<String, List<Object>> store = new HashMap<>();
        if (!file.exists()) {
            return store;
        }
        try (Reader reader = new FileReader(file)) {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                Class<?> clazz = Class.forName(entry.getKey());
                List<Object> objects = gson.fromJson(entry.getValue(), TypeToken.getParameterized(List.class, clazz).getType());
                store.put(entry.getKey(), new ArrayList<>(objects));
            }
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return store;
    }

    private void save() {
        synchronized (Realm.class) {
            File file = new File(path);
            file.getParentFile().mkdirs();
            try (Writer writer = new FileWriter(file)) {
                gson.toJson(store, writer);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot write " + file, e);
            }
        }
    }

    List<Object> objects(Class<?> clazz) {
        synchronized (Realm.class) {
            List<Object> objects = store.get(clazz.getName());
            if (objects == null) {
                objects = new ArrayList<>();
                store.put(clazz.getName(), objects);
            }
            return objects;
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    /**
     * If the transaction throws, its changes stay in the in-memory store and are only left
     * unsaved, unlike the library, which cancels the transaction and rolls them back.
     */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        synchronized (Realm.class) {
            transaction.execute(this);
            save();
        }
    }

    /**
     * The object itself is stored and returned, with no check for an open transaction, unlike the
     * library, which throws outside a transaction and returns a managed copy.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        objects(object.getClass()).add(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void close() {
        closed = true;
    }
}
