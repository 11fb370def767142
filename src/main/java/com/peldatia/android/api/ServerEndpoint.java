package com.peldatia.android.api;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.commons.util.BuildEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * 서버 Enum을 관리한다.<br/>
 * 서버의 Domain을 빌드 타입별로 관리한다.<br/>
 */
public enum ServerEndpoint {

    /**
     * API server
     */
    API("api.service.example", "stg2-api.service.example", "test-api.service.example", "dev-api.service.example"),

    /**
     * Upload Server
     */
    UPLOAD("up.service.example", "stg-up.service.example", "dev-up.service.example", "dev-up.service.example"),

    /**
     * Billing Server
     */
    BILLING("billing.service.example", "stg-billing.service.example", "dev-billing.service.example", "dev-billing.service.example"),

    /**
     * 3rd parties Auth Server
     */
    THIRDPARTY_AUTH("auth.service.example", "auth.service.example", "test-auth.service.example", "test-auth.service.example"),

    /**
     * Sticker Contents Server
     */
    STICKER_STATIC("s.static-cdn.example/service", "203.0.113.10/service", "dev-s.static-cdn.example/service", "dev-s.static-cdn.example/service"),

    /**
     * Sticker API Server
     */
    STICKER("sapi.service.example", "stg-sapi.service.example", "dev-sapi.service.example", "dev-sapi.service.example"),

    /**
     * SCV server
     */
    SCV("scv.service.example/service", "stg-scv.service.example/service", "test-scv.service.example/service", "test-scv.service.example/service"),

    /**
     * Jackpot server
     */
    JACKPOT("scv.service.example", "stg-scv.service.example", "scv.service.example", "scv.service.example"),

    /**
     * Help 페이지
     */
    HELP("help.company.example", "help.company.example", "dev-help.company.example", "dev-help.company.example"),

    /**
     * Schedule server
     */
    SCHEDULE("calendar-api.service.example", "stg-calendar-api.service.example", "test-calendar-api.service.example", "test-calendar-api.service.example"),

    /**
     * Promotion 서버
     */
    PROMOTION("promotion-api.service.example", "promotion-api.service.example", "test-promotion-api.service.example", "test-promotion-api.service.example"),

    /**
     * Game 서버
     */
    GAME("gshop.service.example/shop", "stg-gshop.service.example/shop", "test-gshop.service.example/shop", "dev-gshop.service.example/shop"),

    /**
     * 리포트 서버
     */
    REPORT("report.service.example", "stg-report.service.example", "test-report.service.example", "test-report.service.example"),

    /**
     * 한국어 CS
     */
    CUSTOMER_SUPPORT_KOREAN("m.cs.company.example", "m.cs.company.example", "m.cs.company.example", "m.cs.company.example"),

    /**
     * View server
     */
    VIEW("view.service.example", "stg-view.service.example", "test-view.service.example", "dev-view.service.example"),

    /**
     * Web site
     */
    BAND("www.service.example", "www.service.example", "www.service.example", "www.service.example"),

    /**
     * Ad
     */
    AD("ad-api.service.example", "stg-ad-api.service.example", "test-ad-api.service.example", "test-ad-api.service.example"),

    /**
     * Mobile web
     */
    MOBILE_WEB("m.service.example", "stg-m.service.example", "dev-m.service.example", "dev-m.service.example"),

    /**
     * Pass server
     */
    PASS("pass.service.example", "stg2-pass.service.example", "dev-pass.service.example", "dev-pass.service.example"),

    /**
     * Twitch API
     */
    TWITCH("api.twitch.tv", "api.twitch.tv", "api.twitch.tv", "api.twitch.tv"),

    /**
     * Giphy
     */
    GIPHY("api.giphy.com", "api.giphy.com", "api.giphy.com", "api.giphy.com"),

    /**
     * Facebook Graph API
     */
    FACEBOOK("graph.facebook.com", "graph.facebook.com", "graph.facebook.com", "graph.facebook.com"),

    /**
     * JsonPlaceHolder (테스트를 위한 json server)
     */
    JSONPLACE("jsonplaceholder.typicode.com", "jsonplaceholder.typicode.com", "jsonplaceholder.typicode.com", "jsonplaceholder.typicode.com"),

    /**
     * Bang api 서버
     */
    BANG_API("api.community.example", "stg-api.community.example", "dev-api.community.example", "dev-api.community.example"),

    /**
     * Bang api 서버 Fallback
     */
    FALLBACK_BANG_API("api.community.example", "stg-api.community.example", "dev-api.community.example", "dev-api.community.example"),

    /**
     * Video Infra
     */
    VIDEO_INFRA("apis.naver.com/rmcnmv/rmcnmv/", "apis.naver.com/rmcnmv/rmcnmv/", "play-dev.rmcnmv.naver.com/", "play-dev.rmcnmv.naver.com/"),

    /**
     * Video Infra
     */
    VIDEO_INFRA_ALTERNATE("play.rmcnmv.naver.com/", "play.rmcnmv.naver.com/", "play-dev.rmcnmv.naver.com/", "play-dev.rmcnmv.naver.com/");

    /**
     * One host per build type, filled by the constructor; a build type without an entry would make
     * getHost return null.
     */
    private Map<BuildEnvironment.BuildType, String> hosts = new HashMap<BuildEnvironment.BuildType, String>();

    /**
     * Argument order is REAL, STAGE, TEST, DEV; swapping two arguments silently points that build
     * at the wrong server. Hosts may carry a path, such as "/service" or a trailing "/", so
     * callers must add only the scheme and the rest of the path.
     */
    ServerEndpoint(String real, String stage, String test, String dev) {
        hosts.put(BuildEnvironment.BuildType.REAL, real);
        hosts.put(BuildEnvironment.BuildType.STAGE, stage);
        hosts.put(BuildEnvironment.BuildType.TEST, test);
        hosts.put(BuildEnvironment.BuildType.DEV, dev);
    }

    /**
     * Setting (a system property) naming a host:port on this machine, e.g. 127.0.0.1:8080; when
     * set, every endpoint is that plain-HTTP host (the stand-in server) instead of its table.
     */
    public static final String LOCAL_HOST_PROPERTY = "moot.server.host";

    /**
     * @return the host:port of the local server that the setting names, or null when unset
     */
    public static String getLocalHost() {
        String localHost = System.getProperty(LOCAL_HOST_PROPERTY);
        return localHost == null || localHost.isEmpty() ? null : localHost;
    }

    /**
     * 호스트를 반환한다. 해당 호스트 이름은 빌드 타입에 따라서 달라진다.
     *
     * @return 호스트 이름
     */
    public String getHost() {
        if (getLocalHost() != null) {
            return getLocalHost();
        }
        // Only BANG_API on a REAL build with custom hosts enabled and a non-empty access key is
        // redirected, and the access key itself is returned as the host. FALLBACK_BANG_API shares
        // the same hosts but never takes this branch, so it still reaches the configured server
        // when the override is active. Every other case uses the table for the current build type.
        if (this == BANG_API && BuildEnvironment.getInstance().getBuildType() == BuildEnvironment.BuildType.REAL && BuildEnvironment.getInstance().isCustomHostEnabled() && BangApiCaller.getApiContext().hasAccessKey()) {
            return BangApiCaller.getApiContext().getAccessKey();
        } else {
            return hosts.get(BuildEnvironment.getInstance().getBuildType());
        }
    }
}
