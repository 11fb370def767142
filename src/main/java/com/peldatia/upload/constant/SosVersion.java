package com.peldatia.upload.constant;

/** Version of the upload SDK; it is cached so that an upgrade can clear old cache files. */
public enum SosVersion {
    V_1_1_0(110, "1.1.0");

    private final int code;
    private final String versionName;

    SosVersion(int code, String versionName) {
        this.code = code;
        this.versionName = versionName;
    }

    public int getCode() {
        return code;
    }

    public String getVersionName() {
        return versionName;
    }

    public static SosVersion fromCode(int code) {
        for (SosVersion version : values()) {
            if (version.code == code) return version;
        }
        return null;
    }
}
