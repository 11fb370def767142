/*
 * Declares Retrofit endpoints for coin achievements, follow-up actions, coupon-book stamps,
 * payment history, popups and quests on the BANG_API host over HTTPS. Each method only describes a
 * request; the returned ApiCallImpl carries the parsed body, or Void where no result type is
 * mapped. getAfterAction and putAfterAction share one versioned path, as getPopups and putPopups
 * share theirs, each pairing a read with an update. Quest calls are keyed by questCode:
 * postQuestPerform sends a free-form map as the body, while postQuestReward posts no body and
 * returns a QuestV2. Version segments differ per endpoint (v1.1, v1.2, v1.3, v2), so changing one
 * path leaves the others alone.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.board.QuestAchievementRate;
import com.peldatia.android.api.service.bang.entity.coin.Achievements;
import com.peldatia.android.api.service.bang.entity.coin.AfterAction;
import com.peldatia.android.api.service.bang.entity.coin.Payments;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.coin.StampItem;
import com.peldatia.android.api.service.bang.entity.etc.AfterActionParam;
import com.peldatia.android.api.service.bang.entity.etc.Popup;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     코인, 퀘스트 관련 Restful Service 주소.
 * </pre>
 */
public interface CoinService {
    // 요청 대상 서버와 프로토콜
    ServerEndpoint host = ServerEndpoint.BANG_API;
    /**
     * Interface fields are implicitly public static final, so host and scheme are constants fixed
     * at class initialization and shared by every method declared here.
     */
    Protocol scheme = Protocol.HTTPS;

    /**
     * 코인 업적 목록 조회
     */
    @GET("/v1.3/coin/achievements")
    public abstract ApiCallImpl<Achievements> getAchievements();

    /**
     * afterAction 정보 가져오기
     */
    @GET("/v1.2/afterAction")
    public abstract ApiCallImpl<AfterAction> getAfterAction();

    /**
     * 쿠폰북 스탬프 요청
     */
    @POST("/couponbooks/{couponBookNo}/stamp")
    public abstract ApiCallImpl<StampItem> postStamp(@Path(value = "couponBookNo") long couponBookNo);

    /**
     * 결제 히스토리 조회
     * @param query 조회 조건
     */
    @GET("/v1.1/payment/history")
    public abstract ApiCallImpl<Payments> getPaymentHistory(@QueryMap Map<String, String> query);

    /**
     * afterAction 정보 갱신
     */
    @PUT("/v1.2/afterAction")
    public abstract ApiCallImpl<Void> putAfterAction(@Body AfterActionParam afterActionParam);

    /**
     * 팝업 정보 조회
     */
    @GET("/popups")
    public abstract ApiCallImpl<Popup> getPopups();

    /**
     * 팝업 정보 갱신
     */
    @PUT("/popups")
    public abstract ApiCallImpl<Void> putPopups();

    /**
     * 진행 중인 퀘스트 목록 얻기
     */
    @GET("/quests")
    public abstract ApiCallImpl<List<QuestAchievementRate>> getCurrentQuest();

    /**
     * 퀘스트 수행
     */
    @POST("/v2/quests/{questCode}/perform")
    public abstract ApiCallImpl<Void> postQuestPerform(@Path("questCode") long questCode, @Body HashMap<String, Object> body);

    /**
     * 퀘스트 보상
     */
    @POST("/v2/quests/{questCode}/reward")
    public abstract ApiCallImpl<QuestV2> postQuestReward(@Path("questCode") long questCode);

}
