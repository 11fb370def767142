/*
 * Declares Retrofit purchase endpoints on the main API host: a plain buy, a buy-with variant and
 * an entry call for tangible items. Each call posts its own parameter type as the body and returns
 * its own response type.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyParams;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyResponse;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyWithParams;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyWithResponse;
import com.peldatia.android.api.service.bang.entity.item.ItemEnteringParams;
import com.peldatia.android.api.service.bang.entity.item.ItemEnteringResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ItemService {

    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    @POST("/items/buy")
    ApiCallImpl<ItemBuyResponse> buyItem(@Body ItemBuyParams itemBuyParams);

    /**
     * Uses a separate path and separate parameter and response types from buyItem, even though its
     * argument is also named itemBuyParams.
     */
    @POST("/items/buyWith")
    ApiCallImpl<ItemBuyWithResponse> buyItemWith(@Body ItemBuyWithParams itemBuyParams);

    @POST("/items/tangibles/enter")
    ApiCallImpl<ItemEnteringResponse> enteringItem(@Body ItemEnteringParams itemEnteringParams);
}
