/*
 * Holds one stored jackpot log as its text, an integer status and a creation timestamp, with plain
 * getters and setters and no checks on the values.
 */
package com.peldatia.android.moot.base.statics.jackpot;

/**
 * 잭팟 로그 모델을 담는 DTO
 */
public class JackpotLogDto {
    private String log;

    private int status;

    private long createdAt;

    public JackpotLogDto() {
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String toString() {
        // Includes the full log text alongside the status and creation time.
        return "JackpotLogDto{" +
                "log='" + log + '\'' +
                ", status=" + status +
                ", createdAt=" + createdAt +
                '}';
    }
}
