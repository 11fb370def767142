/*
 * A WebView subclass that applies a fixed set of web settings at construction. It also installs
 * two listeners: one takes focus when a press lands, the other hands downloads to an ACTION_VIEW
 * intent. A destroyed flag, set once by destroy(), turns loading, navigation, clicks, touches and
 * scroll callbacks into no-ops or fixed return values. The listener setters write into whichever
 * WebViewClientCompat or WebChromeClientCompat is currently installed, so setWebViewClient and
 * setWebChromeClient must come first, or the callbacks are dropped. Scroll, over-scroll and size
 * changes are passed first to one optional scrollListener and then to every entry of
 * scrollListeners.
 */
package com.peldatia.android.commons.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.webview.listener.BackPressHandler;
import com.peldatia.android.commons.webview.listener.GeolocationHandler;
import com.peldatia.android.commons.webview.listener.HttpAuthListener;
import com.peldatia.android.commons.webview.listener.PageLoadingCallback;
import com.peldatia.android.commons.webview.listener.WindowEventListener;
import com.peldatia.android.commons.webview.listener.ProgressListener;
import com.peldatia.android.commons.webview.listener.JsDialogListener;
import com.peldatia.android.commons.webview.listener.ScrollListener;
import com.peldatia.android.commons.webview.listener.PageUpdateListener;
import com.peldatia.android.commons.webview.util.DeviceCapability;
import com.peldatia.android.commons.webview.util.UrlHolder;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Vector;

@SuppressLint("NewApi")
public class WebViewCompat extends WebView {
    static Logger LOG = Logger.forTag("WebViewCompat");

