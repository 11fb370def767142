/*
 * Adds fullscreen video, JavaScript dialogs, file choosing and geolocation prompts to a WebView
 * for one activity. For video, the page's custom view is placed in a black frame over the window's
 * decor view, the window goes fullscreen and landscape, and hiding undoes this in reverse. Each
 * JavaScript dialog goes first to a JsDialogListener if set, then to built-in AlertDialogs when
 * the user agent reports Chrome 40 or later, else to the framework. File choosing works only after
 * attachFragment, and the host must forward activity results through onActivityResult.
 */
package com.peldatia.android.commons.webview.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.peldatia.android.commons.R;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.webview.listener.GeolocationHandler;
import com.peldatia.android.commons.webview.listener.JsDialogListener;
import com.peldatia.android.commons.webview.listener.PageEventListener;
import com.peldatia.android.commons.webview.urlplugin.FileChooserHandler;

import java.net.MalformedURLException;
import java.net.URL;

public class FullscreenChromeClient extends WebChromeClient {
	/**
	 * One shared params object serves both the frame and the video view.
	 */
	private final static FrameLayout.LayoutParams FULL_SCREEN_PARAMS =
			new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	private Activity activity = null;
	private View customView;
	private FrameLayout fullscreenContainer;
	private WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * Orientation before going to landscape, restored on hide and written into the window params
	 * when leaving fullscreen.
	 */
	private int savedOrientation;
	/**
	 * When set, it takes over all four JavaScript dialog callbacks completely.
	 */
	JsDialogListener manager;
	FileChooserHandler chooser = null;
	GeolocationHandler geolocationHandler;
	public FullscreenChromeClient(Activity activity) {
		this.activity = activity;
	}

	public void setManager(JsDialogListener manager) {
		this.manager = manager;
	}

	PageEventListener extension;
	public void setPageEventListener(PageEventListener extension) {
		this.extension = extension;
	}

	public void setGeolocationHandler(GeolocationHandler geolocationHandler) {
		this.geolocationHandler = geolocationHandler;
	}

	@Override
	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Only one overlay at a time: a second request is told at once that its view is
			// hidden, and super is skipped.
			if (customView != null) {
				callback.onCustomViewHidden();
				return;
			}

