// Stand-in for Play services tasks (not available here): an already finished task, with the called
// members only.
package com.google.android.gms.tasks;

public abstract class Task<T> {
    public abstract boolean isSuccessful();

    public abstract T getResult();

    public abstract Exception getException();
}
