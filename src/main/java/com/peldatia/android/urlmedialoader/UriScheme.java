/*
 * Maps a URI string to a known scheme prefix, and strips that prefix again so the rest of the
 * string can be used as a path.
 */
package com.peldatia.android.urlmedialoader;

/**
 * Helper to parse the image url in a coherent way
 */
public enum UriScheme {
    UNKNOWN(""),
    HTTP(""),
    FILE("file://"),
    VIDEO("video://"),
    DRAWABLE("drawable://");

    private String scheme;

    UriScheme(String scheme) {
        this.scheme = scheme;
    }

    public String stripScheme(String imageUri) {
        // HTTP is returned whole. For UNKNOWN the empty prefix always matches, so substring(0)
        // also returns the whole string.
        if (this == HTTP)
            return imageUri;
        else if (imageUri.startsWith(scheme))
            return imageUri.substring(scheme.length(), imageUri.length());
        else
            return imageUri;
    }

    public static UriScheme parseScheme(String uri) {
        if (uri == null || uri.isEmpty())
            return UNKNOWN;

        int firstColon = uri.indexOf("://");
        // A "://" found at index 12 or later is treated as part of a path rather than a scheme.
        if (firstColon >= 0 && firstColon < 12) {
            String prefix = uri.substring(0, firstColon + 3);
            UriScheme scheme = HTTP;
            for (UriScheme entry : UriScheme.values() ) {
                if (entry != HTTP && entry.scheme.contains(prefix)) {
                    scheme = entry;
                    break;
                }
            }
            return scheme;
        }
        else
            return FILE;
    }

}
