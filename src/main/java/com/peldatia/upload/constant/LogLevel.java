package com.peldatia.upload.constant;

/** Level of a log sent to the upload server; its code names the log path. */
public enum LogLevel {
    ERROR("error");

    private final String serviceCode;

    LogLevel(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public RequestType getRequestType() {
        return RequestType.ERROR_LOG_DISPATCH;
    }

    public String getServiceCode() {
        return serviceCode;
    }
}
