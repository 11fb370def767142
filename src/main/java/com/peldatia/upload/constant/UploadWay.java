package com.peldatia.upload.constant;

/** Whether a file's requests run one at a time, side by side, or as its upload type suggests. */
public enum UploadWay {
    SEQUENTIAL(0), PARALLEL(1), AUTO(2);

    private final int code;

    UploadWay(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static UploadWay fromCode(int code) {
        for (UploadWay way : values()) {
            if (way.code == code) return way;
        }
        return null;
    }
}
