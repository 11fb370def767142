/*
 * Keeps log maps as JSON rows in a dedicated Realm file and hands them back for sending, using the
 * status field to track which rows were handed out. insertLog stores a map as a READY row, and
 * selectSendingLogs marks every row SENDING and returns the parsed maps. deleteSendingLogs then
 * removes only SENDING rows, while updateStatusReady sets every row back to READY. Each method
 * opens its own Realm from the shared configuration and closes it in finally. On any Throwable it
 * closes early and calls handleError, which deletes the database file.
 */
package com.peldatia.android.moot.base.statics.jackpot.db;

import android.os.AsyncTask;

import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.FileUriResolver;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JackpotLogRealmDao {

    private static final Logger logger = Logger.forTag("JackpotLogRealmDao");

    /**
     * Built once in the constructor and read by every method; handleError also uses it to locate
     * the file to delete.
     */
    private RealmConfiguration configuration;

    private static JackpotLogRealmDao instance = null;

    /**
     * If building the configuration throws, Realm.init runs with the application and configure is
     * tried once more; a second failure propagates out of getInstance.
     */
    private JackpotLogRealmDao() {
        try {
            configure();
        } catch (Exception e) {
            Realm.init(ApplicationHolder.getApplication());
            configure();
        }
    }

    /**
     * Because of deleteRealmIfMigrationNeeded, a schema change discards stored logs instead of
     * migrating them.
     */
    private void configure() {
        configuration = new RealmConfiguration.Builder()
                                              .name("jackpotlog.realm")
                                              .schemaVersion(1L)
                                              .modules(new JackpotLogRealmModule())
                                              .deleteRealmIfMigrationNeeded()
                                              .build();
    }

    public static JackpotLogRealmDao getInstance() {
        if (instance == null) {
            instance = new JackpotLogRealmDao();
        }
        return instance;
    }

    /**
     * Deleting the file makes the next Realm.getInstance start from an empty database, so every
     * queued log is lost; from only labels the warning.
     */
    public void handleError(String from) {
        if (configuration != null) {
            FileUriResolver.delete(new File(configuration.getPath()));
            logger.warn(String.format("Ream DB Error from %s", from));
        } else {
            logger.error("Config File Not created", new NullPointerException());
        }
    }

    public void insertLog(final Map<String, Object> log) {
        Realm realm = null;
        try {
            final JackpotLogRealm jackpotLog = new JackpotLogRealm();
            jackpotLog.setLog(GsonSingleton.getGson().toJson(log));
            jackpotLog.setStatus(JackpotLogRealm.STATUS_READY);
            jackpotLog.setCreatedAt(System.currentTimeMillis());
            realm = Realm.getInstance(configuration);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealm(jackpotLog);
                }
            });
        } catch (Throwable e) {
            logger.error("Realm Dao Error:", e);
            // Closed and nulled first, so no open instance remains while handleError deletes the
            // file and finally does not close it a second time.
            if (realm != null) {
                realm.close();
                realm = null;
            }
            handleError("insertLog");
        } finally {
            if(realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Runs insertLog on an AsyncTask background thread and returns at once; any failure is only
     * logged and handled inside insertLog.
     */
    public void insertLogAsync(final Map<String, Object> log) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                insertLog(log);
                return null;
            }
        }.execute();
    }

    public void updateStatusReady() {
        Realm realm = null;
        try {
            realm = Realm.getInstance(configuration);
            final RealmResults<JackpotLogRealm> results = realm.where(JackpotLogRealm.class).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (JackpotLogRealm result : results) {
                        result.setStatus(JackpotLogRealm.STATUS_READY);
                    }
                }
            });
        } catch (Throwable e) {
            logger.error("Realm Dao Error:", e);
            if (realm != null) {
                realm.close();
                realm = null;
            }
            handleError("updateStatusReady");
        } finally {
            if(realm != null) {
                realm.close();
            }
        }
    }

    public void deleteSendingLogs() {
        Realm realm = null;
        try {
            realm = Realm.getInstance(configuration);
            // Only rows marked by selectSendingLogs are removed; rows inserted after that
            // selection are still READY and survive.
            final RealmResults<JackpotLogRealm> results = realm.where(JackpotLogRealm.class).equalTo("status", JackpotLogRealm.STATUS_SENDING).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    results.deleteAllFromRealm();
                }
            });
        } catch (Throwable e) {
            logger.error("Realm Dao Error:", e);
            if (realm != null) {
                realm.close();
                realm = null;
            }
            handleError("deleteSendingLogs");
        } finally {
            if(realm != null) {
                realm.close();
            }
        }
    }

    public List<Map<String, Object>> selectSendingLogs() {
        List<Map<String, Object>> resultList = new ArrayList<>();
        Realm realm = null;
        try {
            realm = Realm.getInstance(configuration);
            // Every row is selected whatever its status, so rows left SENDING by an earlier call
            // are returned again.
            final RealmResults<JackpotLogRealm> results = realm.where(JackpotLogRealm.class).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (JackpotLogRealm result : results) {
                        result.setStatus(JackpotLogRealm.STATUS_SENDING);
                    }
                }
            });

            // Gson reads JSON numbers into a Map<String, Object> as Double, so a value stored as 3
            // comes back as 3.0.
            for (JackpotLogRealm result : results) {
                Type type = new TypeToken<Map<String, Object>>(){}.getType();
                Map<String, Object> log = GsonSingleton.getGson().fromJson(result.getLog(), type);
                resultList.add(log);
            }
            // An empty database yields an empty list; the null at the end is reached only through
            // the error path.
            return resultList;
        } catch (Throwable e) {
            logger.error("Realm Dao Error:", e);
            if (realm != null) {
                realm.close();
                realm = null;
            }
            handleError("selectSendingLogs");
        } finally {
            if(realm != null) {
                realm.close();
            }
        }
        return null;
    }


}
