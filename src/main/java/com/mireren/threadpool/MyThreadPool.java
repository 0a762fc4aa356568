/*
 * Tasks run on a fixed pool of four threads named MyThreadPool-1, -2 and so on. When all four are
 * busy, further tasks wait in the pool's unbounded queue.
 */
package com.mireren.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work off the main thread. Every instance shares one pool.
 */
public class MyThreadPool {

    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "MyThreadPool-" + COUNT.incrementAndGet());
            // Daemon threads do not keep the process from exiting, so work still queued at exit
            // may never run.
            thread.setDaemon(true);
            return thread;
        }
    });

    private static MyThreadPool instance;

    public static synchronized MyThreadPool getInstance() {
        if (instance == null) {
            instance = new MyThreadPool();
        }
        return instance;
    }

    public Future<?> submit(Runnable task) {
        // An exception thrown by the task is kept in the returned Future instead of escaping on
        // the pool thread.
        return POOL.submit(task);
    }
}
