package com.peldatia.android.moot.base.cache;

/**
 * In-memory note of the lounge and board the user is on, kept for the running process so a lounge
 * screen can reopen the last board of the lounge.
 */
public class LoungeCache {
    private static final LoungeCache INSTANCE = new LoungeCache();

    private long loungeNo;
    private long lastBoardNo;

    public static LoungeCache getInstance() {
        return INSTANCE;
    }

    /** A different lounge forgets the board of the one before. */
    public synchronized void setLoungeNo(long loungeNo) {
        if (this.loungeNo != loungeNo) {
            lastBoardNo = 0;
        }
        this.loungeNo = loungeNo;
    }

    public synchronized void setBoardNo(long boardNo) {
        lastBoardNo = boardNo;
    }

    public synchronized long getLastBoardNo() {
        return lastBoardNo;
    }
}
