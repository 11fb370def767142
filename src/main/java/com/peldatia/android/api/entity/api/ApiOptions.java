/*
 * Bundles per-request network settings into an immutable value built through the nested builder.
 * These are the connect, read and write timeouts in milliseconds, retry on connection failure, and
 * four preload flags. The four shared presets all use 20-second timeouts with retries on and
 * differ only in the preload flags, from none set up to all four set. Every field is final, so a
 * different setting means building a new instance, either from scratch or by repeating a preset's
 * chain with one value changed.
 */
package com.peldatia.android.api.entity.api;

public class ApiOptions {

    /**
     * All four preload flags are false. The skip flags are not set here and keep the builder
     * default, false.
     */
    public static final ApiOptions DEFAULT_API_OPTIONS = new ApiOptionsBuilder()
            .setConnectTimeoutMillis(20000)
            .setReadTimeoutMillis(20000)
            .setWriteTimeoutMillis(20000)
            .setRetryOnConnectionFailure(true)
            .setLoadForPreload(false)
            .setSaveForPreload(false).build();


    /**
     * Same as the default preset except that saveForPreload is true.
     */
    public static final ApiOptions SAVE_FOR_PRELOAD_API_OPTIONS = new ApiOptionsBuilder()
            .setConnectTimeoutMillis(20000)
            .setReadTimeoutMillis(20000)
            .setWriteTimeoutMillis(20000)
            .setRetryOnConnectionFailure(true)
            .setLoadForPreload(false)
            .setSaveForPreload(true).build();

    /**
     * Sets both loadForPreload and saveForPreload to true; the two skip flags stay false.
     */
    public static final ApiOptions PRELOAD_API_OPTIONS = new ApiOptionsBuilder()
            .setConnectTimeoutMillis(20000)
            .setReadTimeoutMillis(20000)
            .setWriteTimeoutMillis(20000)
            .setRetryOnConnectionFailure(true)
            .setLoadForPreload(true)
            .setSaveForPreload(true).build();

    /**
     * The only preset that sets both skip flags, on top of load and save, so every boolean here is
     * true.
     */
    public static final ApiOptions PRELOAD_SKIP_API_OPTIONS = new ApiOptionsBuilder()
            .setConnectTimeoutMillis(20000)
            .setReadTimeoutMillis(20000)
            .setWriteTimeoutMillis(20000)
            .setRetryOnConnectionFailure(true)
            .setLoadForPreload(true)
            .setSaveForPreload(true)
            .setSkipAfterPreload(true)
            .setSkipAfterExecute(true).build();

    private final long connectTimeoutMillis;
    private final long readTimeoutMillis;
    private final long writeTimeoutMillis;
    private final boolean retryOnConnectionFailure;
    private final boolean loadForPreload;
    private final boolean saveForPreload;
    private final boolean skipAfterPreload;
    private final boolean skipAfterExecute;

    /**
     * Takes all eight settings by position. Six booleans sit side by side and are easy to swap,
     * whereas the builder's named setters keep each value tied to its name.
     */
    public ApiOptions(long connectTimeoutMillis, long readTimeoutMillis, long writeTimeoutMillis, boolean retryOnConnectionFailure, boolean loadForPreload, boolean saveForPreload, boolean skipAfterPreload, boolean skipAfterExecute) {
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.writeTimeoutMillis = writeTimeoutMillis;
        this.retryOnConnectionFailure = retryOnConnectionFailure;
        this.loadForPreload = loadForPreload;
        this.saveForPreload = saveForPreload;
        this.skipAfterPreload = skipAfterPreload;
        this.skipAfterExecute = skipAfterExecute;
    }

    public long getConnectTimeoutMillis() {
        return connectTimeoutMillis;
    }

    public long getReadTimeoutMillis() {
        return readTimeoutMillis;
    }

    public long getWriteTimeoutMillis() {
        return writeTimeoutMillis;
    }

    public boolean getRetryOnConnectionFailure() {
        return retryOnConnectionFailure;
    }

    public boolean isLoadForPreload() {
        return loadForPreload;
    }

    public boolean isSaveForPreload() {
        return saveForPreload;
    }

    public boolean isSkipAfterPreload() {
        return skipAfterPreload;
    }

    public boolean isSkipAfterExecute() {
        return skipAfterExecute;
    }

    /**
     * Starts from 10-second timeouts, retries on and every preload flag off, which is half the
     * presets' timeouts. For example, a builder that only sets the read timeout to 5000 yields
     * 10000, 5000 and 10000 ms for connect, read and write.
     */
    public static class ApiOptionsBuilder {

        private long connectTimeoutMillis = 10000;
        private long readTimeoutMillis = 10000;
        private long writeTimeoutMillis = 10000;
        private boolean retryOnConnectionFailure = true;
        private boolean loadForPreload = false;
        private boolean saveForPreload = false;
        private boolean skipAfterPreload = false;
        private boolean skipAfterExecute = false;

        /**
         * Each setter returns this so calls can be chained. No range check is made, so zero or
         * negative values are stored as given.
         */
        public ApiOptionsBuilder setConnectTimeoutMillis(long connectTimeoutMillis) {
            this.connectTimeoutMillis = connectTimeoutMillis;
            return this;
        }

        public ApiOptionsBuilder setReadTimeoutMillis(long readTimeoutMillis) {
            this.readTimeoutMillis = readTimeoutMillis;
            return this;
        }

        public ApiOptionsBuilder setWriteTimeoutMillis(long writeTimeoutMillis) {
            this.writeTimeoutMillis = writeTimeoutMillis;
            return this;
        }

        public ApiOptionsBuilder setRetryOnConnectionFailure(boolean retryOnConnectionFailure) {
            this.retryOnConnectionFailure = retryOnConnectionFailure;
            return this;
        }

        public ApiOptionsBuilder setSaveForPreload(boolean saveForPreload) {
            this.saveForPreload = saveForPreload;
            return this;
        }

        public ApiOptionsBuilder setLoadForPreload(boolean loadForPreload) {
            this.loadForPreload = loadForPreload;
            return this;
        }

        public ApiOptionsBuilder setSkipAfterPreload(boolean skipAfterPreload) {
            this.skipAfterPreload = skipAfterPreload;
            return this;
        }

        public ApiOptionsBuilder setSkipAfterExecute(boolean skipAfterExecute) {
            this.skipAfterExecute = skipAfterExecute;
            return this;
        }

        /**
         * Copies the current primitive settings into a new ApiOptions. The builder can be changed
         * and built again without affecting objects it built earlier.
         */
        public ApiOptions build() {
            return new ApiOptions(connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis, retryOnConnectionFailure, loadForPreload, saveForPreload, skipAfterPreload, skipAfterExecute);
        }
    }
}
