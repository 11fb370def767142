/*
 * Holds latest and current version strings plus an update action name, parcelled as three strings,
 * and turns the action name into an UPDATE_ACTION value each time it is read.
 */
package com.peldatia.android.api.service.bang.entity.etc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 클라이언트 버전 정보.
 */
public class ClientVersion implements Parcelable {
    // 최신 버전
    private String latest;
    // 현재 버전
    private String current;
    // 업데이트 동작
    private String updateAction;

    /**
     * The only declared constructor; it reads the three strings in the order writeToParcel writes
     * them.
     */
    protected ClientVersion(Parcel in) {
        latest = in.readString();
        current = in.readString();
        updateAction = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(latest);
        dest.writeString(current);
        dest.writeString(updateAction);
    }

    /**
     * 최신버전 정보를 리턴한다.
     *
     * @return 최신 버전
     */
    public String getLatest() {
        return latest;
    }

    /**
     * 현재버전 정보를 리턴한다.
     *
     * @return 현재 버전
     */
    public String getCurrent() {
        return current;
    }

    /**
     * 업데이트 동작을 리턴한다.
     *
     * @return 업데이트 동작.
     */
    public UPDATE_ACTION getUpdateAction() {
        // Converted on every call rather than cached, so the stored string alone decides the
        // result.
        return UPDATE_ACTION.getValue(updateAction);
    }

    public enum UPDATE_ACTION {
        NONE, GUIDE, FORCE, UNKNOWN;

        /**
         * Matches actionName exactly against the constant names, case included: FORCE gives FORCE,
         * while force, null or any other name falls through to UNKNOWN.
         */
        public static UPDATE_ACTION getValue(String actionName) {

            for (UPDATE_ACTION action : UPDATE_ACTION.values()) {
                if (action.name().equals(actionName)) {
                    return action;
                }
            }

            return UNKNOWN;

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClientVersion> CREATOR = new Creator<ClientVersion>() {
        @Override
        public ClientVersion createFromParcel(Parcel in) {
            return new ClientVersion(in);
        }

        @Override
        public ClientVersion[] newArray(int size) {
            return new ClientVersion[size];
        }
    };
}
