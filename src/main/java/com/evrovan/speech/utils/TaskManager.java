/*
 * Holds one process-wide single-thread executor. init creates it only when it is absent or shut
 * down, so repeated init calls keep the existing executor.
 */
package com.evrovan.speech.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background thread, started once by init.
 */
public class TaskManager {
    private static final TaskManager instance = new TaskManager();
    private ExecutorService executor;

    public static TaskManager getInstance() {
        return instance;
    }

    public synchronized void init() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }
}
