/*
 * Hosts a WebView inside a fragment: it creates the WebView in onCreateView, routes the WebView's
 * client callbacks back to this class as the page-load listener, and loads the "url" argument.
 * Outgoing loads pass through the registered UrlHandler objects and the UrlUtils scheme checks
 * before they reach the WebView. The lifecycle callbacks pause and resume the WebView and its
 * process-wide timers, either through the WebViewTimers singleton when it is managed or through a
 * static flag that all instances share. In slide-window mode, instances stack in a static list;
 * the top one is swapped to a bitmap snapshot when another is registered, and restored when the
 * one above it is unregistered.
 */
package com.peldatia.android.commons.webview.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peldatia.android.commons.R;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtils;
import com.peldatia.android.commons.webview.WebViewCompat;
import com.peldatia.android.commons.webview.PageCallback;
import com.peldatia.android.commons.webview.listener.PageLoadListener;
import com.peldatia.android.commons.webview.listener.ActivityResultHandler;
import com.peldatia.android.commons.webview.listener.BackHandler;
import com.peldatia.android.commons.webview.listener.UrlOverrideHandler;
import com.peldatia.android.commons.webview.navigation.NavigationHandler;
import com.peldatia.android.commons.webview.navigation.UrlUtils;
import com.peldatia.android.commons.webview.InAppWebChromeClient;
import com.peldatia.android.commons.webview.support.WebViewUtils;
import com.peldatia.android.commons.webview.support.UrlHandler;
import com.peldatia.android.commons.webview.support.WebViewTimers;
import com.peldatia.android.commons.webview.support.WebViewConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

@SuppressLint("NewApi")
public class WebViewFragment extends Fragment implements PageLoadListener, UrlHandler.UrlHandlerCallback {

	static Logger log = Logger.getLogger("InAppWebViewFragment");
	/**
	 * Shared by every instance because WebView timers are global to the process; it starts true so
	 * that the first fragment to resume actually resumes them.
	 */
	protected static boolean timersPaused = true;

	/**
	 * Stack of slide-window fragments in registration order; the last element is treated as the
	 * top, visible one.
	 */
	public static ArrayList<WebViewFragment> fragments = new ArrayList<WebViewFragment>();
	ReloadTask pendingReload;

	protected ActivityResultHandler activityResultHandler;

	Bundle savedState = null;

	/**
	 * Scanned in insertion order by loadUrl, onActivityResult and onDestroy.
	 */
	protected Vector<UrlHandler> handlers = new Vector<UrlHandler>();

	@Override
	public Activity getHostActivity() {
		return getActivity();
	}

	protected ViewGroup container = null;
	protected WebViewCompat webView = null;
	protected PageCallback pageCallback = null;
	protected InAppWebChromeClient chromeClient = null;

	boolean enabled = true;
	String pendingUrl = null;
	boolean resumedTimers = false;
	protected boolean loadingStopped = false;
	protected boolean paused = false;
	boolean hidden = false;
	String pageUrl = null;
	public String referrer = null;
	NavigationHandler navigationHandler = null;
	protected int loadProgress = -1;
	boolean reloadOnResume = false;
	boolean clearCacheOnDestroy = false;

	/**
	 * UrlOverrideHandler 등록
	 * 
	 * @param overrideHandler
	 */
	public void setOverrideHandler(UrlOverrideHandler overrideHandler) {
		this.overrideHandler = overrideHandler;
	}

	/**
	 * The override handler is copied into the chrome client only here, so setOverrideHandler must
	 * be called before onCreateView to reach it.
	 */
	protected void setupWebView() {
		webView.setWebViewClient(WebViewFactory.createWebViewClient(webView, this));
		chromeClient = WebViewFactory.createWebChromeClient(getActivity());
		chromeClient.setCallback(this);
		chromeClient.setOverrideHandler(overrideHandler);
		webView.setWebChromeClient(chromeClient);
		webView.setOnPageLoadingListener(this);
	}

