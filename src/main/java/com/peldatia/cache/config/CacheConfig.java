/*
 * Holds five cache and transfer settings that are fixed once built: there are getters but no
 * setters. The constructor is package-private, so code outside this package obtains instances
 * through Builder.
 */
package com.peldatia.cache.config;

public class CacheConfig {

    private int sizeLimit;
    private long expiryTime;
    private int threadCount;
    private int bufferSize;
    private int maxRetries;

    CacheConfig(int sizeLimit, long expiryTime, int threadCount, int bufferSize, int maxRetries) {

        this.sizeLimit = sizeLimit;
        this.expiryTime = expiryTime;
        this.threadCount = threadCount;
        this.bufferSize = bufferSize;
        this.maxRetries = maxRetries;
    }

    public int getSizeLimit() {
        return sizeLimit;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    /**
     * Fluent builder that starts from defaults. Each setter stores its value unchecked and returns
     * the builder, so zero or negative values pass straight into the built config.
     */
    public static class Builder {
        /**
         * Default size limit, 5 × 1024 × 1024; the expiry default below reuses the same numeric
         * value.
         */
        private int sizeLimit = 5242880;
        private long expiryTime = 5242880L;
        private int threadCount = 3;
        private int bufferSize = 1024;
        private int maxRetries = 0;

        public Builder setSizeLimit(int sizeLimit) {
            this.sizeLimit = sizeLimit;
            return this;
        }

        public Builder setExpiryTime(long expiryTime) {
            this.expiryTime = expiryTime;
            return this;
        }

        public Builder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public Builder setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public Builder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        /**
         * Copies the current values, so changing the builder afterwards does not affect configs
         * already built.
         */
        public CacheConfig build() {
            return new CacheConfig(sizeLimit, expiryTime, threadCount, bufferSize, maxRetries);
        }
    }
}
