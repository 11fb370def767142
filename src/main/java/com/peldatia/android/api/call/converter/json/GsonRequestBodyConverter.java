package com.peldatia.android.api.call.converter.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import d.ab;
import d.v;

import e.c_2;

import f.e_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Serializes a request value to a JSON body with the Gson adapter for the type given at
 * construction, not the value's runtime class.
 */
public final class GsonRequestBodyConverter<T> implements e_2 {
  private static final v MEDIA_TYPE = v.a("application/json; charset=UTF-8");
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  private final Gson gson;
  private final Type type;

  @Override public Object a(Object o) throws IOException {
    return toRequestBody((T) o);
  }

  public GsonRequestBodyConverter(Gson gson, Type type) {
    this.gson = gson;
    this.type = type;
  }

  public ab toRequestBody(T value) throws IOException {
    c_2 buffer = new c_2();
    Writer writer = new OutputStreamWriter(buffer.d(), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    gson.getAdapter((TypeToken<T>) TypeToken.get(type)).write(jsonWriter, value);
    // Closing flushes the writer into the buffer, so this must run before the buffer is read or
    // the body may come out truncated.
    jsonWriter.close();
    return ab.a(MEDIA_TYPE, buffer.o());
  }
}
