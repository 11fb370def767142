/*
 * Popup activity that hosts a LoungeListFragment for pinning games. It opens with a fade and
 * closes by sliding down. The close and done buttons each log their own analytics event and then
 * finish.
 */
package com.peldatia.android.moot.feature.toolbar.dropdown;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActLoungeListPinBinding;
import com.peldatia.android.moot.helper.AnalyticsHelper;

public class LoungeListPinPopupActivity extends BaseActivity {

    ActLoungeListPinBinding binding;
    LoungeListFragment pinFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On tablets the layout extends under the status bar.
        if (DeviceUtil.isTablet()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Fades in with no exit animation for the activity underneath.
        overridePendingTransition(R.anim.fade_in, 0);

        binding = DataBindingUtil.setContentView(this, R.layout.act_lounge_list_pin);

        // A new fragment replaces any in content_container on every onCreate.
        pinFragment = LoungeListFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.content_container, pinFragment)
                                   .commit();

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.PIN_GAMES_POPUP_CLOSE);
                finish();
            }
        });
        binding.resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.PIN_GAMES_POPUP_DONE);
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so the popup slides out on close.
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a scene-enter event on every resume, including returns to the popup.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LFG_FILTER);
    }
}
