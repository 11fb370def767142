/*
 * Hosts a portrait web page opened from an Intent: onCreate builds a VideoEnabledWebView in code,
 * configures its settings and cookies, wires a ChainedWebViewClient and a FullscreenChromeClient,
 * then loads the 'url' extra with request headers built from the other extras. The chrome client
 * sends geolocation prompts to PermissionHelper, page titles to the title bar, and JavaScript
 * alert, confirm and before-unload dialogs to DialogHelper. Page scripts reach the activity
 * through JsBridge under the name "Moot". Lifecycle callbacks go to the web view, permission
 * results to PermissionHelper and activity results to the chrome client, and onDestroy detaches
 * and destroys the web view.
 */
package com.peldatia.android.commons.webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;

import com.peldatia.android.commons.AppResources;
import com.peldatia.android.commons.util.LocaleUtil;
import com.peldatia.android.commons.util.NavigationHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.permission.PermissionHelper;
import com.peldatia.android.commons.webview.listener.GeolocationHandler;
import com.peldatia.android.commons.webview.listener.JsDialogListener;
import com.peldatia.android.commons.webview.listener.PageEventListener;
import com.peldatia.android.commons.webview.urlplugin.PermissionType;
import com.peldatia.android.commons.webview.util.WebViewExtension;
import com.peldatia.android.commons.webview.video.ChainedWebViewClient;
import com.peldatia.android.commons.webview.video.FullscreenChromeClient;
import com.peldatia.android.commons.webview.video.VideoEnabledWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 인앱웹뷰
 */
public class InAppWebviewActivity extends Activity implements WebViewExtension.ActivityProvider{
    /**
     * Created in onCreate and set back to null in onDestroy, which is why the pause and resume
     * callbacks check it.
     */
    VideoEnabledWebView webView;
    /**
     * Set once from the 'url' extra in onCreate, so the share button sends this first address, not
     * the address of a page reached later.
     */
    String url;

