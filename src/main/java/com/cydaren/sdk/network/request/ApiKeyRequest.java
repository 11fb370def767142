/*
 * A Volley string request that sends an API key in an Api-Key header. create turns a
 * TrackingRequest into a POST whose URL is the request's template with its payload substituted.
 */
package com.cydaren.sdk.network.request;

import com.cydaren.sdk.model.TrackingRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ApiKeyRequest extends StringRequest {
  String apiKey;

  public ApiKeyRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String apiKey) {
    super(method, url, listener, errorListener);
    this.apiKey = apiKey;
  }

  public static ApiKeyRequest create(TrackingRequest eventRequest, String apiKey, Response.Listener<String> listener, Response.ErrorListener errorListener) {
    // String.format fills the %s slot, so .../tracking/post_p?p=%s with payload X becomes
    // .../tracking/post_p?p=X. A template without %s simply drops the payload.
    String url = String.format(eventRequest.getUrl(), eventRequest.getPayload());
    return new ApiKeyRequest(Request.Method.POST, url, listener, errorListener, apiKey);
  }

  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    // Each call returns a new map holding only Api-Key, so no other headers are added here.
    Map<String, String> headers = new HashMap<String, String>();
    headers.put("Api-Key", apiKey);
    return headers;
  }
}
