package com.peldatia.android.moot.helper;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.moot.util.UserInfo;

/**
 * Holds the app-wide SPLASHTAB throttle state; the static instance is created lazily without
 * locking, so first access is expected from one thread.
 */
public class LevelPointManager {
    static LevelPointManager instance;
    EtcService etcService;

    /**
     * SPLASHTAB 포인트 요청 최소 간격 (ms)
     */
    final long defaultIntervalMillis = 3 * 60 * 60 * 1000L;

    /**
     * 마지막으로 SPLASHTAB 포인트 요청에 성공한 시간 (ms)
     */
    long lastSplashTime = 0;

    public enum PointAction {
        ATTENDANCE, SHARE, SPLASHTAB, SCREENCAPTURE
    }

    public static LevelPointManager getInstance() {
        if (instance == null) {
            instance = new LevelPointManager();
            instance.etcService = BangApiCaller.DirectService.ETC.get();
        }
        return instance;
    }

    public void postSharePoint() {
        if (UserInfo.hasNickname()) {
            ApiCallExecutor.getInstance().enqueue(etcService.postLevelPoint(PointAction.SHARE.name()), new ToastApiCallback() {
                @Override
                public void onComplete(Object result) {
                    super.onComplete(result);
                }
            });
        }
    }

    public void postSplashTabPoint() {
        // Throttle: with lastSplashTime at 0 the first call always goes through; after a success
        // the next request waits 3 h (3 * 60 * 60 * 1000 = 10,800,000 ms). Calls made while a
        // request is in flight are not blocked.
        if (UserInfo.hasNickname() && (lastSplashTime + defaultIntervalMillis) < System.currentTimeMillis()) {
            ApiCallExecutor.getInstance().enqueue(etcService.postLevelPoint(PointAction.SPLASHTAB.name()), new ToastApiCallback() {
                @Override
                public void onComplete(Object result) {
                    super.onComplete(result);
                    // The timestamp is set only on completion, so a failed request leaves the
                    // window open for an immediate retry.
                    lastSplashTime = System.currentTimeMillis();
                }
            });
        }
    }


}
