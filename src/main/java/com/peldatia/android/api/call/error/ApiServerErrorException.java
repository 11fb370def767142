package com.peldatia.android.api.call.error;

import com.peldatia.android.api.call.ApiException;
import com.peldatia.android.api.entity.api.ApiError;

/**
 * Thrown for server-side API failures; the exception handler routes it to onServerError and never
 * to handleApiError.
 */
public class ApiServerErrorException extends ApiException {

    /**
     * @param message      error message
     * @param error        {@link ApiError}
     */
    public ApiServerErrorException(String message, ApiError error) {
        super(message, error);
    }

}
