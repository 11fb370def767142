/*
 * Fetches the Google advertising ID info off the main thread, stores it in DeviceInfo, and then
 * notifies a ServiceCallback on the main thread. doInBackground does the blocking lookup only when
 * no ID is stored yet and Google Play services report SUCCESS. onPostExecute calls the listener
 * whatever the lookup's outcome. The context and the listener are held weakly, so the task does
 * not keep them alive.
 */
package com.cydaren.sdk.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.cydaren.sdk.callback.ServiceCallback;
import com.cydaren.sdk.core.DeviceInfo;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class AdvertisingIdTask extends AsyncTask<Void, Void, Void> {
  private final WeakReference<Context> contextRef;
  private final WeakReference<ServiceCallback> listenerRef;

  public AdvertisingIdTask(Context context, ServiceCallback listener) {
    contextRef = new WeakReference<>(context);
    listenerRef = new WeakReference<>(listener);
  }

  @Override
  protected Void doInBackground(Void... params) {
    Context context = contextRef.get();
    // An ID already stored skips the lookup, but onPostExecute still runs and the listener is
    // still notified.
    if (DeviceInfo.INSTANCE.getAdvertisingId() != null) {
      return null;
    }
    if (context == null) {
      return null;
    }
    // Any result other than SUCCESS skips the lookup and leaves the ID null.
    int isAvail = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    Log.d("com.acme.van", "GooglePlayService isAvailable : " + isAvail);
    if (context != null && isAvail == ConnectionResult.SUCCESS) {
      AdvertisingIdClient.Info advertisingIdInfo = null;
      // Each of the three caught exceptions is logged and leaves the info unset. DeviceInfo is
      // updated only with a non-null result.
      try {
        advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
      } catch (IOException e) {
        Log.d("com.acme.van", e.toString());
      } catch (GooglePlayServicesNotAvailableException e) {
        Log.d("com.acme.van", e.toString());
      } catch (GooglePlayServicesRepairableException e) {
        Log.d("com.acme.van", e.toString());
      }
      if (advertisingIdInfo != null) {
        DeviceInfo.INSTANCE.setAdvertisingInfo(advertisingIdInfo);
      }
    }
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    deliverResult(result);
  }

  protected void deliverResult(Void result) {
    // The listener may already have been garbage collected, in which case completion is only
    // logged.
    ServiceCallback listener = listenerRef.get();

    if (listener != null) {
      Log.d("com.acme.van", "PostExecute : " + listener.getClass().toString());
      listener.onComplete();
    } else {
      Log.d("com.acme.van", "Execution completed, but no listener was provided.");
    }
  }
}