    /**
     * Both clients stay null until onCreate assigns them; finish and onActivityResult check for
     * null before using them.
     */
    ChainedWebViewClient videoClient = null;
    FullscreenChromeClient chromeClient = null;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            // orientation request rejected; keep the default orientation
        }
        setContentView(AppResources.Layout.common_act_simple_webview);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourceUtil.getColor(AppResources.ResourceIds.webview_background));
        }

        FrameLayout layout = findViewById(AppResources.ViewIds.webviewContainer);
        // The navigation button first offers the back action to NavigationHelper and closes the
        // activity only when that returns false.
        findViewById(AppResources.ViewIds.navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NavigationHelper.getInstance().handleBack(InAppWebviewActivity.this)) {
                    finish();
                }
            }
        });
        findViewById(AppResources.ViewIds.navigation_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareCompat.IntentBuilder.from(InAppWebviewActivity.this).setType("text/plain").setChooserTitle((CharSequence) "Share URL")
                        .setText(url).startChooser();
            }
        });
        titleView = findViewById(AppResources.ViewIds.title);
        // The web view is built in code and added to the container from the layout, so the layout
        // holds no WebView of its own.
        webView = new VideoEnabledWebView(this);
        // Exposes JsBridge to page scripts as window.Moot; WebView calls its methods on a
        // background thread, not the main thread.
        webView.addJavascriptInterface(new JsBridge(), "Moot");
        layout.addView(webView);

        WebSettings settings = webView.getSettings();


        String userAgentAppend = getIntent().getStringExtra("webview_user_agent");
        // The agent string is the platform default, a space, then the 'webview_user_agent' extra,
        // e.g. an extra of 'app' turns '<default>' into '<default> app'.
        settings.setUserAgentString(WebSettings.getDefaultUserAgent(getApplication()) + " " + userAgentAppend);

        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        webView.setBackgroundColor(ResourceUtil.getColor(AppResources.ResourceIds.webview_background));
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Mixed-content mode and third-party cookies are API 21 calls, so they sit inside the
        // Lollipop check and older devices keep the platform defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }


        videoClient = new ChainedWebViewClient(this);
        webView.setWebViewClient(videoClient);


        chromeClient = new FullscreenChromeClient(this);
        webView.setWebChromeClient(chromeClient);

        chromeClient.attachFragment((Fragment) null);
        chromeClient.setGeolocationHandler(new GeolocationHandler() {
            @Override
            public boolean onShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The page's location request waits on the app's LOCATION permission flow, which
                // PermissionHelper completes from onRequestPermissionsResult below.
                PermissionHelper.requestPermission(InAppWebviewActivity.this, PermissionType.LOCATION, new PermissionHelper.PermissionDeferredCallback() {
                    @Override
                    public void onResult(boolean success) {
                        // The third argument false means the decision is not retained, so the page
                        // will be asked again later.
                        callback.invoke(origin, true, false);

                    }

                    @Override
                    public void onLater() {
                        callback.invoke(origin, false, false);
                    }
                });
                return true;
            }
        });
        chromeClient.setPageEventListener(new PageEventListener() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only the title event is used; it replaces the text of the title bar.
                titleView.setText(title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {

            }

            @Override
            public void onPageUpdated(WebView view, String url, boolean isReload) {

            }
        });

        chromeClient.setManager(new JsDialogListener() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Wrapping the JsResult in ConfirmResultListener hands the user's answer back to
                // the page; returning true tells the chrome client this dialog is shown here.
                DialogHelper.showMessage(InAppWebviewActivity.this, message, new FullscreenChromeClient.ConfirmResultListener(result, null));
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                DialogHelper.showConfirm(InAppWebviewActivity.this, message, new FullscreenChromeClient.ConfirmResultListener(result, null));
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Returning false declines the prompt, so this listener shows no dialog for it.
                return false;
            }

            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                // The before-unload confirm also gets a cancel listener, so both the confirm and
                // the cancel path of the dialog complete the same JsResult.
                DialogHelper.showConfirm(InAppWebviewActivity.this, message,
                        new FullscreenChromeClient.ConfirmResultListener(result, null),
                        new FullscreenChromeClient.CancelResultListener(result));
                return true;
            }
        });

        String authHeader = getIntent().getStringExtra("header");
        String deviceId = getIntent().getStringExtra("device");
        url = getIntent().getStringExtra("url");

        Map<String, String> header = null;
        // With a 'header' extra that has text the request carries Authorization, deviceId and
        // Accept-Language, otherwise only Accept-Language; e.g. header 'Bearer t' and device 'd1'
        // give three entries, while no header extra gives one.
        if (StringUtils.hasText((CharSequence) authHeader)) {

            header = new HashMap<>();
            header.put("Authorization", authHeader);
            header.put("deviceId", deviceId);
            header.put("Accept-Language", LocaleUtil.getAcceptLanguage(this));
        } else {
            header = new HashMap<>();
            header.put("Accept-Language", LocaleUtil.getAcceptLanguage(this));
        }
        // The headers go with this first request only; later navigations do not add them through
        // this call.
        webView.loadUrl(url, header);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded so the web view suspends and restarts its work with the
        // activity; the null check covers calls after onDestroy.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is removed from its parent before destroy, and the field is cleared
            // afterwards so later callbacks skip it.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Runs for the navigation button, JsBridge.closeWebview and any other finish call; the
        // chained client's handlers are cleared after the activity is marked finishing.
        super.finish();
        if (videoClient != null) {
            videoClient.clearHandlers();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Completes requests made through PermissionHelper, including the location request started
        // by the geolocation prompt.
        PermissionHelper.onRequestPermissionsResult(this, requestCode,permissions,grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the chrome client before the default handling in super.
        if(chromeClient != null){
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Activity getHostActivity() {
        // Lets WebViewExtension reach this activity as its host.
        return this;
    }

    public class JsBridge {
        @JavascriptInterface
        public void openWebview(String url) {
            NavigationHelper.getInstance().openUrl(InAppWebviewActivity.this, url);
        }

        @JavascriptInterface
        public void closeWebview() {
            // Goes through the overridden finish, so the client handlers are cleared as well.
            finish();
        }
    }

}
