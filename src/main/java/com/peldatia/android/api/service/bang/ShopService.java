/*
 * Describes the item shop's HTTP requests for Retrofit: item detail and edits, item lists per
 * category, market and ticket listings, the result of playing a ticket item, inventories and the
 * wish list. Each method only declares a request. Retrofit fills path segments from @Path
 * arguments, the query string from @Query and @QueryMap arguments and the body from @Body objects,
 * then returns an ApiCallImpl typed with the parsed result. The methods share no state and need no
 * call order.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.service.bang.entity.inventory.NameColorInventory;
import com.peldatia.android.api.service.bang.entity.shop.ShopDetailItem;
import com.peldatia.android.api.service.bang.entity.shop.ShopResponse;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ShopAllItems;
import com.peldatia.android.api.service.bang.entity.shop.detail.DetailShopBadgeItems;
import com.peldatia.android.api.service.bang.entity.shop.detail.DetailShopColorItems;
import com.peldatia.android.api.service.bang.entity.shop.detail.DetailShopStickerItems;
import com.peldatia.android.api.service.bang.entity.shop.detail.DetailShopTitleItems;
import com.peldatia.android.api.service.bang.entity.shop.detail.DetailShopXpItems;
import com.peldatia.android.api.service.bang.entity.shop.ticket.ShopTicketResponse;
import com.peldatia.android.api.service.bang.entity.shop.ticket.ShopTicketV3Result;
import com.peldatia.android.api.service.bang.entity.shop.ticket.ShopTicketV3ResultRequestParam;
import com.peldatia.android.api.service.bang.entity.shop.wishItems.ShopWishItems;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

public interface ShopService {
    /**
     * Interface fields are implicitly public static final; these two tie the service to the
     * BANG_API endpoint and HTTPS.
     */
    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    /**
     * The item number replaces {itemNo}, so changeItemValue(42, map) sends PATCH /items/42 with
     * the map serialized as the body by the configured converter.
     */
    @PATCH("/items/{itemNo}")
    ApiCallImpl<Boolean> changeItemValue(@Path("itemNo") long itemNo,
            @Body Map<String, String> params);

    @GET("/items/{itemNo}/detail")
    ApiCallImpl<ShopDetailItem> getDetailItem(@Path("itemNo") long itemNo);

    /**
     * The category is fixed in the path, and each map entry becomes one query parameter; Retrofit
     * rejects a null key or value in the map.
     */
    @GET("/items/BADGE")
    ApiCallImpl<DetailShopBadgeItems> getItemsByBadge(@QueryMap Map<String, String> params);

    @GET("/items/XP")
    ApiCallImpl<DetailShopXpItems> getItemsByXP(@QueryMap Map<String, String> params);

    @GET("/items/PROFILE_NAME_COLOR")
    ApiCallImpl<DetailShopColorItems> getItemsByProfileNameColor(@QueryMap Map<String, String> params);

    @GET("/items/STICKER")
    ApiCallImpl<DetailShopStickerItems> getItemsBySticker(@QueryMap Map<String, String> params);

    @GET("/items/TITLE")
    ApiCallImpl<DetailShopTitleItems> getItemsByTitle(@QueryMap Map<String, String> params);

    @GET("/v1.5/market/items")
    ApiCallImpl<ShopResponse> getShopItems();

    @GET("/market/ticketItems")
    ApiCallImpl<ShopTicketResponse> getShopTicketItems();

    @POST("/items/tangibles/play")
    ApiCallImpl<ShopTicketV3Result> confirmTicketResult(@Body ShopTicketV3ResultRequestParam params);

    @GET(" /v1.1/itemHome")
    ApiCallImpl<ShopAllItems> getShopAllItems();

    @GET("/inventories")
    ApiCallImpl<List<NameColorInventory>> getInventories(@Query("category") String category);

    @GET("/itemsWishes")
    ApiCallImpl<ShopWishItems> getItemWishes(@QueryMap Map<String, String> params);

    /**
     * Adding and removing a wish use the same path and differ only in HTTP method.
     */
    @POST("/itemWishes/{itemNo}")
    ApiCallImpl<Void> postItemWishes(@Path(value = "itemNo") long itemNo);

    @DELETE("/itemWishes/{itemNo}")
    ApiCallImpl<Void> deleteItemWishes(@Path(value = "itemNo") long itemNo);
}
