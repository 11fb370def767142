/*
 * Base screen for entering an emailed verification code, where subclasses supply the arguments,
 * the timer, the resend request and the handling of the entered code. onCreate calls loadArguments
 * before any view exists, so the email it sets is what onCreateView puts in the title.
 * onCreateView wires the code input to onVerificationCodeEntered and the resend link to
 * requestResendCode, then calls initViews once the binding is ready. Each onResume restarts the
 * subclass timer.
 */
package com.peldatia.android.moot.feature.account.signup;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.databinding.FragEmailVerificationBinding;
import com.peldatia.android.moot.customview.intro.PhoneVerificationCodeInputLayout;
import com.peldatia.android.moot.feature.account.AccountFlow;
import com.peldatia.android.moot.feature.account.manager.basic.EmailSigninManager;

public abstract class EmailVerificationFragment extends BaseFragment {

    private static final Logger LOG = Logger.forTag("EmailVerificationFragment");

    protected EmailSigninManager accountManager;
    protected AccountFlow listener;
    protected Handler handler;
    protected FragEmailVerificationBinding binding;
    protected String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        loadArguments();
        // Bound to the main looper so the delayed re-enable of the resend link runs on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        accountManager = new EmailSigninManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_email_verification, container, false);
        binding.verifyTitleTextView.setText(email);
        binding.codeInputLayout.setOnCompleteInputListener(inputListener);
        binding.codeInputLayout.requestFocus();
        binding.resendTextView.setOnClickListener(resendClickListener);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        showKeyboardOnFocus();
        resumeTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboardOnFocus();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement AccountFlow.
        listener = (AccountFlow) activity;
    }

    protected abstract void onVerificationCodeEntered(final String code);

    protected abstract void loadArguments();

    protected abstract void resumeTimer();

    protected abstract void requestResendCode();

    protected abstract void initViews();


    private PhoneVerificationCodeInputLayout.OnCompleteInputListener inputListener = new PhoneVerificationCodeInputLayout.OnCompleteInputListener() {
        @Override
        public void onCodeEntered(String code) {
            // The keyboard is hidden before the subclass gets the code, so any result it shows is
            // not covered.
            hideKeyboardOnFocus();
            EmailVerificationFragment.this.onVerificationCodeEntered(code);
        }

        @Override
        public void onFocusedInput(View focusedView) {
            keyboardHelper.hideKeyboard(focusedView);
        }
    };

    private View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Disabling comes first, so further taps do nothing until the posted runnable
            // re-enables the link five seconds later.
            binding.resendTextView.setEnabled(false);
            binding.resendTextView.setTextColor(getResources().getColor(R.color.account_signin_verification_resend_btn_disable));
            binding.codeInputLayout.clearInputs();
            binding.resultTextView.setVisibility(View.GONE);
            // Re-enable the resend button after five seconds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable can fire after the user has left the screen; touching the
                    // binding or resources then is skipped.
                    if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                        return;
                    }
                    binding.resendTextView.setEnabled(true);
                    binding.resendTextView.setTextColor(getResources().getColor(R.color.account_signin_verification_resend_btn));
                }
            }, 5000);
            // Issued after the input is cleared and the old result is hidden, so the next code
            // starts from an empty form.
            requestResendCode();
        }
    };



}
