package com.peldatia.network.model;

import java.io.InputStream;
import java.util.Properties;

/**
 * Upload environments. DEFAULT finds its upload server by GeoIP; the others name theirs, from the
 * upload server setting (upload-server.properties on the class path).
 */
public enum UploadInfo {
    DEFAULT(null), REAL("KR"), STAGE("KR"), DEVELOP("KR");

    private static Properties settings;

    private final String countryCode;

    UploadInfo(String countryCode) {
        this.countryCode = countryCode;
    }

    /** A value of the upload server setting; a system property of the same name wins. */
    public static synchronized String setting(String name) {
        if (settings == null) {
            settings = new Properties();
            try (InputStream in = UploadInfo.class.getClassLoader().getResourceAsStream("upload-server.properties")) {
                if (in != null) {
                    settings.load(in);
                }
            } catch (Exception e) {
                // no setting file: only system properties apply
            }
        }
        return System.getProperty("upload." + name, settings.getProperty(name));
    }

    public String getCountryCode() {
        return countryCode;
    }

    /** Host of the upload server. */
    public String getUdServer() {
        return this == DEFAULT ? null : setting("host");
    }

    /** Host that takes video sessions and video chunks. */
    public String getServiceCode() {
        return getUdServer();
    }

    /** Host that answers video queries. */
    public String getServiceUserId() {
        return getUdServer();
    }
}
