/*
 * Keeps one shared record of registered WebViews and a run state, so WebView timers are resumed
 * when a view first needs them and paused when the last view leaves. resume registers the view,
 * moves NONE or PAUSED to RUNNING and resumes timers; removeWebView drops a view and pauses once
 * the list is empty while RUNNING. WebView timer calls act on all WebViews in the process, so one
 * instance stands for the rest.
 */
package com.peldatia.android.commons.webview.util;

import android.webkit.WebView;

import java.util.Vector;

public class WebTimerManager {
	public static Mode mode = Mode.None;
	static WebTimerManager instance = null;
	/**
	 * Moves with add and remove calls, while resume and getCount report 0 whenever the vector is
	 * empty.
	 */
	int count = 0;
	Vector<WebView> webViews = new Vector<WebView>();
	enum State {NONE, RUNNING, PAUSED}
	State state = State.NONE;
	boolean ready = false;
	WebView webView = null;
	public static WebTimerManager getInstance() {
		if (instance == null) {
			instance = new WebTimerManager();
			instance.ready = false;
		}
		return instance;
	}

	public boolean isReady() {
		return ready;
	}
	public void addWebView(WebView webView) {
		count++;
		webViews.add(webView);
	}

	/**
	 * Trace: resume(a) from NONE adds a, count 1, RUNNING, resumes timers, returns 1; resume(b)
	 * only adds, returns 2.
	 */
	public int resume(WebView webView) {
		if (webView != null && !webViews.contains(webView)) {
			addWebView(webView);
		}
		if (webViews.size() == 0) {
			return 0;
		} else if (state == State.NONE || state == State.PAUSED) {
			if (webView == null) {
				// Reassigns the parameter, not the field set by setWebView.
				webView = webViews.lastElement();
			}
			state = State.RUNNING;
			webView.resumeTimers();
		}
		return count;
	}
	public int getCount(WebView webView) {
		return (webViews.size() == 0) ? 0 : count;
	}
	public void setWebView(WebView webView) {
		this.webView = webView;
	}

	public void removeWebView(WebView webView) {
		webViews.removeElement(webView);
		if (state == State.RUNNING && webViews.size() == 0) {
			webView.pauseTimers();
			state = State.PAUSED;
		}
		count--;
	}

	public enum Mode {None, Controlled}

}
