/*
 * Describes which upload server to use for a country, together with the client address and how
 * long the setting stays valid; every field starts with a built-in default. Two configs are equal
 * when all four fields match.
 */
package com.peldatia.network.model;

public class ServerConfig {
    private String ipAddr = "127.0.0.1";
    private String countryCode = "KR";
    private String udServer = "kr.upload.example";
    /**
     * 3600000 ms is one hour.
     */
    private long expiryTimeInMillis = 3600000;

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUdServer() {
        return udServer;
    }

    public void setUdServer(String udServer) {
        this.udServer = udServer;
    }

    public long getExpiryTimeInMillis() {
        return expiryTimeInMillis;
    }

    public void setExpiryTimeInMillis(long expiryTimeInMillis) {
        this.expiryTimeInMillis = expiryTimeInMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        if (this.getClass() != obj.getClass())
            return false;
        ServerConfig lhs = (ServerConfig) obj;
        // Each string of this object must be non-null, because equals is called on it directly;
        // the other object's fields may be null.
        return this.ipAddr.equals(lhs.ipAddr)
            && this.countryCode.equals(lhs.countryCode)
            && this.udServer.equals(lhs.udServer)
            && this.expiryTimeInMillis == lhs.expiryTimeInMillis;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(ServerConfig.class.getSimpleName()).append("{");
        sb.append("ipAddr=").append(ipAddr);
        sb.append(", countryCode=").append(countryCode);
        sb.append(", udServer=").append(udServer);
        sb.append(", expiryTimeInMillis=").append(expiryTimeInMillis);
        sb.append("}");
        return sb.toString();
    }
}
