package com.cymelia.commonasync

import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutine based replacement for AsyncTask: the callbacks run on the main dispatcher,
 * [doRun] runs on the dispatcher chosen by the execute method.
 */
abstract class CoroutineAsync<Params, Progress, Result> : CoroutineScope, AutoCloseable {
    /**
     * Moves only forward, PENDING to RUNNING to FINISHED, so an instance can be executed once.
     */
    enum class Status {
        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,

        /**
         * Indicates that the task is running.
         */
        RUNNING,

        /**
         * Indicates that [CoroutineAsync.onFinish] has finished.
         */
        FINISHED
    }

    /**
     * One Job serves the object's whole life. After cancel or close, any later launch from this
     * scope starts already cancelled, including publishProgress. A failure in a launched child
     * also cancels this Job.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    /**
     * Stays null when doRun never ran, so onCancelled or onFinish can receive null.
     */
    private var result: Result? = null
    var taskStatus: Status =
        Status.PENDING   // use coroutine to start in Main job, and use withContext in future block to run in IO dispatcher

    /**
     * Returns true if this task was cancelled before it completed
     * normally. If you are calling [.cancel] on the task,
     * the value returned by this method should be checked periodically from
     * [.doRun] to end the task as soon as possible.
     *
     * @return true if task was cancelled before it completed
     */
    val isCancelled: Boolean
        get() = _isCancelled.get()

    /**
     * Atomic because cancel writes it on the caller's thread while doRun reads it on the worker
     * thread.
     */
    private val _isCancelled = AtomicBoolean(false)


    // use a thread pool, default is Dispatchers.IO
    fun executeTask(vararg params: Params): CoroutineAsync<Params, Progress, Result> {
        executeJob(Dispatchers.IO, *params)
        return this
    }

    // use your own thread pool, here create a singleThread pool for executing a single task only
    // also can implement a class extends this one to input a thread pool which is attached to Application
    fun executeOnExecutor(vararg params: Params): CoroutineAsync<Params, Progress, Result> {
        // Each call creates its own single-thread executor, so doRun gets a dedicated thread.
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        executeJob(executor.asCoroutineDispatcher(), *params)
        return this
    }

    /**
     * Step 1.1: the job is started on the MAIN dispatcher.
     * it throws an exception if executing again on a running or finished task.
     * it exits immediately if the task has been cancelled before running.
     *
     * Step1.2: start a job in the Main context and log any exception it completes with.
     *
     * Step2.1: execute doRun() on the given dispatcher without blocking the main thread:
     * 'withContext()' suspends the job until doRun() returns its result.
     *
     * Step2.2: execute onFinish or onCancelled back on the main dispatcher and mark the task finished.
     *
     * @param dispatcher which dispatcher should run this job or task
     */
    private fun executeJob(
        dispatcher: CoroutineDispatcher, vararg params: Params
    ) {
        // will immediate return with a canceled job if previously canceled thru calling cancel()
        if (isCancelled) return

        // Only a PENDING task may run, and a second execute throws. A cancelled task has already
        // returned silently above, before this check.
        if (taskStatus != Status.PENDING) {
            when (taskStatus) {
                Status.RUNNING -> throw IllegalStateException("Task is already running")
                Status.FINISHED -> throw IllegalStateException("Task has already been executed")
                else -> {}
            }
        }
        // Set synchronously, before the coroutine is dispatched, so a second execute right after
        // this one already throws.
        taskStatus = Status.RUNNING

        // The body is dispatched to the main thread and runs after executeJob returns, even when
        // executeJob is called from the main thread.
        launch {    // launch Main thread, is based caller's parent Job
            printLog("onStart started")
            if (!isCancelled) {
                onStart()
            }
            printLog("onStart finished")

            // Checked again because onStart may have called cancel.
            if (!isCancelled) {
                printLog("doRun started")

                // suspend until doRun returns, then continue on the main dispatcher
                try {
                    withContext(dispatcher) {
                        result = doRun(*params)  // Step2.1
                    }
                } catch (e: CancellationException) {
                    // A cancel while doRun runs makes withContext throw on return; the result is
                    // kept for onCancelled below. Any other cancellation, such as close, ends here.
                    if (!isCancelled) throw e
                }

                printLog("doRun finished")
            }

            // if task has been cancelled, do not execute onFinish function, just onCancelled function
            if (isCancelled) {
                // If cancel was called from onStart, doRun was skipped and result is still null
                // here.
                onCancelled(result) // execute cleaning actions
            } else {
                onFinish(result)    // execute other operations after running the task
            }

            // Not reached when onStart, doRun or onFinish throws, so the status then stays
            // RUNNING.
            taskStatus = Status.FINISHED // Step 2.2

        }.invokeOnCompletion { exception: Throwable? ->
            // release a dispatcher created by executeOnExecutor once the job is done; the shared
            // Dispatchers.IO can't be closed
            if (dispatcher !== Dispatchers.IO) (dispatcher as? ExecutorCoroutineDispatcher)?.close()
            // log the exception the job completed with, if any
            if (exception != null) {
                // Also runs after cancel, with a CancellationException, so a cancellation is
                // logged here too.
                printLog("failed with an exception: ${exception.message}.")
            }
        }
    }


