/*
 * Runs one VCC request off the calling thread and reports to an optional VccInterface listener.
 * execute passes the arguments to a single-thread executor owned by this instance, and the worker
 * calls onTaskStart and then run. run is empty here, so subclasses override it. isCallFailed lets
 * a subclass test a response and report onTaskFailed in one step.
 */
package com.cymelia.XrxPrintRest.tasks;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;
import com.cymelia.XrxPrintRest.serviceControllers.XPRErrorHelper;
import com.cymelia.XrxPrintRest.tasks.interfaces.VccInterface;
import com.cymelia.conn_support.ResponseHelper;
import com.cymelia.conn_support.WebResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseVCCExecutorTask {

    protected final XrxRestPrintService xrxRestPrintService;
    public static final int HTTPS_CERTIFICATE_ERROR = 495;
    public static final int HTTPS_SUCCESS_CODE = 200;
    public static final int HTTP_CREATED_STATUS = 201;
    private final ExecutorService executor;
    private final VCCRequest task;
    private final VccInterface caller;

    protected BaseVCCExecutorTask(XrxRestPrintService xrxRestPrintService, VCCRequest task, VccInterface caller) {
        // Each instance has its own single worker, so repeated execute calls on one task run one
        // at a time, in submission order.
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

    protected boolean isCallFailed(WebResponse response) {
        boolean isCallFailed = ResponseHelper.isNullOrHasError(response);
        if (isCallFailed) {
            // Handle Errors
            if (caller != null) {
                caller.onTaskFailed(task, XPRErrorHelper.toError(response));
            }
        }
        return isCallFailed;
    }

    protected void run(final Object... args) {}

    /**
     * shutdown still lets already queued work finish. After it, a later execute on this instance
     * is rejected by the executor with RejectedExecutionException.
     */
    public void cancel() {
        if (!executor.isTerminated() && !executor.isShutdown()) {
            executor.shutdown();
        }
    }
}
