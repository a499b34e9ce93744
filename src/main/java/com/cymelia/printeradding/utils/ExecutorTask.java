/*
 * Base for background jobs that run on this instance's own single worker thread, so queued calls
 * run one at a time in submission order.
 */
package com.cymelia.printeradding.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class ExecutorTask {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ExecutorTask() {
    }

    public abstract void run(Object... inputs);

    public final void execute(Object... inputs) {

        executor.execute(() -> this.run(inputs));

    }

    /**
     * Unlike execute, gives back a Future, which the caller can wait on or use to cancel that one
     * run.
     */
    public Future<?> submit(Object... inputs) {


        return executor.submit(() -> this.run(inputs));
    }

    /**
     * Shuts the executor down gracefully: work already queued still runs, but any later execute or
     * submit is rejected with RejectedExecutionException, so the instance cannot be reused.
     */
    public void cancel() {

        if (!executor.isTerminated() && !executor.isShutdown()) {

            executor.shutdown();

        }
    }

}
