/*
 * Two constants that name the HTTP and HTTPS protocols.
 */
package com.peldatia.android.api;

public enum Protocol {

    HTTP,
    HTTPS

}
