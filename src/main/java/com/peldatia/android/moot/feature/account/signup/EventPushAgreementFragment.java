/*
 * Final signup step that shows the agreement text and a confirm option in the toolbar. Confirming
 * sends an event-push agreement of true through AccountAuthManager. On success the flow either
 * moves to the welcome screen when a profile is still needed, or finishes the account flow.
 * newInstance packs the profile flag, account type and action into arguments. The type and action
 * also go through saved instance state so they survive recreation.
 */
package com.peldatia.android.moot.feature.account.signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.databinding.FragSignupAgreementBinding;
import com.peldatia.android.moot.feature.account.AccountFlow;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.util.UserInfo;

public class EventPushAgreementFragment extends BaseFragment {
    private AccountFlow listener;

    /**
     * Evaluated once per instance, when the fragment is constructed.
     */
    private final boolean checkFlag = UserInfo.isKorean();
    private FragSignupAgreementBinding binding;
    private TextMenuOption toolbarHelper;
    private boolean needProfile;
    private AccountAuth.Action accountAction;
    private AccountType accountType;

    @Override public void onAttach(final Activity activity) {
        super.onAttach(activity);
        listener = (AccountFlow) activity;
    }

    @Override public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // toolbarHelper is only assigned in onCreateView, so this relies on the view having been
        // created first.
        toolbarHelper.addToMenu(menu);
    }

    /**
     * For example, newInstance(true, type, action) leads, after a successful confirm, to
     * showWelcomeScreen(type, action) rather than finishAccountFlow.
     */
    public static EventPushAgreementFragment newInstance(boolean needProfile, AccountType accountType, AccountAuth.Action accountAction){
        EventPushAgreementFragment fragment = new EventPushAgreementFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_profile", needProfile);
        bundle.putSerializable("account_action", accountAction);
        bundle.putSerializable("account_type", accountType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The profile flag is never written to saved state; it is always read from the arguments,
        // which the framework keeps with the fragment.
        needProfile = getArguments().getBoolean("need_profile", false);
        // A first creation has no saved state and reads the values from the arguments. A recreated
        // fragment reads the copies written by onSaveInstanceState instead.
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
        outState.putSerializable("account_action", accountAction);
        outState.putSerializable("account_type", accountType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_signup_agreement, container, false);
        // The agreement text always uses the format string meant for users outside the home
        // country.
        AgreementTextHelper.setAgreementText(getActivity(), binding.agreementText, getResources().getString(R.string.signup_agreement_for_other_country_format));
        // Builds a single confirm item with id 0. The item is added to the menu later, in
        // onCreateOptionsMenu.
        toolbarHelper = new TextMenuOption<>(0, new TextMenuOption.TextMenuOptionListener() {
            @Override public void onOptionSelected(final int itemId) {
                if (checkFlag) {
                    signUp();
                } else {
                    signUp();
                }
            }
        }, R.string.confirm);

        return binding.getRoot();
    }

    public void signUp() {
        // The agreement flag is always sent as true. The callback is tied to the current activity
        // for its progress handling.
        AccountAuthManager.sendEventPushAgreement(true, new ProgressApiCallback(getActivity()) {
            @Override public void onSuccess(final Object resultObject) {
                // The base handling runs before any navigation.
                super.onSuccess(resultObject);
                // needProfile chooses between continuing to the welcome screen and closing the
                // whole account flow.
                if (needProfile) {
                    listener.showWelcomeScreen(accountType, accountAction);
                } else {
                    // The activity may be gone or finishing by the time the response arrives; the
                    // flow is then not finished from here.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    listener.finishAccountFlow();
                }
            }

            @Override public void onError(final ApiError e) {
                // Errors are left entirely to the base callback, so the user stays on this screen
                // and can confirm again.
                super.onError(e);
            }
        });
    }

    @Override public void onResume() {
        super.onResume();
    }
}
