/*
 * Shows a web page inside an InAppWebViewFragment, taking the address from the 'url' extra and
 * showing page titles in its own title bar. The back key goes first to the fragment, then to the
 * shared static BackPressHandler, then to the default behaviour, while the navigation button
 * consults only the static handler.
 */
package com.peldatia.android.commons.webview.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.peldatia.android.commons.AppResources;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.webview.inapp.InAppWebViewFragment;
import com.peldatia.android.commons.webview.listener.PageEventListener;

/**
 * 인앱웹뷰
 */
public class SimpleWebViewActivity extends AppCompatActivity implements PageEventListener {
    /**
     * Static and shared by every instance; null means no extra back handling, and the value stays
     * until some code assigns another.
     */
    public static BackPressHandler backPressHandler;
    InAppWebViewFragment fragment;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.common_act_simple_webview);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourceUtil.getColor(AppResources.ResourceIds.webview_background));
        }
        titleView = findViewById(AppResources.ViewIds.title);

        View navLayout = findViewById(AppResources.ViewIds.navigation);
        navLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backPressHandler == null || !backPressHandler.handleBack(SimpleWebViewActivity.this)) {
                    finish();
                }
            }
        });

        // After a recreate the fragment manager already holds the fragment, so it is reused and
        // bound to this new instance as listener instead of a second one being added.
        Fragment existing = getSupportFragmentManager().findFragmentById(AppResources.ViewIds.webviewContainer);
        if (existing instanceof InAppWebViewFragment) {
            fragment = (InAppWebViewFragment) existing;
            fragment.setPageListener(this);
            return;
        }
        String url = getIntent().getStringExtra("url");
        Bundle arguments = new Bundle();
        // The address reaches the fragment as its 'url' argument.
        arguments.putString("url", url);
        fragment = new InAppWebViewFragment();
        fragment.setPageListener(this);
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(AppResources.ViewIds.webviewContainer, fragment).commit();

    }

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            if (fragment.handleBackPress()) {
                return;
            }
        }
        if (backPressHandler != null && backPressHandler.handleBack(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onReceivedTitle(WebView view, final String title) {
        // Posted to the UI thread so the TextView is only touched there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(titleView != null){
                    titleView.setText(title);
                }
            }
        });

    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {

    }

    @Override
    public void onPageUpdated(WebView view, String url, boolean isReload) {

    }
}
