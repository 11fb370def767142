package com.peldatia.android.api.call.converter;

import com.peldatia.android.api.call.BatchRequest;

import d.ab;
import d.ad;

import f.e_2;
import f.n;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * One factory is bound to a single BatchRequest; each response converter it creates splits that
 * request's combined reply.
 */
public class BatchConverterFactory extends e_2.a_2 {

    private BatchRequest batchRequest;

    public static BatchConverterFactory create(BatchRequest batchRequest) {
        return new BatchConverterFactory(batchRequest);
    }

    private BatchConverterFactory(BatchRequest batchRequest) {
        this.batchRequest = batchRequest;
    }

    @Override
    public e_2<ad, ?> a(Type type, Annotation[] annotations, n retrofit) {
        // The batch request is passed along so that each result can be decoded with its own
        // sub-call's response type.
        return new com.peldatia.android.api.call.converter.batch.BatchResponseBodyConverter<Object>(GsonSingleton.getGson(), type, batchRequest);
    }

    @Override
    public e_2<?, ab> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, n retrofit) {
        return new com.peldatia.android.api.call.converter.json.GsonRequestBodyConverter<Object>(GsonSingleton.getGson(), type);
    }
}
