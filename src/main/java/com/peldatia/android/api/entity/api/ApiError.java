/*
 * Holds an API error: the HTTP status code as text, plus the code and message read from the
 * "error" object of a JSON response body. It can be passed between Android components as a
 * Parcelable. It is built by getInstance through Gson, by the ResponseBody or raw-text
 * constructors through org.json, or from a Parcel. The body-reading paths consume the body with
 * string(), which OkHttp allows only once per body.
 */
package com.peldatia.android.api.entity.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ApiError implements Parcelable {

    /**
     * Gson fills these two fields from the JSON keys "code" and "message".
     */
    @SerializedName("code") int errorCode;
    @SerializedName("message") String errorMessage;
    String statusCode;

    /**
     * The receiver is not used: a new object is parsed from the body's "error" member and then
     * given the status code. Throws if the body is not a JSON object.
     */
    public ApiError getInstance(int statusCode, ResponseBody body) throws Exception {

        ApiError errorObj;
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonElement error = parser.parse(body.string()).getAsJsonObject().get("error");
        errorObj = gson.fromJson(error, ApiError.class);
        errorObj.setStatusCode(String.valueOf(statusCode));

        return errorObj;

    }

    public ApiError() {}

    public ApiError(String statusCode,ResponseBody body){
        this.statusCode = statusCode;

        // A null body leaves errorCode 0 and errorMessage null. Invalid JSON, or a body with no
        // "error" object, throws inside the try and is ignored, which leaves the same defaults.
        if( body != null ){
            try {
                String bodyString = body.string();
                if( StringUtils.isNotEmpty((CharSequence) bodyString) )
                {
                    JSONObject jsonBody = new JSONObject(bodyString);
                    JSONObject errorObject = jsonBody.optJSONObject("error");
                    errorCode = errorObject.optInt("code");
                    errorMessage = errorObject.optString("message");
                }
            }catch (Exception ignored){}
        }
    }

    public ApiError(String statusCode,String jsonTextBody){


        this.statusCode = statusCode;
        try {
            if( StringUtils.isNotEmpty((CharSequence) jsonTextBody) )
            {
                JSONObject jsonBody = new JSONObject(jsonTextBody);
                JSONObject errorObject = jsonBody.optJSONObject("error");
                errorCode = errorObject.optInt("code");
                errorMessage = errorObject.optString("message");
            }
        } catch (Exception e) {
            errorMessage = jsonTextBody;
        }

    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only statusCode and errorMessage are written, so errorCode reads back as 0. The Parcel
     * constructor must read the two strings in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.statusCode);
        dest.writeString(this.errorMessage);
    }

    protected ApiError(Parcel in) {
        this.statusCode = in.readString();
        this.errorMessage = in.readString();
    }

    public static final Creator<ApiError> CREATOR = new Creator<ApiError>() {
        @Override
        public ApiError createFromParcel(Parcel source) {
            return new ApiError(source);
        }

        @Override
        public ApiError[] newArray(int size) {
            return new ApiError[size];
        }
    };

    @Override
    public String toString() {
        return "ApiError{" +
                "statusCode='" + statusCode + '\'' +
                ", errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
