/*
 * Hosts the phone-verification steps in one fragment container and passes codes from incoming SMS
 * into the current step. An SMS broadcast receiver is registered in onStart and unregistered in
 * onStop, so codes are only received while the activity is started. The receiver is built in
 * onCreate around a listener field that already exists by then. The paused flag is true between
 * onPause and onResume, and while it is set back presses do nothing.
 */
package com.peldatia.android.moot.feature.verification;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Telephony;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.peldatia.android.api.entity.intro.PhoneVerification;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.receiver.VerificationCodeReceiver;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class PhoneVerificationActivity extends BaseToolbarActivity<TextToolbar> implements PhoneVerificationFragment.VerificationListener,
        SmsVerificationFragment.PhoneVerificationListener {

    protected VerificationCodeReceiver smsReceiver;

    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // smsListener is a field initializer, so it is assigned when the object is constructed,
        // before onCreate runs, and the receiver is never built with a null listener.
        smsReceiver = new VerificationCodeReceiver(smsListener);
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // For ordered broadcasts, receivers with a higher priority are called first, so this
        // filter asks to get the SMS broadcast ahead of lower-priority receivers.
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onStop() {
        // Unregistering here balances the registration in onStart. Each start adds the receiver
        // once and each stop removes it, so registrations never pile up.
        unregisterReceiver(smsReceiver);
        super.onStop();
    }

    VerificationCodeReceiver.OnCodeReceivedListener smsListener = new VerificationCodeReceiver.OnCodeReceivedListener() {
        @Override
        public void onCodeReceived(String code) {
            // The code is forwarded only when the container holds an SmsVerificationFragment (the
            // SMS step the app shows). Otherwise it is dropped.
            Fragment fragment = getFragmentInContainer();
            // A null result from getFragmentInContainer fails this check too, so when no fragment
            // is shown the code is dropped.
            if (fragment instanceof SmsVerificationFragment) {
                ((SmsVerificationFragment)fragment).setInputCode(code);
            }
        }
    };

    @Override
    public void onVerificationComplete(PhoneVerification phoneVerification) {

    }

    /** "Change number" on the SMS step: back to the step the number was typed on. */
    @Override
    public void onPhoneVerificationUpdated(PhoneVerification phoneVerification) {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * block back press while paused
     */
    @Override
    public void onBackPressed() {
        // While paused is set, the press is ignored and no fragment is popped and no finish
        // happens.
        if (!paused) {
            super.onBackPressed();
        }
    }

    /**
     * fragment container에 존재하는 fragment를 반환한다.
     */
    protected Fragment getFragmentInContainer() {
        FragmentManager fm = getSupportFragmentManager();
        // Returns null when nothing is in the container.
        return fm.findFragmentById(R.id.fragment_container);
    }

}
