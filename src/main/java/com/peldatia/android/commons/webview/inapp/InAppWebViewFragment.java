/*
 * Hosts a WebView in a fragment. onCreateView builds it through WebViewFactory, connects the
 * client, the chrome client and the page-loading callbacks in initWebView, then loads the "url"
 * argument. loadUrl first lets the registered plugins claim a URL, then passes URLs that
 * IntentLauncher rejects to a scheme dispatch or an external open, and otherwise loads the URL
 * with an optional one-time Referer header. The lifecycle callbacks pause and resume JavaScript
 * timers, either through WebTimerManager when it is ready or through this fragment's own flags. A
 * static stack of fragments hosted in two named activities covers the previous top with a bitmap
 * snapshot when a fragment is added, and restores the new top when one is removed.
 */
package com.peldatia.android.commons.webview.inapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.commons.R;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.webview.WebChromeClientCompat;
import com.peldatia.android.commons.webview.WebViewClientCompat;
import com.peldatia.android.commons.webview.WebViewCompat;
import com.peldatia.android.commons.webview.listener.BackPressHandler;
import com.peldatia.android.commons.webview.listener.PageEventListener;
import com.peldatia.android.commons.webview.listener.PageLoadingCallback;
import com.peldatia.android.commons.webview.listener.WebViewEventListener;
import com.peldatia.android.commons.webview.urlplugin.FileChooserHandler;
import com.peldatia.android.commons.webview.urlplugin.IntentLauncher;
import com.peldatia.android.commons.webview.util.DeviceCapability;
import com.peldatia.android.commons.webview.util.WebLocalStorage;
import com.peldatia.android.commons.webview.util.WebTimerManager;
import com.peldatia.android.commons.webview.util.WebViewExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Generic implementation of In-App WebView screen
 */
