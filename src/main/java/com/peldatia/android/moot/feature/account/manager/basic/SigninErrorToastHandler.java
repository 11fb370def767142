/*
 * Failure handler that shows each sign-in error message as a short toast and ignores the account
 * type. It stays abstract, so callers subclass it.
 */
package com.peldatia.android.moot.feature.account.manager.basic;

import android.widget.Toast;

import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.feature.account.AccountType;

public abstract class SigninErrorToastHandler extends BaseSigninManager.BaseSigninFailureHandler {
    @Override
    public void showError(String errorMessage, AccountType loginType) {
        ToastUtil.show(errorMessage, Toast.LENGTH_SHORT);
    }
}
