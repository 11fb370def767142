/*
 * The class exposes only name through a getter; code, size and expireTime can be set but not read
 * from here.
 */
package com.peldatia.upload.response;

/**
 * Per-chunk response data: name, code, size and expiry time.
 */
public class ResponseMeta {
    String name;
    int code;
    long size;
    long expireTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
