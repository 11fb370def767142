/*
 * Maps JSON to target types with a data-envelope rule that has several entry points. convert reads
 * a Retrofit response body, fromBytes reads stored bytes, and fromElement and fromElementWithTotal
 * apply the rule to a tree that is already parsed. An object with a data member yields that
 * member, unless it also has paging and the target type is Pageable, in which case the whole
 * object is mapped. Objects without data are mapped whole. Failures are logged with the type and
 * the payload and surface as ApiException.
 */
package com.peldatia.android.api.call.converter.json;

import com.peldatia.android.api.call.ApiException;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.FileUriResolver;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;

public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private static final Logger LOG = Logger.forTag("ApiGsonResponseBodyConverter");

  private final Gson gson;
  private final Type type;
  private final JsonParser parser;

  public JsonResponseBodyConverter(Gson gson, Type type) {
    this.gson = gson;
    this.type = type;
    parser = new JsonParser();
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    java.io.Reader reader = new InputStreamReader(value.source().inputStream());
    JsonReader jsonReader = gson.newJsonReader(reader);
    try {
      JsonElement result =  parser.parse(jsonReader);

      if ((result != null) && result.isJsonObject()) {

        // Only JSON objects go through the envelope rule; arrays, primitives and JSON null are
        // handed to Gson directly.
        return fromElement(gson, result, type);

      } else {

        return gson.fromJson(result, type);
      }

    } catch (ApiException ae) {
      // ApiException is rethrown as is so that any ApiError it carries is kept, whereas other
      // exceptions below are rewrapped with only their message.
      if(type != null) {
        String typeStr = type.toString();
        LOG.error("JSONConverter::Type:" + typeStr +"response:" + value, ae);
      } else{
        LOG.error("JSONConverter::Type:Unknown", ae);
      }
      throw ae;

    } catch (Exception e) {
      if(type != null) {
        String typeStr = type.toString();
        LOG.error("JSONConverter::Type:" + typeStr +"response:" + value, e);
      } else{
        LOG.error("JSONConverter::Type:Unknown", e);
      }
      throw new ApiException(e.getMessage());

    } finally {
      value.close();
    }
  }

  /**
   * Null input returns null without parsing. Unlike convert, a top-level value that is not an
   * object is rejected with an ApiException holding an empty ApiError, which makes
   * PreloadHelper.load delete that stored file.
   */
  public static <T> T fromBytes(Gson gson, byte[] byteArr, Type type) throws IOException {

    if (byteArr == null) return null;

    ByteArrayInputStream bis = new ByteArrayInputStream(byteArr);
    Reader reader = new InputStreamReader(bis);
    BufferedReader br = new BufferedReader(reader);
    JsonReader jsonReader = gson.newJsonReader(br);
    try {
      JsonParser parser = new JsonParser();
      JsonElement result =  parser.parse(jsonReader);

      if ((result != null) && (result.isJsonObject())) {

        return fromElement(gson, result, type);

      } else {
        throw ApiException.create("JSONConverter::Type:" + (type != null ? type.toString() : "null") + "response:" + result, new ApiError());
      }
    } catch (ApiException ae) {
      if(type != null) {
        String typeStr = type.toString();
        LOG.error("JSONConverter::Type:" + typeStr +"response:" + byteArr, ae);
      } else{
        LOG.error("JSONConverter::Type:Unknown", ae);
      }
      throw ae;

    } catch (Exception e) {
      if(type != null) {
        String typeStr = type.toString();
        LOG.error("JSONConverter::Type:" + typeStr +"response:" + byteArr, e);
      } else{
        LOG.error("JSONConverter::Type:Unknown", e);
      }
      throw new ApiException(e.getMessage());

    } finally {
      // Closing br also closes the reader and stream it wraps, so the other two calls only repeat
      // an earlier close.
      FileUriResolver.closeQuietly(bis);
      FileUriResolver.closeQuietly(br);
      FileUriResolver.closeQuietly(reader);
    }
  }

  /**
   * Example: {"data":[...],"paging":{...}} with a Pageable type maps the whole object, the same
   * JSON with a List type maps only the data array, and {"id":1} maps whole. A non-object element
   * makes getAsJsonObject throw, which is rewrapped as ApiException.
   */
  public static <T> T fromElement(Gson gson, JsonElement jsonElement, Type type) throws Exception {

    try {
      JsonObject body = jsonElement.getAsJsonObject();

      if (body.has("data")) { // json의 data에 실제 필요한 객체가 들어있는 경우.

        // getRawType reduces a parameterised type such as Page<Item> to its class, so the Pageable
        // check works for generic targets.
        if (body.has("paging") && Pageable.class.isAssignableFrom(TypeToken.get(type).getRawType())) { // paging json object의 경우
          return gson.fromJson(body, type);
        } else {
          return gson.fromJson(body.get("data"), type);
        }
      } else { // data에 들어있지 않은 경우는 전체를 파싱한다.
        return gson.fromJson(body, type);
      }

    } catch (Exception e) {
      if(type != null) {
        String typeStr = type.toString();
        LOG.error("JSONConverter::Type:" + typeStr +"response:" + jsonElement, e);
      } else{
        LOG.error("JSONConverter::Type:Unknown", e);
      }
      throw new ApiException(e.getMessage());
    }
  }

  /**
   * Maps exactly as fromElement does; totalData and status are used only to give context in the
   * error log.
   */
  public static <T> T fromElementWithTotal(Gson gson, JsonElement jsonElement, Type type,
                                         JsonObject totalData, long status) throws Exception {

    try {
      JsonObject body = jsonElement.getAsJsonObject();

      if (body.has("data")) { // json의 data에 실제 필요한 객체가 들어있는 경우.

        if (body.has("paging") && Pageable.class.isAssignableFrom(TypeToken.get(type).getRawType())) { // paging json object의 경우
          return gson.fromJson(body, type);
        } else {
          return gson.fromJson(body.get("data"), type);
        }
      } else { // data에 들어있지 않은 경우는 전체를 파싱한다.
        return gson.fromJson(body, type);
      }

    } catch (Exception e) {
      if(type != null) {
        String typeStr = type.toString();
        LOG.error("JSONConverter::Type:" + typeStr +" code:" + status + " response:" + jsonElement +
                ", totalresponse:" + totalData, e);
      } else{
        LOG.error("JSONConverter::Type:Unknown", e);
      }
      throw new ApiException(e.getMessage());
    }
  }
}
