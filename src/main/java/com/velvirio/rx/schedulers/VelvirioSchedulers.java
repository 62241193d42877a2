/*
 * Gives out the Android main thread scheduler and two shared io schedulers whose threads differ
 * only in priority and name prefix.
 */
package com.velvirio.rx.schedulers;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Main thread, and two io-like pools of daemon threads with normal and maximum priority.
 */
public class VelvirioSchedulers {

    /**
     * Built once when the class loads, so every caller shares the same thread pools.
     */
    private static final Scheduler normPriority = create("velvirio-norm-", Thread.NORM_PRIORITY);
    private static final Scheduler maxPriority = create("velvirio-max-", Thread.MAX_PRIORITY);

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler normPriorityThread() {
        return normPriority;
    }

    public static Scheduler maxPriorityThread() {
        return maxPriority;
    }

    /**
     * Each pool numbers its own threads from 1, giving names such as velvirio-norm-1 and
     * velvirio-norm-2. Daemon threads do not keep the process alive.
     */
    private static Scheduler create(String prefix, int priority) {
        AtomicInteger count = new AtomicInteger();
        return RxJavaPlugins.createIoScheduler(runnable -> {
            Thread thread = new Thread(runnable, prefix + count.incrementAndGet());
            thread.setPriority(priority);
            thread.setDaemon(true);
            return thread;
        });
    }
}
