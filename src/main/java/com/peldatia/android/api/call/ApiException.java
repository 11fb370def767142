package com.peldatia.android.api.call;

import com.peldatia.android.api.call.error.ApiServerErrorException;
import com.peldatia.android.api.entity.api.ApiError;

import retrofit2.Response;

/**
 * An API call that failed: the converters throw it for an error body, the executor hands its
 * {@link ApiError} to the callback.
 */
public class ApiException extends RuntimeException {

    private final ApiError error;

    public ApiException(String message) {
        this(message, null);
    }

    public ApiException(String message, ApiError error) {
        super(message);
        this.error = error;
    }

    public static ApiException create(String message, ApiError error) {
        return new ApiException(message, error);
    }

    /**
     * The error of an answer that is not 2xx: a 5xx answer is a server error, any other an API
     * error whose code the handlers read, each carrying the status and the body's error object.
     */
    public static ApiException fromResponse(Response<?> response) {
        ApiError error = new ApiError(String.valueOf(response.code()), response.errorBody());
        String message = "HTTP " + response.code() + " " + response.message();
        return response.code() >= 500 ? new ApiServerErrorException(message, error)
                : new ApiException(message, error);
    }

    public ApiError getError() {
        return error;
    }
}
