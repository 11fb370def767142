/*
 * Final step of password reset, where the user types a new password. The toolbar OK option calls
 * signInWithResetPassword with the email argument, the typed password and the verification token
 * currently stored in AccountPreference. On success the host completes sign-in; on failure a toast
 * is shown. The OK option's enabled state follows passwordInput.isValid(), updated on each text
 * change.
 */
package com.peldatia.android.moot.feature.account.signin.reset;

import android.app.Activity;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragPasswordResetInputBinding;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.TextChangeListener;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.account.manager.basic.BaseSigninManager;
import com.peldatia.android.moot.feature.account.manager.basic.EmailSigninManager;
import com.peldatia.android.moot.feature.account.signin.SigninListener;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.HashMap;

public class PasswordResetInputFragment extends BaseFragment {
    private FragPasswordResetInputBinding binding;
    private String email;


    private TextMenuOption toolbarButton;
    private SigninListener signinHost;
    private EmailSigninManager passwordResetService;

    /**
     * The "email" key must match the one onCreate reads.
     */
    public static Fragment newInstance(String email) {
        Bundle bundle = new Bundle();
        bundle.putString("email", email);

        PasswordResetInputFragment fragment = new PasswordResetInputFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement SigninListener.
        signinHost = (SigninListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        email = getArguments().getString("email");

        passwordResetService = new EmailSigninManager();

        // The listener reads binding only when the option is tapped, so it depends on onCreateView
        // having run before the menu option can be selected.
        toolbarButton = new TextMenuOption<>(0, new TextMenuOption.TextMenuOptionListener() {
            @Override
            public void onOptionSelected(int data) {
                // The token is whatever AccountPreference holds at tap time. For example,
                // PasswordResetUserVerificationFragment.onSubmitClicked stores the phone
                // verification token there before asking the host for this step.
                passwordResetService.signInWithResetPassword(getActivity(), email, binding.passwordInput.getPassword(), AccountPreference.prefs().getVerificationToken(), new BaseSigninManager.BaseSigninFailureHandler() {
                    @Override public void onSignInSucceeded(AccountAuth account, AccountType accountType) {
                        // The account type comes from the sign-in manager's callback rather than
                        // being fixed to EMAIL.
                        AccountAuthManager.completeSignIn(getActivity(), account, accountType, signinHost);
                    }

                    // Failures are shown to the user as a short message; the screen stays as it is.
                    @Override public void onSignInFailed(String errorMsg, AccountType accountType) {
                        // The response can arrive after the fragment has detached, so the toast is
                        // skipped when there is no activity.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, R.string.ok, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_password_reset_input, container, false);
        binding.passwordInput.setOnDataChangedListener(textWatcher);

        // The keyboard opens on the password field as soon as the view is created.
        showKeyboard(binding.passwordInput);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The superclass gets its turn first, then the OK option is appended to the menu.
        super.onCreateOptionsMenu(menu, inflater);
        toolbarButton.addToMenu(menu);
    }

    TextChangeListener textWatcher = new TextChangeListener() {
        @Override
        public void onTextChanged(
CharSequence s, int start, int before, int count) {
            updateSubmitButton();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, Object> propertySet = new HashMap<>();
        propertySet.put("change_type", "resetpassword");
        // Logs the password-entry scene with change_type "resetpassword", which separates this
        // screen from other uses of the same scene event.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.ENTER_PASSWORD, propertySet);
    }

    private void updateSubmitButton() {
        // This runs only from the text watcher, so until the first edit the option keeps the state
        // it was constructed with.
        toolbarButton.setEnabled(binding.passwordInput.isValid());

    }
}
