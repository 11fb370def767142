/*
 * Enumerates two push kinds. Each constant fixes a pair of string keys, which are read through
 * getBandKey and getNaverKey.
 */
package com.peldatia.android.api.entity.push;

/**
 * 푸시 종류
 */
public enum PushType {
    GCM("8", "17"), NNI("3", "16");
    private String bandKey;
    private String naverKey;

    PushType(String bandKey, String naverKey) {
        this.bandKey = bandKey;
        this.naverKey = naverKey;
    }

    public String getBandKey() {
        return bandKey;
    }

    public String getNaverKey() {
        return naverKey;
    }
}
