/*
 * Starts SimpleWebViewActivity with a url extra and checks what its fragment does with it. The
 * WebView loads that URL, and a title from the page reaches the activity's title view. Back with
 * no history finishes the screen, a recreate leaves exactly one web view, and a fullscreen custom
 * view is attached and later removed. The WebView is found by searching the container's view tree
 * rather than by position. The main looper is idled before each title check, so any update posted
 * to it has run.
 */
package com.peldatia.android.commons.webview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.peldatia.android.commons.AppResources;
import com.peldatia.android.commons.ApplicationHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The fragment-based web view screen: its InAppWebViewFragment loads the intent's URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleWebViewActivityTest {
    private static final String URL = "https://community.example/guide";

    @Before
    public void setUp() {
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
    }

    /**
     * A depth-first search that returns the first WebView it meets, or null when the tree holds
     * none. A null here makes the later shadowOf calls fail.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void itsFragmentLoadsTheIntentUrlAndTheTitleFollowsThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleWebViewActivity.class).putExtra("url", URL);
        SimpleWebViewActivity activity = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();

        WebView webView = findWebView(activity.findViewById(AppResources.ViewIds.webviewContainer));
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Guide");
        // Runs whatever the title callback posted to the main thread before the assertion reads
        // the title.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Guide", ((android.widget.TextView) activity.findViewById(AppResources.ViewIds.title)).getText().toString());
    }

    @Test
    public void backWithNoHistoryLeavesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleWebViewActivity.class).putExtra("url", URL);
        SimpleWebViewActivity activity = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();

        // The freshly opened page has no back history, so the press is not taken by the web view
        // and the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterARotationOneWebViewStaysAndItsTitleStillShows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleWebViewActivity.class).putExtra("url", URL);
        ActivityController<SimpleWebViewActivity> controller = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup();
        // recreate() destroys the activity and builds a new one, as a rotation does, and the
        // restored fragment must not add a second WebView to the container.
        controller.recreate();
        SimpleWebViewActivity activity = controller.get();

        ViewGroup container = activity.findViewById(AppResources.ViewIds.webviewContainer);
        // Exactly one child is expected; a view left over from the first instance would make the
        // count two.
        assertEquals(1, container.getChildCount());
        WebView webView = findWebView(container);
        // The title path is checked again on the new instance, whose chrome client must report to
        // the recreated activity.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Guide");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Guide", ((android.widget.TextView) activity.findViewById(AppResources.ViewIds.title)).getText().toString());
    }

    @Test
    public void aFullscreenVideoIsShownOverTheScreenUntilThePageHidesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleWebViewActivity.class).putExtra("url", URL);
        SimpleWebViewActivity activity = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();
        WebView webView = findWebView(activity.findViewById(AppResources.ViewIds.webviewContainer));
        WebChromeClient chromeClient = shadowOf(webView).getWebChromeClient();
        View video = new FrameLayout(activity);
        // An array, so the lambda can set the flag; it records whether the callback handed over
        // with the view was invoked.
        boolean[] hidden = {false};

        chromeClient.onShowCustomView(video, () -> hidden[0] = true);
        // Being attached to a window means the activity placed the custom view into its view
        // hierarchy.
        assertTrue(video.isAttachedToWindow());

        chromeClient.onHideCustomView();
        assertFalse(video.isAttachedToWindow());
        // Hiding both detaches the view and invokes the callback that came with it.
        assertTrue(hidden[0]);
    }
}
