/*
 * Accumulates how many bytes a transfer moved and how long it took; the add methods raise the
 * running totals instead of replacing them.
 */
package com.peldatia.network.model;

public class TransferStats {
    private long transferByteSize;
    private long transferTimeMillis;

    public TransferStats() {
        super();
        this.transferByteSize = 0;
        this.transferTimeMillis = 0;
    }

    public TransferStats(long transferByteSize, long transferTimeMillis) {
        super();
        this.transferByteSize = transferByteSize;
        this.transferTimeMillis = transferTimeMillis;
    }

    public long getTransferByteSize() {
        return transferByteSize;
    }

    public void addTransferByteSize(long transferByteSize) {
        // Adding 100 and then 50 leaves a total of 150; a negative value lowers the total.
        this.transferByteSize += transferByteSize;
    }

    public long getTransferTimeMillis() {
        return transferTimeMillis;
    }

    public void addTransferTimeMillis(long transferTimeMillis) {
        // Adds milliseconds to the running total in the same way.
        this.transferTimeMillis += transferTimeMillis;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TransferStats.class.getSimpleName()).append("{");
        sb.append("transferByteSize=").append(transferByteSize);
        sb.append(", transferTimeMillis=").append(transferTimeMillis);
        sb.append("}");
        return sb.toString();
    }

}
