/*
 * Holds upload server details. id and url are read back through getters, while ipAddr,
 * countryCode, udServer and the expiry are copied into a network ServerConfig by toTransferInfo.
 * Unset strings stay null and the expiry stays -1.
 */
package com.peldatia.upload.response;

import com.peldatia.network.model.ServerConfig;

/**
 * 업로드 서버정보 클래스
 */
public class ServerInfo {

    private String id = null;

    private String url = null;

    private String ipAddr = null;

    private String countryCode = null;

    private String udServer = null;

    /**
     * -1 marks an expiry that was never set, and it is passed through to ServerConfig unchanged.
     */
    private long expiryTimeInMillis = -1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setUdServer(String udserver) { this.udServer = udserver; }

    public void setExpiryTime(long expiryTimeInMillis) { this.expiryTimeInMillis = expiryTimeInMillis; }

    public ServerConfig toTransferInfo() {
        // Each call builds a new ServerConfig; id and url are not copied into it.
        ServerConfig serverConfig = new ServerConfig();
        serverConfig.setIpAddr(this.ipAddr);
        serverConfig.setCountryCode(this.countryCode);
        serverConfig.setUdServer(this.udServer);
        serverConfig.setExpiryTimeInMillis(this.expiryTimeInMillis);
        return serverConfig;
    }

    @Override
    public String toString() {
        // ResponseUploadTask's toString embeds this text through its message field.
        return ServerInfo.class.getSimpleName() +
                "{id=" + id +
                ", url=" + url +
                ", ipAddr=" + ipAddr +
                ", countryCode=" + countryCode +
                ", udServer=" + udServer +
                ", expiryTimeInMillis=" + expiryTimeInMillis +
                "}";
    }
}
