package com.peldatia.android.api.call;

/**
 * A callback that reacts to nothing by itself; callers override the stages they need.
 */
public class SimpleApiCallback<T> extends ApiCallback<T> {
}
