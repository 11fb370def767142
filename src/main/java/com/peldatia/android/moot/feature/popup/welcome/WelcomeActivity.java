/*
 * Shows the welcome popup. It locks the screen to portrait and, where the device supports it, lays
 * content out behind the status bar. It then inflates a layout whose close and done buttons both
 * end the activity, and puts a WelcomePinFragment into the content area. The done button also logs
 * how many lounges are pinned at that moment.
 */
package com.peldatia.android.moot.feature.popup.welcome;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActWelcomeBinding;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;

public class WelcomeActivity extends BaseActivity {

    ActWelcomeBinding binding;

    WelcomePinFragment pinFragment;
    WelcomeFollowFragment followFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failed orientation lock is swallowed so the popup still opens, just without the
        // portrait lock.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException ignored) {
        }
        // The full-screen layout flag is set only when DeviceUtil reports support; otherwise the
        // default window layout stays.
        if (DeviceUtil.supportsFullscreenLayout()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Inflated with no parent and attached later by setContentView, so the listeners are set
        // on the views before the root is shown.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.act_welcome, null, false);
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only schedules the activity to close, so the count and log below still
                // run in this click.
                finish();

                // A null pinned list is logged as zero lounges; otherwise the list's size is used,
                // e.g. three pinned lounges give pinned_count 3.
                int pinnedCount = PinnedLoungeHelper.getPinnedLounges() == null ? 0 :
                        PinnedLoungeHelper.getPinnedLounges().size();
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.WELCOME_PIN_DONE,
                        new Pair<String, Object>("pinned_count", pinnedCount));
            }
        });

        setContentView(binding.getRoot());

        // add pin fragment
        pinFragment = new WelcomePinFragment();
        followFragment = new WelcomeFollowFragment();

        // The pin fragment replaces whatever is in content_area, so only one welcome page is shown
        // there at a time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_area, pinFragment)
                .commit();
    }
}
