/*
 * Gives Retrofit JSON converters for both directions, all built on the shared Gson from
 * GsonSingleton, so the custom entity deserializers apply to every call that uses this factory.
 */
package com.peldatia.android.api.call.converter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converter factory backed by the shared Gson instance.
 */
public final class GsonConverterFactory extends Converter.Factory {
    public static GsonConverterFactory create() {
        return new GsonConverterFactory();
    }

    private GsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns a converter for any type without looking at annotations, so Retrofit never
        // consults a factory added after this one.
        return new com.peldatia.android.api.call.converter.json.JsonResponseBodyConverter<Object>(GsonSingleton.getGson(), type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new com.peldatia.android.api.call.converter.json.GsonRequestBodyConverter<Object>(GsonSingleton.getGson(), type);
    }

}
