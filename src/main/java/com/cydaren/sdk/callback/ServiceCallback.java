/*
 * Callback with no arguments, fired when an asynchronous step finishes.
 */
package com.cydaren.sdk.callback;

public interface ServiceCallback {
  void onComplete();
}
