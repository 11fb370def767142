/*
 * Lets the owner of the phone confirm an account that matched the verified number before a new
 * password is set. It shows the account's profile image and name hint. For a Korean number it
 * offers a name field and confirm button; otherwise it offers correct and incorrect profile
 * buttons with a help text. Both confirm paths store the phone verification token in
 * AccountPreference and ask the host for the password input step. The incorrect-profile path asks
 * for confirmation and then goes back. Touching any non-EditText view hides the keyboard. When the
 * keyboard appears, an empty name field is filled with the unmasked part of the hint and the
 * container scrolls so the name area stays in view.
 */
package com.peldatia.android.moot.feature.account.signin.reset;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.entity.intro.PhoneVerification;
import com.peldatia.android.api.entity.intro.SimilarAccount;
import com.peldatia.android.api.service.bang.VerificationService;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragPasswordResetUserVerificationBinding;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.customview.ScrollAnimator;
import com.peldatia.android.moot.customview.intro.KeyboardHandledLinearLayout;
import com.peldatia.android.moot.customview.intro.SignupAgreeView;
import com.peldatia.android.moot.feature.account.signin.SigninListener;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

public class PasswordResetUserVerificationFragment extends BaseFragment {

    private static final Logger LOG = Logger.forTag("PhonePasswordResetStep2KoreanFragment");

    private SimilarAccount similarAccount;
    private PhoneVerification phoneVerification;

    // views binding
    private FragPasswordResetUserVerificationBinding binding;
    private ScrollAnimator scrollAnimator;
    private SigninListener signinHost;
    private VerificationService verificationService = BangApiCaller.getInstance().create(VerificationService.class);


