/*
 * Single-value Gson holder whose payload may arrive under the "data" or "post" key.
 */
package com.peldatia.android.api.entity;

import com.google.gson.annotations.SerializedName;

public class Reference<T> {

    @SerializedName(value = "data", alternate = {"post"})
    T data;

    public T get() {
        return data;
    }

    public void set(T t) {
        this.data = t;
    }
}
