/*
 * Handles startup work against the server and platform: fetching active popup notices, preloading
 * their images and showing at most one per loaded list; checking the client version and forcing or
 * suggesting an update; and finding where an install or launch came from. Referral lookup tries
 * the clipboard first and falls back to Facebook app links. The Play install referrer is read
 * separately, until one has been recorded. Results reach the caller through ReferrerCallback.
 * Static state links the calls: popupNotices and popupShown tie fetching to showing, and
 * installReferrerClient ties connecting to reading.
 */
package com.peldatia.android.moot.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.entity.etc.ClientVersion;
import com.peldatia.android.api.service.bang.entity.etc.PopupNotice;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.UserPreference;
import com.peldatia.android.moot.feature.account.ForceUpdateActivity;
import com.peldatia.android.moot.feature.popup.PopupNoticeDialog;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.facebook.applinks.AppLinkData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ReferrerHelper {
    static Logger logger = Logger.forTag("FacebookLog");

    /**
     * Guards showActivePopup so that only one notice is shown per loaded list; it is reset to
     * false whenever a new list is stored.
     */
    static AtomicBoolean popupShown = new AtomicBoolean(false);
    /**
     * Holds the last list passed to prefetchPopupImages; while it is null, showActivePopup returns
     * false.
     */
    static List<PopupNotice> popupNotices = null;

    /**
     * Receives a referral URL, or null, together with the source that produced it.
     */
    public interface ReferrerCallback {
        public enum ReferrerSource {CLIPBOARD, FACEBOOK, INSTALL_REFERRER}

        void onReferrerResult(String url, ReferrerSource method);
    }

    public static void fetchPopupNotices(final Activity activity) {
        EtcService etcService = BangApiCaller.DirectService.ETC.get();
        ApiCallExecutor.getInstance().enqueue(etcService.getActivePopupNotices(),
                new ToastApiCallback<List<PopupNotice>>() {
                    @Override
                    public void onComplete(List<PopupNotice> result) {
                        super.onComplete(result);
                        // A null or empty result leaves the previously stored list and shown flag
                        // unchanged.
                        if (null != result && result.size() > 0) {
                            prefetchPopupImages(activity, result);
                        }
                    }
                });
    }

    public static void prefetchPopupImages(Activity activity, List<PopupNotice> popupNotices) {
        // The list is stored and the popup re-armed before preloading, so showActivePopup can use
        // this list even when image loading is skipped or fails.
        ReferrerHelper.popupNotices = popupNotices;
        popupShown.set(false);
        String[] imageUrls = new String[ReferrerHelper.popupNotices.size()];
        for (int i = 0; i < popupNotices.size(); i++) {
            // Entry i of imageUrls is the image URL of notice i, keeping both arrays in the same
            // order.
            imageUrls[i] = ReferrerHelper.popupNotices.get(i).getImage().getUrl();
        }
        // Preloading is skipped for a null or finishing activity, and a loader error is only
        // logged.
        if (activity != null && !activity.isFinishing()) {
            try {
                ImageLoader.preload(activity, ImageLoader.ImageSize.NOT_MODIFY, imageUrls);
            } catch (Throwable t) {
                logger.logError(t);
            }
        }
    }

    public static boolean showActivePopup(final Activity activity) {
        if (popupNotices != null && !popupShown.get()) {
            PopupNoticeDialog popupNoticeShow = null;
            // Tries the notices in order and stops at the first one for which
            // PopupNoticeDialog.show returns a dialog.
            for (PopupNotice popupNotice : popupNotices) {
                popupNoticeShow = PopupNoticeDialog.show(activity, popupNotice, new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The tapped view's tag is read as a PopupNotice.Button, and its landing
                        // URL under the "ANDROID" key is opened.
                        String landingUrl = ((PopupNotice.Button) v.getTag()).getLandingUrls().get(
                                "ANDROID");
                        LinkNavigator.openUrl(activity, landingUrl);
                    }
                });
                if (popupNoticeShow != null) break;
            }
            // Only a caller that flips popupShown from false to true shows the dialog and gets
            // true, so two racing callers cannot both display it.
            if (popupNoticeShow != null && popupShown.compareAndSet(false, true)) {
                popupNoticeShow.show();
                return true;
            }
            return false;
        }
        return false;
    }

    public static void checkClientVersion(final Activity activity) {
        EtcService etcService = BangApiCaller.DirectService.ETC.get();
        ApiCallExecutor.getInstance().enqueue(etcService.getClientVersion(),
                new ToastApiCallback<ClientVersion>() {
                    @Override
                    public void onComplete(final ClientVersion result) {
                        super.onComplete(result);
                        // Nothing happens when the current version equals the latest. Otherwise
                        // FORCE opens ForceUpdateActivity and GUIDE asks the user, while any other
                        // action value does nothing.
                        if (null != result && !result.getCurrent().equals(result.getLatest())) {
                            switch (result.getUpdateAction()) {
                                case FORCE:
                                    Intent intent = new Intent(activity, ForceUpdateActivity.class);
                                    activity.startActivity(intent);
                                    break;
                                case GUIDE:
                                    String message = activity
                                            .getString(R.string.alert_client_version_guide);
                                    DialogHelper.showConfirm(activity, message, R.string.alert_client_positive,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(final DialogInterface dialog,
                                                                    final int which) {

                                                    String url = "market://details?id=" + activity.getPackageName();
                                                    Intent intent = new Intent();
                                                    intent.setAction(Intent.ACTION_VIEW);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.setData(Uri.parse(url));
                                                    activity.startActivity(intent);
                                                }
                                            }, R.string.alert_client_negative,
                                            new DialogInterface.OnClickListener() {
                                                // Declining and dismissing take no action here.
                                                @Override
                                                public void onClick(final DialogInterface dialog,
                                                                    final int which) {
                                                }
                                            }, new CustomDialog.DismissCallback() {
                                                @Override
                                                public void onDismiss(final DialogInterface dialog) {
                                                }

                                            });
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Set by startInstallReferrer and read by readInstallReferrer, so a read finds a client only
     * after a connection was started.
     */
    static InstallReferrerClient installReferrerClient;

    /**
     * Facebook de-ferred APP Link.
     *
     * @param activity current Activity
     * @param cb       callback.
     */
    public static void handleFacebookDeepLink(final Activity activity, final ReferrerCallback cb) {

        AppLinkData appLinkData = AppLinkData.createFromActivity(activity);

        // Uses the launching intent's link data when it has both arguments and a target URI.
        // Otherwise it asks Facebook for deferred link data in the background and answers from the
        // completion handler.
        if (appLinkData == null || appLinkData.getArgumentBundle() == null || appLinkData.getTargetUri() == null) {
            AppLinkData.fetchDeferredAppLinkData(ApplicationHolder.getApplication(), new AppLinkData.CompletionHandler() {
                @Override
                public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                    // Incomplete deferred data is reported as null, so a non-null callback hears
                    // back on both branches.
                    if (appLinkData != null && appLinkData.getArgumentBundle() != null && appLinkData.getTargetUri() != null) {

                        String href = appLinkData.getTargetUri().toString();
                        if (cb != null) {
                            cb.onReferrerResult(href, ReferrerCallback.ReferrerSource.FACEBOOK);
                        }
                    } else {
                        if (cb != null) {
                            cb.onReferrerResult(null, ReferrerCallback.ReferrerSource.FACEBOOK);
                        }
                    }
                }
            });

        } else {
            Uri uri = appLinkData.getTargetUri();

            if (uri == null && cb != null) {
                cb.onReferrerResult(null, ReferrerCallback.ReferrerSource.FACEBOOK);
            } else {
                String href = uri.toString();
                if (cb != null) {
                    cb.onReferrerResult(href, ReferrerCallback.ReferrerSource.FACEBOOK);
                }
            }

        }

    }


    public static void handleClipboardReferrer(final Activity activity, final ReferrerCallback cb) {
        try {
            ClipboardManager clipboard = (ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData data = clipboard.getPrimaryClip();
            // Only the first clip item is examined, coerced to text.
            if (data != null && data.getItemCount() > 0) {
                CharSequence charSequence = data.getItemAt(0).coerceToText(activity);
                if (StringUtils.isNotEmpty(charSequence) && charSequence.length() > "moot://refer".length()) {
                    String substring = charSequence.subSequence(0, "moot://refer".length()).toString();
                    substring.contains("moot://refer");
                    final String url = extractReferUrl(Uri.parse(charSequence.toString()));
                    if (cb != null && StringUtils.isNotEmpty(url)) {
                        Uri.Builder b = Uri.parse(url).buildUpon();
                        b.appendQueryParameter("fromRefer", "clipboard");
                        cb.onReferrerResult(b.toString(), ReferrerCallback.ReferrerSource.CLIPBOARD);
                        // After a hit the clipboard is replaced with empty text labelled with the
                        // app name, so the same link fails the length check on the next launch.
                        ClipData clipData = ClipData.newPlainText(
                                ResourceUtil.getString(R.string.app_name_generated), "");
                        clipboard.setPrimaryClip(clipData);
                        // Returning here skips the Facebook fallback; every other path, including
                        // a caught exception, continues to it.
                        return;
                    }
                }

            }
        } catch (Throwable t) {
            logger.logError(t);
        }

        handleFacebookDeepLink(activity, cb);
    }

    public static String extractReferUrl(Uri uri) {
        if (uri == null) return null;
        if (StringUtils.isEqual("moot", uri.getScheme())
                && StringUtils.isEqual("refer", uri.getHost())) {
            String url = uri.getQueryParameter("url");
            try {
                return URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }

        return null;
    }

    public static void startInstallReferrer(final Context context, final ReferrerCallback cb) {
        try {
            // The install referrer is looked up only until one has been recorded; after that the
            // callback gets null at once.
            if (!UserPreference.prefs().isInstallRefererLogged()) {
                installReferrerClient = InstallReferrerClient.newBuilder(context).build();
                installReferrerClient.startConnection(new InstallReferrerStateListener() {
                    @Override
                    public void onInstallReferrerSetupFinished(int responseCode) {
                        // Code 0 means the service is ready, so the referrer is read; any other
                        // code reports null.
                        switch (responseCode) {
                            case 0: // OK
                                readInstallReferrer(cb);
                                break;
                            default:
                                if (null != cb) {
                                    cb.onReferrerResult(null,
                                            ReferrerCallback.ReferrerSource.INSTALL_REFERRER);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onInstallReferrerServiceDisconnected() {
                        // On disconnect the connection is closed and null is reported.
                        if (installReferrerClient != null) {
                            installReferrerClient.endConnection();
                        }
                        if (null != cb) {
                            cb.onReferrerResult(null, ReferrerCallback.ReferrerSource.INSTALL_REFERRER);
                        }
                    }
                });
            } else {
                if (null != cb) {
                    cb.onReferrerResult(null, ReferrerCallback.ReferrerSource.INSTALL_REFERRER);
                }
            }
        } catch (Throwable t) {
            // Any failure while building or connecting is logged and reported as null.
            logger.logError(t);
            if (null != cb) {
                cb.onReferrerResult(null, ReferrerCallback.ReferrerSource.INSTALL_REFERRER);
            }
        }

    }

    public static void readInstallReferrer(final ReferrerCallback cb) {
        String referredUrl = null;
        String adSource = null;
        try {
            if (installReferrerClient != null) {
                String rawReferrer = installReferrerClient.getInstallReferrer().getInstallReferrer();
                // The raw referrer is URL-decoded before its prefix is inspected.
                String referrer = URLDecoder.decode(rawReferrer, "UTF-8");
                if (referrer != null) {
                    // Referrers starting with ad_ or adsource_ count as ad campaigns. The
                    // extracted source is sent to Facebook analytics and the server, and no URL is
                    // passed back.
                    if (referrer.startsWith("ad_") || referrer.startsWith("adsource_")) {
                        if (StringUtils.contains(referrer, "ad_")) {
                            // The source runs from just after the prefix to the next &, or to the
                            // end if none follows. For example, ad_summer&utm=x gives start 0, end
                            // 9 and source summer.
                            int start = referrer.indexOf("ad_");
                            int end = referrer.indexOf("&", start);
                            if (end <= start + "ad_".length()) {
                                end = referrer.length();
                            }
                            adSource = referrer.substring(start + "ad_".length(), end);
                        } else if (StringUtils.contains(referrer, "adsource_")) {
                            // Used when the referrer contains no ad_; the value is cut the same
                            // way, after the longer prefix.
                            int start = referrer.indexOf("adsource_");
                            int end = referrer.indexOf("&", start);
                            if (end <= start + "adsource_".length()) {
                                end = referrer.length();
                            }
                            adSource = referrer.substring(start + "adsource_".length(), end);
                        }

                        if (adSource != null) {
                            AnalyticsHelper.logEventWithParam("app_ad_source", "source", adSource);
                            AnalyticsHelper.sendAdSource(adSource, null);
                        }

                    } else {
                        // Other referrers are passed back only when they use the moot scheme.
                        Uri uri = Uri.parse(referrer);
                        if (StringUtils.isEqual(uri.getScheme(), "moot")) {
                            referredUrl = uri.toString();
                        }
                    }

                    // Set for any non-null referrer, including ones matching neither case, so
                    // later startInstallReferrer calls skip the lookup.
                    UserPreference.prefs().setInstallRefererLogged(true);
                }
            }
        } catch (Throwable t) {
            logger.logError(t);
        } finally {
            // The finally block always closes an existing client and calls a non-null callback;
            // referredUrl stays null for ad referrers and for failures.
            if (installReferrerClient != null) {
                installReferrerClient.endConnection();
            }
            if (cb != null) {
                cb.onReferrerResult(referredUrl,
                        ReferrerCallback.ReferrerSource.INSTALL_REFERRER);
            }
        }
    }

}
