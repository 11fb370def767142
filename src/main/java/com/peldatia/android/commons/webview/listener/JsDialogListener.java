package com.peldatia.android.commons.webview.listener;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

/**
 * 자바스크립트 alert, prompt, confirm에 대한 앱 동작을 정의한 인터페이스
 */
public interface JsDialogListener {

    /**
     * Tell the client to display a javascript alert dialog.
     *
     * @param view    The WebView that initiated the callback.
     * @param url     The url of the page requesting the dialog.
     * @param message Message to be displayed in the window.
     * @param result  A JsResult to confirm that the user hit enter.
     * @return True if the client will proceed with the alert dialog.
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result);

    /**
     * Tell the client to display a prompt dialog to the user. If the client
     * returns true, WebView will assume that the client will handle the prompt
     * dialog and call the appropriate JsPromptResult method.
     *
     * @param view         The WebView that initiated the callback.
     * @param url          The url of the page requesting the dialog.
     * @param message      Message to be displayed in the window.
     * @param defaultValue The default value displayed in the prompt dialog.
     * @param result       A JsPromptResult used to send the user's reponse to
     *                     javascript.
     * @return True if the client will proceed with the prompt dialog.
     */
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

    /**
     * Tell the client to display a confirm dialog to the user.
     *
     * @param view    The WebView that initiated the callback.
     * @param url     The url of the page requesting the dialog.
     * @param message Message to be displayed in the window.
     * @param result  A JsResult used to send the user's response to
     *                javascript.
     * @return True if the client will proceed with the confirm dialog.
     */
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result);

    public boolean isEnabled();

    /**
     * Notify the host application that a page wants to display a javascript
     * confirm dialog asking the user if they want to leave the current page.
     * The default value of the <code>result</code> parameter is <code>false</code>
     * and should be changed to <code>true</code> if the client wants to proceed
     * with the navigation.
     *
     * @param view    The WebView that initiated the callback.
     * @param url     The URL of the page requesting to leave the current page.
     * @param message Message to be displayed in the window.
     * @param result  Used to send the user's response to javascript.  The
     *                default value is <code>false</code>.
     * @return <code>true</code> if the webview is using this callback
     * false otherwise
     */
    public boolean onJsBeforeUnload(WebView view, String url,
                                    String message, JsResult result);

    /**
     * Tell the client that a script has run too long; true lets it keep running.
     */
    default boolean onJsTimeout() {
        return true;
    }
}
