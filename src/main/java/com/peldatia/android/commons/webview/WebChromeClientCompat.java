/*
 * Forwards WebChromeClient callbacks to optional public listener fields, and falls back to
 * behaviour built here or to the platform default when a field is null. JavaScript alert, confirm,
 * prompt and before-unload get an AlertDialog built here only when the WebView's user agent
 * reports Chrome 40 or later; otherwise they go to the platform. Each of those dialogs ends its
 * JsResult through the two inner listener classes. Fullscreen video goes to customViewListener;
 * when that is null and the context is an Activity, a CustomViewContainer is placed over the decor
 * view and kept in customViewHelper so that onHideCustomView can reach it. The file chooser works
 * only after attachFragment has set fileChooserCallback, and the host must forward activity
 * results through handleActivityResult.
 */
package com.peldatia.android.commons.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldatia.android.commons.AppResources;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.permission.PermissionHelper;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.webview.listener.BackPressHandler;
import com.peldatia.android.commons.webview.listener.JsDialogListener;
import com.peldatia.android.commons.webview.listener.GeolocationHandler;
import com.peldatia.android.commons.webview.listener.PageEventListener;
import com.peldatia.android.commons.webview.listener.ProgressListener;
import com.peldatia.android.commons.webview.listener.WindowEventListener;
import com.peldatia.android.commons.webview.urlplugin.FileChooserHandler;
import com.peldatia.android.commons.webview.urlplugin.PermissionType;
import com.peldatia.android.commons.webview.util.CustomViewContainer;
import com.peldatia.android.commons.webview.util.DeviceCapability;
import com.peldatia.android.commons.webview.util.WebViewExtension;

import java.net.MalformedURLException;
import java.net.URL;

@SuppressLint("NewApi")
public class WebChromeClientCompat extends WebChromeClient {
    /**
     * Package-visible and static, so WebViewClientCompat also logs through this same logger.
     */
    static Logger log = Logger.forTag("WebChromeClientCompat");

    public ProgressListener progressListener = null;
    /**
     * When set, a geolocation prompt first runs a runtime location permission request; when null,
     * the platform default answers the prompt.
     */
    public GeolocationHandler locationAgreement = null;
    /**
     * This field and the next hold the most recent prompt's callback and origin. Each new prompt
     * overwrites them, so code outside this class can answer the latest prompt after the
     * asynchronous permission flow.
     */
    public GeolocationPermissions.Callback geolocationCallback;
    public String geolocationOrigin;
    public PageEventListener chromeListener = null;
    /**
     * When non-null, this listener takes over fullscreen views; customViewHelper below is only
     * created and used when it is null.
     */
    public BackPressHandler customViewListener = null;
    /**
     * Null until attachFragment runs; while it is null, onShowFileChooser returns false.
     */
    public FileChooserHandler.FileChooserCallback fileChooserCallback;
    public JsDialogListener jsDialogListener = null;
    public WindowEventListener windowListener = null;

    /**
     * Shared by the geolocation, video and file chooser paths; geolocation casts it to Activity,
     * and the video fallback needs it to be an Activity.
     */
    public Context context = null;
    public WebViewExtension.ActivityProvider activityProvider = null;
    public BackPressHandler customViewHelper = null;

    /**
     * Created by attachFragment, and receives chooser results through handleActivityResult.
     */
    FileChooserHandler fileChooserHandler = null;

    private View loadingView = null;

    // ==== initialize ====================
    public WebChromeClientCompat(Context context) {
        this.context = context;
    }

    // ==== extensions ====================
    public void setActivityProvider(WebViewExtension.ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }

    public void setPageEventListener(PageEventListener listener) {
        this.chromeListener = listener;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // With no callback set, the file chooser is reported as not handled so the platform
        // default applies. The WebView is passed as null to the callback.
        if (fileChooserCallback == null) return false;
        fileChooserCallback.onShowFileChooser(null, filePathCallback, fileChooserParams);
        // Returning true tells WebView that filePathCallback will be invoked later by the chooser
        // flow.
        return true;
    }

