/*
 * Posts an API error's message as a short toast, while subclasses still handle the other callback
 * stages.
 */
package com.peldatia.android.api.call;

import android.widget.Toast;

import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;

/**
 * Shows the server's error message as a toast.
 */
public abstract class ToastApiCallback<T> extends ApiCallback<T> {

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        // A null error or an empty message posts nothing, so errors without text pass silently.
        if (error != null && StringUtils.isNotEmpty(error.getErrorMessage())) {
            ToastUtil.postToast(error.getErrorMessage(), Toast.LENGTH_SHORT);
        }
    }
}