    /**
     * Attempts to cancel execution of this task.  This attempt will
     * fail if the task has already finished or already been cancelled.
     * If successful, and this task has not started when <tt>cancel</tt> is called,
     * this task should never run. The <tt>mayInterruptIfRunning</tt> parameter is not used.
     *
     * <p>Calling this method will cause subsequent calls to {@link #isCancelled}
     * to return {@code true}.
     *
     * @param mayInterruptIfRunning not used
     *
     * @return This method returns <tt>false</tt> if the task could not be cancelled,
     * typically because it has already completed normally
     */
    fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        // can't cancel a task and a job which already finished in previous
        if (taskStatus == Status.FINISHED || isCancelled) {
            // A second cancel, or one after the task finished, returns false. A cancel before
            // execute returns true and makes execute return without running.
            return false
        }

        // why not execute onCancelled here ? because its should execute on Caller's thread
        // cancel in the coroutineContext auto job and its follow up childJob.
        coroutineContext.cancel()
        // Set after the Job is cancelled, so a check made between the two lines can still read
        // false.
        _isCancelled.set(true)  // mark as cancelled so the remaining steps are skipped

        printLog("Task has been cancelled.")

        return true
    }


    /**
     * Posts progress values to [onProgressUpdate], which is called on the main dispatcher
     * unless the task has been cancelled.
     *
     * @param progress The values to indicate progress.
     *
     * @see CoroutineAsync.onProgressUpdate
     */
    fun publishProgress(vararg progress: Progress) {
        // Posted to the main dispatcher, so onProgressUpdate runs later than this call, possibly
        // after doRun has returned.
        launch {    // create a child Job, which is cancelled together with coroutineContext
            // isCancelled is checked as well
            if (!isCancelled) {
                onProgressUpdate(*progress)
            }
        }
    }

    private fun printLog(msg: String) {
        Log.i("CoroutineAsync", msg)
    }

    // called on the main dispatcher instead of onFinish when the task has been cancelled
    protected open fun onCancelled(result: Result?) {}

    protected open fun onStart() {}

    protected open fun onFinish(result: Result?) {}


    /**
     * Runs the task on the dispatcher chosen by the execute method.
     */
    protected abstract fun doRun(vararg params: Params?): Result?

    // should override and add input param from Progress, define how to show progress in UI (Main Thread)
    protected open fun onProgressUpdate(vararg values: Progress?) {}


    // cancels the scope's job if it is still active
    override fun close() {
        // Unlike cancel, this leaves isCancelled false and taskStatus unchanged. An execute after
        // it sets RUNNING, but the body never runs.
        if (coroutineContext.isActive)
            coroutineContext.cancel()
    }
}
