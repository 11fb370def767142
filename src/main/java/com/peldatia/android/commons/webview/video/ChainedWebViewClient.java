/*
 * Passes URL loads in a WebView through an ordered list of WebViewExtension handlers, which may
 * take over a load. Loads reach shouldOverrideUrlLoading, the optional PageListener is told, and
 * dispatchUrl asks each handler in turn. The list starts with one default plug-in; handlers added
 * later go in front of it, so the newest is asked first. Page-finished events are passed to the
 * listener before the framework.
 */
package com.peldatia.android.commons.webview.video;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldatia.android.commons.webview.urlplugin.DefaultUriPlugIn;
import com.peldatia.android.commons.webview.util.WebViewExtension;

import java.util.Vector;

public class ChainedWebViewClient extends WebViewClient {
	/**
	 * Order here alone sets priority; getOrder is not consulted.
	 */
	public Vector<WebViewExtension> handlers = new Vector<WebViewExtension>();
	public ChainedWebViewClient(WebViewExtension.ActivityProvider activityProvider) {
		handlers.add(new DefaultUriPlugIn(activityProvider));
	}
	public PageListener listener = null;

	public interface PageListener {
		void onUrlLoading(WebView webView, String url);
		void onPageFinished(WebView webView, String url);
	}

	public void setListener(PageListener listener) {
		this.listener = listener;
	}

	public void addHandler(WebViewExtension extension) {
		// Inserting at index 0 keeps the default plug-in from the constructor last.
		handlers.add(0, extension);
	}
	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		// The framework default for this variant forwards to the String overload below, so both
		// paths reach dispatchUrl.
		return super.shouldOverrideUrlLoading(view, request);
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url == null)
			return false;
		// The listener hears of every non-null URL, whether or not a handler later takes it.
		if (listener != null)
			listener.onUrlLoading(view, url);

		StringBuffer runtimeUrl = new StringBuffer(url);
		return dispatchUrl(view, runtimeUrl);
	}

	/**
	 * Returns true only when a handler both claims the URL and handles it in onMessage; a claim
	 * whose onMessage returns false lets later handlers try. With no handlers, or a null list, it
	 * returns false and the WebView loads the URL itself.
	 */
	boolean dispatchUrl(WebView webView, StringBuffer runtimeUrl) {
		String url = runtimeUrl.toString();
		boolean handled = false;
		if (handlers == null || handlers.isEmpty()) {
			return handled;
		}
		for (WebViewExtension ext : handlers) {
			if (ext.shouldHandleUrl(url)) {
				handled = ext.onMessage(webView, url, null);
				if (handled) break;
			}
		}
		return handled;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (listener != null) {
			listener.onPageFinished(view, url);
		}
		super.onPageFinished(view, url);
	}

	public void clearHandlers() {
		// Also drops the default plug-in, so afterwards every URL goes to the WebView.
		handlers.removeAllElements();
	}
}
