/*
 * Turns an object into a URL-encoded form request body by reading its public fields through
 * reflection, while the Retrofit convert method only casts its argument and hands it to
 * toRequestBody. Each public field whose value is non-null becomes a snake_case key paired with
 * its encoded string value.
 */
package com.peldatia.android.api.call.converter.form;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.StringUtils;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;

public final class FormRequestBodyConverter<T> implements Converter {
  private static final MediaType MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  Logger LOG = Logger.forTag("ApiPlainRequestBodyConverter");

  private final Gson gson;
  private final Type type;

  @Override
  public Object convert(Object o) throws IOException {
    return toRequestBody((T) o);
  }

  public FormRequestBodyConverter(Gson gson, Type type) {
    this.gson = gson;
    this.type = type;
  }

    public RequestBody toRequestBody(T value) throws IOException {

        // getFields returns public fields only, including inherited ones, so private or protected
        // state is never sent.
        Class<?> classzz = value.getClass();

        StringBuffer postParam = new StringBuffer();

        // public 필드 중 값이 있는 것만 key=value& 형태로 붙인다.
        for (Field field : classzz.getFields()) {
            try {
                // A field holding null is left out entirely rather than sent with an empty value.
                if (field.get(value) != null) {
                    String key = StringUtils.toSnakeCase(field.getName());

                    // Values are appended with toString and URL-encoded as UTF-8, and a trailing & is
                    // always left after the last pair.
                    postParam.append(key).append("=")
                            .append(URLEncoder.encode(String.valueOf(field.get(value)), "UTF-8")).append("&");
                }
            } catch (IllegalAccessException e) {
                // An unreadable field is logged and skipped, and the loop goes on with the
                // remaining fields.
                LOG.logError(e);
            }
        }

        return RequestBody.create(MEDIA_TYPE, String.valueOf(postParam).getBytes());
    }

}