	@Override
	public void onCreate(Bundle savedState) {
		// Registering here makes the current top fragment swap itself to a snapshot before this
		// one is pushed.
		if(isSlideWindowMode()) {
			register(this);
		}
		super.onCreate(savedState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		// Uses the container's context when there is a container, otherwise the activity.
		if (container == null) {
			webView = WebViewFactory.createWebView(getActivity());
		} else {
			webView = WebViewFactory.createWebView(container.getContext());
		}
		webView.getSettings();
		webView.setBackgroundColor(ResourceUtils.getColor(R.color.webview_background));
		String url = getArguments().getString("url");
		// Clients are attached before the first load so that the initial page's callbacks reach
		// this fragment.
		setupWebView();
		webView.loadUrl(url);
		this.container = (ViewGroup) createLayout(inflater, container, webView);
		return this.container;
	}

	/**
	 * Subclasses can override this to build a different layout; the snapshot ImageView is later
	 * added to whatever parent the WebView ends up in.
	 */
	public View createLayout(LayoutInflater inflater, ViewGroup container, WebView webView) {
		FrameLayout layout = new FrameLayout(inflater.getContext());
		layout.addView(webView);
		return layout;
	}

	public void loadUrl(final String url) {
		// Any load in progress is stopped before the new URL is considered, even when a handler or
		// another app ends up taking the URL.
		webView.stopLoading();

		// Handlers receive a StringBuffer so they can rewrite the URL; the rewritten text is what
		// gets loaded, while the scheme checks below still use the original string.
		StringBuffer urlBuf = new StringBuffer(url);
		// 로컬로 처리해야 하는 url인지 확인한다.
		boolean handled = handleOverrideUrl(urlBuf);
		if (!handled) {
			// Non-web schemes are offered first to in-app handling, then to external handling; if
			// neither takes the URL, it is still loaded in the WebView.
			if (UrlUtils.isWebUrl(url) == false) {
				if (UrlUtils.handleInternally(getActivity(), url)) {
					return;
				}
				if (UrlUtils.handleExternally(getActivity(), url)) {
					return;
				}
			}
			if (referrer == null) {
				webView.loadUrl(urlBuf.toString());
			} else {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Referer", referrer);
				webView.loadUrl(urlBuf.toString(), headers);
				referrer = null;
			}
		}
	}

	public void resumeTimers() {
		// resumedTimers records whether this fragment has resumed the WebView timers. Checking it
		// keeps resume and pause calls paired per instance.
		if (loadingStopped == false && timersPaused && resumedTimers == false) {
			resumedTimers = true;
			WebViewTimers.timerMode = WebViewTimers.TimerMode.Controlled;
			timersPaused = false;
			webView.resumeTimers();
		}
	}

	public void pauseTimers(boolean force) {
		// Only the instance that resumed the timers can pause them. For example, if A resumed
		// them, B's resume found timersPaused already false and left B's resumedTimers false, so
		// B's pauseTimers leaves the timers running for A.
		if (loadingStopped == false && timersPaused == false && resumedTimers) {
			// Without force, timers pause only when this fragment is paused and not hidden;
			// onDestroy passes true to pause them regardless.
			if (force || (!hidden && paused)) {
				resumedTimers = false;
				WebViewTimers.timerMode = WebViewTimers.TimerMode.Controlled;
				timersPaused = true;
				webView.pauseTimers();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Subclasses can clear webViewLifecycle to stop forwarding onResume to the WebView, while
		// timer handling still runs.
		if (webViewLifecycle) {
			webView.onResume();
		}
		paused = false;
		// When WebViewTimers is managed, it owns the timer state and the static flags here are
		// left untouched.
		if (WebViewTimers.getInstance().isManaged()) {
			WebViewTimers.getInstance().onResume(webView);
		} else {
			resumeTimers();
		}
		// Set by handleOverrideUrl when a handler matches a URL, so the page reloads once when the
		// fragment comes back.
		if (reloadOnResume) {
			webView.reload();
			reloadOnResume = false;
		}
	}

	@Override
	public void onPause() {
		// paused is set before pauseTimers runs because pauseTimers(false) only acts when paused
		// is true.
		paused = true;
		if (WebViewTimers.getInstance().isManaged()) {
			WebViewTimers.getInstance().onPause(webView);
		} else {
			pauseTimers(false);
		}
		if (webViewLifecycle) {
			webView.onPause();
		}

		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public boolean handleBack() {
		// A registered back handler gets the first chance, then the WebView's history; false tells
		// the caller that nothing consumed the back press.
		if (backHandler != null && backHandler.canHandleBack()) {
			backHandler.handleBack();
			return true;
		}
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return false;
		}
	}

	protected boolean handleOverrideUrl(StringBuffer sb) {
		String url = sb.toString();
		boolean handled = false;
		// The scan ends at the first handler that accepts and handles the URL. A handler that
		// merely accepts it still marks the page for reload on resume, even if handle returns
		// false.
		for (UrlHandler handler : handlers) {
			if (handler.canHandle(url)) {
				reloadOnResume = true;
				// A matching handler of type 1006 stops the scan without being called, so handled
				// stays false and the URL falls through to normal loading.
				if (handler.getType() == 1006) {
					break;
				}
				handled = handler.handle(webView, url, null);
				if (handled) {
					break;
				}
			}
		}
		return handled;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The chrome client always gets the result first; then handlers are asked in order until
		// one reports that it consumed it.
		chromeClient.onActivityResult(requestCode, resultCode, data);
		for (UrlHandler handler : handlers) {
			if (handler.onActivityResult(webView, requestCode, resultCode, data)) {
				break;
			}
		}
	}

	@Override
	public void onDestroy() {
		// Disables the pending reload task so that a later run does not call loadUrl on this
		// fragment.
		if (pendingReload != null) {
			pendingReload.cancel();
		}
		if (webView != null) {
			if (loadingStopped == false) {
				webView.stopLoading();
			}
			webView.release();

			// Forced so that timers this instance resumed are paused even when the paused and
			// hidden conditions would block a normal pause.
			if (WebViewTimers.getInstance().isManaged()) {
				WebViewTimers.getInstance().onDestroy(webView);
			} else {
				pauseTimers(true);
			}

			if (clearCacheOnDestroy) {
				webView.clearCache(false);
			}
			webView.destroy();
			WebViewTimers.getInstance().setActiveWebView(null);
		}
		// The snapshot overlay is removed from its parent, if still attached, so it does not
		// outlive the fragment.
		if(snapshotView != null ) {
			ViewGroup parent = (ViewGroup) snapshotView.getParent();
			if( parent != null ) {
				parent.removeView(snapshotView);
				snapshotView = null;
			} else {
				snapshotView = null;
			}
		}
		// Unregistering restores the fragment that is now on top of the stack to its live WebView.
		if(isSlideWindowMode()) {
			unregister(this);
		}

		// Each handler is told the fragment is going away before super.onDestroy runs.
		for (UrlHandler handler : handlers) {
			handler.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		// Only a resumed fragment's WebView is asked to free memory.
		if (webView != null && isResumed()) {
			webView.freeMemory();
		}
		super.onLowMemory();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Persists cookies from the finished page: with CookieSyncManager before Lollipop and
		// CookieManager.flush from Lollipop on.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			CookieSyncManager.getInstance().sync();
		} else {
			CookieManager.getInstance().flush();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Errors that arrive after the activity starts finishing or the fragment starts leaving
		// are ignored.
		if (getActivity().isFinishing()) {
			log.debug( "Activity is already finished.");
			return;
		}
		if (isDetached() || isRemoving()) {
			return;
		}
		// A fatal error replaces the page with a blank one only when there is no network; after a
		// DNS failure the blank URL becomes "about:blank?nerror".
		if (isFatalError(errorCode)) {
			if (!WebViewUtils.isNetworkAvailable()) {
				view.loadUrl("about:blank" + ((errorCode == WebViewClient.ERROR_HOST_LOOKUP) ? "?nerror" : ""));
			}
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load every URL itself.
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// The handler is cancelled, so a page with any SSL error does not load.
		if (handler != null) {
			handler.cancel();
		}
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		// Returning null lets the WebView fetch every resource itself.
		return null;
	}

	/**
	 * True only when slide windows are enabled in WebViewConfig and the host activity's simple
	 * class name matches one of the two window names.
	 */
	private boolean isSlideWindowMode() {
		if (WebViewConfig.isSlideWindowEnabled()) {
			FragmentActivity activity = getActivity();
			if (activity != null && (SLIDE_WINDOW_NAME.equals(activity.getClass().getSimpleName()) || NORMAL_WINDOW_NAME.equals(activity.getClass().getSimpleName()))) {
				return true;
			}
		}
		return false;
	}

	public ImageView snapshotView = null;

	public void takeSnapshot(ViewGroup parent, WebView webView) {
		// Any exception, such as a zero-sized parent making createBitmap throw, is swallowed
		// before snapshotView is replaced.
		try {
			// The parent is drawn into an RGB_565 bitmap of its current size, and the ImageView
			// that holds it is added last so it covers the WebView.
			Bitmap bitmap = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.RGB_565);
			Canvas bitmapCanvas = new Canvas(bitmap);
			parent.draw(bitmapCanvas);
			snapshotView = new ImageView(getActivity());
			snapshotView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			snapshotView.setImageBitmap(bitmap);
			parent.addView(snapshotView);
		} catch (Exception e) {
		}
	}

	public void swapToSnapshot() {
		if (webView == null) return;
		if (isSlideWindowMode() == false) return;

		ViewGroup parent = (ViewGroup) webView.getParent();
		if (parent != null) {
			takeSnapshot(parent, webView);
		} else {
			return;
		}
		// The WebView is detached only if this fragment is already paused; otherwise the snapshot
		// sits on top of a WebView that is still attached.
		if (!paused || parent == null || webView == null) return;
		parent.removeView(webView.getThis());
	}

	public void restoreWebView() {
		if( webView == null ) return;
		if( isSlideWindowMode() == false ) return;

		try { 
			if( snapshotView == null ) return;
			ViewGroup parent = (ViewGroup) snapshotView.getParent();
			if( parent != null ) {
				// The WebView is re-added only if swapToSnapshot detached it; then the snapshot is
				// removed and the parent redrawn.
				if(webView.getParent() == null) {
					parent.addView(webView.getThis());
				}
				parent.removeView(snapshotView);
				snapshotView = null;
				parent.invalidate();
			} else {
				snapshotView = null;
			}
		} catch ( Exception e ) {}
	}

	/*
	 * 슬라이드 창에서는 맨 위 WebView를 Bitmap 스냅샷으로 바꿔 두었다가 다시 WebView로 되돌린다.
	 */
	public static void register(WebViewFragment fragment) {
		// Duplicate registrations are ignored. The current top is snapshotted before the push, so
		// the previous fragment is the one that swaps.
		if (fragments.contains(fragment) == false) {
			pauseTopFragment();
			fragments.add(fragment);
		}
	}

	public static void unregister(WebViewFragment fragment) {
		if (fragments.contains(fragment)) {
			// The top is restored after the removal, so the fragment that is now exposed gets its
			// WebView back.
			fragments.remove(fragment);
			resumeTopFragment();
		}
	}

	public static void pauseTopFragment() {
		int size = fragments.size();
		if (size > 0) {
			WebViewFragment topItem = fragments.get(size - 1);
			if (topItem != null) {
				topItem.swapToSnapshot();
			}
		}
	}
	public static void resumeTopFragment() {
		int size = fragments.size();
		if (size > 0) {
			WebViewFragment topItem = fragments.get(size - 1);
			if (topItem != null) {
				topItem.restoreWebView();
			}
		}
	}

	// 빈 페이지로 대체해야 하는 WebView 오류인지 확인한다.
	public static boolean isFatalError(int errorcode) {
		return errorcode == WebViewClient.ERROR_FILE_NOT_FOUND
				|| errorcode == WebViewClient.ERROR_BAD_URL // 잘못된 URL.
				|| errorcode == WebViewClient.ERROR_CONNECT // 연결 실패.
				|| errorcode == WebViewClient.ERROR_UNSUPPORTED_SCHEME // 지원되지 않은 스키마
				|| errorcode == WebViewClient.ERROR_TIMEOUT // 서버 응답 없음 타임 아웃
				|| errorcode == WebViewClient.ERROR_HOST_LOOKUP; // DNS 실패, name, domain error
	}

	/**
	 * Runs a deferred loadUrl for its stored url; cancel clears enabled so later runs do nothing.
	 */
	public class ReloadTask implements Runnable {

		WebViewFragment fragment;
		String url;
		boolean enabled;

		@Override
		public void run() {
			if (enabled) {
				fragment.loadUrl(url);
			}
		}

		public void cancel() {
			enabled = false;
		}

	}

	protected long lastTime = 0;

	/**
	 * Subclasses can clear this to stop onResume and onPause from being forwarded to the WebView.
	 */
	protected boolean webViewLifecycle = true;

	BackHandler backHandler = null;
	UrlOverrideHandler overrideHandler = null;
	private String lastUrl = null;
	private static final String SLIDE_WINDOW_NAME = "SlideWindowActivity";
	private static final String NORMAL_WINDOW_NAME = "InAppBrowserActivity";
	/**
	 * Retry dialog action: reloads when the network is back; otherwise goes back in history and
	 * reports the "network.retry" action with the clicked button, or finishes the activity when
	 * there is no history.
	 */
	protected DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			try {
				// Clicks that arrive after the fragment is detached or removed, or while its
				// activity is finishing, are ignored.
				if (getActivity() != null && isDetached() == false && isRemoving() == false) {
					if (getActivity().isFinishing()) {
						log.debug("InappWebView", "Activity is already finished.");
						return;
					}
					if (WebViewUtils.isNetworkAvailable()) {
						webView.reload();
					} else {
						if (webView != null && webView.canGoBack()) {
							webView.goBack();
							if(activityResultHandler != null)
								activityResultHandler.onAction(webView.getThis(), which, "network.retry");
						} else {
							getActivity().finish();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
