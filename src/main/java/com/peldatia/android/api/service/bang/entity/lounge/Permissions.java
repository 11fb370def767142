/*
 * Describes what the current user may do in a lounge and in its boards, plus ban details, with the
 * enum values read through Gson names. Lounge-wide permissions arrive as one list and board
 * permissions as a list per channel id. getDeniedMessage turns the ban fields into the refusal
 * text shown to the user.
 */
package com.peldatia.android.api.service.bang.entity.lounge;

import com.peldatia.android.api.R;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.ResourceUtil;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class Permissions {
    public enum Permission {
        @SerializedName("USER_BAN" ) USER_BAN,
        @SerializedName("POST_BOARD_CHANGE" ) POST_BOARD_CHANGE,
        @SerializedName("POST_WRITE" ) POST_WRITE,
        @SerializedName("POST_DELETE" ) POST_DELETE,
        @SerializedName("POST_PICK" ) POST_PICK,
        @SerializedName("COMMENT_WRITE" ) COMMENT_WRITE,
        @SerializedName("COMMENT_DELETE" ) COMMENT_DELETE,
        @SerializedName("NOTICE_WRITE" ) NOTICE_WRITE,
        @SerializedName("NOTICE_DELETE" ) NOTICE_DELETE,
        @SerializedName("ALL_POST_DELETE" ) ALL_POST_DELETE,
        @SerializedName("USER_NAME_CHANGE_LOG" ) USER_NAME_CHANGE_LOG,
        @SerializedName("USER_NAME_RESET" ) USER_NAME,
        @SerializedName("USER_IMAGE_RESET" ) USER_IMAGE,
        @SerializedName("USER_COVER_IMAGE_RESET" ) USER_COVER_IMAGE,
        @SerializedName("USER_BIO_RESET" ) USER_BIO
    }

    List<Permission> loungePermissions;
    Map<String, List<Permission>> boardPermissions;
    boolean bannedUser;
    String bannedReason;
    long bannedPeriod;

    public List<Permission> getLoungePermissions() {
        return loungePermissions;
    }

    /**
     * Returns null both when no board map was received and when the channel id has no entry, so
     * callers must check for null.
     */
    public List<Permission> getBoardPermissions(String channelId) {
        if (boardPermissions == null) {
            return null;
        }
        return boardPermissions.get(channelId);
    }

    /**
     * Never returns null, so the result can go straight into the message format.
     */
    public String getBannedReason() {
        if (bannedReason == null) {
            return "";
        } else {
            return bannedReason;
        }
    }

    public boolean isBannedUser() {
        return bannedUser;
    }

    /**
     * Starts from the generic no-permission text and replaces it only for banned users.
     * bannedPeriod is taken as epoch milliseconds through new Date(long) and shown as yyyy-MM-dd
     * HH:mm:ss after the reason.
     */
    public String getDeniedMessage() {
        String message = ResourceUtil.getString(R.string.have_no_permission);
        if (isBannedUser()) {
            message = ResourceUtil.getString(R.string.banned_user_message_format, getBannedReason(), DateUtils.format(new Date(bannedPeriod), "yyyy-MM-dd HH:mm:ss"));
        }
        return message;
    }
}
