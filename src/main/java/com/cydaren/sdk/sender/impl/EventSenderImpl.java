/*
 * Implements EventSender in two ways: start hands the context and ServiceCallback to an
 * AdvertisingIdTask and runs it, and send queues an ApiKeyRequest built from the request and the
 * API key on the shared Volley queue.
 */
package com.cydaren.sdk.sender.impl;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cydaren.sdk.callback.ServiceCallback;
import com.cydaren.sdk.callback.TrackingCallback;
import com.cydaren.sdk.core.VolleyQueue;
import com.cydaren.sdk.model.TrackingRequest;
import com.cydaren.sdk.network.request.ApiKeyRequest;
import com.cydaren.sdk.sender.EventSender;
import com.cydaren.sdk.task.AdvertisingIdTask;

/** Looks the advertising id up with AdvertisingIdTask and sends requests through the Volley queue. */
public class EventSenderImpl implements EventSender {

    @Override
    public void start(Context context, ServiceCallback callback) {
        new AdvertisingIdTask(context, callback).execute();
    }

    @Override
    public void send(final TrackingRequest request, String apiKey, final TrackingCallback callback) {
        VolleyQueue.addRequest(ApiKeyRequest.create(request, apiKey, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null callback is allowed and then nothing is reported. On success the callback
                // gets the request's own JSON; the server's response body is not passed on.
                if (callback != null) {
                    callback.onSuccess(request.toJson());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // Every VolleyError ends here whatever its cause; the callback gets only the
                    // request's JSON, not the error itself.
                    callback.onFailure(request.toJson());
                }
            }
        }));
    }
}
