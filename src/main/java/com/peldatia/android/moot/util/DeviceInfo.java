/*
 * Singleton over the application context that gathers device facts: a lazily parsed line-1 phone
 * number and its country code, whether one fixed package is installed, a model name, view IDs and
 * a persisted device ID. The device ID is built once from build-field digits, the serial and the
 * Android ID. It is then hashed with MD5, prefixed by the server phase from AppEnvironment and
 * saved in PushPreference, where later calls read it back.
 */
package com.peldatia.android.moot.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.LocaleUtil;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.base.preference.PushPreference;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class DeviceInfo {

    private static final Logger logger = Logger.forTag("CurrentDevice");
    private static DeviceInfo instance;
    private Context context;

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo(ApplicationHolder.getApplication());
        }
        return instance;
    }

    private DeviceInfo(Context context) {
        this.context = context;
        // The package check runs only here, so getBandInstalled reports the state seen at the
        // first getInstance call and misses later installs or removals.
        bandInstalled = isPackageInstalled("com.nhn.android.band");
    }

    private void loadPhoneNumber() {

        try {

            TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

            // Without READ_PHONE_STATE the method returns early and phoneNumber stays null, which
            // makes getCountryCode fall back to the device region.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            String mobilePhoneNumber = tMgr.getLine1Number();

            if(StringUtils.isNotEmpty(mobilePhoneNumber)) {
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

                // The device country code is the default region for numbers written without a
                // leading plus. A parse failure is caught below and also leaves phoneNumber null.
                phoneNumber = phoneUtil.parse(mobilePhoneNumber, LocaleUtil.getDeviceCountryCode(context));
            }
        } catch (Exception e) {
            logger.error("InitPhoneNumber Error:", e);
        }

    }
    private Phonenumber.PhoneNumber phoneNumber;
    private boolean phoneNumberLoaded;
    public Phonenumber.PhoneNumber getPhoneNumber() {
        // The flag is set before loading, so a denied or failed lookup is not retried later in the
        // process and the null result is kept.
        if(!phoneNumberLoaded) {
            phoneNumberLoaded = true;
            loadPhoneNumber();
        }
        return phoneNumber;
    }

    private boolean bandInstalled;

    public boolean isPackageInstalled(String targetPackage){
        PackageManager pm = context.getPackageManager();
        try {
            // Only NameNotFoundException means not installed; any other exception propagates to
            // the caller.
            pm.getPackageInfo(targetPackage,
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public boolean getBandInstalled() {
        return bandInstalled;
    }

    public int getCountryCode() {
        Phonenumber.PhoneNumber phoneNumber = getPhoneNumber();
        if(phoneNumber != null) {
            return phoneNumber.getCountryCode();
        } else {
            // Region-based fallback, used when no number could be read or parsed.
            return PhoneNumberUtil.getInstance().getCountryCodeForRegion(LocaleUtil.getDeviceCountryCode(context));
        }
    }
    
    public static String getDeviceModelName() {
    	return Build.MANUFACTURER + " " + Build.MODEL;
    }

    private static AtomicInteger idCounter = new AtomicInteger(1);

    @SuppressLint("NewApi")
	public static int nextViewId() {
        // View.generateViewId is missing on older platforms, so a local atomic counter is used
        // there instead.
        if (DeviceUtil.isJellyBeanMr1OrAbove()) {
            return View.generateViewId();
        } else {
            int result;
            // Compare-and-set loop: if another thread moved the counter between get and set, the
            // loop retries with the fresh value, so each caller gets a distinct ID. After
            // 0x00ffffff is handed out the counter resets to 1, so IDs cycle through 1..0x00ffffff
            // and never return 0.
            do {
                result = idCounter.get();
                int newValue = result + 1;
                if (newValue > 0x00ffffff) newValue = 1; // Roll over to 1, not 0.
                if (idCounter.compareAndSet(result, newValue)) {
                    return result;
                }
            } while (true);
        }
    }

    public String getDeviceId() {
        return resolveDeviceId();
    }


    private String resolveDeviceId() {
        // A stored ID is returned as is, so the value stays the same across launches until the
        // preference is cleared.
        String deviceId = PushPreference.prefs().getDeviceId();
        if(StringUtils.isEmpty(deviceId)) {
            String deviceIdSrc;
            String androidId = getAndroidId();
            String serial = getSerialNumber();
            String bi = getBuildInfoDigits();

            StringBuilder sb = new StringBuilder();
            // The order of the parts is fixed: build digits, then serial, then Android ID.
            // Changing the order changes every newly generated ID.
            sb.append(bi);
            sb.append(serial);
            sb.append(androidId);

            String uuid = null;
            deviceIdSrc = sb.toString();

            logger.d("DeviceId Source=%s", deviceIdSrc);

            try {
                // The source always begins with the build digits, so it is never empty. md5Hex
                // then returns 32 uppercase hex characters, giving M_ followed by 32 hex digits.
                uuid = "M_" + md5Hex(deviceIdSrc);
            } catch (Exception e) {
                logger.error("CREATE DEVICE ID ERROR:", e);
            }

            if(StringUtils.isEmpty(uuid)) {
                // Covers the path where hashing threw and left uuid null; the ID then falls back
                // to the build digits with an H_ prefix.
                uuid = "H_" + bi;
            }

            // For example, in a DEV phase M_ABC… becomes dev_M_ABC…, and under REAL it is
            // unchanged.
            deviceId = prefixWithBuildType(uuid);

            logger.d("DeviceId =%s", deviceId);

            PushPreference.prefs().setDeviceId(deviceId);
        }

        return deviceId;
    }


    private String prefixWithBuildType(String uuid) {
        BuildEnvironment.Phase serverPhase = AppEnvironment.getInstance().getServerPhase();
        // Only REAL leaves the ID bare; every other phase name is lowercased and prepended with an
        // underscore.
        switch (serverPhase) {
            case REAL:
                break;
            default:
                uuid = serverPhase.name().toLowerCase(Locale.US) + "_" + uuid;
        }
        return uuid;
    }


    private String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    private String getSerialNumber() {
        return android.os.Build.SERIAL;
    }

    private String getBuildInfoDigits() {
        StringBuffer sb = new StringBuffer();
        int mod = 10;
        // Produces "35" plus one digit for each of thirteen build fields, that field's string
        // length mod 10, so the result is always 15 characters. For example, a MODEL of length 12
        // contributes 2.
        sb.append("35")
                .append(Build.BOARD.length()        % mod)
                .append(Build.BRAND.length()        % mod)
                .append(Build.CPU_ABI.length()      % mod)
                .append(Build.DEVICE.length()       % mod)
                .append(Build.DISPLAY.length()      % mod)
                .append(Build.HOST.length()         % mod)
                .append(Build.ID.length()           % mod)
                .append(Build.MANUFACTURER.length() % mod)
                .append(Build.MODEL.length()        % mod)
                .append(Build.PRODUCT.length()      % mod)
                .append(Build.TAGS.length()         % mod)
                .append(Build.TYPE.length()         % mod)
                .append(Build.USER.length()         % mod);
        return sb.toString();
    }


    private String md5Hex (String src) throws Exception {
        logger.d("MD5 Source=%s", src);
        
        // An empty source is returned unchanged, without hashing.
        if (StringUtils.isEmpty(src)) {
            return src;
        }

        StringBuffer hexString = new StringBuffer();
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update (src.getBytes(), 0, src.length());
        byte[] hash = md5.digest();

        for (byte aHash : hash) {
            // Masking with 0xff turns the signed byte into 0..255. Values up to 15 get a leading
            // zero so that each byte gives two hex digits; for example, 10 becomes 0a, which is
            // uppercased to 0A later.
            int hashInt = (int) aHash & 0xff;
            if ( hashInt <= 15) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(hashInt));
        }
        String returnVal = hexString.toString().toUpperCase();
        logger.d("MD5 Result=%s", returnVal);
        return returnVal;
    }

}
