/*
 * Provides Retrofit converters built on a separate lenient Gson that maps camelCase Java fields to
 * snake_case JSON names, so userName becomes user_name. That Gson registers none of the custom
 * entity deserializers. Responses are parsed as JSON, while request bodies go through the form
 * converter using the same naming policy.
 */
package com.peldatia.android.api.call.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converter factory whose Gson uses lower-case-with-underscores field naming.
 */
public final class SnakeCaseGsonConverterFactory extends Converter.Factory {
    /**
     * Created once at class load and shared by all factory instances, so both converters see the
     * same naming rules.
     */
    static final Gson gson = new GsonBuilder().setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).setLenient().create();

    public static SnakeCaseGsonConverterFactory create() {
        return new SnakeCaseGsonConverterFactory();
    }

    private SnakeCaseGsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new com.peldatia.android.api.call.converter.json.GsonResponseBodyConverter<Object>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                                Annotation[] parameterAnnotations,
                                                                Annotation[] methodAnnotations,
                                                                Retrofit retrofit) {
        return new com.peldatia.android.api.call.converter.form.FormRequestBodyConverter<Object>(gson, type);
    }

}
