/*
 * Shows the consent checkboxes for a new account and, when the toolbar's confirm option is chosen,
 * sends the signup request through the manager that matches the account type. onCreate reads the
 * user id, password and type from the arguments written by newInstance. onCreateView keeps the
 * all-agree box and the three sub-boxes in step, and each change decides whether confirm is
 * enabled. The signup outcome returns through signupCallback. Social login results reach the
 * Facebook and Google helpers through onActivityResult.
 */
package com.peldatia.android.moot.feature.account.signup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.api.entity.api.error.SignupFailError;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragSignupEventPushAgreementBinding;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.customview.CheckBoxImageView;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.account.manager.SigninManager;
import com.peldatia.android.moot.feature.account.manager.basic.EmailSigninManager;
import com.peldatia.android.moot.feature.account.manager.ThirdParty.FacebookLoginManager;
import com.peldatia.android.moot.feature.account.manager.ThirdParty.GoogleLoginManager;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LinkNavigator;

import java.util.HashMap;

/**
 * 이메일 가입을 위한 약관 보여주기 Fragment.
 *
 */

public class AgreementFragment extends BaseFragment {
    /**
     * Decides which manager the confirm option calls. Only EMAIL, FACEBOOK and GOOGLE start a
     * signup; any other value makes confirm do nothing.
     */
    private AccountType accountType;
    private FragSignupEventPushAgreementBinding binding;
    private EmailSigninManager emailSignupApi;
    private FacebookLoginManager facebookSignupHelper;
    private String password;
    private SignUpCallback listener;
    private String userId;
    private TextMenuOption toolbar;
    /**
     * Read once when the fragment object is built. When true, confirm depends on the privacy and
     * terms boxes; when false, it depends only on notKoreanCheck.
     */
    private final boolean useNewSignupFlow = UserInfo.isKorean();
    private GoogleLoginManager googleSignupHelper;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement SignUpCallback. The
        // listener is later used to open sign-in and to finish sign-in.
        listener = (SignUpCallback) activity;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Depends on onCreateView having assigned toolbar first, because toolbar is null until
        // then.
        toolbar.addToMenu(menu);
    }

    /**
     * Creates a new instance.
     *
     * @param userId      preset user id
     * @param password    preset password
     * @param accountType signup account type.
     */
    public static AgreementFragment newInstance(final String userId, final String password, final AccountType accountType) {
        AgreementFragment agreementFragment = new AgreementFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones onCreate reads back.
        bundle.putString("id", userId);
        bundle.putString("password", password);
        bundle.putSerializable("account_type", accountType);
        bundle.putInt("from_where", 38);
        agreementFragment.setArguments(bundle);

        return agreementFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments() must be non-null, so the fragment has to be created through newInstance.
        userId = args.getString("id");
        password = args.getString("password");
        accountType = (AccountType) args.getSerializable("account_type");
        // These instances last for the fragment's life, so onActivityResult forwards results to
        // the same helpers that were used to sign up.
        facebookSignupHelper = new FacebookLoginManager();
        emailSignupApi = new EmailSigninManager();
        googleSignupHelper = new GoogleLoginManager(getActivity());
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both helpers without any requestCode check here.
        facebookSignupHelper.onActivityResult(requestCode, resultCode, data);
        googleSignupHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the outcome from whichever manager ran the signup. On success,
     * AccountAuthManager.completeSignIn gets the account, the type and the host listener. An
     * existing account leads back to sign-in, but only for email.
     */
    private SigninManager.AccountLoginCallback signupCallback = new SigninManager.AccountLoginCallback() {
        @Override
        public void onSignInSuccess(final AccountAuth account, final AccountType accountType) {
            AccountAuthManager.completeSignIn(getActivity(), account, accountType, listener);
        }

        @Override
        public void onSignUpFailed(final SignupFailError errorCode, final String emailOrPhoneNumber, final AccountType accountType) {
        }

        @Override
        public void onAccountExists(final AccountType accountType) {

            // The callback can arrive after the user has left the screen, so no dialog is shown on
            // a missing or finishing activity.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // Only EMAIL reacts. A dialog says the address already exists, and its OK button opens
            // sign-in prefilled with userId. Other types return without any message.
            switch (accountType) {
                case EMAIL:
                    DialogHelper.showMessage(getActivity(), null,
                            ResourceUtil.getString(R.string.signup_email_alreay_exist), R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    listener.showSignIn(AccountType.EMAIL, userId);
                                    dialog.dismiss();
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_signup_event_push_agreement, container, false);

        // Each span opens a page through LinkNavigator when its part of the text is tapped.
        AgreementTextHelper.setClickableText(binding.privacyText, getResources().getString(R.string.signup_agreement_terms_of_use), new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                LinkNavigator.openUrl(getActivity(), LinkNavigator.termsUrl);
            }
        });

        AgreementTextHelper.setClickableText(binding.termsText, getResources().getString(R.string.signup_agreement_privacy_Policy), new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                LinkNavigator.openUrl(getActivity(), LinkNavigator.privacyUrl);
            }
        });

        // AgreementTextHelper builds the other-country consent text from a format string.
        AgreementTextHelper.setAgreementText(getActivity(), binding.notKoreanText, getResources().getString(R.string.signup_agreement_for_other_country_format));

        // The same rule is repeated for each sub-box. Example: privacy and terms are already
        // checked, so checking event push turns all-agree on. Unchecking terms afterwards turns it
        // off again. Confirm is re-evaluated after every change.
        binding.eventPushCheck.setCheckBoxImageViewListener(new CheckBoxImageView.OnCheckBoxClickListener() {
            @Override
            public void onCheckedChanged(boolean isChecked, final CheckBoxImageView checkBoxImageView) {

                if (!isChecked) {
                    binding.allAgreeCheck.setCheckedInternal(false, false); // 강제로 상위 agree all까지 uncheck
                } else if (binding.privacyCheck.isChecked() && binding.termsCheck.isChecked()) {
                    // 서브 체크가 둘다 체크된 경우에만 체크함.
                    binding.allAgreeCheck.setCheckedInternal(true, false); // check all 하더라도 상위 checkbox만...
                }

                updateConfirmButton();
            }

            @Override
            public void onClicked(CheckBoxImageView view) {

            }

            @Override
            public boolean canToggle(final CheckBoxImageView view) {
                return true;
            }
        });

        binding.privacyCheck.setCheckBoxImageViewListener(new CheckBoxImageView.OnCheckBoxClickListener() {
            @Override
            public void onCheckedChanged(boolean isChecked, final CheckBoxImageView checkBoxImageView) {
                if (!isChecked) {
                    binding.allAgreeCheck.setCheckedInternal(false, false); // 강제로 상위 agree all까지 uncheck
                } else if (binding.eventPushCheck.isChecked() && binding.termsCheck.isChecked()) {
                    // 서브 체크가 둘다 체크된 경우에만 체크함.
                    binding.allAgreeCheck.setCheckedInternal(true, false); // check all 하더라도 상위 checkbox만...
                }

                updateConfirmButton();
            }

            @Override
            public void onClicked(CheckBoxImageView view) {

            }

            @Override
            public boolean canToggle(final CheckBoxImageView view) {
                return true;
            }
        });

        binding.termsCheck.setCheckBoxImageViewListener(new CheckBoxImageView.OnCheckBoxClickListener() {
            @Override
            public void onCheckedChanged(boolean isChecked, final CheckBoxImageView checkBoxImageView) {
                if (!isChecked) {
                    binding.allAgreeCheck.setCheckedInternal(false, false); // 강제로 상위 agree all까지 uncheck
                } else if (binding.eventPushCheck.isChecked() && binding.privacyCheck.isChecked()) {
                    // 서브 체크가 둘다 체크된 경우에만 체크함.
                    binding.allAgreeCheck.setCheckedInternal(true, false); // check all 하더라도 상위 checkbox만...
                }

                updateConfirmButton();
            }

            @Override
            public void onClicked(CheckBoxImageView view) {

            }

            @Override
            public boolean canToggle(final CheckBoxImageView view) {
                return true;
            }
        });
        // Copies the new state to all three sub-boxes. It does not call updateConfirmButton
        // itself, so the confirm state follows from the sub-boxes' own listeners if setChecked
        // fires them.
        binding.allAgreeCheck.setCheckBoxImageViewListener(new CheckBoxImageView.OnCheckBoxClickListener() {
            @Override
            public void onCheckedChanged(boolean isChecked, final CheckBoxImageView checkBoxImageView) {
                binding.privacyCheck.setChecked(isChecked);
                binding.termsCheck.setChecked(isChecked);
                binding.eventPushCheck.setChecked(isChecked);
            }

            @Override
            public void onClicked(CheckBoxImageView view) {

            }

            @Override
            public boolean canToggle(final CheckBoxImageView view) {
                return true;
            }
        });

        binding.privacyCheck.setCheckBoxImageViewListener(new CheckBoxImageView.OnCheckBoxClickListener() {
            @Override
            public void onCheckedChanged(boolean isChecked, final CheckBoxImageView checkBoxImageView) {

                if (!isChecked) {
                    binding.allAgreeCheck.setCheckedInternal(false, false); // 강제로 상위 agree all까지 uncheck
                } else if (binding.eventPushCheck.isChecked() && binding.termsCheck.isChecked()) {
                    // 서브 체크가 둘다 체크된 경우에만 체크함.
                    binding.allAgreeCheck.setCheckedInternal(true, false); // check all 하더라도 상위 checkbox만...
                }

                updateConfirmButton();
            }

            @Override
            public void onClicked(CheckBoxImageView view) {

            }

            @Override
            public boolean canToggle(final CheckBoxImageView view) {
                return true;
            }
        });

        // This box has no link to all-agree. It affects confirm only when useNewSignupFlow is
        // false.
        binding.notKoreanCheck.setCheckBoxImageViewListener(new CheckBoxImageView.OnCheckBoxClickListener() {
            @Override
            public void onCheckedChanged(boolean isChecked, final CheckBoxImageView checkBoxImageView) {
                updateConfirmButton();
            }

            @Override
            public void onClicked(CheckBoxImageView view) {

            }

            @Override
            public boolean canToggle(final CheckBoxImageView view) {
                return true;
            }
        });

        // Every branch passes the current event-push box state and signupCallback, so a later
        // uncheck does not affect a request already sent.
        toolbar = new TextMenuOption<>(0, new TextMenuOption.TextMenuOptionListener() {
            @Override
            public void onOptionSelected(final int itemId) {
                switch (accountType) {
                    case EMAIL:
                        // The email is stored in AccountPreference before the request is sent, so
                        // it is there whatever the signup outcome is.
                        AccountPreference.prefs().setTemporaryEmail(userId);
                        emailSignupApi.signUp(getActivity(), userId, password, null, binding.eventPushCheck.isChecked(), signupCallback);
                        break;
                    // The Facebook and Google paths take no password; only userId is passed on.
                    case FACEBOOK:
                        facebookSignupHelper.signUp(getActivity(), userId, null, binding.eventPushCheck.isChecked(), signupCallback);
                        break;
                    case GOOGLE:
                        googleSignupHelper.signUp(getActivity(), userId, null, binding.eventPushCheck.isChecked(), signupCallback);

                        break;
                    default:
                        break;
                }

            }
        }, R.string.confirm, false);

        // In the other flow all-agree starts checked, which sets all three sub-boxes. This runs
        // after toolbar is assigned. That order matters if setChecked fires the sub-box listeners,
        // because they call updateConfirmButton, which dereferences toolbar.
        if (!useNewSignupFlow) {
            binding.allAgreeCheck.setChecked(true);
        }

        return binding.getRoot();
    }

    /**
     * Called from every sub-box listener and the other-country listener. The toolbar's enabled
     * state always mirrors isAllAgreed.
     */
    void updateConfirmButton() {
        if (isAllAgreed()) {
            toolbar.setEnabled(true);
        } else {
            toolbar.setEnabled(false);
        }
    }

    /**
     * Event push never gates confirm. Example: in the new flow, privacy and terms checked with
     * event push unchecked gives true. In the other flow, notKoreanCheck unchecked gives false
     * even when all-agree is on.
     */
    private boolean isAllAgreed() {

        if (useNewSignupFlow) {
            return binding.privacyCheck.isChecked() && binding.termsCheck.isChecked();
        } else {
            return binding.notKoreanCheck.isChecked();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen on every resume, so coming back to this screen is counted again.
        trackScreen();
    }

    protected void trackScreen() {
        HashMap<String, Object> map = new HashMap<>();
        // accountType is set from the arguments in onCreate, so it is available before onResume.
        map.put("signup_type", accountType.getTrackingName());
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SIGN_UP_AGREE, map);
    }
}
