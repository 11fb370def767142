/*
 * Shows the sign-in failure screen for one AccountType that newInstance passes in. onAttach casts
 * the host activity to both signup listener interfaces, onCreate reads the type back from the
 * arguments, and onCreateView hands the menu listener and the type to the layout binding. Each
 * time the screen resumes it logs a scene event: GOOGLE has its own failure event, and any other
 * type logs FAIL_LOGIN tagged with the type's label.
 */
package com.peldatia.android.moot.feature.account.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragSigninFailBinding;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.signup.SignUpCallback;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.HashMap;

public class SignInFailFragment extends BaseFragment {

    protected SignUpMenuFragment.SignUpMenuListener listener;
    protected SignUpCallback accountListener;
    private AccountType accountType;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement both interfaces, or attaching throws
        // ClassCastException.
        listener = (SignUpMenuFragment.SignUpMenuListener) activity;
        accountListener = (SignUpCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on newInstance having set the arguments; without them getArguments() returns
        // null and this line throws.
        accountType = (AccountType) getArguments().get("accountType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragSigninFailBinding binding = DataBindingUtil.inflate(inflater, R.layout.frag_signin_fail, container, false);
        // 410: binding variable id of the menu listener
        binding.setVariable(410, listener);
        binding.setLoginType(accountType);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        switch (accountType) {
            case GOOGLE:
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.FAIL_SIGNIN_USING_GOOGLE);
                break;
            // Non-GOOGLE types share one event and differ only by login_type; for example, EMAIL
            // logs FAIL_LOGIN with login_type set to EMAIL.getLabel().
            default:
                HashMap<String, Object> params = new HashMap<>();
                params.put("login_type", accountType.getLabel());
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.FAIL_LOGIN, params);
                break;

        }

    }

    public static Fragment newInstance(AccountType type) {
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads; the enum is stored as Serializable, so it is
        // restored with the arguments when the fragment is re-created.
        bundle.putSerializable("accountType", type);

        SignInFailFragment fragment = new SignInFailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
