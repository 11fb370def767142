/*
 * Hosts the news list screen in the same way as the feed screen: a layout set through data
 * binding, a back-arrow text toolbar titled with the news string, and a NotificationsFragment
 * placed in its container. Slide animations replace the default transitions on opening and
 * finishing, and each resume logs the news list scene event.
 */
package com.peldatia.android.moot.feature.lounge.news;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActNewsBoardBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.helper.AnalyticsHelper;

public class NotificationsActivity extends BaseToolbarActivity<TextToolbar> {
    ActNewsBoardBinding binding;

    NotificationsFragment newsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed right after super.onCreate so this start slides in rather than using the default
        // animation.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.splash_finish_in);
        binding = DataBindingUtil.<ActNewsBoardBinding>setContentView(this, R.layout.act_news_board);
        onRefresh();
        // Depends on the content view set above, because findViewById and the fragment lookup
        // resolve the toolbar and container ids in that layout.
        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, including returns from screens opened on top, not just on first
        // entry.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LIST_NEWS);
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish for the slide-out to override the closing animation.
        overridePendingTransition(R.anim.splash_finish_in, R.anim.slide_out_to_right);
    }

    public void onRefresh() {

    }

    public void initToolbar() {
        TextToolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(toolbar, R.drawable.ico_navi_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling the overridden finish means the back icon also gets the slide-out exit
                // animation.
                NotificationsActivity.this.finish();
            }
        }));
        toolbar.setViewModel(new ToolbarTitle(getString(R.string.news_title)));

        // news fragment
        newsFragment = (NotificationsFragment) getSupportFragmentManager().findFragmentById(R.id.act_news_fragment_fl); // the one a turned screen brings back
        // A new fragment is added only when the container holds none, so recreation does not place
        // a duplicate.
        if (newsFragment == null) {
            newsFragment = new NotificationsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.act_news_fragment_fl, newsFragment).commit();
        }
    }
}
