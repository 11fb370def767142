/*
 * Shows a three-page tutorial in a ViewPager and then opens the main screen. The page-change
 * listener keeps the three tab indicators, the skip view and the next button in step with the
 * page: on pages 0 and 1 the button advances one page, and on page 2 it becomes a start button.
 * Skip, start and back all lead through goToMain. goToMain opens the screen resolved from a
 * redirect_url extra when one resolves, and MainActivity otherwise. onResume logs launch timing
 * once, while a session start mark is still set.
 */
package com.peldatia.android.moot;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.base.preference.UserPreference;
import com.peldatia.android.moot.binding.BaseCardOneBinding;
import com.peldatia.android.moot.binding.BaseCardTwoBinding;
import com.peldatia.android.moot.binding.BaseCardThreeBinding;
import com.peldatia.android.moot.binding.TutorialBinding;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.HashMap;

public class TutorialActivity extends Activity {
    TutorialBinding binding;
    PageAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            // Only fullscreen opaque activities can request orientation.
        }

        // The fullscreen layout flag is set only on devices that DeviceUtil reports as supporting
        // it.
        if(DeviceUtil.supportsFullscreenLayout()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // This second call combines the hide-navigation layout flag with any flag set above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        // Fades this screen in, with no animation for the screen it replaces.
        overridePendingTransition(R.anim.fade_in, 0);

        // Inflates with no parent and then sets the binding root as the content view, so the bound
        // views are the ones on screen.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.act_tutorial, null, false);
        setContentView(binding.getRoot());

        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logs only while a session start mark is set. Durations are whole seconds rounded down:
        // for example, 3700 ms since the mark gives floor(3.7) = 3, and apiDuration is derived the
        // same way from getSessionDuration. Clearing the mark afterwards keeps later resumes from
        // logging again.
        if (AnalyticsHelper.getSessionStart() != 0) {
            long launchAt = AnalyticsHelper.getSessionStart();
            int launchingDuration = (int) Math.floor((System.currentTimeMillis() - launchAt) / 1000.0f);
            int apiDuration = (int) Math.floor(AnalyticsHelper.getSessionDuration() / 1000.0f);

            HashMap<String, Object> attributes = new HashMap<>();
            attributes.put("duration", launchingDuration);
            attributes.put("proxy_server_host", UserPreference.prefs().getApiHostProxy());
            attributes.put("init_api_duration", apiDuration);

            AnalyticsHelper.logJackpotEvent(LogEvents.OccurEvent.APPLICATION_INITIALIZING, attributes);
            AnalyticsHelper.clearSessionStart();
        }
    }

    /**
     * The initial tab, skip and button state matches page 0, since onPageSelected is not called
     * for the first page.
     */
    public void setupViews() {
        pagerAdapter = new PageAdapter();

        binding.tabOne.setSelected(true);
        binding.tabTwo.setSelected(false);
        binding.tabThree.setSelected(false);

        binding.pager.setAdapter(pagerAdapter);
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The click listener is reassigned on every page because page 2 swaps in
                // startClickListener, and going back to page 0 or 1 must restore the next
                // behaviour.
                if (i == 0) {
                    binding.tabOne.setSelected(true);
                    binding.tabTwo.setSelected(false);
                    binding.tabThree.setSelected(false);
                    binding.skipView.setVisibility(View.VISIBLE);
                    binding.nextButton.setText(R.string.next);
                    binding.nextButton.setTextColor(Color.parseColor("#0099ff"));
                    binding.nextButton.setOnClickListener(nextClickListener);
                } else if (i == 1) {
                    binding.tabOne.setSelected(false);
                    binding.tabTwo.setSelected(true);
                    binding.tabThree.setSelected(false);
                    binding.skipView.setVisibility(View.VISIBLE);
                    binding.nextButton.setText(R.string.next);
                    binding.nextButton.setTextColor(Color.parseColor("#4953e4"));
                    binding.nextButton.setOnClickListener(nextClickListener);
                } else if (i == 2) {
                    binding.tabOne.setSelected(false);
                    binding.tabTwo.setSelected(false);
                    binding.tabThree.setSelected(true);
                    binding.skipView.setVisibility(View.GONE);
                    binding.nextButton.setTextColor(Color.parseColor("#4233c0"));
                    binding.nextButton.setText(R.string.start);
                    binding.nextButton.setOnClickListener(startClickListener);
                }
                super.onPageSelected(i);
            }
        });

        binding.skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty onFinished hook runs only on skip, before goToMain.
                TutorialActivity.this.onFinished();
                goToMain();
            }
        });

        binding.nextButton.setOnClickListener(nextClickListener);
    }

    @Override
    public void onBackPressed() {
        // Back also opens the main screen instead of only closing the tutorial.
        goToMain();
        super.onBackPressed();
    }

    View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int currentItem = binding.pager.getCurrentItem();
            // Moves forward one page; on page 2 this listener is replaced by startClickListener.
            binding.pager.setCurrentItem(currentItem + 1);
        }
    };

    View.OnClickListener startClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToMain();
        }
    };

    /**
     * Creates a page for positions 0 to 2, each from its own layout, and adds it to the container.
     * The root view itself serves as the page key: isViewFromObject compares it by identity and
     * destroyItem removes it. getCount caps positions at 3, so the null branch is not reached
     * through the pager.
     */
    class PageAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position == 0) {
                BaseCardOneBinding b = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_tutorial_page_1, null, false);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(b.getRoot(), lp);
                return b.getRoot();
            } else if (position == 1) {
                BaseCardTwoBinding b = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_tutorial_page_2, null, false);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(b.getRoot(), lp);
                return b.getRoot();
            } else if (position == 2) {
                BaseCardThreeBinding b = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_tutorial_page_3, null, false);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(b.getRoot(), lp);
                return b.getRoot();
            } else {
                return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Starts from a MainActivity intent and replaces it when the redirect_url extra resolves
     * through BridgeActivity. It tags the launch with from_where 11, as SplashActivity does, then
     * finishes with the splash animations.
     */
    public void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        String url = getIntent().getStringExtra("redirect_url");
        if (StringUtils.isNotEmpty(url)) {
            Intent intentFromBridge = BridgeActivity.buildIntentForUrl(this, url);
            if (intentFromBridge != null) {
                intent = intentFromBridge;
            }
        }

        intent.putExtra("from_where", 11);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
    }

    /**
     * Empty hook called only from the skip view, before goToMain.
     */
    public void onFinished() {

    }
}
