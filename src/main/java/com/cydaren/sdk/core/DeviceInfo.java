/*
 * Holds device, app and network details, collected once per process and read whenever tracking
 * requests are built. The first initialize call stores the context and gathers the app version,
 * the telephony and connection data, and then the build, screen and locale data. Later calls
 * return at once. The advertising ID info is filled separately by AdvertisingIdTask through a
 * synchronized setter, and synchronized getters let other threads read it.
 */
package com.cydaren.sdk.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.cydaren.sdk.TrackerTypes;
import com.cydaren.sdk.util.NetworkUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Arrays;
import java.util.Locale;

public enum  DeviceInfo {

  INSTANCE();

  /**
   * Returns this package's versionName, or null when the lookup throws.
   */
  private static String readAppVersion(Context context) {

    try {
      final String packageName = context.getPackageName();
      final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
      return packageInfo.versionName;
    } catch (Exception e) {
      Log.d("com.acme.van", "Failed to retrieve PackageInfo#versionName.");
    }

    return null;
  }

  private String deviceDescription;
  private int osSdkVersion;
  private String appVersion;
  private String carrierName;
  private String networkCountry;
  private Context context;
  private String language;
  private String extraInfo;
  private int deviceType;
  private int connectionType;

  private AdvertisingIdClient.Info advertisingInfo;

  public void initialize(Context context) {
    // The first context stored wins, and later calls change nothing. The collect steps run after
    // the assignment because each of them reads the context.
    if (this.context != null) {
      return;
    }
    this.context = context;

    collectAppVersion();
    collectTelephonyInfo();
    collectDeviceInfo();
  }

  private void collectDeviceInfo() {
    // Joins four build values with commas, in the order MANUFACTURER,MODEL,PRODUCT,RELEASE.
    deviceDescription = TextUtils.join(",", Arrays.asList(Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.VERSION.RELEASE));
    osSdkVersion = Build.VERSION.SDK_INT;
    if (this.isTablet()) {
      this.deviceType = TrackerTypes.DeviceType.TABLET.getValue();
    } else {
      this.deviceType = TrackerTypes.DeviceType.PHONE.getValue();
    }
    this.language = Locale.getDefault().getLanguage();
  }

  @SuppressWarnings("MissingPermission")
  private void collectTelephonyInfo() {
    TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
    // The country lookup is outside the try, so only the operator-name lookup is guarded.
    this.networkCountry = tm.getNetworkCountryIso();
    try {
      // A SecurityException here leaves carrierName null instead of failing initialization.
      this.carrierName = tm.getNetworkOperatorName();
    } catch (SecurityException e) {
      this.carrierName = null;
    }

    // ordinal ties the sent number to the declaration order of the enum that NetworkUtils returns.
    // Reordering that enum changes the values sent.
    this.connectionType = NetworkUtils.getConnectionType(getContext()).ordinal();
    this.extraInfo = "";
  }

  private void collectAppVersion() {
    this.appVersion = readAppVersion(context);
  }

  public synchronized void setAdvertisingInfo(AdvertisingIdClient.Info advertisingInfo) {
    this.advertisingInfo = advertisingInfo;
  }

  public synchronized String getAdvertisingId() {
    // Null until AdvertisingIdTask stores info.
    return advertisingInfo == null ? null : advertisingInfo.getId();
  }

  public synchronized boolean isAdTrackingLimited() {
    // Missing info counts as limited, so this returns true before the ID has been fetched.
    return advertisingInfo == null || advertisingInfo.isLimitAdTrackingEnabled();
  }

  public String getNetworkCountry() {
    return networkCountry;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public int getOsSdkVersion() {
    return osSdkVersion;
  }

  public String getCarrierName() {
    return carrierName;
  }

  public String getLibraryVersion() {
    return "2.1.2";
  }

  public boolean isTablet() {
    // Masks the size bits of screenLayout. Values 3 and 4 are the large and extra-large size
    // classes, so those count as tablets while small and normal screens do not.
    return (this.context.getResources().getConfiguration().screenLayout &  Configuration.SCREENLAYOUT_SIZE_MASK) >= 3;
  }

  public String getDeviceDescription() {
    return deviceDescription;
  }

  public Context getContext() {
    return this.context;
  }

  public int getDeviceType () {
    return this.deviceType;
  }

  public int getConnectionType() {
    return this.connectionType;
  }

  public String getLanguage() {
    return this.language;
  }

  public String getExtraInfo() {
    return this.extraInfo;
  }
}