    /**
     * Both Parcelables are stored under keys that onCreate reads back with the same strings.
     */
    public static Fragment newInstance(SimilarAccount similarAccount, PhoneVerification phoneVerification) {
        PasswordResetUserVerificationFragment fragment = new PasswordResetUserVerificationFragment();
        Bundle args = new Bundle();
        args.putParcelable("similarAccount", similarAccount);
        args.putParcelable("phoneVerification", phoneVerification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        signinHost = (SigninListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        similarAccount = (SimilarAccount) getArguments().getParcelable("similarAccount");
        phoneVerification = (PhoneVerification) getArguments().getParcelable("phoneVerification");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_password_reset_user_verification, container, false);

        // Whether the number is located in Korea decides which set of controls is shown below.
        final boolean domestic = phoneVerification.isLocatedAt(Locale.KOREA);

        binding.profileImageView.loadUrl(similarAccount.getProfileImageUrl(), ImageLoader.ImageSize.LARGE);
        binding.hintTextView.setText(similarAccount.getNameHint());
        binding.nameEditView.setHint(similarAccount.getNameHint());

        // 한국 번호일 경우에만 이름 입력으로 유저 검증 단계를 진행한다.
        binding.nameTextView.setText(domestic ? R.string.signin_phone_account_desc : R.string.signin_profile_account_check_desc);
        // The name field and confirm button are shown together only for domestic numbers, while
        // the help text and incorrect-profile button are shown only otherwise.
        // correctProfileButton's visibility is not changed here.
        binding.nameEditView.setVisibility(domestic ? View.VISIBLE : View.GONE);
        binding.confirmButton.setVisibility(domestic ? View.VISIBLE : View.GONE);
        binding.helpTextView.setVisibility(domestic ? View.GONE : View.VISIBLE);
        binding.incorrectProfileButton.setVisibility(domestic ? View.GONE : View.VISIBLE);

        // The keyboard listener drives the fill-in and scrolling; the name watcher and Enter key
        // listener drive the confirm button.
        binding.containerLayout.setOnSoftKeyboardVisibilityChangeListener(keyboardListener);
        binding.nameEditView.addTextChangedListener(nameTextWatcher);
        binding.nameEditView.setOnKeyListener(enterKeyListener);
        binding.confirmButton.setOnClickListener(continueClickListener);
        binding.helpTextView.setOnClickListener(emptyClickListener);
        binding.incorrectProfileButton.setOnClickListener(phoneChangeClickListener);
        binding.correctProfileButton.setOnClickListener(submitClickListener);

        // Starts at the container so the recursive walk attaches keyboard-hiding touch listeners
        // to the whole view tree.
        hideKeyboard(binding.containerLayout);

        return binding.getRoot();
    }
    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * The owner confirmed the account: the verified number's token lets the new password be set
     * (PUT /account/password, which also signs in), on the step the email reset ends with.
     */
    void onSubmitClicked() {
        hideKeyboardOnFocus();
        // Stores the token that SMS verification put on phoneVerification, with type
        // EMAIL_RESET_PASSWORD_INPUT_PASSWORD. PasswordResetInputFragment later reads it through
        // getVerificationToken.
        AccountPreference.prefs().setVerification(phoneVerification.getVerificationToken(), 0,
                AccountPreference.VerificationType.EMAIL_RESET_PASSWORD_INPUT_PASSWORD);
        // The host receives the number in E.164 form, the same form used for the verifyPhone
        // request.
        signinHost.showPasswordInput(phoneVerification.getPhoneNumber(PhoneNumberUtil.PhoneNumberFormat.E164));
    }

    /** A Korean number's owner confirms by the typed name (any name: it is not checked). */
    private void onConfirmClicked() {
        onSubmitClicked();
    }

    private void updateNextButton() {
        // Enabled exactly when the name field is non-empty.
        binding.confirmButton.setEnabled(isNameValid());
    }

    private boolean isNameValid() {
        // Counts UTF-16 characters of the raw text with no trimming, so a single space has length
        // 1 and counts as valid.
        final int length = binding.nameEditView.getText().toString().length();
        if(length < 1) {
            LOG.d("이름 길이 부족 : " + binding.nameEditView.getText(), new Object[0]);
            return false;
        }
        return true;
    }

    View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onConfirmClicked();
        }
    };

    View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    View.OnClickListener phoneChangeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The listener paired with R.string.confirm goes back to the previous step, and the
            // one paired with the help string only closes the dialog.
            DialogHelper.showConfirm(getActivity(), R.string.phonenumber_change_check_dialog_title, R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // onBackPressed runs before the dialog is dismissed.
                    getActivity().onBackPressed();
                    dialogInterface.dismiss();
                }
            }, R.string.phonenumber_change_check_dialog_help, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }
    };

    View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSubmitClicked();
        }
    };

    TextWatcher nameTextWatcher = new WordAwareTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };

    View.OnKeyListener enterKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Enter on ACTION_UP confirms only while the confirm button is enabled. The up event
            // is consumed either way, and all other key events return false and reach the field.
            if(keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                if(binding.confirmButton.isEnabled()) {
                    onConfirmClicked();
                }
                return true;
            }
            return false;
        }
    };

    KeyboardHandledLinearLayout.OnSoftKeyboardVisibilityChangeListener keyboardListener = new KeyboardHandledLinearLayout.OnSoftKeyboardVisibilityChangeListener() {
        @Override
        public void onKeyboardShown() {
            // Fills the field only when it is empty, so a typed name is kept. setText also
            // triggers nameTextWatcher, which enables confirm once the fill-in is non-empty, and
            // the cursor is then placed at the end.
            if(!isNameValid()) {
                String nameToBeShown = similarAccount.getNameHintWithoutMaskedpart();
                binding.nameEditView.setText(nameToBeShown);
                binding.nameEditView.setSelection(nameToBeShown.length());
            }
            // Scrolls to the bottom of nameTextView over 400 ms when the keyboard shows, and back
            // to 0 over 250 ms when it hides.
            animateScrollTo(binding.nameTextView.getBottom(), 400);
        }

        @Override
        public void onKeyboardHidden() {
            animateScrollTo(0, 250);
        }
    };

    void animateScrollTo(int value, int duration) {
        // Any running scroll animation is cancelled first so two animators never move the
        // container at once.
        if(scrollAnimator != null)scrollAnimator.cancel();

        // Nothing is started when the container is already at the target; for example, scrollY 0
        // with value 0 does nothing.
        if(binding.containerLayout.getScrollY() != value) {
            scrollAnimator = new ScrollAnimator(binding.containerLayout.getScrollY(), value, duration, new DecelerateInterpolator(), binding.containerLayout);
            // Posting queues the animator to run on the container's UI thread.
            binding.containerLayout.post(scrollAnimator);
        }
    }

    // Touching any view except an EditText hides the keyboard.
    void hideKeyboard(View view) {

        if(!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboardOnFocus();

                    // Returning false lets the touched view still handle the touch as usual.
                    return false;
                }
            });
        }

        // The walk does not descend into a SignupAgreeView, so its children get no listener,
        // although the SignupAgreeView itself is not an EditText and does get one.
        if(view instanceof  ViewGroup && !(view instanceof SignupAgreeView)) {
            for(int i = 0; i < ((ViewGroup) view).getChildCount(); i ++) {
                View childView = ((ViewGroup) view).getChildAt(i);
                hideKeyboard(childView);
            }
        }
    }

}
