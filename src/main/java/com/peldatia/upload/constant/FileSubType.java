package com.peldatia.upload.constant;

/** Optional sub kind of an uploaded file, sent as "subType". */
public enum FileSubType {
    ;

    private final String value;

    FileSubType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