			this.savedOrientation = activity.getRequestedOrientation();
			// The cast expects the decor view to be a FrameLayout.
			FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
			this.fullscreenContainer = new BlackFrameLayout(activity);
			fullscreenContainer.addView(view, FULL_SCREEN_PARAMS);
			decorView.addView(fullscreenContainer, FULL_SCREEN_PARAMS);
			this.customView = view;
			setFullscreen(true);
			this.customViewCallback = callback;
			try {
				// A failure to change orientation is ignored, so the overlay still stays up.
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} catch (Throwable ignored) {}
		}
		super.onShowCustomView(view, callback);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (extension != null) {
			extension.onReceivedTitle(view, title);
		}
		super.onReceivedTitle(view, title);
	}

	@Override
	public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
		// The page's requested orientation is not used; the two-argument form always picks
		// landscape.
		onShowCustomView(view, callback);
	}

	@Override
	public void onHideCustomView() {
		if (customView == null) {
			return;
		}

		// Must run before customView is cleared, since setFullscreen resets system UI flags on
		// that view.
		setFullscreen(false);
		FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
		decorView.removeView(fullscreenContainer);
		fullscreenContainer = null;
		customView = null;
		// Non-null here because show sets it together with customView.
		customViewCallback.onCustomViewHidden();
		try {
			activity.setRequestedOrientation(savedOrientation);
		} catch (Throwable ignored) {}
	}
	FileChooserHandler.FileChooserCallback chooserListener;
	@Override
	public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		// Once a listener exists, true goes back to the WebView; the listener's own return value
		// is not passed on.
		if (chooserListener != null) {
			chooserListener.onShowFileChooser(webview, filePathCallback, fileChooserParams);
			return true;
		}
		return super.onShowFileChooser(webview, filePathCallback, fileChooserParams);
	}

	/**
	 * Ties file choosing to this activity and fragment; calling again replaces both the handler
	 * and the listener.
	 */
	public void attachFragment(Fragment fragment) {
		this.chooser = new FileChooserHandler(activity, fragment);
		this.chooserListener = new FileChooserHandler.FileChooserCallback() {
			@Override
			public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// FileChooserParams exists only from Lollipop, so older versions decline.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					return chooser.onShowFileChooser(webview, filePathCallback, fileChooserParams);
				}
				return false;
			}
		};
	}

	/**
	 * Black backdrop for fullscreen video that takes every touch, so taps never reach the page
	 * beneath.
	 */
	private static class BlackFrameLayout extends FrameLayout {

		public BlackFrameLayout(Context context) {
			super(context);
			setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return true;
		}
	}

	/**
	 * Toggles FLAG_FULLSCREEN through the window attributes. When disabling it also writes
	 * savedOrientation into the params and makes system UI visible on the custom view if one is
	 * still held.
	 */
	private void setFullscreen(boolean enabled) {
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		if (enabled) {
			winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		} else {
			winParams.screenOrientation = savedOrientation;
			winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			if (customView != null) {
				customView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			}
		}
		win.setAttributes(winParams);
	}

	private String getTitle(Context context, String url) {
		String title;
		if (URLUtil.isDataUrl(url)) {
			title = context.getString(R.string.common_js_title_default);
		} else {
			try {
				URL jsUrl = new URL(url);
				title = context.getString(R.string.common_js_title, jsUrl.getProtocol() + "://" + jsUrl.getHost());
			} catch (MalformedURLException e) {
				title = url;
			}
		}
		return title;
	}

	/**
	 * Trace: "... Chrome/96.0.4664.45 ..." gives idx after "Chrome/", the next dot ends "96", and
	 * 96 >= 40 returns true. A missing token, no dot or a non-number returns false.
	 */
	boolean isModernChrome(WebView webView) {
		String str = webView.getSettings().getUserAgentString();
		int idx = str.indexOf("Chrome/");
		if (idx > 0) {
			idx += 7;
			int end = str.indexOf(".", idx);
			if (end > 0) {
				String chromeVersion = str.substring(idx, end).trim();
				try {
					int version = Integer.parseInt(chromeVersion);
					if (version >= 40) {
						return true;
					}
				} catch (Exception ignore) {
				}
			}
		}
		return false;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		if (manager != null) {
			return manager.onJsAlert(view, url, message, result);
		}
		if (isModernChrome(view)) {
			Context context = view.getContext();
			// A dialog needs a live Activity; otherwise the result is cancelled and true stops the
			// WebView showing its own.
			if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
				result.cancel();
				return true;
			}

			String title = getTitle(context, url);
			final int okButtonLabel = R.string.common_dialog_ok;
			final int cancelButtonLabel = R.string.common_dialog_cancel;

			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle(title);
			// Back or outside-tap dismissal cancels the result, so the page's script is not left
			// waiting.
			dialog.setOnCancelListener(new CancelResultListener(result));
			dialog.setMessage(message);
			dialog.setPositiveButton(okButtonLabel, new ConfirmResultListener(result, null));
			dialog.show();
			return true;
		}
		// default
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		if (manager != null) {
			return manager.onJsConfirm(view, url, message, result);
		}
		if (isModernChrome(view)) {
			Context context = view.getContext();
			if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
				result.cancel();
				return true;
			}
			String title = getTitle(context, url);
			final int okButtonLabel = R.string.common_dialog_ok;
			final int cancelButtonLabel = R.string.common_dialog_cancel;

			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle(title);
			dialog.setOnCancelListener(new CancelResultListener(result));
			dialog.setMessage(message);
			dialog.setPositiveButton(okButtonLabel, new ConfirmResultListener(result, null));
			dialog.setNegativeButton(cancelButtonLabel, new CancelResultListener(result));
			dialog.show();
			return true;
		}
		// default
		return super.onJsConfirm(view, url, message, result);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
		if (manager != null) {
			return manager.onJsPrompt(view, url, message, defaultValue, result);
		}
		if (isModernChrome(view)) {
			Context context = view.getContext();
			if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
				result.cancel();
				return true;
			}

			String title = getTitle(context, url);
			final int okButtonLabel = R.string.common_dialog_ok;
			final int cancelButtonLabel = R.string.common_dialog_cancel;

			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle(title);
			dialog.setOnCancelListener(new CancelResultListener(result));
			View dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog_js_prompt, null);
			EditText input = dialogView.findViewById(R.id.value);
			input.setText(defaultValue);
			dialog.setPositiveButton(okButtonLabel, new ConfirmResultListener(result, input));
			TextView messageText = dialogView.findViewById(R.id.message);
			messageText.setText(message);
			dialog.setView(dialogView);
			dialog.setNegativeButton(cancelButtonLabel, new CancelResultListener(result));
			dialog.show();
			return true;
		}
		// default
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
		if (manager != null) {
			return manager.onJsBeforeUnload(view, url, message, result);
		}
		if (isModernChrome(view)) {
			Context context = view.getContext();
			if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
				result.cancel();
				return true;
			}

			String title = context.getString(R.string.common_js_dialog_before_unload_title);
			if (!StringUtils.isNotEmpty(message)) {
				message = context.getString(R.string.common_js_dialog_before_unload);
			}
			final int okButtonLabel = R.string.common_js_dialog_before_unload_positive_button;
			final int cancelButtonLabel = R.string.common_js_dialog_before_unload_negative_button;

			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle(title);
			dialog.setOnCancelListener(new CancelResultListener(result));
			dialog.setMessage(message);
			dialog.setPositiveButton(okButtonLabel, new ConfirmResultListener(result, null));
			dialog.setNegativeButton(cancelButtonLabel, new CancelResultListener(result));
			dialog.show();
			return true;
		}
		// default
		return super.onJsBeforeUnload(view, url, message, result);
	}

	/**
	 * Serves as both cancel and click listener, so the negative button and a dismissal end the
	 * result the same way.
	 */
	public static class CancelResultListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
		JsResult result;
		public CancelResultListener(JsResult result) {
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

	/**
	 * With an input, the result is cast to JsPromptResult and confirmed with its text, so an input
	 * must be paired only with a prompt result.
	 */
	public static class ConfirmResultListener implements DialogInterface.OnClickListener {
		private JsResult result;
		private EditText input;

		public ConfirmResultListener(JsResult result, EditText input) {
			this.result = result;
			this.input = input;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (input == null) {
				result.confirm();
			} else {
				((JsPromptResult) result).confirm(input.getText().toString());
			}
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// A set handler decides the prompt alone; without one the framework default runs.
		if (geolocationHandler != null) {
			geolocationHandler.onShowPrompt(origin, callback);
		} else {
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}
	}

	/**
	 * Results arriving before attachFragment are dropped.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (chooser != null) {
			chooser.onActivityResult(requestCode, resultCode, intent);
		}
	}
}
