/*
 * Handles SMS code submission for a phone password reset, on top of SmsVerificationFragment's
 * phoneVerification, verificationService and binding. It chains two requests: first an instant
 * credential, then verifyPhone with the E.164 number, the SMS id, the code and that credential. On
 * success the verification token is stored on phoneVerification, and the host is told about a
 * matching account. If there is no matching account, a dialog explains this and goes back when
 * confirmed. Errors show the server message, and a failed first request also dismisses the
 * progress dialog and clears the code field.
 */
package com.peldatia.android.moot.feature.account.signin.reset;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.intro.Token;
import com.peldatia.android.api.entity.intro.VerificationResult;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.signin.SigninListener;
import com.peldatia.android.moot.feature.verification.SmsVerificationFragment;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class PasswordResetSmsVerificationFragment extends SmsVerificationFragment {

    private SigninListener signinHost;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        signinHost = (SigninListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    @Override
    public void onCodeSubmitted(final String code) {
        hideKeyboardOnFocus();
        // verifyPhone needs result.getCredential() from this first call, so it can only be sent
        // from inside this callback.
        ApiCallExecutor.getInstance().enqueue(verificationService.getInstantCredential(), new ToastApiCallback<Token>() {
            @Override
            public void onComplete(Token result) {
                super.onComplete(result);

                // The number is formatted as E.164 for the request, whatever form
                // phoneVerification holds it in.
                ApiCallExecutor.getInstance().enqueue(verificationService.verifyPhone(phoneVerification.getPhoneNumber(PhoneNumberUtil.PhoneNumberFormat.E164), phoneVerification.getSmsId(), code, result.getCredential()), new ToastApiCallback<VerificationResult>() {
                    @Override
                    public void onComplete(VerificationResult result) {
                        super.onComplete(result);
                        // The token is set before branching, so the PhoneVerification passed to
                        // onSimilarAccountFound already carries it.
                        phoneVerification.setVerificationToken(result.getTokenValue());
                        if (result.isSimilarAccountExist()) {
                            signinHost.onSimilarAccountFound(phoneVerification, result.getPhoneOwner());
                        } else {
                            // Skipped when the fragment is no longer added. The activity is kept
                            // in a final local so the dialog's click can still call onBackPressed
                            // on it.
                            if (isAdded()) {
                                final Activity activity = getActivity();
                                DialogHelper.showMessage(activity, R.string.signin_reset_password_account_not_exist, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.onBackPressed();
                                    }
                                });

                            }
                        }
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        super.onError(apiError);
                        showError(apiError.getErrorMessage());
                    }
                });
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
                showError(apiError.getErrorMessage());
            }

            // This belongs to the outer credential request only; the inner verifyPhone callback
            // does not override onPostExecute, so its failures go only through showError.
            @Override
            public void onPostExecute(boolean isSuccess) {
                super.onPostExecute(isSuccess);

                if (!isSuccess) {
                    // On failure the progress dialog is dismissed and the code field is emptied so
                    // a new code can be typed.
                    ProgressDialogHelper.dismiss();
                    binding.codeInput.setText("");
                }
            }
        });


    }
}
