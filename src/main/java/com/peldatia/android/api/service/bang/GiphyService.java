package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.entity.board.giphy.GiphyResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface over the public GIPHY API; paths are absolute, so each resolves against the
 * host root chosen from the host and scheme fields below.
 */
public interface GiphyService {

    ServerEndpoint host = ServerEndpoint.GIPHY;
    /**
     * Declared with HTTPS like the other services in the package, so the API key in the
     * query string is sent encrypted.
     */
    Protocol scheme = Protocol.HTTPS;

    /**
     * 키워드로 짤을 검색한다.
     *
     * GIPHY API 를 그대로 사용함.
     * @param query 검색 키워드
     * @param key GIPHY API key
     * @param limit 한번에 가져오는 짤의 개수
     * @param rating 성인물 필터링 하는 스트링.
     * @param offset 다음 페이지의 lastIndex
     */
    @GET("/v1/gifs/search")
    ApiCallImpl<GiphyResult> search(@Query("q") String query, @Query("api_key") String key, @Query("limit") int limit,
                                @Query("rating") String rating, @Query("offset") int offset);


    /**
     * 전체 트렌딩 짤을 가져온다.
     *
     * GIPHY API 를 그대로 사용함.
     * @param key GIPHY API key
     * @param limit 한번에 가져오는 짤의 개수
     * @param rating 성인물 필터링 하는 스트링.
     * @param offset 다음 페이지의 lastIndex
     */
    @GET("/v1/gifs/trending")
    ApiCallImpl<GiphyResult> searchTrending(@Query("api_key") String key, @Query("limit") int limit,
                                @Query("rating") String rating, @Query("offset") int offset);

}
