/*
 * Drives the SMS-code step of phone verification. It shows the number, asks for a code by SMS,
 * lets the user ask again after a 30-second countdown, and passes the entered code to a subclass
 * through submitCode. Each code request chains two API calls: it first fetches an instant
 * credential, then asks the server to text the code. A successful reply stores the SMS id, and
 * without that id no code can be submitted. The PhoneVerification object and whether the resend
 * options are expanded survive recreation through the saved-state bundle. The resending flag does
 * not, so after recreation the resend button starts out enabled.
 */
package com.peldatia.android.moot.feature.verification;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.intro.PhoneVerification;
import com.peldatia.android.api.entity.intro.Token;
import com.peldatia.android.api.entity.intro.VerificationSmsResult;
import com.peldatia.android.api.service.bang.VerificationService;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.databinding.FragVerificationSmsBinding;
import com.peldatia.android.moot.customview.intro.PhoneVerificationCodeInputLayout;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * 전화번호 인증을 위한 추상화 된 fragment
 */
public abstract class PhoneVerificationFragment extends BaseFragment {

    protected VerificationService verificationService = ApiCaller.getInstance().create(VerificationService.class);

    protected PhoneVerification phoneVerification;
    protected FragVerificationSmsBinding binding;
    protected VerificationListener listener;

    private CountDownTimer resendTimer;
    private boolean buttonVisible;
    private boolean resending;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation the verification is built from the phoneNumber argument. On later
        // creations the saved object and the options flag are restored instead.
        if (savedInstanceState == null) {
            phoneVerification = new PhoneVerification(getArguments().getString("phoneNumber"));
        } else {
            phoneVerification = savedInstanceState.getParcelable("phoneVerification");
            buttonVisible = savedInstanceState.getBoolean("isButtonVisible");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((PhoneVerificationActivity) getActivity()).getToolbar();
        ((PhoneVerificationActivity) getActivity()).supportInvalidateOptionsMenu();
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_verification_sms, container, false);

        //bind actions
        binding.phoneNumberText.setText(phoneVerification.getPhoneNumber(PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL));
        // buttonVisible true means the options were expanded: the show-options button hides and
        // the resend layout shows, matching toggleButtonListener.
        binding.showOptionsButton.setVisibility(buttonVisible ? View.GONE : View.VISIBLE);
        binding.resendOptionsLayout.setVisibility(buttonVisible ? View.VISIBLE : View.GONE);
        binding.resendSmsButton.setEnabled(!resending);
        binding.resendSmsButton.setText(resending ? R.string.signup_verification_resending_via_sms : R.string.signup_verification_resend_via_sms);
        binding.codeInput.setOnCompleteInputListener(codeInputListener);

        binding.showOptionsButton.setOnClickListener(toggleButtonListener);
        binding.resendSmsButton.setOnClickListener(resendListener);
        binding.changeNumberButton
.setOnClickListener(confirmListener);

        binding.codeInput.requestFocus();

        // A request is sent only when the verification says one is needed. The flag is cleared
        // straight away, so rebuilding the view in the same instance does not send a second SMS.
        if (phoneVerification != null && phoneVerification.isSmsRequestNeeded()) {
            requestVerificationSms();
            phoneVerification.setSmsRequestNeeded(false);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        showKeyboardOnFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboardOnFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would write into the binding after destruction. Setting the
        // field to null also makes a late SMS-request error return early.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("phoneVerification", phoneVerification);
        outState.putBoolean("isButtonVisible", buttonVisible);
    }

