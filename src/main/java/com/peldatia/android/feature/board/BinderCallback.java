/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package com.peldatia.android.feature.board;

public interface BinderCallback {
}
