/*
 * Does all its work in the constructor. It routes the error to a hook by exception type, shows a
 * toast for errors whose code appears in ApiErrorCode, and then logs the error's message.
 * Subclasses change this behavior by overriding the hook, toast and log methods.
 */
package com.peldatia.android.api.call.error;

import com.peldatia.android.api.call.ApiException;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ToastUtil;

public class ApiCallExceptionHandler {
    private Logger logger = Logger.forTag("RxApiCallExceptionHandler");

    public ApiCallExceptionHandler(Throwable error) {

        String logMessage = error.getMessage();
        // The two subclass checks come before the ApiException branch. If they were reordered,
        // client and server errors would be caught by that branch and skip their hooks.
        if (error instanceof ApiClientErrorException) {
            onClientError(error);
        } else if (error instanceof ApiServerErrorException) {
            onServerError(error);
        } else if (error instanceof ApiException) {
            handleApiError(((ApiException) error).getError());
        } else { //Handle as ApiError if possible
            handleApiError(new ApiError("Api error occurred!!!", error.getMessage()));
        }
        logError(logMessage, error);
    }

    /**
     * Call when client error exception occurred
     *
     * @param error ApiClientErrorException
     */
    public void onClientError(Throwable error) {

    }

    /**
     * Call when server error exception occurred
     *
     * @param error ApiServerErrorException
     */
    public void onServerError(Throwable error) {

    }

    public void handleApiError(ApiError apiError) {
        if (apiError != null) {
            final ApiErrorCode[] codes = ApiErrorCode.values();
            for (int i = 0; i < codes.length; i++) {
                // The first match wins, and a code missing from the enum shows nothing.
                if (codes[i].getCode() == apiError.getErrorCode()) {
                    showErrorToast(apiError, codes[i]);
                    break;
                }
            }
        }
    }

    public void showErrorToast(ApiError apiError, ApiErrorCode apiErrorCode) {
        // Shows the server's own message; the matched code is passed so that overrides can vary
        // the toast.
        ToastUtil.show(apiError.getErrorMessage());
    }

    public void logError(String message, Throwable error) {
        logger.error(message, error);
    }
}