    View.OnClickListener toggleButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This only ever sets the flag to true, so once opened the options stay open, and a
            // recreated view restores them.
            buttonVisible = true;
            binding.showOptionsButton.setVisibility(View.GONE);
            binding.resendOptionsLayout.setVisibility(View.VISIBLE);
        }
    };

    View.OnClickListener resendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestVerificationSms();
            showKeyboard(binding.codeInput);
        }
    };

    View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hands the current verification to the listener, then clears the typed code and hides
            // the keyboard.
            listener.onVerificationComplete(phoneVerification);
            binding.codeInput.setText("");
            hideKeyboardOnFocus();
        }
    };

    PhoneVerificationCodeInputLayout.OnCompleteInputListener codeInputListener = new PhoneVerificationCodeInputLayout.OnCompleteInputListener() {
        @Override
        public void onCodeEntered(String inputText) {
            // Without an SMS id, which only a successful request sets, the entry is thrown away
            // and the field cleared. When a code is submitted, it is the text read back from the
            // view, not inputText.
            if (phoneVerification.isSmsIdExist()) {
                hideKeyboardOnFocus();
                submitCode(binding.codeInput.getText());
            } else {
                binding.codeInput.setText("");
            }
        }

        @Override
        public void onFocusedInput(View input) {
            showKeyboard(input);
        }
    };


    private void requestVerificationSms() {
        //reset input field
        binding.codeInput.setText("");

        //start sms request sequence
        resending = true;
        // Counts down 30 seconds in 1-second ticks, keeping resend disabled and showing the
        // seconds left: a tick at 29,400 ms adds "...(29s)" to the label. When the count ends, the
        // button is enabled again and resending is cleared.
        resendTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long l) {
                long second = l / 1000;
                String text = getString(R.string.signup_verification_resending_via_sms) + "...(" + second + "s)";
                setResendState(false, text);
            }

            @Override
            public void onFinish() {
                setResendState(true, getString(R.string.signup_verification_resend_via_sms));
                resending = false;
            }
        }.start();

        // The credential returned by the first call is passed to the second call, which sends the
        // number in E.164 form.
        ApiCallExecutor.getInstance().enqueue(verificationService.getInstantCredential(), new ToastApiCallback<Token>() {
            @Override
            public void onComplete(Token token) {
                super.onComplete(token);
                ApiCallExecutor.getInstance().enqueue(
                        verificationService.requestVerificationCodeBySms(phoneVerification.getPhoneNumber(PhoneNumberUtil.PhoneNumberFormat.E164), token.getCredential())
                        , new ToastApiCallback<VerificationSmsResult>() {
                    @Override
                    public void onComplete(VerificationSmsResult result) {
                        super.onComplete(result);
                        // onSmsSent stores the SMS id before the onResendSuccess hook runs, so an
                        // overriding hook already sees the id in place.
                        onSmsSent(result.getSmsId());
                        onResendSuccess();
                    }
                    @Override
                    public void onError(final ApiError error) {
                        super.onError(error);
                        // Stops here if the fragment is detached or destroyed, because onDestroy
                        // sets the timer to null and the binding may no longer be in use.
                        if (!isAdded() || resendTimer == null) {
                            return;
                        }
                        // Shows the server message, re-enables resend and change-number, and ends
                        // the countdown early so the user can retry at once.
                        showError(error.getErrorMessage());
                        setResendState(true, getString(R.string.signup_verification_resend_via_sms));
                        binding.changeNumberButton
.setEnabled(true);
                        resendTimer.cancel();
                        resending=false;
                    }
                });
            }
            @Override
            public void onError(ApiError error) {
                super.onError(error);
            }
            @Override
            public void onNetworkDisconnected() {
                super.onNetworkDisconnected();
                // The toast needs an attached activity for its context and string.
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.err_notavailable_network), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void setResendState(boolean enabled, String text) {
        binding.resendSmsButton.setEnabled(enabled);
        binding.resendSmsButton.setText(text);
    }

    public void setCode(String code) {
        binding.codeInput.setText(code);
    }

    /**
     * Empty hook that runs after each successful SMS request. Subclasses can override it.
     */
    protected void onResendSuccess() {
    }

    /**
     * 입력된 sms 인증 코드를 submit 합니다.
     */
    public abstract void submitCode(String code);

    public void onSmsSent(String smsId) {
        binding.errorText.setVisibility(View.GONE);
        binding.errorText.setText("");
        binding.descriptionText.setText(R.string.signup_verification_desc);

        // This stored id is what allows codeInputListener to submit a typed code.
        phoneVerification.setSmsId(smsId);
    }

    protected void showError(String message) {
        binding.errorText.setVisibility(View.VISIBLE);
        binding.errorText.setText(message);
        // Showing an error also clears the code field, so the user types a new code.
        binding.codeInput.setText("");
    }


    public interface VerificationListener {
        public void onVerificationComplete(PhoneVerification phoneVerification);
    }

}
