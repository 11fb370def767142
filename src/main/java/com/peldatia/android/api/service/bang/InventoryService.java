/*
 * Declares Retrofit endpoints on the main API host for the user's inventory. Two GET calls list
 * items or count them for a category. Two PUT calls use an item or equip one, each sending a
 * parameter object as the body.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.inventory.EquipmentRequestParams;
import com.peldatia.android.api.service.bang.entity.inventory.Inventory;
import com.peldatia.android.api.service.bang.entity.inventory.ItemUseRequestParams;
import com.peldatia.android.api.service.bang.entity.inventory.ItemUseResponseMessage;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import java.util.List;

public interface InventoryService {

    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    @GET("/inventories")
    ApiCallImpl<List<Inventory>> getInventories(@Query("category") String category);

    @GET("/inventories/count")
    ApiCallImpl<Integer> getInventoriesByCount(@Query("category") String category);

    /**
     * Returns an ItemUseResponseMessage, while equipItem is typed Void and yields no entity.
     */
    @PUT("/inventories/use")
    ApiCallImpl<ItemUseResponseMessage> userItem(@Body ItemUseRequestParams params);

    @PUT("/inventories/equip")
    ApiCallImpl<Void> equipItem(@Body EquipmentRequestParams itemEquipParams);
}
