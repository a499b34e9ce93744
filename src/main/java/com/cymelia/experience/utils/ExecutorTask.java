/*
 * Base for background work: subclasses supply run, and each instance owns one single-thread
 * executor, so tasks given to the same instance run one at a time in submission order. After
 * cancel, execute logs new work and drops it. Submit passes work straight to the executor, which
 * rejects it with RejectedExecutionException once shut down.
 */
package com.cymelia.experience.utils;

import com.cymelia.experience.ui.utils.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class ExecutorTask {
    private static final String TAG = "ExecutorTask";


    public abstract void run(Object... objects);

    private final ExecutorService executor;

    public ExecutorTask() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    public final void execute(Object... objects) {
        if (executor.isShutdown() ||
                executor.isTerminated()) {
            String apiName = "";
            // The first argument, when present and not null, names the task in the rejection log;
            // otherwise the name is empty.
            if (objects != null && objects.length > 0 && objects[0] != null) {
                apiName = objects[0].toString();
            }
            LogUtils.logError(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    apiName + " Executor is shutdown/terminated. Task submission rejected");
        } else {
            executor.execute(() -> run(objects));
        }
    }

    public Future<?> submit(Object... objects) {
        return executor.submit(() -> {
            run(objects);
        });
    }

    /**
     * shutdown lets tasks already queued finish and does not interrupt the one that is running.
     */
    public void cancel() {
        if (!executor.isTerminated() && !executor.isShutdown()) {
            executor.shutdown();
        }
    }
}
