/*
 * Builds Retrofit implementations of the bang service interfaces much as ApiCaller does, but it
 * adds listener callbacks to every client and defaults to HTTPS and the BANG_API host. It can also
 * target an explicit host or build a batch-aware Retrofit, and it tracks a one-day cache window.
 * init must run first: it stores the context and listeners and restarts the cache clock, which
 * also clears PreloadHelper. The nested enums give named access to service interfaces with fixed
 * ApiOptions. Once startPreload has been called, each enum constant keeps and reuses the first
 * implementation it builds.
 */
package com.peldatia.android.api.call;

import com.peldatia.android.api.ApiContext;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.call.interceptor.CallbackInterceptor;
import com.peldatia.android.api.call.interceptor.GzipInterceptor;
import com.peldatia.android.api.call.interceptor.HeaderInterceptor;
import com.peldatia.android.api.call.interceptor.PreloadInterceptor;
import com.peldatia.android.api.call.converter.BatchConverterFactory;
import com.peldatia.android.api.call.converter.GsonConverterFactory;
import com.peldatia.android.api.call.converter.preload.PreloadHelper;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.AccountService;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.CoinService;
import com.peldatia.android.api.service.bang.CommentService;
import com.peldatia.android.api.service.bang.DiscoverService;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.GiphyService;
import com.peldatia.android.api.service.bang.InitService;
import com.peldatia.android.api.service.bang.JackpotService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.PostService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.VerificationService;
import com.peldatia.android.api.service.bang.VideoService;
import com.peldatia.android.api.service.bang.VodService;
import com.peldatia.android.commons.log.Logger;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class BangApiCaller {
    private static final Logger logger = Logger.forTag("ApiCaller");
    private static BangApiCaller instance;
    private static ApiContext apiConfig;
    /**
     * Set by init and read by buildClient each time a client is built, so listeners passed to a
     * later init only reach services created after that call.
     */
    private static CallbackInterceptor.Listener[] interceptors;
    /**
     * One day: 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms.
     */
    private static long cacheDurationMillis = 24 * 60 * 60 * 1000;

    protected static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Stays 0 until init calls resetCache, so isCacheExpired reports true before init.
     */
    private static long lastRefreshTime = 0;
    /**
     * Only startPreload writes this private flag, and it only sets it to true, so once preloading
     * starts the enums keep returning their cached services.
     */
    private static AtomicBoolean preloadStarted = new AtomicBoolean(false);

    /**
     * With no listeners passed, the varargs array is empty. The closing resetCache restarts the
     * one-day window and clears PreloadHelper, so every init also drops preloaded data.
     */
    public static void init(ApiContext apiContext, CallbackInterceptor.Listener...interceptors) {
        initialized.compareAndSet(false, true);
        setApiConfig(apiContext);
        BangApiCaller.interceptors = interceptors;
        resetCache();
    }

    /**
     * Same contract as ApiCaller.getInstance: throws until init has run and builds the shared
     * instance lazily.
     */
    public static BangApiCaller getInstance() {
        if (!initialized.get()) {
            throw new IllegalStateException("must init before use!!!");
        }
        if (instance == null) {
            instance = new BangApiCaller();
        }
        return instance;
    }

    public static boolean isPreloading() {
        return preloadStarted != null && preloadStarted.get();
    }


    /**
     * Takes effect in the enums from their next get call; implementations built before this call
     * are not cached retroactively.
     */
    public static void startPreload() {
        preloadStarted.set(true);
    }

    /**
     * Create an implementation of the API defined by the {@code service} interface.
     */
    public <T> T create(Class<T> service) {
        return create(service, ApiOptions.DEFAULT_API_OPTIONS);
    }


    /**
     * Each create overload builds a new Retrofit and OkHttpClient; only the enums below keep one
     * around, and only while preloading.
     */
    public <T> T create(Class<T> service, ApiOptions option) {
        Retrofit retrofit = buildRetrofit(service, option);
        return retrofit.create(service);
    }

    /**
     * Create an implementation of the API defined by the {@code service} interface.
     */
    public <T> T create(Class<T> service, ApiOptions option, BatchRequest request) {
        // The converter is created for this BatchRequest, so the returned service is tied to that
        // one batch.
        Retrofit retrofit = buildRetrofit(service, option, request);
        return retrofit.create(service);
    }

    /**
     * Always uses DEFAULT_API_OPTIONS; the host argument takes the place of any host field on the
     * interface.
     */
    public <T> T create(Class<T> service, ServerEndpoint host) {
        Retrofit retrofit = buildRetrofit(service, host, ApiOptions.DEFAULT_API_OPTIONS);
        return retrofit.create(service);
    }

    protected <T> Retrofit buildRetrofit(Class<T> service, ServerEndpoint host, ApiOptions option) {
        if (option == null) {
            option = ApiOptions.DEFAULT_API_OPTIONS;
        }

        return new Retrofit.Builder()
                .baseUrl(getBaseUrl(service, host))
                .addCallAdapterFactory(buildCallAdapterFactory(option))
                .addConverterFactory(GsonConverterFactory.create())
                .client(buildClient(option))
                .build();
    }

    protected <T> Retrofit buildRetrofit(Class<T> service, ApiOptions option) {
        if (option == null) {
            option = ApiOptions.DEFAULT_API_OPTIONS;
        }

        return new Retrofit.Builder()
                .baseUrl(getBaseUrl(service))
                .addCallAdapterFactory(buildCallAdapterFactory(option))
                .addConverterFactory(GsonConverterFactory.create())
                .client(buildClient(option))
                .build();
    }

    /**
     * Same as the other builders, except that a BatchConverterFactory made for the given request
     * replaces the Gson converter.
     */
    protected <T> Retrofit buildRetrofit(Class<T> service, ApiOptions option, BatchRequest request) {
        if (option == null) {
            option = ApiOptions.DEFAULT_API_OPTIONS;
        }

        return new Retrofit.Builder()
                .baseUrl(getBaseUrl(service))
                .addCallAdapterFactory(buildCallAdapterFactory(option))
                .addConverterFactory(BatchConverterFactory.create(request))
                .client(buildClient(option))
                .build();
    }

    protected retrofit2.CallAdapter.Factory buildCallAdapterFactory(ApiOptions option) {
        return new ApiCallAdapterFactory(option);
    }

    /**
     * Application interceptors run in the order added. CallbackInterceptor sees each request first
     * and the final response last, and GzipInterceptor sits closest to the network, after
     * PreloadInterceptor.
     */
    protected OkHttpClient buildClient(ApiOptions opt) {
        return new OkHttpClient.Builder()
                .addInterceptor(new CallbackInterceptor(interceptors))
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new PreloadInterceptor(opt.isSaveForPreload(),
                        opt.isLoadForPreload()))
                .addInterceptor(new GzipInterceptor())
                .connectTimeout(opt.getConnectTimeoutMillis(), TimeUnit.MILLISECONDS)
                .readTimeout(opt.getReadTimeoutMillis(), TimeUnit.MILLISECONDS)
                .writeTimeout(opt.getWriteTimeoutMillis(), TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(opt.getRetryOnConnectionFailure())
                .build();
    }

    /**
     * Takes the host from the caller and reads only the scheme field, defaulting to HTTPS; a
     * configured local host again forces HTTP.
     */
    protected String getBaseUrl(Class service, ServerEndpoint host) {
        Protocol scheme = Protocol.HTTPS;

        try {
            scheme = (Protocol) service.getField("scheme").get(service);
        } catch (Exception e) {
            logger.logError(e);
        }

        if (ServerEndpoint.getLocalHost() != null) {
            scheme = Protocol.HTTP;
        }
        return scheme.toString().toLowerCase() + "://" + host.getHost();
    }

    /**
     * The defaults are BANG_API and HTTPS rather than ApiCaller's API and HTTP. Each is replaced
     * by the interface's public static host or scheme field when present, and failed lookups are
     * only logged.
     */
    protected String getBaseUrl(Class service) {
        ServerEndpoint host = ServerEndpoint.BANG_API;
        Protocol scheme = Protocol.HTTPS;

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

        if (ServerEndpoint.getLocalHost() != null) {
            scheme = Protocol.HTTP;
        }
        return scheme.toString().toLowerCase() + "://" + host.getHost();
    }

    /**
     * After resetCache at time T, the cache reads as expired from T + 86,400,001 ms onward; at
     * exactly T + 86,400,000 it does not, because the comparison is strict.
     */
    public static boolean isCacheExpired() {
        return lastRefreshTime + cacheDurationMillis < System.currentTimeMillis();
    }

    /**
     * Only the clock and PreloadHelper are reset; services already cached by the enums stay in
     * place.
     */
    public static void resetCache() {
        lastRefreshTime = System.currentTimeMillis();
        PreloadHelper.clear();
    }

    public static void setApiConfig(ApiContext apiConfig) {
        BangApiCaller.apiConfig = apiConfig;
    }

    public static ApiContext getApiContext() {
        return apiConfig;
    }

    /**
     * Unlike the other three enums, this one includes COIN and JACKPOT, and it builds its services
     * with default options.
     */
    public enum DirectService {
        ACCOUNT(AccountService.class),
        BOARD(BoardService.class),
        COMMENT(CommentService.class),
        ETC(EtcService.class),
        GIPHY(GiphyService.class),
        INIT(InitService.class),
        LOUNGE(LoungeService.class),
        POST(PostService.class),
        USER(UserService.class),
        COIN(CoinService.class),
        VERIFICATION(VerificationService.class),
        VIDEO(VideoService.class),
        VOD(VodService.class),
        JACKPOT(JackpotService.class),
        FOLLOWING(FollowingService.class),
        DISCOVER(DiscoverService.class)
        ;
        Class serviceClass;
        /**
         * get fills this only while preloading; nothing in this enum clears it, so it acts as one
         * shared service object per constant.
         */
        Object cached;
        DirectService(Class serviceClass) {
            this.serviceClass = serviceClass;
        }

        /**
         * The cast is unchecked, so the caller's target type must match serviceClass, or a
         * ClassCastException surfaces at the caller's assignment. With preloading on, two calls to
         * ACCOUNT.get() return the same AccountService object; with it off, each call builds a new
         * one.
         */
        public <T> T get() {
            if(BangApiCaller.isPreloading()) {
                if (cached != null) {
                    return (T) cached;
                } else {
                    cached = BangApiCaller.getInstance().create(serviceClass);
                    return (T) cached;
                }
            } else {
                return (T) BangApiCaller.getInstance().create(serviceClass);
            }
        }
    }

    /**
     * Caches the same way as DirectService, but its services use PRELOAD_SKIP_API_OPTIONS, whose
     * preload flags reach PreloadInterceptor through buildClient.
     */
    public enum PreloadSkipService {
        ACCOUNT(AccountService.class),
        BOARD(BoardService.class),
        COMMENT(CommentService.class),
        ETC(EtcService.class),
        GIPHY(GiphyService.class),
        INIT(InitService.class),
        LOUNGE(LoungeService.class),
        POST(PostService.class),
        USER(UserService.class),
        VERIFICATION(VerificationService.class),
        VIDEO(VideoService.class),
        VOD(VodService.class),
        FOLLOWING(FollowingService.class),
        DISCOVER(DiscoverService.class)
        ;
        Class serviceClass;
        Object cached;
        PreloadSkipService(Class serviceClass) {
            this.serviceClass = serviceClass;
        }

        public <T> T get() {
            if(BangApiCaller.isPreloading()) {
                if (cached != null) {
                    return (T) cached;
                } else {
                    cached = BangApiCaller.getInstance()
                            .create(serviceClass, ApiOptions.PRELOAD_SKIP_API_OPTIONS);
                    return (T) cached;
                }
            } else {
                return (T) BangApiCaller.getInstance()
                        .create(serviceClass, ApiOptions.PRELOAD_SKIP_API_OPTIONS);
            }
        }
    }

    /**
     * Builds with PRELOAD_API_OPTIONS; the caching rule is the same as in DirectService.get.
     */
    public enum PreloadService {
        ACCOUNT(AccountService.class),
        BOARD(BoardService.class),
        COMMENT(CommentService.class),
        ETC(EtcService.class),
        GIPHY(GiphyService.class),
        INIT(InitService.class),
        LOUNGE(LoungeService.class),
        POST(PostService.class),
        USER(UserService.class),
        VERIFICATION(VerificationService.class),
        VIDEO(VideoService.class),
        VOD(VodService.class),
        FOLLOWING(FollowingService.class),
        DISCOVER(DiscoverService.class)
        ;
        Class serviceClass;
        Object cached;
        PreloadService(Class serviceClass) {
            this.serviceClass = serviceClass;
        }

        public <T> T get() {
            if(BangApiCaller.isPreloading()) {
                if (cached != null) {
                    return (T) cached;
                } else {
                    cached = BangApiCaller.getInstance()
                            .create(serviceClass, ApiOptions.PRELOAD_API_OPTIONS);
                    return (T) cached;
                }
            } else {
                return (T) BangApiCaller.getInstance()
                        .create(serviceClass, ApiOptions.PRELOAD_API_OPTIONS);
            }
        }
    }

    /**
     * Builds with SAVE_FOR_PRELOAD_API_OPTIONS; the caching rule is the same as in
     * DirectService.get.
     */
    public enum PreloadSaveService {
        ACCOUNT(AccountService.class),
        BOARD(BoardService.class),
        COMMENT(CommentService.class),
        ETC(EtcService.class),
        GIPHY(GiphyService.class),
        INIT(InitService.class),
        LOUNGE(LoungeService.class),
        POST(PostService.class),
        USER(UserService.class),
        VERIFICATION(VerificationService.class),
        VIDEO(VideoService.class),
        VOD(VodService.class),
        FOLLOWING(FollowingService.class),
        DISCOVER(DiscoverService.class)
        ;
        Class serviceClass;
        Object cached;
        PreloadSaveService(Class serviceClass) {
            this.serviceClass = serviceClass;
        }

        public <T> T get() {
            if(BangApiCaller.isPreloading()) {
                if (cached != null) {
                    return (T) cached;
                } else {
                    cached = BangApiCaller.getInstance()
                            .create(serviceClass, ApiOptions.SAVE_FOR_PRELOAD_API_OPTIONS);
                    return (T) cached;
                }
            } else {
                return (T) BangApiCaller.getInstance()
                        .create(serviceClass, ApiOptions.SAVE_FOR_PRELOAD_API_OPTIONS);
            }
        }
    }
}
