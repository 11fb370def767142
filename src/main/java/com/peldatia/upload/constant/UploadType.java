package com.peldatia.upload.constant;

/** How a file is sent: whole (NORMAL), in chunks (CHUNK), or chosen by its size (AUTO). */
public enum UploadType {
    NORMAL(0), CHUNK(1), AUTO(2);

    private final int code;

    UploadType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static UploadType fromCode(int code) {
        for (UploadType type : values()) {
            if (type.code == code) return type;
        }
        return null;
    }
}
