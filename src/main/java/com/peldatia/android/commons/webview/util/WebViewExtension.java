/*
 * Base for URL and activity-result handlers: every hook declines with false or does nothing, and
 * getOrder gives -1, so a subclass overrides only what it needs. The protected constructor leaves
 * creation to subclasses and same-package code, and activityProvider is left for them to fill.
 */
package com.peldatia.android.commons.webview.util;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

@SuppressWarnings("unused")
public class WebViewExtension {
	protected ActivityProvider activityProvider = null;

	protected WebViewExtension() {}

	public int getOrder() {
		return -1;
	}

	public boolean shouldHandleUrl(String uri) {
		return false;
	}

	public boolean onActivityResult(WebView webView, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void onReset() {

	}
	public boolean onMessage(WebView webView, String url, Object extra) {
		return false;
	}

	public interface ActivityProvider {
		Activity getHostActivity();
	}
}
