/*
 * Holder for a done flag and progress and total counts; only setters exist here.
 */
package com.peldatia.upload.response;

public class ProgressState {

    boolean done;
    int progress;
    int total;

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
