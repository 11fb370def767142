package com.nhncorp.nelo2.android.exception;

/** A log event queue operation that failed. */
public class Nelo2Exception extends Exception {
    public Nelo2Exception(String message) {
        super(message);
    }
}
