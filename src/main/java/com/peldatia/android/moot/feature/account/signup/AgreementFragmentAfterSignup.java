/*
 * Asks a user who has already signed up to accept the agreement text, then moves them on. Confirm
 * sends an event-push agreement of true through AccountAuthManager. On success it opens profile
 * setup with the stored type and action, or goes to main, depending on needProfile. The type and
 * action come from the arguments on first creation and from saved state after recreation.
 */
package com.peldatia.android.moot.feature.account.signup;

import android.app.Activity;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragSignupAgreementBinding;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;

/**
 * 회원 가입 후 사용자에게 약관 동의를 요청하기 위한 페이지.
 *
 */

public class AgreementFragmentAfterSignup extends BaseFragment {

    private boolean needProfile;
    private SignUpCallback listener;
    private AccountAuth.Action accountAction;
    private AccountType accountType;
    private FragSignupAgreementBinding binding;
    private TextMenuOption toolbar;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement SignUpCallback. The listener
        // routes the user to profile setup or to main.
        listener = (SignUpCallback) activity;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // toolbar exists only after onCreateView has run.
        toolbar.addToMenu(menu);
    }

    /**
     * Creates a new instance.
     *
     * @param needProfile   인증 후에 별명 정하기를 해야 하는 경우에는 true, main으로 전환하는 경우에는 false.
     * @param accountType   가입 계정 타입.
     * @param accountAction 가입 계정액션.
     */
    public static AgreementFragmentAfterSignup newInstance(final boolean needProfile, final AccountType accountType, final AccountAuth.Action accountAction) {
        AgreementFragmentAfterSignup agreementFragment = new AgreementFragmentAfterSignup();
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_profile", needProfile);
        bundle.putSerializable("account_action", accountAction);
        bundle.putSerializable("account_type", accountType);
        agreementFragment.setArguments(bundle);
        return agreementFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always read from the arguments, which a fragment keeps across recreation, so it is not
        // put into saved state. It defaults to false when the key is absent.
        needProfile = getArguments().getBoolean("need_profile", false);

        // After recreation the saved values take precedence over the arguments.
        if (savedInstanceState == null) {
            accountAction = (AccountAuth.Action) getArguments().getSerializable("account_action");
            accountType = (AccountType) getArguments().getSerializable("account_type");
        } else {
            accountAction = (AccountAuth.Action) savedInstanceState.getSerializable("account_action");
            accountType = (AccountType) savedInstanceState.getSerializable("account_type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads when savedInstanceState is non-null.
        outState.putSerializable("account_action", accountAction);
        outState.putSerializable("account_type", accountType);

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_signup_agreement, container, false);

        // Only the other-country agreement text is shown; no checkbox gates confirm here.
        AgreementTextHelper.setAgreementText(getActivity(), binding.agreementText, getResources().getString(R.string.signup_agreement_for_other_country_format));

        toolbar = new TextMenuOption<>(0, new TextMenuOption.TextMenuOptionListener() {
            @Override
            public void onOptionSelected(final int itemId) {

                // The agreement is always sent as true. super lets ProgressApiCallback run its own
                // success and error handling first.
                AccountAuthManager.sendEventPushAgreement(true, new ProgressApiCallback(getActivity()) {


                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);

                        //신규 가입자인 경우엔 프로필 입력을 하는 화면을 보여주어야 하기에 전환 해야한다.
                        if (needProfile) {
                            // Profile setup is guarded against a finishing activity, like the path
                            // to main.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            listener.showProfileSetup(accountType, accountAction);
                            return;
                        }

                        // 이미 가입된 유저인 경우 메인으로 전환 해야함.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        // Reached only when needProfile is false and the activity is still alive.
                        listener.showMain();
                    }

                    @Override
                    public void onError(ApiError err) {
                        // Errors are left to ProgressApiCallback. No navigation happens, so the
                        // user stays on this screen and can confirm again.
                        super.onError(err);
                    }
                });
            }
        }, R.string.confirm);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
