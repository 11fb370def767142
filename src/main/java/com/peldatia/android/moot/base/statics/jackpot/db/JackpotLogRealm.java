/*
 * Stores one queued log entry as a Realm object that holds a JSON string, a send status and a
 * creation time, and converts it to and from JackpotLogDto. The static converters copy the three
 * fields one by one in each direction, and the list versions call the single-item versions for
 * each element.
 */
package com.peldatia.android.moot.base.statics.jackpot.db;

import com.peldatia.android.moot.base.statics.jackpot.JackpotLogDto;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

public class JackpotLogRealm extends RealmObject {

    /**
     * Value 0 is also the default of an int field, so a new object already counts as READY before
     * setStatus is called.
     */
    public static final int STATUS_READY = 0;

    public static final int STATUS_SENDING = 1;

    private String log;

    private int status;

    private long createdAt;

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * A null list returns null, and a null element becomes a null entry because the single-item
     * toDto returns null for it.
     */
    public static List<JackpotLogDto> toDto(List<JackpotLogRealm> realmList) {
        if (realmList == null) {
            return null;
        }
        List<JackpotLogDto> list = new ArrayList<>();
        for (JackpotLogRealm realm : realmList) {
            list.add(toDto(realm));
        }
        return list;
    }

    public static JackpotLogDto toDto(JackpotLogRealm realm) {
        if (realm == null) {
            return null;
        }
        JackpotLogDto dto = new JackpotLogDto();
        dto.setCreatedAt(realm.getCreatedAt());
        dto.setLog(realm.getLog());
        dto.setStatus(realm.getStatus());
        return dto;
    }

    public static List<JackpotLogRealm> toRealm(List<JackpotLogDto> list) {
        if (list == null) {
            return null;
        }
        List<JackpotLogRealm> realmList = new ArrayList<>();
        for (JackpotLogDto dto : list) {
            realmList.add(toRealm(dto));
        }
        return realmList;
    }

    /**
     * The object is built with new, so it stays unmanaged until something such as copyToRealm
     * copies it into a Realm.
     */
    public static JackpotLogRealm toRealm(JackpotLogDto dto) {
        if (dto == null) {
            return null;
        }
        JackpotLogRealm realm = new JackpotLogRealm();
        realm.setCreatedAt(dto.getCreatedAt());
        realm.setLog(dto.getLog());
        realm.setStatus(dto.getStatus());
        return realm;
    }
}
