/*
 * Checks MultiLock as a set of named keys. A lock made with some keys and then locked with ALL
 * reports locked until each of those keys has been released. Releasing the same key twice counts
 * only once. Each test builds its own lock, so no state is shared between tests.
 */
package com.peldatia.android.commons.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MultiLockTest {

    @Test
    public void staysLockedUntilEveryKeyIsReleased() {
        MultiLock lock = new MultiLock(MultiLock.Key.FIRST_LOCK, MultiLock.Key.SECOND_LOCK, MultiLock.Key.THIRD_LOCK);
        lock.lock(MultiLock.Key.ALL);

        // The keys are released out of order, and SECOND_LOCK is still held, so the lock must
        // still report locked.
        lock.unlock(MultiLock.Key.FIRST_LOCK);
        lock.unlock(MultiLock.Key.THIRD_LOCK);
        assertTrue(lock.isLocked());
        assertFalse(lock.isUnlocked());

        lock.unlock(MultiLock.Key.SECOND_LOCK);
        assertTrue(lock.isUnlocked());
        assertFalse(lock.isLocked());
    }

    @Test
    public void lockAllTakesOnlyTheKeysTheLockWasMadeWith() {
        MultiLock lock = new MultiLock(MultiLock.Key.FIRST_LOCK, MultiLock.Key.SECOND_LOCK);
        lock.lock(MultiLock.Key.ALL);

        // FOURTH_LOCK is not part of this lock, so releasing the two real keys frees it.
        lock.unlock(MultiLock.Key.FIRST_LOCK);
        lock.unlock(MultiLock.Key.SECOND_LOCK);
        assertTrue(lock.isUnlocked());
    }

    @Test
    public void releasingAKeyTwiceDoesNotReleaseAnother() {
        MultiLock lock = new MultiLock(MultiLock.Key.FIRST_LOCK, MultiLock.Key.SECOND_LOCK);
        lock.lock(MultiLock.Key.ALL);

        lock.unlock(MultiLock.Key.FIRST_LOCK);
        // The second release of FIRST_LOCK must not stand in for the SECOND_LOCK that is still
        // held.
        lock.unlock(MultiLock.Key.FIRST_LOCK);
        assertTrue(lock.isLocked());
    }
}
