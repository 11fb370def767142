/*
 * Declares one Retrofit GET request with no arguments on the BANG_API host over HTTPS; it fetches
 * the default profile sticker images as a ProfileStickers result.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.service.bang.entity.sticker.ProfileStickers;

import retrofit2.http.GET;

public interface StickerService {
    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    /**
     * 기본 프로필 스티커.
     */
    @GET("/myprofile/images")
    ApiCallImpl<ProfileStickers> getDefaultProfileStickers();
}
