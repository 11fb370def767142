/*
 * Identifies an application by code and version name, with an optional user id that the
 * two-argument constructor leaves null. toVersionString joins the code and version with a slash to
 * form a compact label.
 */
package com.peldatia.network.model;

public class AppVersion {
    private String code; // app code
    private String version; // app version name
    private String userId; // user id

    public AppVersion() {
        super();
    }

    public AppVersion(String code, String version) {
        super();
        this.code = code;
        this.version = version;
        this.userId = null;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String toVersionString() {
        // With code "app" and version "1.2" this gives "app/1.2"; a null field is printed as
        // "null".
        return String.format("%s/%s", code, version);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(AppVersion.class.getSimpleName()).append("{");
        sb.append("code=").append(code);
        sb.append(", version=").append(version);
        sb.append(", userId=").append(userId);
        sb.append("}");
        return sb.toString();
    }
}
