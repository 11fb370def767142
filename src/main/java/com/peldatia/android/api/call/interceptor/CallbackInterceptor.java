/*
 * Runs each request down the chain, then hands a response to each listener whose status code
 * equals the response code. That response is either the answer to the listener's own request, sent
 * through the same chain, or the original response. The original response is returned, never a
 * callback response.
 */
package com.peldatia.android.api.call.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Interceptor which call callback when matched listener
 */
public class CallbackInterceptor implements Interceptor {
    final Listener[] listeners;

    /**
     *
     * @param listeners listener for inserted status response code
     */
    public CallbackInterceptor(Listener... listeners) {
        this.listeners = listeners;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        request = request.newBuilder().build();

        Response response = chain.proceed(request);
        // A null varargs array, from the constructor being called with an explicit null, skips all
        // listeners.
        if (listeners != null) {
            for (Listener listener : listeners) {
                // Several listeners may match the same code. Each is served in array order, and
                // each one that supplies a request makes one extra call down the chain.
                if (response.code() == listener.getStatusCode()) {
                    Request callbackRequest = listener.getRequest();
                    if (callbackRequest != null) {
                        Response callbackResponse = chain.proceed(callbackRequest);
                        listener.onResponse(callbackResponse);
                    } else {
                        listener.onResponse(response);
                    }
                }
            }
        }

        return response;
    }

    public interface Listener {
        int getStatusCode();

        Request getRequest();

        void onResponse(Response response);
    }
}
