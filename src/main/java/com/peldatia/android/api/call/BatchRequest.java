/*
 * Collects built service calls so they can be sent together as one batch. execute turns each
 * call's path and query into a JSON array for BatchService, which is created with a converter made
 * for this request. deliver later passes each result to the callback registered with its call.
 */
package com.peldatia.android.api.call;

import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.BatchService;
import com.google.gson.JsonArray;

import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.List;

public class BatchRequest {
    private final List<ApiCallImpl<?>> requests = new ArrayList<>();
    private final List<ApiCallback> callbacks = new ArrayList<>();
    /**
     * Runs parallel to callbacks: entry i is the position in requests of the call that callback i
     * belongs to, so calls added without a callback leave gaps.
     */
    private final List<Integer> callbackIndexes = new ArrayList<>();

    public void add(ApiCallImpl<?> apiCall, ApiCallback<?> apiCallback) {
        requests.add(apiCall);
        if(apiCallback != null) {
            callbacks.add(apiCallback);
            callbackIndexes.add(requests.size() - 1);
        }
    }

    public void add(ApiCallImpl<?> apiCall) {
        requests.add(apiCall);
    }

    public List<ApiCallImpl<?>> getRequests() {
        return requests;
    }

    public List<ApiCallback> getCallbacks() {
        return callbacks;
    }

    /** Hands each result of the batch to the callback added with its request, in order. */
    public void deliver(List results) {
        for (int i = 0; results != null && i < callbacks.size(); i++) {
            // For add(a, cbA), add(b), add(c, cbC) the indexes are [0, 2]. Results [ra, rb, rc]
            // send ra to cbA and rc to cbC; with only two results, cbC is skipped.
            int index = callbackIndexes.get(i);
            if (index < results.size()) {
                callbacks.get(i).onComplete(results.get(index));
            }
        }
    }

    public String toQueryString() {
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < requests.size(); i ++) {
            sb.append(toUrlString(requests.get(i)));
            // The separator follows every entry, the last one included, e.g. "/a?x=1&&/b&&".
            sb.append("&&");
        }
        return sb.toString();
    }

    public JsonArray toJsonArray() {
        JsonArray array = new JsonArray();
        for(int i = 0; i < requests.size(); i ++) {
            array.add(toUrlString(requests.get(i)));
        }
        return array;
    }

    public ApiCallImpl<List> execute() {
        return execute(ApiOptions.DEFAULT_API_OPTIONS);
    }

    /**
     * The returned call is also handed this batch through setBatch.
     */
    public ApiCallImpl<List> execute(ApiOptions options) {
        return BangApiCaller.getInstance()
                .create(BatchService.class, options, this)
                .executeBatch(toJsonArray())
                .setBatch(this);
    }

    private String toUrlString(ApiCallImpl apiCall) {
        StringBuffer url = new StringBuffer();
        HttpUrl httpUrl = apiCall.getCall().request().url();
        url.append(httpUrl.encodedPath());
        if(httpUrl.encodedQuery() != null && httpUrl.encodedQuery().length() > 0) {
            url.append("?");
            url.append(httpUrl.encodedQuery());
        }

        return url.toString();
    }

    public boolean isEmpty() {
        if(requests == null || requests.isEmpty()) {
            return true;
        }

        return false;
    }
}
