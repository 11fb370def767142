/*
 * Supplies Retrofit with converters for one batched call. Every response body goes to
 * BatchResponseBodyConverter, which splits it into per-request results using the stored
 * BatchRequest, while request bodies are written as JSON with the shared Gson. Because the batch
 * is fixed when the factory is created, each batch needs its own factory.
 */
package com.peldatia.android.api.call.converter;

import com.peldatia.android.api.call.BatchRequest;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class BatchConverterFactory extends Converter.Factory {

    private BatchRequest batchRequest;

    public static BatchConverterFactory create(BatchRequest batchRequest) {
        return new BatchConverterFactory(batchRequest);
    }

    private BatchConverterFactory(BatchRequest batchRequest) {
        this.batchRequest = batchRequest;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The declared type is not used to shape the result: this converter always yields a List,
        // with one entry per request in the batch.
        return new com.peldatia.android.api.call.converter.batch.BatchResponseBodyConverter<Object>(GsonSingleton.getGson(), type, batchRequest);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new com.peldatia.android.api.call.converter.json.GsonRequestBodyConverter<Object>(GsonSingleton.getGson(), type);
    }
}