    /**
     * Shared by all instances. init increments it and the first destroy() call decrements it, so
     * it counts instances built but not yet destroyed.
     */
    protected static int instanceCount = 0;
    private View titleBar, hiddenView;
    /**
     * Requests focus on the first touch so the page can get key input. It returns false so the
     * event still reaches onTouchEvent.
     */
    protected final OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
            }
            return false;
        }
    };

    /**
     * Tries to open the URL with its reported MIME type. If that throws, for example when no
     * activity handles the type, it retries with setData, which clears the type. A second failure
     * is ignored.
     */
    final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse(url), mimetype);

            try {
                getContext().startActivity(i);
            } catch (Throwable t) {
                t.printStackTrace();

                try {
                    i.setData(Uri.parse(url));
                    getContext().startActivity(i);
                } catch (Exception ignore) {
                }
            }
        }
    };

    public boolean addedFromView = false;
    /**
     * Set once in destroy() and never reset. Every guarded override checks it before calling into
     * the platform.
     */
    public boolean destroyed = false;
    protected WebViewSettings inAppSettings = null;
    /**
     * Holds the client only when it is a WebViewClientCompat and is null otherwise. The listener
     * setters check it and do nothing when it is null.
     */
    protected WebViewClientCompat pageClient = null;
    /**
     * Same rule as pageClient, for WebChromeClientCompat.
     */
    protected WebChromeClientCompat chromeClient = null;
    /**
     * Sees every touch before the WebView handles it. Its return value is ignored, so it cannot
     * consume events.
     */
    protected OnTouchListener toolbarTouchListener = null;
    UrlHolder pageSourceProvider = null;
    /**
     * Computed at the end of configureSettings from the user agent string.
     */
    boolean chromeVersionSupported = false;

    /**
     * Set only after setTitleBar attaches a view. getTitleHeight reports 0 until then.
     */
    private boolean titleBarAttached = false;

    private ScrollListener scrollListener = null;
    /**
     * A Vector, so each iteration in the scroll callbacks locks it for the duration.
     */
    private Vector<ScrollListener> scrollListeners = new Vector<ScrollListener>();

    private String webViewTag = null;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors

    public WebViewCompat(Context context) {
        // Every constructor runs init after the platform constructor, so getSettings and
        // getContext are usable there.
        super(context);
        init(context);
    }

    public WebViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public WebViewSettings getInAppWebViewSettings() {
        return inAppSettings;
    }

    @SuppressWarnings("unused")
    @SuppressLint("SetJavaScriptEnabled")
    protected void init(Context context) {
        configureSettings();
        setListeners();

        // Wraps the same WebSettings object that configureSettings just changed, with the
        // wrapper's own field defaults.
        inAppSettings = new WebViewSettings(getSettings());
        ++instanceCount;

        // Built with full-width, wrap-content layout params and GONE visibility, and not added to
        // any parent here.
        hiddenView = new View(context);
        hiddenView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hiddenView.setVisibility(GONE);

    }

    /**
     * Reads the major version between "Chrome/" and the next dot of the user agent. For
     * "Chrome/45.1", the text is "45", which is at least 40, so the result is true. For
     * "Chrome/39.0" it is false. The result is also false when the marker is missing or at index
     * 0, when no dot follows, or when the text is not an integer.
     */
    boolean isChromeSupported() {
        String uaStr = getSettings().getUserAgentString();
        final String chromeSubstr = "Chrome/";
        int chromeIdx = uaStr.indexOf(chromeSubstr);

        if ( chromeIdx > 0 ) {
            int verPos = chromeIdx + chromeSubstr.length();
            int nextPntIdx = uaStr.indexOf(".", verPos);

            if ( nextPntIdx > 0 ) {
                String chromeVersion = uaStr.substring(verPos, nextPntIdx).trim();

                try {
                    int chromeVer = Integer.parseInt(chromeVersion);
                    if(chromeVer >= 40) {
                        return true;
                    }
                } catch (Exception e) {
                }
            }
        }

        return false;
    }

    /**
     * The first flag lets the page request new windows. The second lets JavaScript open them
     * without a user gesture.
     */
    public void setPopupWindowsEnabled(boolean supportMultipleWindows, boolean enableEmbeddedPopupWindows) {

        WebSettings settings = getSettings();
        settings.setSupportMultipleWindows(supportMultipleWindows);
        settings.setJavaScriptCanOpenWindowsAutomatically(enableEmbeddedPopupWindows);

    }

    public String getPageSource() {
        return pageSourceProvider != null ? pageSourceProvider.getUrl() : null;
    }

    @Override
    public void scrollTo(int x, int y) {
        if(!destroyed) {
            super.scrollTo(x, y);
        }
    }


    /**
     * Public, so it can be called again. Each call reapplies the same values and turns popups off
     * again.
     */
    public void configureSettings() {
        WebSettings s = getSettings();

        s.setJavaScriptEnabled(true);

        s.setBuiltInZoomControls(true);
        s.setSupportZoom(true);
        // On-screen zoom buttons are hidden where supported, while pinch zoom stays enabled.
        if (DeviceCapability.supportsDisplayZoomControls()) {
            s.setDisplayZoomControls(false);
        }

        // Lays pages out at their declared viewport width and then zooms out so the whole width
        // fits the view.
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);

        s.setSavePassword(false);
        // Used only for pages that declare no charset.
        s.setDefaultTextEncodingName("EUC-KR");
        if (DeviceCapability.supportsPluginState()) {
            s.setPluginState(WebSettings.PluginState.ON);
        }

        // requestFocus on the view no longer moves focus onto a page element, which suits the
        // focus grab in touchListener.
        s.setNeedInitialFocus(false);
        s.setDomStorageEnabled(true);

        s.setAllowFileAccess(true);

        s.setGeolocationEnabled(true);

        s.setRenderPriority(WebSettings.RenderPriority.HIGH);

        s.setDatabaseEnabled(true);
        // For a package com.example.app this is /data/data/com.example.app/database.
        s.setDatabasePath("/data/data/" + getContext().getPackageName() + "/database");

        if(DeviceCapability.supportsAppCache() ) {
            s.setCacheMode(WebSettings.LOAD_DEFAULT);
            // 8 * 1024 * 1024 = 8,388,608 bytes.
            s.setAppCacheMaxSize(8 * 1024 * 1024);
            s.setAppCachePath("/data/data/" + getContext().getPackageName() + "/cache");
            s.setAppCacheEnabled(true);
        } else {
            s.setAppCacheEnabled(false);
        }

        setVerticalScrollbarOverlay(true);
        setHorizontalScrollbarOverlay(true);

        if(DeviceCapability.supportsMediaPlaybackGesture()) {
            // Lets media start without a tap, where supported.
            s.setMediaPlaybackRequiresUserGesture(false);
        }

        setPopupWindowsEnabled(false, false);

        // On Lollipop and later: mixed content is allowed in compatibility mode and third-party
        // cookies are accepted for this view. enableSlowWholeDocumentDraw is a static call that
        // affects every WebView in the process and lets drawing cover the whole document instead
        // of only the visible part.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(this, true);

            enableSlowWholeDocumentDraw();

        }

        // Runs after every setting is applied, so it reads the final user agent.
        chromeVersionSupported = isChromeSupported();

    }

    /**
     * Case-sensitive, so "JavaScript:alert(1)" returns false.
     */
    private boolean isJavascriptUrl(String url) {
        return !TextUtils.isEmpty(url) && TextUtils.indexOf(url, "javascript:") == 0;
    }

    protected void logLoadUrl(String url, boolean bs) {
        if(!(!TextUtils.isEmpty(url) && isJavascriptUrl(url))) {
            LOG.i("");
        }
    }

    @Override
    public void loadUrl(String url) {
        if(!destroyed) {
            logLoadUrl(url, false);
            super.loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if(!destroyed) {
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    public void setListeners() {
        setOnTouchListener(touchListener);
        setDownloadListener(downloadListener);
    }

    /**
     * This and the setters below store the callback in the currently installed compat client. They
     * do nothing when that client is absent, and a client installed later starts without the
     * callback.
     */
    public void setOnPageLoadingListener(PageLoadingCallback callback) {
        if(pageClient != null) {
            pageClient.pageListener = callback;
        }
    }

    public void setOnProgressChangedListener(ProgressListener callback) {
        if(chromeClient != null) {
            chromeClient.progressListener = callback;
        }
    }

    public void setOnHttpAuthRequestListener(HttpAuthListener callback) {
        if(pageClient != null) {
            pageClient.authListener = callback;
        }
    }

    public void setOnVisitedHistoryListener(PageUpdateListener callback) {
        if(pageClient != null) {
            pageClient.historyListener = callback;
        }
    }

    public void setOnVideoCustomViewListener(BackPressHandler listener) {
        if(chromeClient != null) {
            chromeClient.customViewListener = listener;
        }
    }

    public void setOnGeoLocationAgreementListener(GeolocationHandler listener) {
        if(chromeClient != null) {
            chromeClient.locationAgreement = listener;
        }
    }

    public void setOnPopupWindowListener(WindowEventListener listener) {
        if(chromeClient != null) {
            chromeClient.windowListener = listener;
        }
    }

    public void setOnScriptWindowListener(JsDialogListener listener) {
        if(chromeClient != null) {
            chromeClient.jsDialogListener = listener;
        }
    }

    public void setToolbarOnTouchListener(OnTouchListener tl) {
        toolbarTouchListener = tl;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After destroy() the event is reported as consumed, so nothing else handles it.
        if(!destroyed) {
            if(toolbarTouchListener != null) {
                toolbarTouchListener.onTouch(this, event);
            }
            return super.onTouchEvent(event);
        }

        return true;
    }



    /**
     * Runs the platform search and then tries to call setFindIsUp(true) by reflection. getMethod
     * finds only public methods, so when it is unavailable the exception is swallowed and only the
     * match count is returned. Returns 0 after destroy().
     */
    @Override
    public int findAll(String find) {
        if(!destroyed) {
            int n = super.findAll(find);

            try {
                Method m = WebView.class.getMethod("setFindIsUp", boolean.class);
                m.invoke(this, true);
            } catch (Exception ignore) {
            }

            return n;
        }

        return 0;
    }

    /**
     * The flag is set first so that every guarded override stops during teardown. Listeners are
     * then cleared and both clients detached through super, skipping the overrides that would
     * rewrite the fields. Only after that does the platform destroy run and the counter drop. A
     * second call does nothing, so the counter drops once per instance.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void destroy() {
        if(!destroyed) {
            destroyed = true;
            getSettings().setJavaScriptEnabled(false);

            if(pageClient != null) {
                pageClient.clearListeners();
                super.setWebViewClient(null);
                pageClient = null;
            }

            if(chromeClient != null) {
                chromeClient.releaseContext();
                chromeClient = null;
                super.setWebChromeClient(null);
            }

            super.destroy();
            --instanceCount;
        }
    }

    @Override
    public boolean performClick() {
        // After destroy() the click is reported as handled without platform work. The same holds
        // for long clicks below.
        if(!destroyed) {
            return super.performClick();
        }

        return true;
    }

    @Override
    public boolean performLongClick() {
        if(!destroyed) {
            return super.performLongClick();
        }

        return true;
    }

    @Override
    public void goForward() {
        if(!destroyed) {
            super.goForward();
        }
    }

    @Override
    public void goBack() {
        if(!destroyed) {
            super.goBack();
        }
    }

    @Override
    public void goBackOrForward(int steps) {
        if(!destroyed) {
            super.goBackOrForward(steps);
        }
    }

    public void setManualFocusEnabled(boolean enabled) {
    }

    /**
     * Replaces the single listener. Passing null removes it and leaves scrollListeners unchanged.
     */
    public void setScrollChangeListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * The listeners receive the offset every time it is queried, not only when it changes. Returns
     * 0 after destroy() without notifying them.
     */
    @Override
    public int computeVerticalScrollOffset() {

        if (destroyed) {
            return 0;
        }

        int offset = super.computeVerticalScrollOffset();

        if (scrollListener != null) {
            scrollListener.onVerticalScrollOffset(offset);
        }

        if (scrollListeners.size() > 0) {
            for (ScrollListener listener : scrollListeners) {
                listener.onVerticalScrollOffset(offset);
            }
        }

        return offset;
    }

    /**
     * Scroll range minus the measured height. A range of 3000 and a height of 800 give 2200.
     * Content shorter than the view gives a negative value, for example 500 - 800 = -300.
     */
    public int getMaxScroll() {
        int range = super.computeVerticalScrollRange();
        return range - getMeasuredHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if(!destroyed) {
            if (scrollListener != null) {
                scrollListener.onScrollChanged(this, l, t, oldl, oldt);
            }

            if (scrollListeners.size() > 0) {
                for (ScrollListener listener : scrollListeners) {
                    listener.onScrollChanged(this, l, t, oldl, oldt);
                }
            }

            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

        if (!destroyed) {

            if (scrollListener != null) {
                scrollListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            }

            if (scrollListeners.size() > 0) {
                for (ScrollListener listener : scrollListeners) {
                    listener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
                }
            }

            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {

        if (!destroyed) {

            if (scrollListener != null) {
                scrollListener.onSizeChanged(this, w, h, ow, oh);
            }

            if (scrollListeners.size() > 0) {
                for (ScrollListener listener : scrollListeners) {
                    listener.onSizeChanged(this, w, h, ow, oh);
                }
            }

            super.onSizeChanged(w, h, ow, oh);

        }

    }

    /**
     * Returns 0 unless setTitleBar attached a view, and then returns that view's current height.
     */
    public int getTitleHeight() {
        int titleBarHeight = 0;
        if(titleBar != null && titleBarAttached) {
            titleBarHeight = titleBar.getHeight();
        }

        return titleBarHeight;
    }

    /**
     * Ignores null and the view already set. It uses the setEmbeddedTitleBar method through
     * reflection when DeviceCapability reports support, and otherwise adds the view as a child.
     * Any exception is logged, and titleBar and titleBarAttached keep their old values.
     */
    public void setTitleBar(View titleBarView) {
        if(titleBarView != null && titleBar != titleBarView) {
            try {
                if(DeviceCapability.hasEmbeddedTitleBarSupport()) {
                    Method m = WebView.class.getMethod("setEmbeddedTitleBar", View.class);
                    m.invoke(this, titleBarView);
                } else {
                    addView(titleBarView);
                }

                titleBar = titleBarView;
                titleBarAttached = true;

            } catch (Exception e) {
                LOG.logException(e);
            }
        }
    }

    public String getWebViewTag() {
        return webViewTag;
    }

    public void setWebViewTag(String webViewTag) {
        this.webViewTag = webViewTag;
    }

    /**
     * 120 percent when enlarging, 100 percent otherwise. Nothing is set when text zoom is
     * unsupported.
     */
    public void setTextZoom(boolean enlarge) {
        if (DeviceCapability.supportsTextZoom()) {
            if (enlarge) {
                getSettings().setTextZoom(120);
            } else {
                getSettings().setTextZoom(100);
            }
        }
    }

    /**
     * The platform always receives the client as given. Only a WebViewClientCompat is kept for the
     * listener setters, so passing null or a plain client clears pageClient.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        pageClient = client instanceof WebViewClientCompat ? (WebViewClientCompat)client : null;
        super.setWebViewClient(client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        chromeClient = client instanceof WebChromeClientCompat ? (WebChromeClientCompat)client : null;
        super.setWebChromeClient(client);
    }

    public void setFromAddView(boolean isViewAdd) {
        addedFromView = isViewAdd;
    }

    public HitTestResult getHitTestResultEx() {
        return super.getHitTestResult();
    }

    /**
     * Returns a new wrapper on each call, separate from inAppSettings and starting from the
     * default field values.
     */
    public WebViewSettings getSettingsEx() {
        return new WebViewSettings(getSettings());
    }

    @Override
    public int getVisibleTitleHeight() {
        // Always 0, whatever title bar is attached.
        return 0;
    }

    /**
     * setListeners installs downloadListener through this method, and a later call replaces it.
     */
    @Override
    public void setDownloadListener(DownloadListener listener) {
        super.setDownloadListener(listener);
    }

    public void removeFromParent() {
        // Does nothing when the view has no parent.
        ViewGroup vg = (ViewGroup)getParent();
        if(vg != null) {
            vg.removeView(this);
        }
    }

    public int getNativeScrollX(){
        return getScrollX();
    }

    public int getNativeScrollY() {
        return getScrollY();
    }

    @Override
    public int getContentHeight() {
        // Returns the same scroll range that getMaxScroll uses.
        return computeVerticalScrollRange();
    }

    public View getThis() {
        return this;
    }

}