    // === log ========
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        log.i("Log : " + consoleMessage.message() + "line :" + consoleMessage.lineNumber() + "SourceID : " + consoleMessage.sourceId());
        // Returns super's result, so the message counts as unhandled unless the base class says
        // otherwise.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        // Legacy overload of the console callback, logged in the same format as the ConsoleMessage
        // version.
        log.i("Log : " + message + "line :" + lineNumber + "SourceID : " + sourceID);
    }

    // === progress bar ========
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs from 0 to 100 and reaches the listener before the base class sees it.
        if (progressListener != null) {
            progressListener.onProgressChanged(view, newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (chromeListener != null) {
            chromeListener.onReceivedIcon(view, icon);
        }
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (chromeListener != null) {
            chromeListener.onReceivedTouchIconUrl(view, url, precomposed);
        }
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }
    
    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (chromeListener != null) chromeListener.onReceivedTitle(view, title);
        super.onReceivedTitle(view, title);
    }

    // === html5 properties ====================

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the estimated size and ignores the current and total quotas: an estimate of
        // 5 MB yields a 10 MB quota.
        quotaUpdater.updateQuota(estimatedSize * 2);
    }

    @Override
    @Deprecated
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
    }
    
    // ==== geo location ====================
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        this.geolocationOrigin = origin;
        this.geolocationCallback = callback;
        
        if (locationAgreement != null) {
            // context must be an Activity at this point; the prompt is answered asynchronously in
            // one of the two callbacks below.
            PermissionHelper.requestPermission((Activity) context, PermissionType.LOCATION, new PermissionHelper.PermissionDeferredCallback() {
                @Override
                public void onResult(boolean isGranted) {
                    // The agreement handler is asked with the origin and a null callback, and the
                    // grant result is not passed to it. Returning true means the handler answers
                    // the saved geolocationCallback itself.
                    boolean hasLocationAgreement = locationAgreement.onShowPrompt(origin, null);

                    if (hasLocationAgreement) {
                        return;
                    }

                    log.i("Location Agreement not setting.. 1");

                    // Allows location for this origin without retaining the decision, so the next
                    // visit prompts again.
                    callback.invoke(origin, true, false);
                }

                @Override
                public void onLater() {
                    // A deferred request denies location for this origin, also without retaining
                    // the decision.
                    callback.invoke(origin, false, false);
                }
            });
        }
        else {
            log.i("Location Agreement not setting.. 2");
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    // === video ====================
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (!DeviceCapability.isHardwareAccelerated()) {
            // 하드웨어 가속이 없는 경우에만 재생 중 화면 유지
            view.setKeepScreenOn(true);
        }
        // A listener that returns false stops handling here; with no listener, the view is shown
        // over the activity's window.
        if (customViewListener != null) {
            if (!customViewListener.showCustomView(view, callback)) {
                return;
            }
        }
        else {
            if (context instanceof Activity) {
                // The fallback container covers the window's decor view and is stored so
                // onHideCustomView can remove it later.
                customViewHelper = new CustomViewContainer((ViewGroup) ((Activity) context).getWindow().getDecorView());
                customViewHelper.showCustomView(view, callback);
            }
        }
    }
    
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        if (!DeviceCapability.isHardwareAccelerated()) {
            // 하드웨어 가속이 없는 경우에만 재생 중 화면 유지
            view.setKeepScreenOn(true);
        }
        // Same flow as the two-argument overload, but the requested orientation is only passed to
        // the listener; the fallback container ignores it.
        if (customViewListener != null) {
            if (!customViewListener.showCustomView(view, callback, requestedOrientation)) {
                return;
            }
        }
        else {
            if (context instanceof Activity) {
                customViewHelper = new CustomViewContainer((ViewGroup) ((Activity) context).getWindow().getDecorView());
                customViewHelper.showCustomView(view, callback);
            }
        }
    }
    
    @Override
    public void onHideCustomView() {
        // A listener that is present decides on its own, and customViewHelper is not consulted.
        // The helper is not cleared after hiding, so it stays in place until the next
        // onShowCustomView replaces it.
        if (customViewListener != null) {
            if (!customViewListener.hideCustomView()) {
                return;
            }
        }
        else if (customViewHelper != null) {
            customViewHelper.hideCustomView();
            return;
        }
    }
    
    @Override
    public View getVideoLoadingProgressView() {
        // The listener supplies the loading view and poster whenever it is set, even if it returns
        // null.
        return customViewListener != null ? customViewListener.getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
    }
    
    @Override
    public Bitmap getDefaultVideoPoster() {
        return customViewListener != null ? customViewListener.getDefaultVideoPoster() : super.getDefaultVideoPoster();
    }
    
    // === create/close window ====================
    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        // Returning true obliges the handler to deliver a new WebView through resultMsg; the
        // platform default creates no window.
        return (windowListener != null) ?
            windowListener.onCreateWindow(view, dialog, userGesture, resultMsg) :
            super.onCreateWindow(view, dialog, userGesture, resultMsg);
    }

    @Override
    public void onCloseWindow(WebView view) {
        if (windowListener != null) {
            windowListener.onCloseWindow(view);
        }
        else {
            super.onCloseWindow(view);
        }
    }

    // ==== window object ====================
    
    /**
     * 웹뷰에서 사용중인 chrome 이 modern chrome(버전 40 이상)이면 true
     */
    boolean isModernChrome(WebView view) {
        String currentUA = null;
        String userAgent = view.getSettings().getUserAgentString();
        // Parses the major version after "Chrome/": for a user agent holding
        // "Chrome/96.0.4664.45", start points at "96", the next dot ends it, and 96 >= 40 gives
        // true, while "Chrome/39.0" gives false.
        int chromePos = userAgent.indexOf("Chrome/");
        // Requires index greater than 0, so a user agent that begins with "Chrome/" counts as not
        // modern.
        if (chromePos > 0) {
            // 7 is the length of "Chrome/".
            int start = chromePos + 7;
            int dot = userAgent.indexOf(".", start);
            if (dot > 0) {
                currentUA = userAgent.substring(start, dot).trim();
                try {
                    // A non-numeric version throws, the exception is swallowed, and the method
                    // falls through to false.
                    int verson = Integer.parseInt(currentUA);
                    if (verson >= 40) {
                        return true;
                    }
                }
                catch (Exception e) {
                }
            }
        }
        return false;
    }

    // ==== JS dialog ====================
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // A listener takes full control, and its return value goes straight back to WebView.
        if (jsDialogListener != null) {
            return jsDialogListener.onJsAlert(view, url, message, result);
        }
        
        if (isModernChrome(view)) {
            Context context = view.getContext();
            // With no live Activity the result is cancelled, so the page is not left blocked, and
            // true is returned, so the platform shows nothing either.
            if (context == null || !(context instanceof Activity) || ((Activity)context).isFinishing()) {
                result.cancel();
                return true;
            }
    
            String title = resolveDialogTitle(context, url);
            int positiveButtonText = AppResources.CommonStrings.common_dialog_ok;
            int negativeButtonText = AppResources.CommonStrings.common_dialog_cancel;
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            // Included back key cancel listener
            builder.setOnCancelListener(new JsResultCancelListener(result));
            builder.setMessage(message);
            // The alert has only an OK button that confirms; dismissing it by back key or by
            // touching outside cancels.
            builder.setPositiveButton(positiveButtonText, new JsResultClickListener(result, null));
    
            // show() returns at once; the page's JavaScript stays paused until the JsResult is
            // confirmed or cancelled.
            builder.show();
            return true;
        }
        else {
            return super.onJsAlert(view, url, message, result);
        }
    }
    
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (jsDialogListener != null) {
            return jsDialogListener.onJsConfirm(view, url, message, result);
        }
        
        if (isModernChrome(view)) {
            Context context = view.getContext();
            if (context == null || !(context instanceof Activity) || ((Activity)context).isFinishing()) {
                result.cancel();
                return true;
            }
            
            String title = resolveDialogTitle(context, url);
            int positiveButtonText = AppResources.CommonStrings.common_dialog_ok;
            int negativeButtonText = AppResources.CommonStrings.common_dialog_cancel;
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            // Included back key cancel listener
            builder.setOnCancelListener(new JsResultCancelListener(result));
            builder.setMessage(message);
            builder.setPositiveButton(positiveButtonText, new JsResultClickListener(result, null));
            // The Cancel button cancels the result, which makes the page's confirm() return false.
            builder.setNegativeButton(negativeButtonText, new JsResultCancelListener(result));
    
            builder.show();
            return true;
        }
        else {
            return super.onJsConfirm(view, url, message, result);
        }
    }
    
    @Override
    public boolean onJsPrompt(WebView view, String url,String message, String defaultValue, JsPromptResult result) {
        if (jsDialogListener != null) {
            return jsDialogListener.onJsPrompt(view, url, message, defaultValue, result);
        }
        
        if (isModernChrome(view)) {
            Context context = view.getContext();
            if (context == null || !(context instanceof Activity) || ((Activity)context).isFinishing()) {
                result.cancel();
                return true;
            }

            String title = resolveDialogTitle(context, url);
            int positiveButtonText = AppResources.CommonStrings.common_dialog_ok;
            int negativeButtonText = AppResources.CommonStrings.common_dialog_cancel;
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            // Included back key cancel listener
            builder.setOnCancelListener(new JsResultCancelListener(result));
            
            LayoutInflater factory = LayoutInflater.from(context);
            // The prompt layout must contain views with the ids value and message; the input
            // starts out filled with defaultValue.
            final View v = factory.inflate(AppResources.Layout.common_dialog_js_prompt, null);
            final EditText promptValue = v.findViewById(AppResources.Id.value);
            promptValue.setText(defaultValue);
            
            // Passing the EditText makes the click listener confirm with the typed text instead of
            // a plain confirm.
            builder.setPositiveButton(positiveButtonText, new JsResultClickListener(result, promptValue));
            TextView messageTextView = v.findViewById(AppResources.Id.message);
            messageTextView.setText(message);
            builder.setView(v);
            builder.setNegativeButton(negativeButtonText, new JsResultCancelListener(result));
            
            builder.show();
            return true;
        }
        else {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
    
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        if (jsDialogListener != null) {
            return jsDialogListener.onJsBeforeUnload(view, url, message, result);
        }
        
        if (isModernChrome(view)) {
            Context context = view.getContext();
            if (context == null || !(context instanceof Activity) || ((Activity)context).isFinishing()) {
                result.cancel();
                return true;
            }
            
            String title = context.getString(AppResources.CommonStrings.common_js_dialog_before_unload_title);
            // A non-blank page message is replaced by the app's own before-unload text; a blank
            // one is passed through as it is.
            String resolvedMessage = !StringUtils.isBlank(message) ? context.getString(AppResources.CommonStrings.common_js_dialog_before_unload) : message;
            int positiveButtonText = AppResources.CommonStrings.common_js_dialog_before_unload_positive_button;
            int negativeButtonText = AppResources.CommonStrings.common_js_dialog_before_unload_negative_button;
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            // Included back key cancel listener
            builder.setOnCancelListener(new JsResultCancelListener(result));
            builder.setMessage(resolvedMessage);
            // Confirming lets the navigation away from the page go ahead, and the negative button
            // or a cancel keeps the page.
            builder.setPositiveButton(positiveButtonText, new JsResultClickListener(result, null));
            builder.setNegativeButton(negativeButtonText, new JsResultCancelListener(result));
    
            builder.show();
            return true;
        }
        else {
            return super.onJsBeforeUnload(view, url, message, result);
        }
    }
    
    @Override
    public boolean onJsTimeout() {
        // Delegates the decision on whether long-running scripts may be interrupted.
        if (jsDialogListener != null) {
            return jsDialogListener.onJsTimeout();
        }
        else {
            return super.onJsTimeout();
        }
    }
    
    /**
     * Serves both as the dialog's cancel listener and as the negative button handler, so back key,
     * outside touch and Cancel all end in result.cancel().
     */
    private class JsResultCancelListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
        JsResult result;
        
        private JsResultCancelListener(JsResult result) {
            this.result = result;
        }
        
        @Override
        public void onCancel(DialogInterface dialog) {
            result.cancel();
        }
        
        @Override
        public void onClick(DialogInterface dialog, int which) {
            result.cancel();
        }
    }
    
    private class JsResultClickListener implements DialogInterface.OnClickListener {
        private JsResult result;
        private EditText input;
        
        public JsResultClickListener(JsResult result, EditText input) {
            this.result = result;
            this.input = input;
        }
        
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only onJsPrompt passes an EditText, so the cast to JsPromptResult applies only to
            // prompt dialogs; every other dialog gets a plain confirm.
            if (input == null) {
                result.confirm();
            } else {
                ((JsPromptResult)result).confirm(input.getText().toString());
            }
        }
    }
    
    // ==== external app property ====================

    /**
     * 엑티비티가 종류되는 경우 호출필요함
     */
    public void releaseContext() {
        // Once released, the video fallback is skipped because null is not an Activity,
        // geolocation passes null as its Activity, and attachFragment would build its handler with
        // a null context.
        this.context = null;
    }
    
    /**
     * FileChooser 이용하기 위해서 Fragment 연결
     *
     * @param fragment
     */
    public void attachFragment(Fragment fragment) {
        // Uses the current context, so this must run before releaseContext. Each call replaces
        // both the handler and the callback.
        fileChooserHandler = new FileChooserHandler(context, fragment);
        fileChooserCallback = new FileChooserHandler.FileChooserCallback() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Below Lollipop the chooser is reported as not handled. The webView argument
                // arrives here as null from onShowFileChooser.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    return fileChooserHandler.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }
                else {
                    return false;
                }
            }
        };
    }

    /**
     * The host Activity or Fragment must forward its results here; before attachFragment they are
     * ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (fileChooserHandler != null) {
            fileChooserHandler.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    private String resolveDialogTitle(final Context context, final String javascriptCallUrl) {
        String title;
        // data: URLs get the default title because they have no host to show.
        if (URLUtil.isDataUrl(javascriptCallUrl)) {
            title = context.getString(AppResources.CommonStrings.common_js_title_default);
        }
        else {
            try {
                URL javascriptURL = new URL(javascriptCallUrl);
                title = context.getString(AppResources.CommonStrings.common_js_title, javascriptURL.getProtocol() + "://" + javascriptURL.getHost());
            }
            catch (MalformedURLException ignored) {
                // A string that java.net.URL cannot parse, such as one without a scheme, is used
                // unchanged as the title.
                title = javascriptCallUrl;
            }
        }
        return title;
    }
    
}
