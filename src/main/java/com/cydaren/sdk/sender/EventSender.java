package com.cydaren.sdk.sender;

import android.content.Context;

import com.cydaren.sdk.callback.ServiceCallback;
import com.cydaren.sdk.callback.TrackingCallback;
import com.cydaren.sdk.model.TrackingRequest;

/** Sends tracking requests; start prepares what the events carry (the advertising id). */
public interface EventSender {
    void start(Context context, ServiceCallback callback);

    void send(TrackingRequest request, String apiKey, TrackingCallback callback);
}
