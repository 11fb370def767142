/*
 * Sign-up menu screen for the Lounge drawer: it keeps SignUpMenuFragment's behaviour, inflates its
 * own layout and logs its own screen-entry analytics event.
 */
package com.peldatia.android.moot.feature.lounge;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragLoungeSignupMenuBinding;
import com.peldatia.android.moot.base.statics.LogEvents.SceneEnterEvent;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;

/**
 * Lounge 드로어에서 사용되는 회원 가입 메뉴 화면
 */
public class LoungeDrawerSignupMenuFragment extends SignUpMenuFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned view comes from this layout, not the parent's, and the callback inherited
        // from SignUpMenuFragment is passed to it through the generic setVariable call.
        FragLoungeSignupMenuBinding binding = DataBindingUtil.inflate(inflater, R.layout.frag_lounge_signup_menu, container, false);
        // 410 is the generated binding variable id
        binding.setVariable(410, callback);

        return binding.getRoot();
    }

    @Override
    protected void logScreen() {

        AnalyticsHelper.logJackpotEvent(SceneEnterEvent.SIGN_UP_METHOD_SLIDE);
    }
}
