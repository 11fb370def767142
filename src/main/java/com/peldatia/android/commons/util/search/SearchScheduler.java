/*
 * Runs delayed, cancellable searches over a list of SoundSearchAware items on a shared pool of two
 * low-priority threads. Each request carries a task id, and scheduling again with the same id
 * cancels the earlier future and stores the new one in pendingTasks. When the user types quickly,
 * only the latest search for that id gets to report. A non-empty keyword keeps the items whose
 * getKeyword text passes KoreanMatcher.matches, in source order. The callback runs on an executor
 * thread, not on the caller's thread.
 */
package com.peldatia.android.commons.util.search;

import android.util.SparseArray;

import com.peldatia.android.commons.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SearchScheduler {

    /**
     * Two core threads, named with a counter that starts at 1 and set to minimum priority so that
     * searching yields to other work.
     */
    private static final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(2, new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(final Runnable r) {

            Thread thread = new Thread(r, "SEARCH_SCHEDULED_SINGLE_THREAD_EXECUTOR #" + threadCounter.getAndIncrement());
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;

        }
    });

    /**
     * Maps each task id to its most recent future. Entries stay here after their task finishes.
     */
    private static final SparseArray<ScheduledFuture> pendingTasks = new SparseArray<ScheduledFuture>();

    /**
     * source를 keyword로 검색한다. 매번 호출마다 source를 인자로 받아야 하므로 호출비용이 좋지않음을 유의해야 한다
     *
     * @param source      from 리스트
     * @param keyword     검색어
     * @param delayMillis 딜레이시간
     * @param taskId      이 id로 처리된 검색이 없어야 처리한다. 기존의 처리중인 검색이 있다면 취소하고 추가한다.
     * @param callback    콜백
     * @param <T>         SoundSearchAware Generic
     */
    @SuppressWarnings("unchecked")
    public static final <T extends SoundSearchAware> void scheduleSearch(final List<T> source, final String keyword, long delayMillis,
                                                                         final int taskId, final SearchCallback<T> callback) {

        // remove old pending tasks
        if (pendingTasks.get(taskId) != null) {
            // cancel(true) also interrupts a search that is already running, and the interrupt
            // check before delivery depends on that.
            pendingTasks.get(taskId).cancel(true);
        }

        pendingTasks.append(taskId, executor.schedule(new Runnable() {
            @Override
            public void run() {
                // An empty keyword skips filtering and hands back the same source list object,
                // with no interrupt check.
                if (StringUtils.isEmpty(keyword)) {

                    callback.onResult(source);


                } else {

                    final List<T> searchResult = new ArrayList<T>();

                    for (T target : source) {

                        if (KoreanMatcher.matches((target).getKeyword(), keyword)) {
                            searchResult.add(target);
                        }

                    }


                    // Skips delivery when this search was cancelled while running, so results for
                    // an older keyword never replace newer ones.
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    callback.onResult(searchResult);

                }
            }
        }, delayMillis, TimeUnit.MILLISECONDS));


    }

}
