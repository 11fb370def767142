/*
 * Collects a new password after a reset and submits it to finish signing in. onCreate reads the
 * email from the arguments and builds a toolbar text option. Each edit in the password field calls
 * updateSubmitButton, which enables that option only while the field reports valid input. Choosing
 * the option sends the email, the typed password and the verification token held in
 * AccountPreference through EmailSigninManager. Success hands the result to
 * AccountAuthManager.completeSignIn with the attached host, and failure shows a toast.
 */
package com.peldatia.android.moot.feature.account.resetpassword;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragPasswordResetInputBinding;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.TextChangeListener;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.account.manager.basic.BaseSigninManager;
import com.peldatia.android.moot.feature.account.manager.basic.EmailSigninManager;
import com.peldatia.android.moot.feature.account.signin.SignInCallback;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.HashMap;

public class PasswordInputFragment extends BaseFragment {

    private EmailSigninManager accountManager;
    private String email;
    private FragPasswordResetInputBinding binding;
    private TextMenuOption toolbarMenu;
    private SignInCallback host;

    /**
     * The email is stored under the key "email", which onCreate reads back; creating the fragment
     * without this factory leaves getArguments() null and onCreate would fail.
     */
    public static Fragment newInstance(String email) {
        Bundle args = new Bundle();
        args.putString("email", email);
        BaseFragment fragment = new PasswordInputFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must implement SignInCallback or this cast throws; the stored host is later
        // passed to completeSignIn on success.
        host = (SignInCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        email = getArguments().getString("email");
        accountManager = new EmailSigninManager();
        // Built in onCreate because onCreateOptionsMenu adds it to the menu and updateSubmitButton
        // toggles it, so it must exist before either runs.
        this.toolbarMenu = new TextMenuOption<>(Integer.valueOf(0), new TextMenuOption.TextMenuOptionListener() {
            @Override
            public void onOptionSelected(int menuId) {
                // The password is read from the field when the option is tapped, not when it was
                // typed. The token comes from preferences, so an earlier reset step must have
                // stored it there.
                accountManager.signInWithResetPassword(PasswordInputFragment.this.getActivity(),PasswordInputFragment.this.email,binding.passwordInput.getPassword(), AccountPreference.prefs().getVerificationToken(),
                        new BaseSigninManager.BaseSigninFailureHandler(){

                            @Override
                            public void onSignInSucceeded(AccountAuth accountAuth, AccountType accountType) {
                                AccountAuthManager.completeSignIn(getActivity(), accountAuth,accountType,host);
                            }

                            @Override
                            public void onSignInFailed(String errorMessage, AccountType accountType) {
                                // The response can arrive after the fragment has left its
                                // activity, so the toast is shown only while an activity is still
                                // attached.
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        },R.string.ok,false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_password_reset_input, container, false);

        // Every edit re-runs the validity check, so the submit option follows the field state as
        // the user types.
        binding.passwordInput.setOnDataChangedListener(textWatcher);

        showKeyboard(binding.passwordInput);

        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the option created in onCreate to the toolbar menu.
        toolbarMenu.addToMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String,Object> logParams = new HashMap<>();
        logParams.put("change_type", "resetpassword");
        // Logs the password-entry scene on each resume, tagged so it can be told apart from other
        // password flows.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.ENTER_PASSWORD,logParams);
    }

    /**
     * Initialised with the fragment instance, so it already exists when onCreateView registers it
     * on the input.
     */
    TextChangeListener textWatcher = new TextChangeListener(){

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
        }

    };


    private void updateSubmitButton() {
        // The field's own validity check is the only condition for enabling the toolbar option.
        if (binding.passwordInput.isValid()) {
            toolbarMenu.setEnabled(true);
            return;
        }
        toolbarMenu.setEnabled(false);
    }

}
