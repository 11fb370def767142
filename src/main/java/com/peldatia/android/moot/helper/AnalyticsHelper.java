package com.peldatia.android.moot.helper;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.base.statics.jackpot.JackpotLogSendManager;
import com.peldatia.android.moot.base.statics.jackpot.LogBuilder;
import com.facebook.appevents.AppEventsLogger;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Facebook, Jackpot 등 통계 시스템을 연동하기 위한 Helper.
 *
 */
public class AnalyticsHelper {
    private static Logger logger = Logger.forTag("AnalyticsHelper");
    private static boolean initialized = false;

    private static AnalyticsHelper instance;
    private AppEventsLogger facebookLogger;

    /**
     * Must run before any Facebook logging; until then logEvent and logEventWithParam only warn
     * and drop the event. Calling it again replaces the instance and its logger.
     */
    public static void init(Context context) {
        instance = new AnalyticsHelper();

        instance.initFacebookLogger(context);
        initialized = true;
    }

    private void initFacebookLogger(Context context) {
        facebookLogger = AppEventsLogger.newLogger(context);
    }


    public static void logEventWithParam(final String eventName, final String paramName, final String paramValue) {
        if (!initialized) {
            logger.warn("AnalyticsHelper is not inited");
            return;
        }

        Bundle b = new Bundle();
        b.putString(paramName, paramValue);
        instance.facebookLogger.logEvent(eventName, b);
        logger.d("sendLog(" + eventName + "):" + b.toString());
    }

    public static void logEvent(String eventName, Bundle parameters) {
        if (!initialized) {
            logger.warn("AnalyticsHelper is not inited");
            return;
        }

        instance.facebookLogger.logEvent(eventName, parameters);
        // parameters must be non-null here, since toString is called on it after the event is
        // handed to Facebook.
        logger.d("sendLog(" + eventName + "):" + parameters.toString());
    }

    /**
     * Empty or null source sends nothing. Both values arrive URL-encoded and are decoded as UTF-8
     * before posting; webDeviceId is added only when non-empty.
     */
    public static void sendAdSource(final String source, final String webDeviceId){
        if(StringUtils.isNotEmpty(source)){
            try{
                HashMap<String, String> params = new HashMap<>(1);
                params.put("source", URLDecoder.decode(source, "UTF-8"));
                if(StringUtils.isNotEmpty(webDeviceId)) params.put("webDeviceId", URLDecoder.decode(webDeviceId, "UTF-8"));
                EtcService etcService = BangApiCaller.DirectService.ETC.get();
                ApiCallExecutor.getInstance().enqueue(etcService.postAdSource(params), new ToastApiCallback() {
                    @Override
                    public void onComplete(Object result) {
                        super.onComplete(result);
                    }

                    @Override
                    public void onError(ApiError err) {
                        super.onError(err);
                        logger.warn("AdSource onError::%s", err == null ? null : err.getErrorMessage());
                    }
                });
            }catch(Throwable t){
                logger.error("AdSource onError", t);
            }
        }
    }

    /**
     * send Event Log with LogEventSource. (Jackpot Log Event)
     *
     * @param logEventSource log event source.
     * @see com.peldatia.android.moot.base.statics.jackpot.LogBuilder.LogEventSource
     */
    public static void logJackpotEvent(LogBuilder.LogEventSource logEventSource) {
        logJackpotEvent(logEventSource, 0L, 0L, 0L);
    }

    /**
     * send Event Log with LogEventSource. (Jackpot Log Event)
     *
     * @param logEventSource log event source.
     * @param loungeNo current lounge No.
     * @see com.peldatia.android.moot.base.statics.jackpot.LogBuilder.LogEventSource
     */
    public static void logJackpotEvent(LogBuilder.LogEventSource logEventSource, long loungeNo) {
        logJackpotEvent(logEventSource, loungeNo, 0L, 0L);
    }

    /**
     * send Event Log with LogEventSource. (Jackpot Log Event)
     *
     * @param logEventSource log event source.
     * @param loungeNo current lounge No.
     * @param boardNo (optional) current board No.
     * @param postNo (optional) current post No.
     * @see com.peldatia.android.moot.base.statics.jackpot.LogBuilder.LogEventSource
     */
    public static void logJackpotEvent(LogBuilder.LogEventSource logEventSource, long loungeNo, long boardNo, long postNo) {
        logJackpotEvent(logEventSource, loungeNo, boardNo, postNo, 0L);
    }

