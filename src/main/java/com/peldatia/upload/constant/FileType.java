package com.peldatia.upload.constant;

/** Kind of file uploaded; its code is the service code in the upload paths. */
public enum FileType {
    IMAGE("image");

    private final String code;

    FileType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static FileType fromCode(String code) {
        for (FileType type : values()) {
            if (type.code.equals(code)) return type;
        }
        return null;
    }
}
