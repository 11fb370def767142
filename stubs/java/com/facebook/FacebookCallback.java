// Stand-in for the Facebook SDK (sign-in is not available here): the result callback of a login.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
