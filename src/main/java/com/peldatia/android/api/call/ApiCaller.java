/*
 * Builds Retrofit implementations of service interfaces. init stores the context and marks the
 * class ready, and getInstance hands out one shared caller. Each create call assembles a fresh
 * Retrofit with its own OkHttpClient, call adapter and snake-case Gson converter. The base URL
 * comes from public static host and scheme fields read off the service interface. Timeouts, the
 * retry flag and the preload flags come from the ApiOptions passed in, and DEFAULT_API_OPTIONS is
 * used when none or null is given.
 */
package com.peldatia.android.api.call;

import com.peldatia.android.api.ApiContext;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.call.interceptor.GzipInterceptor;
import com.peldatia.android.api.call.interceptor.HeaderInterceptor;
import com.peldatia.android.api.call.interceptor.PreloadInterceptor;
import com.peldatia.android.api.call.converter.SnakeCaseGsonConverterFactory;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.commons.log.Logger;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApiCaller {
    private static final Logger logger = Logger.forTag("ApiCaller");
    private static ApiCaller instance;
    private static ApiContext apiConfig;

    protected static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * May be called more than once: the flag only changes on the first call, but every call
     * replaces the stored context.
     */
    public static void init(ApiContext apiContext) {
        initialized.compareAndSet(false, true);
        setApiConfig(apiContext);
    }

    /**
     * Throws IllegalStateException until init has run; after that the shared instance is built
     * lazily on the first call.
     */
    public static ApiCaller getInstance() {
        if (!initialized.get()) {
            throw new IllegalStateException("must init before use!!!");
        }
        if (instance == null) {
            instance = new ApiCaller();
        }
        return instance;
    }

    /**
     * Create an implementation of the API defined by the {@code service} interface.
     */
    public <T> T create(Class<T> service) {
        return create(service, ApiOptions.DEFAULT_API_OPTIONS);
    }

    /**
     * Builds a new Retrofit and OkHttpClient on every call, so a caller that wants to reuse a
     * service should keep the returned object.
     */
    public <T> T create(Class<T> service, ApiOptions option) {
        Retrofit retrofit = buildRetrofit(service, option);
        return retrofit.create(service);
    }

    protected <T> Retrofit buildRetrofit(Class<T> service, ApiOptions option) {
        if (option == null) {
            option = ApiOptions.DEFAULT_API_OPTIONS;
        }

        return new Retrofit.Builder()
                .baseUrl(getBaseUrl(service))
                .addCallAdapterFactory(buildCallAdapterFactory(option))
                .addConverterFactory(SnakeCaseGsonConverterFactory.create())
                .client(buildClient(option))
                .build();
    }

    protected retrofit2.CallAdapter.Factory buildCallAdapterFactory(ApiOptions option) {
        return new ApiCallAdapterFactory(option);
    }

    /**
     * OkHttp runs application interceptors in the order added, so HeaderInterceptor sees each
     * request first and the response last; PreloadInterceptor receives the option's save and load
     * preload flags.
     */
    protected OkHttpClient buildClient(ApiOptions opt) {
        return new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new GzipInterceptor())
                .addInterceptor(new PreloadInterceptor(opt.isSaveForPreload(),
                        opt.isLoadForPreload()))
                .connectTimeout(opt.getConnectTimeoutMillis(), TimeUnit.MILLISECONDS)
                .readTimeout(opt.getReadTimeoutMillis(), TimeUnit.MILLISECONDS)
                .writeTimeout(opt.getWriteTimeoutMillis(), TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(opt.getRetryOnConnectionFailure())
                .build();
    }

    protected String getBaseUrl(Class service) {
        ServerEndpoint host = ServerEndpoint.API;
        Protocol scheme = Protocol.HTTP;

        try {
            // getField finds only public fields, inherited ones included; the argument to get is
            // ignored because the field is static.
            host = (ServerEndpoint) service.getField("host").get(service);
        } catch (Exception e) {
            logger.logError(e);
        }

        try {
            scheme = (Protocol) service.getField("scheme").get(service);
        } catch (Exception e) {
            logger.logError(e);
        }

        // A configured local host overrides whatever scheme the interface declares and forces
        // plain HTTP.
        if (ServerEndpoint.getLocalHost() != null) {
            scheme = Protocol.HTTP;
        }
        return scheme.toString().toLowerCase() + "://" + host.getHost();
    }

    public static void setApiConfig(ApiContext apiConfig) {
        ApiCaller.apiConfig = apiConfig;
    }
}
