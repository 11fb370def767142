/*
 * Parcelable result of an authentication step. It records which token kind and which action it
 * represents, the UserAuth authorization, and two flags saying whether default profile setup and
 * event-push agreement are still needed. Fields are read only through getters and travel between
 * components in the Parcel layout defined below.
 */
package com.peldatia.android.api.entity.intro;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountAuth implements Parcelable {

    public static enum TokenType {
        LOGINTOKEN, EMAILTOKEN, PASSWORDTOKEN, UNKNOWN
    }

    public static enum Action {
        LOGIN, SIGNUP, UNKNOWN
    }

    private TokenType tokenType = TokenType.UNKNOWN;
    private Action action = Action.UNKNOWN;
    private UserAuth authorization;
    private boolean needDefaultProfileSetting;
    private boolean needEventPushAgreement;

    public AccountAuth() {
    }

    public TokenType getTokenType() {
        return tokenType;
    }

    public Action getAction() {
        return action;
    }

    public UserAuth getAuthorization() {
        return authorization;
    }

    public boolean isNeedDefaultProfileSetting() {
        return needDefaultProfileSetting;
    }

    public boolean isNeedEventPushAgreement() {
        return needEventPushAgreement;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Enums travel as ordinals, with -1 for null, so reordering or inserting constants in
        // TokenType or Action changes what a parcelled number decodes to; for example, 1 means
        // EMAILTOKEN only while it stays second.
        dest.writeInt(this.tokenType == null ? -1 : this.tokenType.ordinal());
        dest.writeInt(this.action == null ? -1 : this.action.ordinal());
        dest.writeParcelable(authorization, flags);
        dest.writeByte(needDefaultProfileSetting ? (byte) 1 : (byte) 0);
        dest.writeByte(needEventPushAgreement ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and a -1 ordinal restores null,
     * not UNKNOWN.
     */
    protected AccountAuth(Parcel in) {
        int tmpTokenType = in.readInt();
        this.tokenType = tmpTokenType == -1 ? null : TokenType.values()[tmpTokenType];
        int tmpAction = in.readInt();
        this.action = tmpAction == -1 ? null : Action.values()[tmpAction];
        this.authorization = in.readParcelable(UserAuth.class.getClassLoader());
        this.needDefaultProfileSetting = in.readByte() != 0;
        this.needEventPushAgreement = in.readByte() != 0;
    }

    public static final Creator<AccountAuth> CREATOR = new Creator<AccountAuth>() {
        @Override public AccountAuth createFromParcel(Parcel source) {
            return new AccountAuth(source);
        }

        @Override public AccountAuth[] newArray(int size) {
            return new AccountAuth[size];
        }
    };
}
