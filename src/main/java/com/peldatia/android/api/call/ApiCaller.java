package com.peldatia.android.api.call;

import com.peldatia.android.api.ApiContext;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.call.interceptor.GzipInterceptor;
import com.peldatia.android.api.call.interceptor.HeaderInterceptor;
import com.peldatia.android.api.call.interceptor.PreloadInterceptor;
import com.peldatia.android.api.call.converter.SnakeCaseGsonConverterFactory;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.commons.log.Logger2;

import d.x;

import f.n;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApiCaller {
    private static final Logger2 logger = Logger2.forTag("ApiCaller");
    private static ApiCaller instance;
    private static ApiContext apiConfig;

    protected static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void init(ApiContext apiContext) {
        // compareAndSet only flips the flag once, but the config is replaced on every call, so a
        // later init swaps the context in place.
        initialized.compareAndSet(false, true);
        setApiConfig(apiContext);
    }

    public static ApiCaller getInstance() {
        if (!initialized.get()) {
            throw new IllegalStateException("must init before use!!!");
        }
        // Lazy creation is not synchronized; two threads arriving together can each build an
        // instance, which only matters because getInstance hands out a shared object.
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

    public <T> T create(Class<T> service, ApiOptions option) {
        n retrofit = buildRetrofit(service, option);
        return retrofit.a(service);
    }

    /**
     * A null option falls back to the default options, so callers may pass null.
     */
    protected <T> n buildRetrofit(Class<T> service, ApiOptions option) {
        if (option == null) {
            option = ApiOptions.DEFAULT_API_OPTIONS;
        }

        return new n.a_2()
                .a(getBaseUrl(service))
                .a(buildCallAdapterFactory(option))
                .a(SnakeCaseGsonConverterFactory.create())
                .a(buildClient(option))
                .a();
    }

    protected f.c_2.a_2 buildCallAdapterFactory(ApiOptions option) {
        return new ApiCallAdapterFactory(option);
    }

    /**
     * Each call builds a fresh client with its own interceptors and timeouts taken from the
     * options.
     */
    protected x buildClient(ApiOptions opt) {
        return new x.a_2()
                .a(new HeaderInterceptor())
                .a(new GzipInterceptor())
                .a(new PreloadInterceptor(opt.isSaveForPreload(),
                        opt.isLoadForPreload()))
                .a(opt.getConnectTimeoutMillis(), TimeUnit.MILLISECONDS)
                .b(opt.getReadTimeoutMillis(), TimeUnit.MILLISECONDS)
                .c(opt.getWriteTimeoutMillis(), TimeUnit.MILLISECONDS)
                .a(opt.getRetryOnConnectionFailure())
                .a();
    }

    /**
     * Host and scheme come from public static fields named host and scheme on the service
     * interface; a missing field is logged and the default is kept, giving http plus the API
     * endpoint.
     */
    protected String getBaseUrl(Class service) {
        ServerEndpoint host = ServerEndpoint.API;
        Protocol scheme = Protocol.HTTP;

        try {
            host = (ServerEndpoint) service.getField("host").get(service);
        } catch (Exception e) {
            logger.logError(e);
        }

        try {
            scheme = (Protocol) service.getField("scheme").get(service);
        } catch (Exception e) {
            logger.logError(e);
        }

        return scheme.toString().toLowerCase() + "://" + host.getHost();
    }

    public static void setApiConfig(ApiContext apiConfig) {
        ApiCaller.apiConfig = apiConfig;
    }
}
