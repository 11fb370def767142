/*
 * Static helpers that hand URLs to other apps through Android intents. dispatchScheme takes the
 * text before the first ':' and, if handlerByScheme lists that scheme, calls the named method by
 * reflection with (Context, String). openUrl tries ACTION_VIEW, then ACTION_SEND. When appScheme
 * is set, links with that scheme start without FLAG_ACTIVITY_NEW_TASK.
 */
package com.peldatia.android.commons.webview.urlplugin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.webkit.URLUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class IntentLauncher {

    /**
     * Compared case-insensitively with the parsed scheme; when null, every view or send intent
     * gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static String appScheme = null;

    /**
     * Maps a scheme to the name of a static method of this class that takes (Context, String) and
     * returns boolean; lookup is case-sensitive, so "TEL" does not match.
     */
    public static Map<String, String> handlerByScheme = new HashMap<String, String>(8);

    static {
        handlerByScheme.put("tel", "startViewIntent");
        handlerByScheme.put("mailto", "startViewIntent");
        handlerByScheme.put("sms", "startViewIntent");
        handlerByScheme.put("mms", "startViewIntent");
        handlerByScheme.put("geo", "startViewIntent");
        handlerByScheme.put("market", "startViewIntent");
        handlerByScheme.put("intent", "doOpenNewIntent");
    }

    /**
     * Returns true if the given string is a valid URL.
     *
     * @param url String to be tested
     * @return the return result of <code>URLUtil.isValidUrl(String)</code>
     */
    public static boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }

    /**
     * @return 전화가 가능한 폰이면 true
     */
    public static boolean hasTelephony(Context context) {
        // True if either check passes: the package manager reports the telephony feature, or the
        // phone type is not none.
        PackageManager pm = context.getPackageManager();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean hasTelephoneFeature = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        boolean hasTelephoneManager = tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;

        return hasTelephoneFeature || hasTelephoneManager;
    }

    /**
     * url 의 scheme 에 등록된 처리 메서드를 리플렉션으로 찾아 호출한다.
     */
    public static boolean dispatchScheme(Context context, String url) {
        boolean result = true;
        int idxOfScheme = url.indexOf(':');

        if (idxOfScheme > 0) {
            String scheme = url.substring(0, idxOfScheme);
            String methodName = handlerByScheme.get(scheme);

            if (methodName == null) {
                result = false;
            } else {
                try {
                    Method m = IntentLauncher.class.getDeclaredMethod(methodName, Context.class, String.class);
                    result = (Boolean) m.invoke(IntentLauncher.class, context, url);

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    result = false;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    result = false;
                } catch (InvocationTargetException e) {
                    // An exception thrown inside the handler arrives wrapped here and also gives
                    // false.
                    e.printStackTrace();
                    result = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * ACTION_VIEW 로 열고, 실패하면 ACTION_SEND 로 연다.
     *
     * @param url 이동할 url 주소
     * @return 실행에 성공하면 true
     */
    public static boolean openUrl(Context context, String url) {
        // ACTION_SEND is tried only when the view intent fails, for example when no activity can
        // handle it.
        return !startViewIntent(context, url) ? startSendIntent(context, url) : true;
    }

    /**
     * android App Intent Action_View 타입
     *
     * @param url 이동할 url 주소
     * @return 실행에 성공하면 true
     */
    public static boolean startViewIntent(Context context, String url) {
        boolean result;
        try {
            Uri uriScheme = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_VIEW, uriScheme);

            // getScheme() is null for a URL without a scheme; when appScheme is set, this throws
            // and the method returns false.
            if (appScheme == null || !uriScheme.getScheme().equalsIgnoreCase(appScheme)) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(i);
            result = true;

        } catch (Exception e) {
            // Every failure, including no matching activity, gives false rather than an exception.
            result = false;
        }

        return result;
    }

    /**
     * android App Intent Action_Send 타입
     *
     * @param url 이동할 url 주소
     * @return 실행에 성공하면 true
     */
    public static boolean startSendIntent(Context context, String url) {
        boolean result;
        try {
            Uri uriScheme = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_SEND, uriScheme);

            if (appScheme == null || !uriScheme.getScheme().equalsIgnoreCase(appScheme)) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(i);
            result = true;

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Parses an intent: URI into an Intent, limits it to activities that accept browsable links,
     * and clears any explicit component and selector, so the URI alone cannot pick a specific
     * component. It always starts in a new task and returns false if parsing or launching fails.
     */
    private static boolean doOpenNewIntent(Context context, String url) {
        try {
            Intent i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setComponent(null);
            i.setSelector(null);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


}
