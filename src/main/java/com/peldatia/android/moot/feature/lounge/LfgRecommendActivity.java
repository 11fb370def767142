/*
 * Shows an LfgFragment in a screen that fades in, closes when its root view is tapped, slides out
 * to the bottom on finish, and logs a scene-enter analytics event on each resume.
 */
package com.peldatia.android.moot.feature.lounge;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.LfgFilterBaseBinding;
import com.peldatia.android.moot.feature.lfg.LfgFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;

public class LfgRecommendActivity extends BaseActivity {

    LfgFilterBaseBinding recommendBinding;
    LfgFragment recommendFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DeviceUtil.supportsFullscreenLayout()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        overridePendingTransition(R.anim.fade_in, 0);
        recommendBinding = DataBindingUtil.setContentView(this, R.layout.act_lfg_recommend);
        // Taps on the root view that no child consumes close the screen.
        recommendBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recommendFragment = new LfgFragment();
        // Puts the fragment in its container in onCreate; a turned screen's restored one goes.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, recommendFragment).commit();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the slide-out replaces the default exit animation.
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only on first entry.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LFG_RECOMMEND);
    }
}
