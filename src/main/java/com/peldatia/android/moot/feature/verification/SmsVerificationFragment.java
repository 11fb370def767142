/*
 * Runs an SMS phone-verification screen. It shows the number being verified, asks the server to
 * text a code to it, and hands the finished code to a subclass through onCodeSubmitted. Each SMS
 * request first fetches an instant credential, then sends the number in E.164 form along with that
 * credential. The returned SMS id is stored on the shared PhoneVerification, and a completed code
 * is submitted only once that id exists. After each request a 30-second countdown disables the
 * resend button, and that countdown is cut short if the SMS request fails. The PhoneVerification
 * and the visibility of the resend options are written to the saved state, and the host must be a
 * PhoneVerificationActivity that implements PhoneVerificationListener.
 */
package com.peldatia.android.moot.feature.verification;

import android.app.Activity;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.intro.PhoneVerification;
import com.peldatia.android.api.entity.intro.Token;
import com.peldatia.android.api.entity.intro.VerificationSmsResult;
import com.peldatia.android.api.service.bang.VerificationService;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragVerificationSmsBinding;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.customview.intro.PhoneVerificationCodeInputLayout;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public abstract class SmsVerificationFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; the listeners and timer callbacks below dereference it, so they
     * rely on the view having been created.
     */
    protected FragVerificationSmsBinding binding;
    protected VerificationService verificationService = BangApiCaller.getInstance().create(VerificationService.class);
    /**
     * Built from the "phoneNumber" argument on first creation, or restored from saved state; it
     * carries the SMS id and the flag saying whether an SMS still has to be requested.
     */
    protected PhoneVerification phoneVerification;
    protected PhoneVerificationListener verificationListener;

    /**
     * True from requestSmsCode until the countdown finishes or the SMS request fails; onCreateView
     * reads it to restore the button, but it is not put in the saved state.
     */
    private boolean resending;
    /**
     * Once set by the show-options click it stays true, and it is saved as "isButtonVisible".
     */
    private boolean buttonVisible;
    private CountDownTimer resendTimer;

    /**
     * Swaps the show-options button for the resend options layout and records that choice.
     */
    View.OnClickListener showInputClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            buttonVisible = true;
            binding.showOptionsButton.setVisibility(View.GONE);
            binding.resendOptionsLayout.setVisibility(View.VISIBLE);
        }
    };

    View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestSmsCode();
            showKeyboard(binding.codeInput);
        }
    };

    /**
     * Hands the current PhoneVerification back to the host so the number can be changed, and drops
     * any partly typed code.
     */
    View.OnClickListener changeNumberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            verificationListener.onPhoneVerificationUpdated(phoneVerification);
            binding.codeInput.setText("");
            hideKeyboardOnFocus();
        }
    };

    PhoneVerificationCodeInputLayout.OnCompleteInputListener codeInputListener = new PhoneVerificationCodeInputLayout.OnCompleteInputListener() {
        @Override
        public void onCodeEntered(String code) {

            // Before onSmsIdReceived has stored an id there is nothing to verify against, so the
            // entry is cleared instead of submitted.
            if (phoneVerification.isSmsIdExist()) {
                hideKeyboardOnFocus();
                // The code is read back from the input view rather than taken from the callback
                // argument.
                onCodeSubmitted(binding.codeInput.getText());
            } else {
                binding.codeInput.setText("");
            }
        }

        @Override
        public void onFocusedInput(View focusedView) {
            showKeyboard(focusedView);
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host (a PhoneVerificationActivity) is told when the number is to be changed.
        verificationListener = (PhoneVerificationListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh start reads the arguments, so the fragment must be created with a
        // "phoneNumber" argument.
        if (savedInstanceState == null) {
            phoneVerification = new PhoneVerification(getArguments().getString("phoneNumber"));
        } else {
            phoneVerification = savedInstanceState.getParcelable("phoneVerification");
            buttonVisible = savedInstanceState.getBoolean("isButtonVisible");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This cast fails unless the host is a PhoneVerificationActivity; invalidating the options
        // menu lets the host rebuild its toolbar menu for this screen.
        PhoneVerificationActivity activity = (PhoneVerificationActivity) getActivity();
        activity.getToolbar();
        activity.supportInvalidateOptionsMenu();

        binding = DataBindingUtil.inflate(inflater, R.layout.frag_verification_sms, container, false);

        binding.phoneNumberText.setText(phoneVerification.getPhoneNumber(PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL));
        binding.showOptionsButton.setVisibility(buttonVisible ? View.GONE : View.VISIBLE);
        binding.resendOptionsLayout.setVisibility(buttonVisible ? View.VISIBLE : View.GONE);

        // Restores the disabled state after the view is recreated mid-countdown; the label shows
        // no seconds until the next tick.
        binding.resendSmsButton.setEnabled(!resending);
        binding.resendSmsButton.setText(resending ? R.string.signup_verification_resending_via_sms : R.string.signup_verification_resend_via_sms);

        binding.codeInput.setOnCompleteInputListener(codeInputListener);
        binding.showOptionsButton.setOnClickListener(showInputClickListener);
        binding.resendSmsButton.setOnClickListener(resendClickListener);
        binding.changeNumberButton.setOnClickListener(changeNumberClickListener);

        binding.codeInput.requestFocus();

        // The flag is cleared right after requesting, and because it is parcelled with
        // PhoneVerification, a recreated view does not send a second SMS.
        if (phoneVerification != null && phoneVerification.isSmsRequestNeeded()) {
            requestSmsCode();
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
        // Stops the countdown so its callbacks no longer run after the fragment is destroyed.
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

    /**
     * Subclasses verify the entered code here.
     */
    public abstract void onCodeSubmitted(String code);

    private void requestSmsCode() {
        binding.codeInput.setText("");
        resending = true;
        // Runs 30000 ms and ticks every 1000 ms. With 12400 ms left, integer division gives sec =
        // 12 and the label "<resending text>...(12s)".
        resendTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished / 1000;
                String buttonTitle = getString(R.string.signup_verification_resending_via_sms) + "...(" + sec + "s)";
                updateResendButton(false, buttonTitle);
            }

            @Override
            public void onFinish() {
                updateResendButton(true, getString(R.string.signup_verification_resend_via_sms));
                resending = false;
            }
        }.start();

        // Two chained calls: the credential from the first call is required by the SMS request, so
        // the second call is only enqueued from the first one's success.
        ApiCallExecutor.getInstance().enqueue(verificationService.getInstantCredential(), new ToastApiCallback<Token>() {
            @Override
            public void onComplete(Token token) {
                super.onComplete(token);
                ApiCallExecutor.getInstance().enqueue(verificationService.requestVerificationCodeBySms(phoneVerification.getPhoneNumber(PhoneNumberUtil.PhoneNumberFormat.E164), token.getCredential()), new ToastApiCallback<VerificationSmsResult>() {
                    @Override
                    public void onComplete(VerificationSmsResult verificationSmsResult) {
                        super.onComplete(verificationSmsResult);
                        // Storing the id is what enables submission in codeInputListener; the
                        // subclass hook runs after it.
                        onSmsIdReceived(verificationSmsResult.getSmsId());
                        onVerificationRequested();
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        super.onError(apiError);
                        if (resendTimer != null) {
                            resendTimer.cancel();
                        }
                        resending = false;
                        // The view may already be gone when the response arrives, so the UI is
                        // touched only while the fragment is attached.
                        if (!isAdded()) {
                            return;
                        }
                        showError(apiError.getErrorMessage());
                        // On failure the countdown is cancelled and the button is re-enabled
                        // with the normal resend label; change number is enabled as well.
                        updateResendButton(true, getString(R.string.signup_verification_resend_via_sms));
                        binding.changeNumberButton.setEnabled(true);
                    }
                });
            }

            // A credential failure gets only the base callback's handling, so the countdown keeps
            // running and resending stays true until it finishes.
            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
            }

            @Override
            public void onNetworkDisconnected() {
                super.onNetworkDisconnected();

                // getActivity can be null once detached, so the toast is shown only while the
                // fragment is attached.
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.err_notavailable_network), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void updateResendButton(boolean enabled, String title) {
        binding.resendSmsButton.setEnabled(enabled);
        binding.resendSmsButton.setText(title);
    }

    public void setInputCode(String code) {
        binding.codeInput.setText(code);
    }

    /**
     * Hides any earlier error, restores the normal description and records the id that unlocks
     * code submission.
     */
    public void onSmsIdReceived(String smsId) {
        binding.errorText.setVisibility(View.GONE);
        binding.errorText.setText("");
        binding.descriptionText.setText(R.string.signup_verification_desc);
        phoneVerification.setSmsId(smsId);
    }

    /**
     * Clears the entered code as well, so the user starts the next attempt from an empty input.
     */
    protected void showError(String description) {
        binding.errorText.setVisibility(View.VISIBLE);
        binding.errorText.setText(description);
        binding.codeInput.setText("");
    }

    /**
     * Empty by default; it runs after the SMS id is stored, for subclasses that react to a sent
     * code.
     */
    protected void onVerificationRequested() {

    }

    /**
     * Implemented by the host activity, which onAttach casts to this type.
     */
    public interface PhoneVerificationListener {
        void onPhoneVerificationUpdated(PhoneVerification phoneVerification);
    }
}
