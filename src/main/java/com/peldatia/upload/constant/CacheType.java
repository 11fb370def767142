package com.peldatia.upload.constant;

/** Kinds of cache file: the folder under "sos" and the extension each is written with. */
public enum CacheType {
    SOS_VERSION_INFO_DATA("", "ver"), GEOIPLOCATION_DATA("geoip", "loc"), META_DATA("meta", "meta");

    private final String dirName;
    private final String extension;

    CacheType(String dirName, String extension) {
        this.dirName = dirName;
        this.extension = extension;
    }

    public String getDirName() {
        return dirName;
    }

    public String getExtension() {
        return extension;
    }
}
