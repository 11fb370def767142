/*
 * Hosts the feed list screen: it sets the layout through data binding, builds a text toolbar whose
 * back icon closes the screen, and places a FeedFragment in the layout's container. Opening and
 * closing both replace the default window transition with slide animations, and each resume logs a
 * scene-enter analytics event for the feed list.
 */
package com.peldatia.android.moot.feature.lounge.news;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActFeedsBoardBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.helper.AnalyticsHelper;

public class FeedsActivity extends BaseToolbarActivity<TextToolbar> {
    ActFeedsBoardBinding binding;

    FeedFragment feedsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate so this start uses the slide-in instead of the default
        // opening animation.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.splash_finish_in);
        binding = DataBindingUtil.<ActFeedsBoardBinding>setContentView(this, R.layout.act_feeds_board);
        // initToolbar must run after setContentView, because it looks up the toolbar and the
        // fragment container in that layout.
        onRefresh();
        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a screen opened on top logs the scene entry
        // again.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.FEED_LIST);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-out replaces the default closing animation.
        overridePendingTransition(R.anim.splash_finish_in, R.anim.slide_out_to_right);
    }

    public void onRefresh() {

    }

    public void initToolbar() {
        TextToolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(toolbar, R.drawable.ico_navi_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedsActivity.this.finish();
            }
        }));
        toolbar.setViewModel(new ToolbarTitle(getString(R.string.feeds_title)));

        // feeds fragment
        feedsFragment = (FeedFragment) getSupportFragmentManager().findFragmentById(R.id.act_feeds_fragment_fl); // the one a turned screen brings back
        // A fresh fragment is added only when none is found, so a second copy never stacks in the
        // same container.
        if (feedsFragment == null) {
            feedsFragment = new FeedFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.act_feeds_fragment_fl, feedsFragment).commit();
        }
    }
}
