/*
 * Exposes a single long identifier through getId.
 */
package com.peldatia.android.moot.customview;

public interface Identifiable {

    long getId();
}
