/*
 * Reports whether a tracking request succeeded, passing its request JSON back.
 */
package com.cydaren.sdk.callback;

public interface TrackingCallback {
  void onSuccess(String requestJson);
  void onFailure(String requestJson);
}
