/*
 * Declares one query that reports whether some work has been cancelled.
 */
package com.peldatia.upload.task.callback;

public interface Cancellable {
    boolean isCancelled();
}
