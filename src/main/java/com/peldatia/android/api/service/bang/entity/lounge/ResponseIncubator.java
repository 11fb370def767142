/*
 * Result of an incubator request as read from the response: a success flag, a URL, a scheme and a
 * description.
 */
package com.peldatia.android.api.service.bang.entity.lounge;

public class ResponseIncubator {
    boolean success;
    String url;
    String scheme;
    String desc;

    public boolean isSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }

    public String getScheme() {
        return scheme;
    }

    /**
     * Exposes the desc field under the name message.
     */
    public String getMessage() {
        return desc;
    }
}
