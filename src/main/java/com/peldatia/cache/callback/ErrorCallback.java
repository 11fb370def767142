/*
 * Base type for callbacks whose one abstract hook receives an exception.
 */
package com.peldatia.cache.callback;

abstract class ErrorCallback {
    public abstract void onError(Exception exception);
}
