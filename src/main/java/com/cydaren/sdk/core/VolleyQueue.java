/*
 * Keeps one static Volley RequestQueue and adds requests to it with a shared retry policy and
 * caching turned off. initialize must run first. Until then getRequestQueue throws, and addRequest
 * only logs and drops the request.
 */
package com.cydaren.sdk.core;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyQueue {

  private static RequestQueue requestQueue;

  public static void initialize(Context context) {
    // Each call replaces the existing queue.
    requestQueue = Volley.newRequestQueue(context);
  }

  public static RequestQueue getRequestQueue() {
    if (requestQueue != null) {
      return requestQueue;
    } else {
      throw new IllegalStateException("RequestQueue is not initialized");
    }
  }

  public static void addRequest(Request request) {
    // Uses a 5000 ms initial timeout and up to 10 retries. Each retry adds twice the current
    // timeout, giving 5000, 15000, then 45000 ms.
    request.setRetryPolicy(new DefaultRetryPolicy(5000, 10,
      2.0F));
    request.setShouldCache(false);
    try {
      getRequestQueue().add(request);
    } catch (IllegalStateException e) {
      e.printStackTrace();
      Log.e("com.acme.van", "Failed to add a request to Acme Volley RequestQueue", e);
    }
  }
}
