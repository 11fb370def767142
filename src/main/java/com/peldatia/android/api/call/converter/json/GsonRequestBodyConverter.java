/*
 * Serialises a value into a UTF-8 JSON request body using the Gson adapter for the type given at
 * construction, not the value's runtime class. convert only casts its argument and delegates to
 * toRequestBody.
 */
package com.peldatia.android.api.call.converter.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public final class GsonRequestBodyConverter<T> implements Converter {
  private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  private final Gson gson;
  private final Type type;

  @Override public Object convert(Object o) throws IOException {
    return toRequestBody((T) o);
  }

  public GsonRequestBodyConverter(Gson gson, Type type) {
    this.gson = gson;
    this.type = type;
  }

  public RequestBody toRequestBody(T value) throws IOException {
    Buffer buffer = new Buffer();
    Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    // Looking the adapter up by the stored type keeps generic information, such as a list's
    // element type, that the runtime class alone would not carry.
    gson.getAdapter((TypeToken<T>) TypeToken.get(type)).write(jsonWriter, value);
    // Closing the JsonWriter flushes the OutputStreamWriter into the buffer, so the buffer must
    // not be read before this step.
    jsonWriter.close();
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
  }
}