@SuppressLint("NewApi")
public class InAppWebViewFragment extends Fragment
		implements PageLoadingCallback, WebViewExtension.ActivityProvider {
	static Logger log = Logger.forTag("InAppWebViewFragment");
	/**
	 * Static, so this timer guard is shared by every instance of the fragment.
	 */
	protected static boolean timersEnabled = true;
	/**
	 * Stack of fragments hosted in SlideWindowActivity or InAppBrowserActivity. The last element
	 * is the top, and only it is left without a snapshot cover.
	 */
	public static ArrayList<InAppWebViewFragment> activeFragments = new ArrayList<InAppWebViewFragment>();
	@Override
	public Activity getHostActivity(){
		return getActivity();
	}

	public void setPageListener(PageEventListener pageListener) {
		this.pageListener = pageListener;
	}

	/**
	 * Must run after webView exists and before the first load. pageListener is copied into the
	 * chrome client here, so a later setPageListener call updates only the field.
	 */
	protected void initWebView(){

		webView.setWebViewClient(WebViewFactory.createPluginLoader(webView, this));
		chromeClient = WebViewFactory.createWebChromeHandler(getActivity());
		chromeClient.setActivityProvider(this);
		chromeClient.setPageEventListener(pageListener);
		webView.setWebChromeClient(chromeClient);
		webView.setOnPageLoadingListener(this);
	}
	Bundle bundle = null;
	/**
	 * Consulted in iteration order by handleUrlOverride and onActivityResult, where the first
	 * plugin that handles the URL or result ends the loop.
	 */
	protected Vector<WebViewExtension> plugins = new Vector<WebViewExtension>();
	protected ViewGroup container = null;
	protected WebViewCompat webView = null;

	protected WebViewClientCompat hostView = null;

	protected WebChromeClientCompat chromeClient = null;

	boolean enabled = true;
	String lastUrl = null;

	/**
	 * True after this instance has resumed timers. resumeWebTimers and pauseWebTimers check it, so
	 * neither acts twice in a row.
	 */
	boolean timersResumed = false;
	/**
	 * When true, timer control and the stopLoading call in onDestroy are skipped.
	 */
	protected boolean suspended = false;
	protected boolean paused = false;
	/**
	 * When true, a pauseWebTimers call without force leaves timers running while the fragment is
	 * paused.
	 */
	boolean retainOnPause = false;
	String pageTitle = null;
	public String referer = null;

	FileChooserHandler settings = null;
	protected int requestCode = -1;
	/**
	 * Set whenever a plugin matches a URL. The next onResume reloads the page once and then clears
	 * it.
	 */
	boolean reloadOnResume = false;
	boolean clearCacheOnDestroy = false;
	private String lastError = null;
	protected boolean lifecycleEnabled = true;
	/**
	 * Bitmap cover added to the WebView's parent while another fragment is on top. It is null when
	 * no snapshot is shown.
	 */
	public ImageView snapshotView = null;

	BackPressHandler backHandler = null;
	PageEventListener pageListener = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registering before super.onCreate snapshots whichever fragment was on top until now.
		if(isInAppActivity()){
			addActiveFragment(this);
		}
		super.onCreate(savedInstanceState);
	}

	/**
	 * Deferred load that does nothing once disarmed. onDestroy disarms pendingLoad so that a
	 * queued run cannot load into a destroyed WebView.
	 */
	public class PendingUrlLoad implements Runnable {
		boolean armed;
		String url;
		InAppWebViewFragment fragment;

		@Override
		public void run() {
			if (armed)
				fragment.loadUrl(url);
		}

		public void disarm() {
			armed = false;
		}
	}

	PendingUrlLoad pendingLoad;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Uses the activity as the context when there is no parent container.
		webView = WebViewFactory.createWebViewCompat(container == null ? getActivity(): container.getContext());


		webView.getSettings();
		webView.setBackgroundColor(ResourceUtil.getColor(R.color.webview_background));
		// The fragment must be created with arguments that hold a "url" string.
		String url = getArguments().getString("url");
		initWebView();

		// Calls the WebView directly, so this first load skips the plugin and intent checks in
		// loadUrl.
		webView.loadUrl(url);

		// The result is stored in the field, not in the parameter of the same name.
		this.container = (ViewGroup)createContentLayout(inflater, container , webView);

		return this.container;
	}


	/**
	 * Wraps the WebView in a layout container. Subclasses may override this to customize the layout,
	 * for example to place an error view or a loading view outside the WebView.
     *
	 * @param inflater
	 * @param container The WebView parent.
	 * @param webView The WebView being wrapped in a container.
	 * @return the container holding the WebView
	 */
	public View createContentLayout(LayoutInflater inflater, ViewGroup container, WebView webView) {

		FrameLayout layout = new FrameLayout(inflater.getContext());
		layout.addView(webView);
		return layout;
	}

	public void loadUrl(String urlString) {
		// Resolution order: a plugin claim ends the call. For a URL that IntentLauncher rejects, a
		// successful scheme dispatch or external open ends it. In every other case, including a
		// failure of both launchers, the WebView loads the URL.
		webView.stopLoading();

		// Whatever the buffer holds after handleUrlOverride is what the WebView finally loads.
		StringBuffer url = new StringBuffer(urlString);

		if (handleUrlOverride(url)) {
			return;
		}

		if (!IntentLauncher.isValidUrl(urlString)) {
			if (IntentLauncher.dispatchScheme(getActivity(), urlString)) {
				return;
			} else if (IntentLauncher.openUrl(getActivity(), urlString)) {
				return;
			}
		}

		if (referer == null) {
			webView.loadUrl(url.toString());
		}
		else {
			HashMap<String, String> header = new HashMap<String,String>();
			header.put("Referer", referer);
			webView.loadUrl(url.toString(), header);
			referer = null;//apply once only
		}
	}

	public void resumeWebTimers(){
		// pauseTimers and resumeTimers act on all WebViews in the process, so this guard stops the
		// fragment from resuming twice, and suspended blocks the call entirely.
		if(!suspended && timersEnabled && !timersResumed){
			timersResumed = true;
			WebTimerManager.mode = WebTimerManager.Mode.Controlled;
			timersEnabled = true;
			webView.resumeTimers();
		}
	}

	public void pauseWebTimers(boolean force){
		// Pauses only if this instance resumed the timers. Without force, it also needs paused set
		// and retainOnPause clear. For example, paused=true, retainOnPause=true and force=false
		// leave the timers running.
		if(!suspended && timersEnabled && timersResumed && (force || !retainOnPause && paused)){
			timersResumed = false;
			WebTimerManager.mode = WebTimerManager.Mode.Controlled;
			timersEnabled = true;
			webView.pauseTimers();
		}
	}

	@Override public void onResume() {
		super.onResume();

		// Subclasses can clear lifecycleEnabled to keep the WebView running through pause and
		// resume.
		if(lifecycleEnabled)
			webView.onResume();

		paused = false;
		// When WebTimerManager is ready it handles the timers for this WebView. Otherwise the
		// fragment's own flag-guarded path runs.
		if (WebTimerManager.getInstance().isReady()) {
			WebTimerManager.getInstance().resume(webView);
		} else {
			resumeWebTimers();
		}

		if (reloadOnResume) {
			webView.reload();
			reloadOnResume = false;
		}
	}

	@Override
	public void onPause() {
		// Set before pauseWebTimers, because its non-forced path requires paused to be true.
		paused = true;
		if (WebTimerManager.getInstance().isReady()) {
			WebTimerManager.getInstance().getCount(webView);
		} else {
			pauseWebTimers(false);
		}

		if(lifecycleEnabled)
			webView.onPause();
		super.onPause();
	}

	@Override
	public void onStop() {
	    super.onStop();
    }

	/**
	 * Lets the back handler or WebView.goBack() handle a back press.
	 * @return true if the back press was handled, else false
	 */
	public boolean handleBackPress(){

		// A full-screen video is closed first, then page history is popped. A false result tells
		// the caller to run its default back behaviour.
		boolean handled = true;
		if(backHandler != null && backHandler.isVideoFullscreen()){
            backHandler.hideCustomView();
		}
		else if(webView.canGoBack()){
			webView.goBack();
		}
		else{
			handled = false;
		}

		return handled;
	}

	 protected boolean handleUrlOverride(StringBuffer url) {

		// Every plugin whose shouldHandleUrl matches sets reloadOnResume, including one that then
		// leaves the URL to the WebView. The result is true only when a plugin's onMessage
		// consumes the URL, so with no plugins it is false.
		boolean handled = false;

		String spec = url.toString();

		for (WebViewExtension plugin : plugins) {
			if (plugin.shouldHandleUrl(spec)) {
				reloadOnResume = true;

				// a plugin of this order leaves the URL to the WebView
				if(plugin.getOrder() == 1006)
				{
					break;
				}
				handled = plugin.onMessage(webView, spec, null);
				if (handled)
				{
					break;
				}
			}
		}
		return handled;
	}

	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		 // The chrome client sees every result before any plugin does.
		 chromeClient.handleActivityResult(requestCode, resultCode, intent);

		 // notify plugins until one of them handles the result
		 for(WebViewExtension plugin : plugins) {
			 if (plugin.onActivityResult(webView, requestCode, resultCode, intent)) {
				 break;
			 }
		 }
	 }

	 @Override
	 public void onDestroy() {
		 // Teardown order: disarm the pending load, stop loading and detach the WebView, release
		 // its timers, optionally clear the cache, then destroy it.
		 if(pendingLoad != null)
			 pendingLoad.disarm();
		 if(webView != null) {
			 if(!suspended)
				 webView.stopLoading();
			 webView.removeFromParent();

			 if(WebTimerManager.getInstance().isReady()) {
				 WebTimerManager.getInstance().removeWebView(webView);
			 }
			 else {
				 // Forced, so timers this instance resumed are paused even when retainOnPause is
				 // set.
				 pauseWebTimers(true);
			 }

			 if(clearCacheOnDestroy) {
				 webView.clearCache(false);
			 }
			 webView.destroy();
			 WebTimerManager.getInstance().setWebView(null);
		 }

		 // Drops any snapshot still shown if this fragment was covered when it was destroyed.
		 if(snapshotView != null) {
			 ViewGroup parent = (ViewGroup) snapshotView.getParent();
			 if(parent != null) {
				 parent.removeView(snapshotView);
				 snapshotView = null;
			 } else {
				 snapshotView = null;
			 }
		 }

		 // Unregistering restores the fragment that is now on top from its snapshot.
		 if(isInAppActivity()) {
			 removeActiveFragment(this);
		 }

		 for(WebViewExtension plugin : plugins){
			 plugin.onReset();
		 }

		 super.onDestroy();
	 }

	@Override
	public void onLowMemory() {
		// isResumed limits freeMemory to a fragment that is currently resumed.
		if (webView != null && isResumed()) {
			webView.freeMemory();
		}
		super.onLowMemory();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

	}

	 @Override
	 public void onPageFinished(WebView view, String url) {

		 // Persists cookies after each page, using CookieSyncManager before Lollipop and
		 // CookieManager.flush from Lollipop on.
		 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ) {
			 CookieSyncManager.getInstance().sync();
		 }else {
			 CookieManager.getInstance().flush();
		 }
	 }

	/**
	 * Retry choice: reload when WebLocalStorage is enabled, otherwise step back in history and
	 * report "network.retry", otherwise close the activity. Any exception is caught and printed.
	 */
	protected DialogInterface.OnClickListener retryClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			try {
				// Ignores clicks that arrive after the fragment has left its activity.
				if(getActivity() == null || isDetached() || isRemoving()) return;
				if(getActivity().isFinishing()) {
					log.d("InappWebView", "Activity is already finished.");
					return;
				}

				if(WebLocalStorage.isEnabled()) {
					webView.reload();
				} else if(webView != null && webView.canGoBack()) {
					webView.goBack();
					if(errorListener != null ){
						// which is the index of the dialog button that was clicked.
						errorListener.onEvent(webView.getThis(), which, "network.retry");
					}
				} else {
					getActivity().finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	protected long startTime = 0;

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		if(getActivity().isFinishing()) {
			log.d("Activity is already finished.");
			return ;
		}

		if(isDetached() || isRemoving()) return;

		// For the six codes in isNetworkError, the page is replaced unless WebLocalStorage is
		// enabled. ERROR_HOST_LOOKUP loads about:blank?nerror, the other five load plain
		// about:blank, and all other codes are ignored.
		if (isNetworkError(errorCode)) {
			if(!WebLocalStorage.isEnabled()) {
				view.loadUrl("about:blank" + (errorCode == WebViewClient.ERROR_HOST_LOOKUP ? "?nerror" : ""));
			}
		}
	}

	protected WebViewEventListener errorListener;

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Any SSL error cancels the request instead of proceeding.
		if (handler != null) {
			handler.cancel();
		}
	}

	private boolean isInAppActivity() {
		// True only when DeviceCapability reports support and the host activity's simple class
		// name is SlideWindowActivity or InAppBrowserActivity. A null activity gives false.
		if (DeviceCapability.isSupported()) {
			FragmentActivity _activity = getActivity();
			if (_activity != null) {
				String _activityName = _activity.getClass().getSimpleName();
				if ("SlideWindowActivity".equals(_activityName) || "InAppBrowserActivity".equals(_activityName)) {
					return true;
				}
			}
		}
		return false;
	}
	public void showSnapshot(ViewGroup parent, WebView webView) {
		try {
			// Draws the parent's current pixels into an RGB_565 bitmap of the parent's size and
			// appends it as the last child, so it covers the WebView. Any failure, such as a
			// parent with zero size, is swallowed.
			Bitmap bitmap = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.RGB_565);
			Canvas currentCanvas = new Canvas(bitmap);
			parent.draw(currentCanvas);
			snapshotView = new ImageView(getActivity());
			snapshotView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			snapshotView.setImageBitmap(bitmap);
			parent.addView(snapshotView);
		} catch (Exception e) {
		}
	}

	/*
	 * 스냅 샷을 생성한다.
	 */
	public void hideWebViewWithSnapshot(){
		if (webView == null) return;
		if(isInAppActivity()){
			ViewGroup rootView = (ViewGroup) webView.getParent();
			if(rootView != null) {
				showSnapshot(rootView, webView);

				// The WebView is detached only if this fragment is paused; otherwise the snapshot
				// just covers it.
				if(paused && rootView!=null) {
					rootView.removeView(webView.getThis());
				}
			}
		}
	}

	/*
	 * 스냅 샷이 생성 되어 있다면 제거하고, webview를 복원한다.
	 */
	public void restoreWebViewFromSnapshot(){
		if (webView == null) return;
		if(isInAppActivity()) {
			try {
				if (snapshotView != null) {
					ViewGroup parent = (ViewGroup) snapshotView.getParent();
					if(parent != null){
						// Re-adds the WebView only if hideWebViewWithSnapshot detached it. It is
						// appended as the last child before the snapshot is removed.
						if(webView.getParent() == null) {
							parent.addView(webView.getThis());
						}
						parent.removeView(snapshotView);
						snapshotView = null;
						parent.invalidate();
					} else {
						snapshotView = null;
					}

				}
			} catch (Exception e) {
			}
		}
	}


	public static void addActiveFragment(InAppWebViewFragment activeFragment) {
		// Duplicates are ignored. Otherwise the current top is snapshotted before the push, so the
		// new fragment becomes the top.
		if(activeFragments.contains(activeFragment)) return;
		InAppWebViewFragment.snapshotTopFragment();
		activeFragments.add(activeFragment);
	}

	public static void removeActiveFragment(InAppWebViewFragment activeFragment) {
		// restoreTopFragment runs only when the fragment was in the list, and it then acts on the
		// new last element.
		if (activeFragments.contains(activeFragment)) {
			activeFragments.remove(activeFragment);
			InAppWebViewFragment.restoreTopFragment();
		}
	}

	public static void snapshotTopFragment() {
		if (activeFragments.size() > 0) {
			InAppWebViewFragment fragment = activeFragments.get(activeFragments.size() - 1);
			if (fragment != null) {
				fragment.hideWebViewWithSnapshot();
			}
		}
	}

	public static void restoreTopFragment() {
		if (activeFragments.size() > 0) {
			InAppWebViewFragment fragment = activeFragments.get(activeFragments.size() - 1);
			if(fragment != null) {
				fragment.restoreWebViewFromSnapshot();
			}
		}
	}

	public static boolean isNetworkError(int errorCode) {
		// Six WebViewClient codes count as network errors. For example, ERROR_TIMEOUT counts but
		// ERROR_AUTHENTICATION does not.
		return (errorCode == WebViewClient.ERROR_CONNECT) || (errorCode == WebViewClient.ERROR_BAD_URL)
				|| (errorCode == WebViewClient.ERROR_FILE_NOT_FOUND) || (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME)
				|| (errorCode == WebViewClient.ERROR_TIMEOUT)|| (errorCode == WebViewClient.ERROR_HOST_LOOKUP);
	}

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returns null, so this fragment supplies no response for any request.
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
