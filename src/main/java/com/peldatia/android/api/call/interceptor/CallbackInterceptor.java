package com.peldatia.android.api.call.interceptor;

import d.aa;
import d.ac;
import d.u;

import java.io.IOException;

/**
 * Interceptor which call callback when matched listener
 */
public class CallbackInterceptor implements u {
    final Listener[] listeners;

    /**
     *
     * @param listeners listener for inserted status response code
     */
    public CallbackInterceptor(Listener... listeners) {
        this.listeners = listeners;
    }

    @Override
    public ac a(u.a_2 chain) throws IOException {
        aa request = chain.a();
        // The request is rebuilt before it goes on, so the request sent is a new instance.
        request = request.e().a();

        ac response = chain.a(request);
        if (listeners != null) {
            for (Listener listener : listeners) {
                // Every listener whose status code matches is called, in array order, so several
                // listeners can fire for one response.
                if (response.b() == listener.getStatusCode()) {
                    aa callbackRequest = listener.getRequest();
                    if (callbackRequest != null) {
                        // A listener that supplies its own request gets the response to that extra
                        // call through the same chain, not the original response.
                        ac callbackResponse = chain.a(callbackRequest);
                        listener.onResponse(callbackResponse);
                    } else {
                        listener.onResponse(response);
                    }
                }
            }
        }

        // The original response is always returned, even after callback requests were made.
        return response;
    }

    public interface Listener {
        int getStatusCode();

        aa getRequest();

        void onResponse(ac response);
    }
}
