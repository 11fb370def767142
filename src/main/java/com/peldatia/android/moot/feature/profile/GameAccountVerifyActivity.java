package com.peldatia.android.moot.feature.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccountVerifyRequest;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.binding.CountDownVerifyBinding;
import com.peldatia.android.moot.binding.RetryVerifyBinding;
import com.peldatia.android.moot.binding.VerifyStepTextBinding;

import java.util.Locale;

/**
 * Verifies a game account in three steps, one layout each (they hold no toolbar): the first explains
 * and asks the server for a code (POST /users/gameAccounts/{seq}/verified), the second shows the code
 * with the time left to put it on the game account and checks the account (GET of the same path), the
 * third offers a new code once the time ran out. Started from the profile's bio row with the game
 * account's "seq" and "verified_id" (BioItemBinder keeps them as expireAt and linkUrl).
 */
public class GameAccountVerifyActivity extends BaseActivity {
    /** How long a code can be used from its createdAt; the server's answer carries no expiry. */
    static final long CODE_TIME_LIMIT = 10 * 60 * 1000L;

    final UserService userService = (UserService) BangApiCaller.DirectService.USER.get();
    long seq;
    String verifiedId;
    CountDownTimer countDownTimer;

    public static void start(Context context, long seq, String verifiedId) {
        Intent intent = new Intent(context, GameAccountVerifyActivity.class);
        intent.putExtra("seq", seq);
        intent.putExtra("verified_id", verifiedId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        seq = getIntent().getLongExtra("seq", 0L);
        verifiedId = getIntent().getStringExtra("verified_id");
        VerifyStepTextBinding binding = DataBindingUtil.setContentView(this, R.layout.frag_account_verify_step_01);
        binding.desc.setText(getString(R.string.account_verify_step_01_desc, verifiedId));
        binding.nextButton.setText(R.string.account_verify_request_code);
        binding.nextButton.setOnClickListener(v -> requestCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /** Asks for a new code, then shows it with the time left. */
    void requestCode() {
        ApiCallExecutor.getInstance().enqueue(userService.postGameAccountVerify(seq), new ProgressApiCallback<GameAccountVerifyRequest>(this) {
            @Override
            public void onSuccess(GameAccountVerifyRequest request) {
                super.onSuccess(request);
                showCode(request);
            }
        });
    }

    void showCode(GameAccountVerifyRequest request) {
        final CountDownVerifyBinding binding = DataBindingUtil.setContentView(this, R.layout.frag_account_verify_step_02);
        binding.desc.setText(getString(R.string.account_verify_step_02_desc, verifiedId));
        binding.statusText.setText(request.getAuthNumber());
        binding.nextButton.setText(R.string.account_verify_check);
        binding.nextButton.setOnClickListener(v -> checkVerified());
        countDownTimer = new CountDownTimer(request.getCreatedAt() + CODE_TIME_LIMIT - System.currentTimeMillis(), 1000L) {
            @Override
            public void onTick(long left) {
                binding.countDown.setText(String.format(Locale.US, "%02d:%02d", left / 60000, left / 1000 % 60));
            }

            @Override
            public void onFinish() {
                showRetry();
            }
        }.start();
    }

    /** Done when the server found the code on the account; else the code stays up until its time ends. */
    void checkVerified() {
        ApiCallExecutor.getInstance().enqueue(userService.getGameAccountVerify(seq), new ProgressApiCallback<GameAccountVerifyRequest>(this) {
            @Override
            public void onSuccess(GameAccountVerifyRequest request) {
                super.onSuccess(request);
                if (request != null && request.isVerified()) {
                    ToastUtil.show(R.string.account_verify_done, Toast.LENGTH_SHORT);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.show(R.string.account_verify_not_yet, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    void showRetry() {
        RetryVerifyBinding binding = DataBindingUtil.setContentView(this, R.layout.frag_account_verify_step_03);
        binding.desc.setText(R.string.account_verify_step_03_desc);
        binding.retryButton.setText(R.string.retry);
        binding.retryButton.setOnClickListener(v -> requestCode());
        binding.nextButton.setText(R.string.close);
        binding.nextButton.setOnClickListener(v -> finish());
    }
}
