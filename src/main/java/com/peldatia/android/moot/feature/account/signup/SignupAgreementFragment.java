/*
 * Final signup screen that collects a birthday and agreement checkboxes before the account is
 * created. UserInfo.isKorean() picks one of two agreement modes for the whole life of the
 * fragment. Extended mode uses separate privacy, terms and event-push boxes plus an all-agree box,
 * and the other mode uses a single notKoreanCheck. Each checkbox change and birthday text change
 * calls updateSubmitButton, which enables the confirm option only when isFormValid passes.
 * Confirming sends the birthday tag and the event-push choice to the email manager or to one of
 * three third-party managers, chosen by account type. signupCallback then handles an existing
 * account or a successful sign-in.
 */
package com.peldatia.android.moot.feature.account.signup;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.entity.api.error.SignupFailError;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragSignupEventPushAgreementBinding;
import com.peldatia.android.moot.customview.CheckBoxImageView;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.account.manager.SigninManager;
import com.peldatia.android.moot.feature.account.manager.ThirdParty.AppleLogin;
import com.peldatia.android.moot.feature.account.manager.ThirdParty.FacebookLoginManager;
import com.peldatia.android.moot.feature.account.manager.ThirdParty.GoogleLoginManager;
import com.peldatia.android.moot.feature.account.manager.basic.EmailSigninManager;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.util.UserInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class SignupAgreementFragment extends BaseFragment {

    private static final String PARAM_ACCOUNT = "id";
    private static final String PARAM_PASSWORD = "password";
    private static final String PARAM_ACCOUNT_TYPE = "account_type";

    private TextMenuOption toolbarMenu;
    private FragSignupEventPushAgreementBinding binding;
    private String accountId;
    private AccountType accountType;
    private String password;

    private EmailSigninManager emailAccountManager;
    private FacebookLoginManager facebookManager;
    private GoogleLoginManager googleManager;
    private AppleLogin appleManager;

    private SignUpCallback host;
    /**
     * Evaluated once when the fragment is constructed, so the agreement mode never changes while
     * this fragment exists.
     */
    private final boolean usesExtendedAgreements = UserInfo.isKorean();

    /**
     * The last birthday chosen in the picker, which is also where the picker opens next time. The
     * month is zero-based, as in Calendar.MONTH, and onCreate replaces these zeros with a default
     * date.
     */
    int birthYear = 0;
    int birthMonth = 0;
    int birthDay = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (SignUpCallback) activity;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        toolbarMenu.addToMenu(menu);
    }

    /**
     * The id, password and account type are stored under the keys that onCreate reads back.
     */
    public static SignupAgreementFragment newInstance(String accountId,String password, AccountType accountType) {
        SignupAgreementFragment fragment = new SignupAgreementFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_ACCOUNT, accountId);
        args.putString(PARAM_PASSWORD, password);
        args.putSerializable(PARAM_ACCOUNT_TYPE, accountType);
        args.putInt("from_where", 38);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        accountId = args.getString(PARAM_ACCOUNT);
        password = args.getString(PARAM_PASSWORD);
        // Cast back to the enum stored by newInstance; the confirm option's switch dispatches on
        // it.
        accountType = (AccountType) args.getSerializable(PARAM_ACCOUNT_TYPE);
        facebookManager = new FacebookLoginManager();
        emailAccountManager = new EmailSigninManager();
        // These managers take the activity, which is already attached by the time onCreate runs.
        googleManager = new GoogleLoginManager(getActivity());
        appleManager = new AppleLogin(getActivity());

        //기본 25세기준
        Calendar c = Calendar.getInstance();
        // Subtracts 25 from the current year and keeps today's month and day, so the picker first
        // opens on the date exactly 25 years ago.
        c.add(Calendar.YEAR, -25);
        birthYear = c.get(Calendar.YEAR);
        birthMonth = c.get(Calendar.MONTH);
        birthDay = c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all three third-party managers; each one receives requests that may
        // belong to another.
        facebookManager.onActivityResult(requestCode, resultCode, data);
        googleManager.onActivityResult(requestCode, resultCode, data);
        appleManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_signup_event_push_agreement, container, false);

        binding.birthdayText.addTextChangedListener(new WordAwareTextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                // The delete icon is shown only while the trimmed text is non-empty, so text made
                // only of spaces keeps it hidden.
                if(s!= null&&s.toString().trim().length()!=0){
                    binding.birthdayDeleteIcon.setVisibility(View.VISIBLE);
                }else{
                    binding.birthdayDeleteIcon.setVisibility(View.GONE);
                }
                // Birthday text is part of isFormValid in both modes, so each change re-checks the
                // submit state.
                updateSubmitButton();
            }

        });

        binding.birthdayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at the last picked date, or at the 25-years-ago default if nothing has
                // been picked yet.
                DatePickerDialog picker = DialogHelper.showDatePicker(getActivity(), birthYear, birthMonth, birthDay, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        birthYear = year;
                        birthMonth = month;
                        birthDay = dayOfMonth;
                        String dateText = String.format("%d %s %d", dayOfMonth, DateUtils.getMonthName(month), year);
                        binding.birthdayText.setText(dateText);
                        // The tag is the value sent to signUp: the four-digit year, a two-digit
                        // month and a two-digit day, then "+". For example, month index 2 and day
                        // 7 give the year followed by "0307+", because the month is shifted from
                        // zero-based and single digits get a leading zero.
                        binding.birthdayText.setTag(String.valueOf(year)+((month+1)<10?String.valueOf("0")+(month+1): String.valueOf(month+1))+((dayOfMonth<10)?String.valueOf("0")+dayOfMonth: String.valueOf(dayOfMonth))+"+");
                    }
                });
                Calendar minYearCal = Calendar.getInstance();
                minYearCal.setTime(new Date());
                // The earliest selectable date is today's month and day 100 years back.
                minYearCal.set(Calendar.YEAR,minYearCal.get(Calendar.YEAR)-100);
                picker.getDatePicker().setMinDate(minYearCal.getTimeInMillis());
                // The latest selectable date is now, so a future birthday cannot be picked.
                picker.getDatePicker().setMaxDate(new Date().getTime());
            }
        });
        binding.birthdayDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher above, which hides the icon and disables
                // submit. The tag is cleared too, so a stale date is not sent.
                binding.birthdayText.setText(null);
                binding.birthdayText.setTag(null);
            }
        });

        // The clickable part of the text opens the URL through LinkNavigator using the current
        // activity.
        AgreementTextHelper.setClickableText(binding.privacyText, getResources().getString(R.string.signup_agreement_terms_of_use), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LinkNavigator.openUrl(getActivity(), LinkNavigator.termsUrl);
            }
        });

        AgreementTextHelper.setClickableText(binding.termsText, getResources().getString(R.string.signup_agreement_privacy_Policy), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LinkNavigator.openUrl(getActivity(), LinkNavigator.privacyUrl);
            }
        });

        // Sets up the agreement text shown for the non-extended mode.
        AgreementTextHelper.setAgreementText(getActivity(), binding.notKoreanText, getResources().getString(R.string.signup_agreement_for_other_country_format));

        //KOREA사용자 동의
        binding.eventPushCheck.setCheckBoxImageViewListener(new CheckBoxImageView.OnCheckBoxClickListener() {
            @Override
            public boolean canToggle(CheckBoxImageView checkBoxImageView) {
                return true;
            }

            @Override
            public void onClicked(CheckBoxImageView checkBoxImageView) {
            }

            @Override
            public void onCheckedChanged(boolean b, CheckBoxImageView checkBoxImageView) {
                // Unchecking any item clears all-agree. Checking one sets all-agree only when the
                // other two items are already checked.
                if (!b) {
                    binding.allAgreeCheck.setCheckedInternal(false, false);
                } else {
                    if (binding.privacyCheck.isChecked() && binding.termsCheck.isChecked()) {
                        binding.allAgreeCheck.setCheckedInternal(true, false);
                    }
                }
                updateSubmitButton();
            }
        });
        binding.privacyCheck.setCheckBoxImageViewListener(new CheckBoxImageView.OnCheckBoxClickListener() {
            @Override
            public boolean canToggle(CheckBoxImageView checkBoxImageView) {
                return true;
            }

            @Override
            public void onClicked(CheckBoxImageView checkBoxImageView) {
            }

            @Override
            public void onCheckedChanged(boolean b, CheckBoxImageView checkBoxImageView) {
                if (!b) {
                    binding.allAgreeCheck.setCheckedInternal(false, false);
                } else {
                    if (binding.eventPushCheck.isChecked() && binding.termsCheck.isChecked()) {
                        binding.allAgreeCheck.setCheckedInternal(true, false);
                    }
                }
                updateSubmitButton();
            }
        });
        binding.termsCheck.setCheckBoxImageViewListener(new CheckBoxImageView.OnCheckBoxClickListener() {
            @Override
            public boolean canToggle(CheckBoxImageView checkBoxImageView) {
                return true;
            }

            @Override
            public void onClicked(CheckBoxImageView checkBoxImageView) {
            }

            @Override
            public void onCheckedChanged(boolean b, CheckBoxImageView checkBoxImageView) {
                if (!b) {
                    binding.allAgreeCheck.setCheckedInternal(false, false);
                } else {
                    if (binding.eventPushCheck.isChecked() && binding.privacyCheck.isChecked()) {
                        binding.allAgreeCheck.setCheckedInternal(true, false);
                    }
                }
                updateSubmitButton();
            }
        });
        binding.allAgreeCheck.setCheckBoxImageViewListener(new CheckBoxImageView.OnCheckBoxClickListener() {
            @Override
            public boolean canToggle(CheckBoxImageView checkBoxImageView) {
                return true;
            }

            @Override
            public void onClicked(CheckBoxImageView checkBoxImageView) {
            }

            @Override
            public void onCheckedChanged(boolean b, CheckBoxImageView checkBoxImageView) {
                // Mirrors the all-agree state onto all three item boxes, so one tap checks or
                // unchecks everything.
                binding.privacyCheck.setChecked(b);
                binding.termsCheck.setChecked(b);
                binding.eventPushCheck.setChecked(b);
            }
        });
        binding.privacyCheck.setCheckBoxImageViewListener(new CheckBoxImageView.OnCheckBoxClickListener() {
            @Override
            public boolean canToggle(CheckBoxImageView checkBoxImageView) {
                return true;
            }

            @Override
            public void onClicked(CheckBoxImageView checkBoxImageView) {
            }

            @Override
            public void onCheckedChanged(boolean b, CheckBoxImageView checkBoxImageView) {
                if (!b) {
                    binding.allAgreeCheck.setCheckedInternal(false, false);
                } else {
                    if (binding.eventPushCheck.isChecked() && binding.termsCheck.isChecked()) {
                        binding.allAgreeCheck.setCheckedInternal(true, false);
                    }
                }
                updateSubmitButton();
            }
        });

        //글로벌사용자
        binding.notKoreanCheck.setCheckBoxImageViewListener(new CheckBoxImageView.OnCheckBoxClickListener() {
            @Override
            public boolean canToggle(CheckBoxImageView checkBoxImageView) {
                return true;
            }

            @Override
            public void onClicked(CheckBoxImageView checkBoxImageView) {
            }

            @Override
            public void onCheckedChanged(boolean b, CheckBoxImageView checkBoxImageView) {
                // In this mode the only agreement needed is this box, together with a non-blank
                // birthday.
                updateSubmitButton();
            }
        });

        // Created in onCreateView, so the view must exist before the options menu is built,
        // because onCreateOptionsMenu calls addToMenu on it.
        toolbarMenu = new TextMenuOption<>(Integer.valueOf(0), new TextMenuOption.TextMenuOptionListener() {
            @Override
            public void onOptionSelected(int menuId) {
                // Only EMAIL, FACEBOOK, GOOGLE and APPLE send a request; any other account type
                // does nothing when confirmed.
                switch (accountType) {
                    case EMAIL:
                        // The email is stored as the temporary email before the request, whatever
                        // its outcome.
                        AccountPreference.prefs().setTemporaryEmail(accountId);
                        // The birthday tag is the compact date string from the picker, and the
                        // event-push box is passed as an opt-in flag. Only the email path sends
                        // the password.
                        emailAccountManager.signUp(SignupAgreementFragment.this.getActivity(), accountId, password, (String) binding.birthdayText.getTag(),binding.eventPushCheck.isChecked(), signupCallback);
                        break;
                    case FACEBOOK:
                        facebookManager.signUp(SignupAgreementFragment.this.getActivity(), accountId, (String) binding.birthdayText.getTag(),binding.eventPushCheck.isChecked(), signupCallback);
                        break;
                    case GOOGLE:
                        googleManager.signUp(getActivity(), accountId, (String) binding.birthdayText.getTag(),binding.eventPushCheck.isChecked(),signupCallback);
                        break;
                    case APPLE:
                        appleManager.signUp(getActivity(), accountId, (String) binding.birthdayText.getTag(),binding.eventPushCheck.isChecked(),signupCallback);
                        break;
                }
            }
        }, R.string.confirm, false);

        if(!usesExtendedAgreements){
            // In the non-extended mode all-agree starts checked, and its listener also sets the
            // three item boxes.
            binding.allAgreeCheck.setChecked(true);
        }
        return binding.getRoot();
    }

    void updateSubmitButton() {
        if (isFormValid()) {
            toolbarMenu.setEnabled(true);
        } else {
            toolbarMenu.setEnabled(false);
        }
    }

    private boolean isFormValid() {
        if(this.usesExtendedAgreements) {
            // Extended mode needs a non-blank birthday and both the privacy and terms boxes; event
            // push is not required.
            if (binding.birthdayText.getText().toString().trim().length() > 0 && binding.privacyCheck.isChecked() && binding.termsCheck.isChecked()) {
                return true;
            }
        }else{
            // The other mode needs a non-blank birthday and the single notKoreanCheck box.
            if(binding.birthdayText.getText().toString().trim().length()>0&&binding.notKoreanCheck.isChecked()){
                return true;
            }
        }
        return false;
    }

    private SigninManager.AccountLoginCallback signupCallback = new SigninManager.AccountLoginCallback() {
        @Override
        public void onAccountExists(final AccountType accountType) {
            // The callback can arrive after the activity is gone or closing, so no dialog is shown
            // then.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Only an existing EMAIL account gets a dialog; for other types this callback does
            // nothing.
            if (accountType == AccountType.EMAIL) {
                DialogHelper.showMessage(getActivity(), null, ResourceUtil.getString(R.string.signup_email_alreay_exist), R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // After the user confirms, the host gets the account type and id and can
                        // move on to that existing account.
                        host.onExistingAccount(AccountType.EMAIL,accountId);
                        dialog.dismiss();
                    }
                });
            }
        }

        @Override
        public void onSignUpFailed(final SignupFailError signupFailError, final String message, final AccountType accountType) {
        }

        @Override
        public void onSignInSuccess(AccountAuth accountAuth, AccountType accountType) {
            // A successful signup goes through the same sign-in completion as the other screens,
            // using the attached host.
            AccountAuthManager.completeSignIn(getActivity(), accountAuth,accountType,host);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        trackSignupAgreement();
    }

    protected void trackSignupAgreement() {
        HashMap<String,Object> logParams = new HashMap<>();
        // The account type's label is logged with the agreement scene on each resume.
        logParams.put("signup_type", accountType.getLabel());
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SIGN_UP_AGREE,logParams);
    }
}
