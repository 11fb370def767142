/*
 * Retrofit asks this factory for an adapter for each service method's return type. For
 * ApiCallImpl<X> it returns an adapter whose responseType is X, so the body is converted as X, and
 * it wraps each Call in an ApiCallImpl carrying the factory's options.
 */
package com.peldatia.android.api.call;

import com.peldatia.android.api.entity.api.ApiOptions;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Makes the ApiCallImpl that service methods return, carrying the options the service was built
 * with.
 */
public class ApiCallAdapterFactory extends CallAdapter.Factory {

    private final ApiOptions options;

    public ApiCallAdapterFactory(ApiOptions options) {
        this.options = options;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Other return types, and a raw ApiCallImpl with no type argument, return null, so
        // Retrofit tries its other factories.
        if (getRawType(returnType) != ApiCallImpl.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // ApiCallImpl<List<User>> gives List<User>, and a wildcard such as ? extends User gives
        // its bound, User.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, ApiCallImpl<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public ApiCallImpl<Object> adapt(Call<Object> call) {
                return new ApiCallImpl<>(call, responseType, options);
            }
        };
    }
}
