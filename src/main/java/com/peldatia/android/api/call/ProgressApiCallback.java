package com.peldatia.android.api.call;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.commons.helper.ProgressDialogHelper;

/**
 * API 콜을 호출하는 UI context를 체크
 *
 * {@code Activity}면 ProgressDialog 처리
 *
 * @param <T> • API 스펙상의 return type
 */
public abstract class ProgressApiCallback<T> extends ToastApiCallback<T> {

    private Context context;
    private boolean cancelled = false;

    /**
     * @param context 현재 UI 컨텍스트
     */
    public ProgressApiCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Activity면 ProgressDialog 처리
        if (context != null && context instanceof Activity) {
            final Activity activity = (Activity) context;
            // The trailing true makes the dialog cancelable; cancelling only sets the flag and
            // does not stop the request.
            ProgressDialogHelper.show(activity, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // 캔슬시 수행
                    cancelled = true;
                }
            }, true);
        }
    }

    /**
     * onSuccess always runs before onCancelled, so a cancelled call still delivers its result; the
     * cancel flag only adds a second callback.
     */
    @Override
    public final void onComplete(T t) {
        onSuccess(t);
        if(cancelled) {
            // 캔슬시 수행
            onCancelled();
        }
    }

    /**
     * 콜 수행이 캔슬되었을때 실행됨
     */
    public void onCancelled() {
        // no-op
    }

    @Override
    public void onError(ApiError error) {

        super.onError(error);

        // ProgressDialog 처리
        if (ProgressDialogHelper.isShowing()) {
            ProgressDialogHelper.dismiss();
        }

    }

    @Override
    public void onPostExecute(boolean success) {
        super.onPostExecute(success);

        // ProgressDialog 처리
        if (ProgressDialogHelper.isShowing()) {
            ProgressDialogHelper.dismiss();
        }

    }

    /**
     * 콜 수행이 성공하면 실행됨
     *
     * @param t 콜 수행 결과
     */
    public void onSuccess(T t) {
        // no-op
    }

}
