/*
 * Shows a view handed over with a WebChromeClient callback as a full-size overlay inside a given
 * container, and removes it again later. showCustomView wraps the view and adds it, hideCustomView
 * removes it and tells the stored callback, and isVideoFullscreen reports whether an overlay is
 * held. All three share customView and customViewCallback. It also supplies a loading view, an
 * indeterminate spinner above an empty text line, and offers no default poster.
 */
package com.peldatia.android.commons.webview.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldatia.android.commons.webview.listener.BackPressHandler;

public class CustomViewContainer implements BackPressHandler {
	/**
	 * Parent that receives every overlay; the loading view also takes its context from it, so it
	 * must be non-null before any call.
	 */
	ViewGroup container = null;
	FrameLayout customView = null;
	private WebChromeClient.CustomViewCallback customViewCallback = null;
	int reserved = 0;

	public CustomViewContainer(ViewGroup container) {
		this.container = container;
	}

	@Override
	public boolean showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		// The passed view is added inside a FrameLayout wrapper that covers the container. A
		// second show() replaces the reference, so hide() then removes only the newest overlay.
		customView = new FrameLayout(view.getContext());
		customViewCallback = callback;
		customView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		customView.setBackgroundColor(0xFFFFFF);
		container.addView(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return true;
	}

	@Override
	public boolean showCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback, int reserved) {
		showCustomView(view, customViewCallback);
		return true;
	}

	@Override
	public boolean hideCustomView() {
		if (customView != null) {
			container.removeView(customView);
			customView = null;
			if (customViewCallback != null) {
				customViewCallback.onCustomViewHidden();
				customViewCallback = null;
			}
			return true;
		}
		return false;
	}

	@Override
	public View getVideoLoadingProgressView() {
		LinearLayout proView = new LinearLayout(container.getContext());
		proView.setOrientation(LinearLayout.VERTICAL);
		ProgressBar progressBar = new ProgressBar(container.getContext());
		progressBar.setIndeterminate(true);
		TextView view = new TextView(container.getContext());
		proView.addView(progressBar);
		proView.addView(view);
		return proView;
	}

	@Override
	public Bitmap getDefaultVideoPoster() {
		return null;
	}

	@Override
	public boolean isVideoFullscreen() {
		return customView != null;
	}
}
