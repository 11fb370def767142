package com.peldatia.android.api.call.converter;

import d.ab;
import d.ad;

import f.e_2;
import f.n;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converter factory backed by the shared Gson instance.
 */
public final class GsonConverterFactory extends e_2.a_2 {
    public static GsonConverterFactory create() {
        return new GsonConverterFactory();
    }

    private GsonConverterFactory() {
    }

    @Override
    public e_2<ad, ?> a(Type type, Annotation[] annotations, n retrofit) {
        // Uses the shared Gson, so the custom deserializers and the whole-number map fix both
        // apply.
        return new com.peldatia.android.api.call.converter.json.JsonResponseBodyConverter<Object>(GsonSingleton.getGson(), type);
    }

    @Override
    public e_2<?, ab> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, n retrofit) {
        // Requests are serialized with the same shared Gson used for responses.
        return new com.peldatia.android.api.call.converter.json.GsonRequestBodyConverter<Object>(GsonSingleton.getGson(), type);
    }

}
