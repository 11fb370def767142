/*
 * Shows one web page, given by the intent, in a WebView with a title bar and back, forward, share
 * and close buttons. onCreate builds the views, sets up the WebView, its page and chrome clients
 * and a JavaScript bridge, and loads the URL with optional auth headers. The lifecycle callbacks
 * pass resume, pause and destroy on to the WebView. Activity and permission results go to the
 * chrome client and PermissionHelper, and finish removes the client's handlers. The page can open
 * links and close the screen through the bridge.
 */
package com.peldatia.android.moot;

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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ShareCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.commons.util.DeviceUtil;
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
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.share.ShareToDMActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HistoryWebviewActivity extends Activity implements WebViewExtension.ActivityProvider {

    /**
     * Filled with the page title by the chrome client's onReceivedTitle.
     */
    TextView titleView;

    View backButton;
    View forwardButton;
    View shareButton;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_to_bottom);

        if (videoWebViewClient != null) {
            videoWebViewClient.clearHandlers();
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through web history first; only at the first page does NavigationHelper get
        // the back event, and a true return from handleBack skips the default back.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            boolean fromNotification = NavigationHelper.getInstance().handleBack(this);
            if (!fromNotification) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Created in onCreate and set to null in onDestroy, which is why the lifecycle methods check
     * it.
     */
    VideoEnabledWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the platform refuses the orientation lock with IllegalStateException, it is caught
        // and ignored, so the screen keeps the default orientation and setup goes on.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
        }

        if (DeviceUtil.supportsFullscreenLayout()) {
            // Lets the layout reach behind the status bar on devices where DeviceUtil allows it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        DataBindingUtil.setContentView(this, R.layout.act_moot_wiki_webview);

        FrameLayout webviewContainer = findViewById(R.id.webviewContainer);

        backButton = findViewById(R.id.navigation_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.WIKI_BACK);
                // Same order as onBackPressed, but it ends with finish() directly rather than the
                // default back.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    boolean fromNotification = NavigationHelper.getInstance().handleBack(HistoryWebviewActivity.this);
                    if (!fromNotification) {
                        finish();
                    }
                }
            }
        });

        forwardButton = findViewById(R.id.navigation_forward);
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when there is no forward history, but the click is still logged.
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.WIKI_FORWARD);
            }
        });

        shareButton = findViewById(R.id.navigation_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> items = new ArrayList<>();
                items.add(ResourceUtil.getString(R.string.board_menu_share_post));
                items.add(ResourceUtil.getString(R.string.board_menu_share_via_message));
                // The list callback gets the tapped row; the option is found by comparing its text
                // with the same string resources, so the two labels must differ.
                DialogHelper.showList(HistoryWebviewActivity.this, items, new View.OnClickListener() {
                    @Override
                    public void onClick(View dialogView) {
                        if (dialogView instanceof TextView) {
                            TextView dialog = (TextView) dialogView;
                            String menuName = dialog.getText().toString();
                            if (StringUtils.isEqual(menuName, ResourceUtil.getString(R.string.board_menu_share_post))) {
                                // Runs the share-post quest popup, then opens the system chooser
                                // with the current URL as plain text.
                                CoinPopupHelper.performQuestAndShow(HistoryWebviewActivity.this, QuestV2.QUEST_CODE.SHARE_POST, null, true);
                                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.WIKI_SHARE);

                                String url = webView.getUrl();
                                ShareCompat.IntentBuilder.from(HistoryWebviewActivity.this)
                                    .setType("text/plain")
                                    .setChooserTitle("Share URL")
                                    .setText(url)
                                    .startChooser();
                            } else if (StringUtils.isEqual(menuName, ResourceUtil.getString(R.string.board_menu_share_via_message))) {
                                String url = webView.getUrl();
                                // Hands the current URL to the direct-message share screen with no
                                // extra argument.
                                ShareToDMActivity.start(HistoryWebviewActivity.this, url, null);
                                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.WIKI_SHARE_DM);
                            }
                        }
                    }
                });
            }
        });

        View closeButton = findViewById(R.id.navigation_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean fromNotification = NavigationHelper.getInstance().handleBack(HistoryWebviewActivity.this);
                if (!fromNotification) {
                    finish();
                }
            }
        });

        titleView = findViewById(R.id.title);

        // Built in code and added to the container; the bridge is registered as "Moot" before any
        // load, so the first page can already call it.
        webView = new VideoEnabledWebView(this);
        webView.addJavascriptInterface(new MootJsBridge(), "Moot");
        webviewContainer.addView(webView);

        WebSettings webSettings = webView.getSettings();

        String UA = WebSettings.getDefaultUserAgent(getApplication());
        String commonsUa = getIntent().getStringExtra("webview_user_agent");
        // The intent's agent text goes after the default agent with one space; if the extra is
        // missing, Java string joining adds the word "null".
        webSettings.setUserAgentString(UA + " " + commonsUa);

        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webView.setBackgroundColor(ResourceUtil.getColor(R.color.webview_background));

        // Lets page media play without a tap, for example inline video.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Mixed content and third-party cookie settings exist only from API 21, so older devices
        // keep the defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        final ChainedWebViewClient webViewClient = new ChainedWebViewClient(this);
        // Both callbacks set the forward button from canGoForward, so it turns off on a new page
        // and back on after going back.
        webViewClient.setListener(new ChainedWebViewClient.PageListener() {
            @Override
            public void onPageFinished(WebView webview, String url) {
                if (forwardButton != null) {
                    forwardButton.setEnabled(webview.canGoForward());
                    forwardButton.invalidate();
                }
            }

            @Override
            public void onUrlLoading(WebView webview, String url) {
                if (forwardButton != null) {
                    forwardButton.setEnabled(webview.canGoForward());
                    forwardButton.invalidate();
                }
            }
        });
        // Kept in a field so finish() can clear its handlers.
        videoWebViewClient = webViewClient;
        webView.setWebViewClient(webViewClient);

        videoChromeClient = new FullscreenChromeClient(this);
        webView.setWebChromeClient(videoChromeClient);

        // The cast picks the Fragment overload; null means no fragment is attached.
        videoChromeClient.attachFragment((Fragment) null);

        videoChromeClient.setGeolocationHandler(new GeolocationHandler() {
            @Override
            public boolean onShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

                PermissionHelper.requestPermission(HistoryWebviewActivity.this, PermissionType.LOCATION, new PermissionHelper.PermissionDeferredCallback() {
                    @Override
                    public void onResult(boolean isGranted) {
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
        // Only the title is used; icon and page-update events are ignored.
        videoChromeClient.setPageEventListener(new PageEventListener() {

            @Override
            public void onReceivedIcon(WebView view, Bitmap favicon) {
            }

            @Override
            public void onPageUpdated(WebView webView, String currentUrl, boolean isFirstPageView) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
            }
        });

        videoChromeClient.setManager(new JsDialogListener() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, android.webkit.JsResult result) {
                // ConfirmResultListener completes the JsResult when the dialog is closed, and
                // returning true keeps the WebView from showing its own dialog.
                DialogHelper.showMessage(HistoryWebviewActivity.this, message, new FullscreenChromeClient.ConfirmResultListener(result, null));
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, android.webkit.JsResult result) {
                DialogHelper.showConfirm(HistoryWebviewActivity.this, message, new FullscreenChromeClient.ConfirmResultListener(result, null));
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, android.webkit.JsPromptResult jsPromptResult) {
                // Returning false leaves prompt() to the WebView's default handling.
                return false;
            }

            @Override
            public boolean onJsBeforeUnload(WebView webView, String url, String message, android.webkit.JsResult jsResult) {
                // A confirm here lets the page unload, and a cancel goes to CancelResultListener
                // for the same result, which keeps the page.
                DialogHelper.showConfirm(HistoryWebviewActivity.this, message, new FullscreenChromeClient.ConfirmResultListener(jsResult, null), new FullscreenChromeClient.CancelResultListener(jsResult));
                return true;
            }

            @Override
            public boolean isEnabled() {
                return false;
            }
        });

        String header = getIntent().getStringExtra("header");
        String deviceId = getIntent().getStringExtra("device");
        String uri = getIntent().getStringExtra("url");

        Map<String, String> headerMap;
        // With a non-empty "header" extra the request sends Authorization, deviceId and
        // Accept-Language; otherwise only Accept-Language. These headers go only with this first
        // load, not with later links.
        if (StringUtils.isNotEmpty(header)) {
            headerMap = new HashMap<>();
            headerMap.put("Authorization", header);
            headerMap.put("deviceId", deviceId);
            headerMap.put("Accept-Language", LocaleUtil.getAcceptLanguage(this));
        } else {
            headerMap = new HashMap<>();
            headerMap.put("Accept-Language", LocaleUtil.getAcceptLanguage(this));
        }
        webView.loadUrl(uri, headerMap);
    }

    @Override
    protected void onResume() {
        // Keeps the WebView's own pause state in step with the activity.
        super.onResume();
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
        // The WebView is detached from its container before destroy(), then set to null so later
        // callbacks skip it.
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Sends results to PermissionHelper, the same helper that made the location request in the
        // geolocation prompt.
        PermissionHelper.onRequestPermissionsResult(HistoryWebviewActivity.this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chrome client sees the result before super; it is null only if onCreate did not
        // reach its setup.
        if (videoChromeClient != null) {
            videoChromeClient.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    public class MootJsBridge {

        @JavascriptInterface
        public void openWebview(String url) {
            // Hands the URL to NavigationHelper, which decides how it opens.
            NavigationHelper.getInstance().openUrl(HistoryWebviewActivity.this, url);
        }

        @JavascriptInterface
        public void closeWebview() {
            HistoryWebviewActivity.this.finish();
        }
    }

    /**
     * Both are set in onCreate and read in finish and onActivityResult, which check them for null.
     */
    FullscreenChromeClient videoChromeClient = null;
    ChainedWebViewClient videoWebViewClient = null;
}