    /**
     * send Event Log with LogEventSource. (Jackpot Log Event)
     *
     * @param logEventSource log event source.
     * @param loungeNo current lounge No.
     * @param boardNo (optional) current board No.
     * @param postNo (optional) current post No.
     * @param commentNo (optional) current comment No.
     * @see com.peldatia.android.moot.base.statics.jackpot.LogBuilder.LogEventSource
     */
    public static void logJackpotEvent(LogBuilder.LogEventSource logEventSource, long loungeNo, long boardNo, long postNo, long commentNo) {
        // Only positive numbers are sent; 0 (the default in the shorter overloads) means "not
        // set", so e.g. loungeNo 5 with the rest 0 yields just {lounge_no=5}.
        Map<String, Object> map = new HashMap<>();

        if (loungeNo > 0) {
            map.put("lounge_no", loungeNo);
        }

        if (boardNo > 0) {
            map.put("board_no", boardNo);
        }

        if (postNo > 0) {
            map.put("post_no", postNo);
        }

        if (commentNo > 0) {
            map.put("comment_no", commentNo);
        }

        logJackpotEvent(logEventSource, map, false);
    }

    /**
     * send Event Log with LogEventSource. (Jackpot Log Event)
     *
     * @param logEventSource log event source.
     * @see com.peldatia.android.moot.base.statics.jackpot.LogBuilder.LogEventSource
     */
    public static void logJackpotEvent(LogBuilder.LogEventSource logEventSource, Map<String, Object> extras) {
        logJackpotEvent(logEventSource, extras, false);
    }

    /**
     * send Event Log with LogEventSource. (Jackpot Log Event)
     *
     * @param logEventSource log event source.
     * @see com.peldatia.android.moot.base.statics.jackpot.LogBuilder.LogEventSource
     */
    public static void logJackpotEvent(LogBuilder.LogEventSource logEventSource, Pair<String, Object>... extras) {
        // A repeated key keeps the value of its last pair.
        Map<String, Object> map = new HashMap<>(extras.length);
        for (Pair<String, Object> pair : extras) {
            map.put(pair.first, pair.second);
        }

        logJackpotEvent(logEventSource, map, false);
    }


    /**
     * send Event Log with LogEventSource. (Jackpot Log Event)
     *
     * @param logEventSource log event source.
     * @param extras extra data(params) for event.
     * @param isDirect send log direct or collect.
     * @see com.peldatia.android.moot.base.statics.jackpot.LogBuilder.LogEventSource
     */

    public static void logJackpotEvent(LogBuilder.LogEventSource logEventSource, Map<String, Object> extras, boolean isDirect) {
        // Action, scene id and classifier come from the event source; extras are optional.
        LogBuilder logBuilder = new LogBuilder();
        logBuilder.setAction(logEventSource.getAction());
        logBuilder.setSceneId(logEventSource.getSceneId());
        logBuilder.setClassifier(logEventSource.getClassifier());

        if (extras != null) {
            logBuilder.putExtras(extras);
        }

        // isDirect sends immediately; otherwise the log is queued for batched sending. Every
        // overload except this one uses the collected path.
        if (isDirect) {
            logBuilder.sendDirect();
        } else {
            logBuilder.sendCollect();
        }

    }

    /**
     * 0 means no session is in progress; markSessionStart and clearSessionStart toggle it.
     */
    private static long sessionStartTime = 0;

    public static void markSessionStart() {
        sessionStartTime = System.currentTimeMillis();
    }

    public static long getSessionStart() {
        return sessionStartTime;
    }

    public static void clearSessionStart() {
        sessionStartTime = 0;
    }

    private static long sessionDuration = 0;

    public static long getSessionDuration() {
        return sessionDuration;
    }

    public static void setSessionDuration(long sessionDuration) {
        AnalyticsHelper.sessionDuration = sessionDuration;
    }

    /**
     * 사용자가 실제 사용하는 동안의 stat 정보를 수집/전송하기 위한 메소드.
     */
    public static void sendActiveUserStat() {
        EtcService etcService = BangApiCaller.DirectService.ETC.get();
        ApiCallExecutor.getInstance().enqueue(etcService.statActiveUser(), new ToastApiCallback() {
            @Override
            public void onComplete(Object result) {
                super.onComplete(result);
            }
        });
    }

    public static void flushJackpot() {
        // Forces queued Jackpot logs to be rescheduled for sending.
        JackpotLogSendManager.resetAndScheduleJob();
    }
}
