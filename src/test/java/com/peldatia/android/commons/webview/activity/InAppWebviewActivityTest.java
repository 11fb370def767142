/*
 * Opens InAppWebviewActivity through Robolectric with intents carrying url, header and device
 * extras, and inspects the WebView that the activity puts first in its webview container. The
 * shadow WebView records the last loaded URL and the extra HTTP headers. Its WebChromeClient is
 * called directly to act as the page: delivering a title or asking for geolocation. Permission
 * answers are fed back through onRequestPermissionsResult, and the resulting dialogs are read from
 * ShadowDialog. NavigationHelper's back-press handler lives on a singleton, so tearDown clears it
 * after each test.
 */
package com.peldatia.android.commons.webview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldatia.android.commons.AppResources;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.NavigationHelper;
import com.peldatia.android.moot.feature.account.AccountScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The in-app web view screen as the app opens it: an intent naming the URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InAppWebviewActivityTest {
    private static final String URL = "https://community.example/notice/12";

    @Before
    public void setUp() {
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Without this reset, the handler set in closeButtonFinishesUnlessTheAppTakesTheBackPress
        // would keep taking the close click in the tests that run after it.
        NavigationHelper.getInstance().setBackPressHandler(null);
    }

    private ActivityController<InAppWebviewActivity> open(Intent intent) {
        // setClass fills in the component, so callers only supply extras. setup() then takes the
        // activity through create, start and resume before any view is read.
        intent.setClass(RuntimeEnvironment.getApplication(), InAppWebviewActivity.class);
        return Robolectric.buildActivity(InAppWebviewActivity.class, intent).setup();
    }

    private static WebView webViewOf(InAppWebviewActivity activity) {
        ViewGroup container = activity.findViewById(AppResources.ViewIds.webviewContainer);
        // The cast relies on the WebView being child 0 of the container; any other view placed
        // first there would make it fail.
        return (WebView) container.getChildAt(0);
    }

    @Test
    public void loadsTheUrlOfItsIntentWithTheSignedInHeaders() {
        // The extras map to headers one to one: header becomes Authorization and device becomes
        // deviceId. Accept-Language is expected whatever the intent holds.
        Intent intent = new Intent().putExtra("url", URL).putExtra("header", "Bearer t0k3n").putExtra("device", "dev-1");
        InAppWebviewActivity activity = open(intent).get();

        WebView webView = webViewOf(activity);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(webView).getLastAdditionalHttpHeaders();
        assertEquals("Bearer t0k3n", headers.get("Authorization"));
        assertEquals("dev-1", headers.get("deviceId"));
        assertTrue(headers.containsKey("Accept-Language"));
    }

    @Test
    public void withoutASessionOnlyTheLanguageIsSent() {
        InAppWebviewActivity activity = open(new Intent().putExtra("url", URL)).get();

        Map<String, String> headers = shadowOf(webViewOf(activity)).getLastAdditionalHttpHeaders();
        // With no header extra, the Authorization key is absent altogether, not present with an
        // empty value.
        assertFalse(headers.containsKey("Authorization"));
        assertTrue(headers.containsKey("Accept-Language"));
    }

    @Test
    public void showsThePageTitleItReceives() {
        InAppWebviewActivity activity = open(new Intent().putExtra("url", URL)).get();
        WebView webView = webViewOf(activity);

        WebChromeClient chromeClient = shadowOf(webView).getWebChromeClient();
        // The title is delivered as the page would deliver it, and the activity must copy the text
        // into its own title view.
        chromeClient.onReceivedTitle(webView, "Notice");

        TextView title = activity.findViewById(AppResources.ViewIds.title);
        assertEquals("Notice", title.getText().toString());
    }

    @Test
    public void closeButtonFinishesUnlessTheAppTakesTheBackPress() {
        InAppWebviewActivity activity = open(new Intent().putExtra("url", URL)).get();
        activity.findViewById(AppResources.ViewIds.navigation).performClick();
        assertTrue(activity.isFinishing());

        // A handler returning true claims the back press. So the close button of the activity
        // opened after it must leave that activity running.
        NavigationHelper.getInstance().setBackPressHandler(a -> true);
        InAppWebviewActivity second = open(new Intent().putExtra("url", URL)).get();
        second.findViewById(AppResources.ViewIds.navigation).performClick();
        assertFalse(second.isFinishing());
    }

    @Test
    public void aPageAskingAgainForTheLocationIsToldWhyLocationAccessIsNeeded() {
        InAppWebviewActivity activity = open(new Intent().putExtra("url", URL)).get();
        WebView webView = webViewOf(activity);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true); // refused once before

        // The callback does nothing, because the test checks only the dialog and not the answer
        // handed back to the page.
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(URL, (origin, allow, retain) -> { });

        // the prompt shown before the system's own speaks of location access (it spoke of camera access)
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AccountScreens.shows(prompt, "Allow location access to share your location with this page."));
    }

    @Test
    public void aPageWhoseLocationRequestIsRefusedPointsToTheSettings() {
        InAppWebviewActivity activity = open(new Intent().putExtra("url", URL)).get();
        WebView webView = webViewOf(activity);

        // the page asks for the location; the system asks the user, who refuses
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(URL, (origin, allow, retain) -> { });
        // The request the activity made for the page is read back, so its own request code and
        // permissions can be answered exactly.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Both entries are PERMISSION_DENIED, so none of the permissions asked for is granted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        // the refusal threw NullPointerException: the web view's requests were never registered
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The rationale flag was never set here, and the dialog expected is the one that sends the
        // user to Settings.
        assertTrue(AccountScreens.shows(prompt, "Location access is off. Turn it on in Settings."));
    }
}
