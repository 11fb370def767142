/*
 * Builds, on first request, one lenient Gson that carries the app's custom deserializers for
 * notification, board, message, shop, inventory and popup entities, and hands that same instance
 * to every later caller. The nested map deserializer is registered for the exact type Map<String,
 * Object>. It rebuilds the JSON tree into plain lists, insertion-ordered maps and boxed
 * primitives, turning whole numbers into Long instead of Double.
 */
package com.peldatia.android.api.call.converter;

import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.Discover;
import com.peldatia.android.api.service.bang.entity.board.Feed;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.Section;
import com.peldatia.android.api.service.bang.entity.dm.Message;
import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.api.service.bang.entity.inventory.Inventory;
import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.api.service.bang.entity.shop.ShopItemViewTypeAware;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ShopAllItems;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ShopGroupItemViewTypeAware;
import com.peldatia.android.api.service.bang.entity.user.Notification;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GsonSingleton {
    /**
     * Package-visible cache filled by getGson; it stays null until the first call.
     */
    static Gson gson;

    public static Gson getGson() {
        // The builder runs only while the cache is empty, so every later call returns the same
        // configured instance.
        if (gson == null) {
            gson = new GsonBuilder()
                    .setLenient()
                    .registerTypeAdapter(Notification.class, new Notification.NotificationDeserializer())
                    .registerTypeAdapter(Post.Content.class, new Post.PostDeserializer())
                    .registerTypeAdapter(Comment.Image.class, new Comment.CommentDeserializer())
                    .registerTypeAdapter(Message.Content.class, new Message.MessageDeserializer())
                    .registerTypeAdapter(ShopItemViewTypeAware.class, new ShopItem.ShopItemDeserializer())
                    .registerTypeAdapter(ShopGroupItemViewTypeAware.class, new ShopAllItems.ShopAllItemDeserializer())
                    .registerTypeAdapter(Inventory.class, new Inventory.InventoryDeserializer())
                    .registerTypeAdapter(Feed.class, new Feed.FeedDeserializer())
                    .registerTypeAdapter(Discover.class, new Discover.DiscoverDeserializer())
                    .registerTypeAdapter(Section.class, new Section.SectionDeserializer())
                    .registerTypeAdapter(Popup.class, new Popup.AchievementDeserializer())
                    .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                    }.getType(), new MapDeserializerDoubleAsIntFix())
                    .create();
        }
        return gson;
    }

    /**
     * Gson reads a number held in an untyped Object as Double, so an id such as 42 would come back
     * as 42.0. This deserializer walks the tree itself so that such values stay integral.
     */
    public static class MapDeserializerDoubleAsIntFix implements JsonDeserializer<Map<String, Object>> {
        @Override
        public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return deserializeMap(json, typeOfT, context);
        }

        @SuppressWarnings ("unchecked")
        public Map<String, Object> deserializeMap(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // For a JSON object, read returns a map. The unchecked cast is not checked at run
            // time, so any other JSON shape passes through here as a List or a scalar.
            return (Map<String, Object>) read(json);
        }

        /**
         * Converts recursively: arrays become ArrayList, objects become maps, and primitives
         * become Boolean, String, Long or Double.
         */
        public Object read(JsonElement in) {
            if (in.isJsonArray()) {
                List<Object> list = new ArrayList<Object>();
                JsonArray arr = in.getAsJsonArray();
                for (JsonElement anArr : arr) {
                    list.add(read(anArr));
                }
                return list;
            } else if (in.isJsonObject()) {
                // Gson's LinkedTreeMap iterates in insertion order, so keys keep the order they
                // had in the JSON object.
                Map<String, Object> map = new LinkedTreeMap<String, Object>();
                JsonObject obj = in.getAsJsonObject();
                Set<Map.Entry<String, JsonElement>> entitySet = obj.entrySet();
                for (Map.Entry<String, JsonElement> entry : entitySet) {
                    map.put(entry.getKey(), read(entry.getValue()));
                }
                return map;
            } else if (in.isJsonPrimitive()) {
                JsonPrimitive prim = in.getAsJsonPrimitive();
                if (prim.isBoolean()) {
                    return prim.getAsBoolean();
                } else if (prim.isString()) {
                    // Quoted numbers such as "7" are JSON strings and stay String; only unquoted
                    // numbers reach the numeric branch below.
                    return prim.getAsString();
                } else if (prim.isNumber()) {
                    Number num = prim.getAsNumber();
                    // A number counts as whole when its double value equals its long value: 3.0
                    // gives 3L, while 3.5 against long 3 (or -3.5 against -3) stays a double.
                    // Values beyond long range saturate, so they never compare equal and stay double.
                    if (num.doubleValue() == num.longValue()) {
                        return num.longValue();
                    } else {
                        return num.doubleValue();
                    }
                }
            }
            // Reached for JSON null, so a null field keeps a null value in the resulting map or
            // list.
            return null;
        }
    }

}
