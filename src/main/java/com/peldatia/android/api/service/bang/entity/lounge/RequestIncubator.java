/*
 * Request body that names an incubator; it holds only the name passed to the constructor.
 */
package com.peldatia.android.api.service.bang.entity.lounge;

public class RequestIncubator {
    String incubatorName;

    public RequestIncubator (String incubatorName) {
        this.incubatorName = incubatorName;
    }

    public String getIncubatorName() {
        return incubatorName;
    }
}
