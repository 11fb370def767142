// Stand-in for the Facebook SDK's event logger (a plain stand-in, as for the sign-in SDKs): events
// are only written to the Android log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d("AppEventsLogger", eventName + " " + parameters);
    }
}
