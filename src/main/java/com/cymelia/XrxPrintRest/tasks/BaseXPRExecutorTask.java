/*
 * Queues work for an XPRTask on a single-thread executor owned by this instance, reporting to an
 * optional XPRRestInterface. The worker calls onTaskStart and then the overridable run, which is
 * empty here. isCallFailed lets subclasses check a response and report a null or error response
 * through onTaskFailed.
 */
package com.cymelia.XrxPrintRest.tasks;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;
import com.cymelia.XrxPrintRest.serviceControllers.XPRErrorHelper;
import com.cymelia.XrxPrintRest.tasks.interfaces.XPRRestInterface;
import com.cymelia.conn_support.ResponseHelper;
import com.cymelia.conn_support.WebResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseXPRExecutorTask {
    protected final XrxRestPrintService xrxRestPrintService;
    private final ExecutorService executor;
    private final XPRTask task;
    private final XPRRestInterface caller;

    protected BaseXPRExecutorTask(XrxRestPrintService xrxRestPrintService, XPRTask task, XPRRestInterface caller) {
        this.executor = Executors.newSingleThreadExecutor();
        this.xrxRestPrintService = xrxRestPrintService;
        this.task = task;
        this.caller = caller;
    }

    public final void execute(final Object... args) {
        executor.execute(() -> executeTask(args));
    }

    private void executeTask(final Object... args) {
        if (caller != null) {
            caller.onTaskStart(task);
        }
        run(args);
    }

    /**
     * Returns true when the response is null or carries an error. The listener is told only in
     * that case, and only if one was supplied.
     */
    protected boolean isCallFailed(WebResponse response) {
        boolean callFailed = ResponseHelper.isNullOrHasError(response);
        if (callFailed) {
            // Handle Errors
            if (caller != null) {
                caller.onTaskFailed(task, XPRErrorHelper.toError(response));
            }
        }
        return callFailed;
    }

    protected void run(final Object... args) {}

    /**
     * Calling cancel twice does no harm, because the second call finds the executor already shut
     * down.
     */
    public void cancel() {
        if (!executor.isTerminated() && !executor.isShutdown()) {
            executor.shutdown();
        }
    }
}
