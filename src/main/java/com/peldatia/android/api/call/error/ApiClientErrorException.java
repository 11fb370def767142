package com.peldatia.android.api.call.error;

import com.peldatia.android.api.call.ApiException;
import com.peldatia.android.api.entity.api.ApiError;

/**
 * Thrown for client-side API failures; the exception handler routes it to onClientError and never
 * to handleApiError.
 */
public class ApiClientErrorException extends ApiException {

    /**
     * @param message      error message
     * @param error        {@link ApiError}
     */
    public ApiClientErrorException(String message, ApiError error) {
        super(message, error);
    }

}
