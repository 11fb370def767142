/*
 * Queues reusable Poolable objects behind one lazily created shared instance; release resets each
 * object before queueing it.
 */
package com.peldatia.android.feature.board.utils;

import com.peldatia.android.commons.log.Logger;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ObjectPool<T extends ObjectPool.Poolable> {
    private static Logger logger = Logger.forTag("ObjectPool");
    private static ObjectPool instance;
    Queue<T> pool = new ConcurrentLinkedQueue();

    public static <T extends ObjectPool.Poolable> ObjectPool getInstance() {
        if (instance == null) {
            instance = new ObjectPool();
        }

        return instance;
    }

    public T acquire() {
        // Returns null when nothing is queued, so the caller must then create its own object.
        return pool.isEmpty() ? null : pool.poll();
    }

    public void release(T poolable) {
        poolable.reset();
        pool.offer(poolable);
    }

    public interface Poolable {
        void reset();
    }
}
