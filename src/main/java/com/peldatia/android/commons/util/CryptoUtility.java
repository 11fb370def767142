package com.peldatia.android.commons.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing and encoding for what the app sends its API: request signatures, the Authorization
 * value and passwords. The keys are those of the app's stand-in API server (stubs/), not of any
 * production service.
 */
public class CryptoUtility {
    private static final String CLIENT_ID = "moot-android";
    private static final String CLIENT_SECRET = "stand-in-signature-key";
    private static final String PLAYER_KEY = "stand-in-player-key";

    /** SHA-256 of the UTF-8 text, as lower-case hex. */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 (no line breaks) of the UTF-8 text. */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** A password is never sent as typed: the server gets and stores its digest. */
    public static String encrypt(String password) {
        return digest(password);
    }

    /** The client id the request signature is made with. */
    public static String getString1() {
        return CLIENT_ID;
    }

    /** The client secret the request signature is made with. */
    public static String getString2() {
        return CLIENT_SECRET;
    }

    /** The key the embedded video player is created with. */
    public static String getString5() {
        return PLAYER_KEY;
    }
}
