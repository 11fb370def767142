// Stand-in for Play services tasks (not available here): finished tasks, with the called members only.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(final T result) {
        return new Task<T>() {
            public boolean isSuccessful() { return true; }
            public T getResult() { return result; }
            public Exception getException() { return null; }
        };
    }

    public static <T> Task<T> forException(final Exception exception) {
        return new Task<T>() {
            public boolean isSuccessful() { return false; }
            public T getResult() { throw new IllegalStateException(exception); }
            public Exception getException() { return exception; }
        };
    }
}
