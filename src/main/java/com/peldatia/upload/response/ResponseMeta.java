package com.peldatia.upload.response;

/**
 * Per-chunk response data: name, code and size.
 */
public class ResponseMeta {
    String name;
    int code;
    long size;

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
}
